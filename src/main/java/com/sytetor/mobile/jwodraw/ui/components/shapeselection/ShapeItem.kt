package com.sytetor.mobile.jwodraw.ui.components.shapeselection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.AshGray
import com.sytetor.mobile.jwodraw.ui.theme.Black
import com.sytetor.mobile.jwodraw.ui.theme.SoftGray

/**
 * ShapeItem - Displays a selectable shape option in the shape picker.
 *
 * This component shows a shape icon inside a circular background with a label below it.
 * It provides visual feedback for selection state and emits click events.
 *
 * @param icon The painter resource for the shape icon
 * @param label The shape name displayed below the icon, also used as the icon's content description
 * @param isSelected Whether this shape is currently selected; changes icon tint color
 * @param onClick Lambda invoked when the shape item is clicked
 */
@Composable
fun ShapeItem(
    icon: Painter,
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Selection changes only the icon tint. The circle background and the label colour are the
    // same in both states.
    val tint = if (isSelected) SoftGray else Black

    // Modifier order matters here. Clipping before clickable keeps the press ripple inside the
    // rounded corners. Padding after clickable puts the padded area inside the touch target.
    Column(
        modifier =
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable { onClick() }
                .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping to CircleShape before background makes the 56dp fill a circle rather than a
        // square.
        Box(
            modifier =
                Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(AshGray),
            contentAlignment = Alignment.Center
        ) {
            // The label is also the content description, so the icon carries the same name as the
            // visible text below it.
            Icon(
                painter = icon,
                contentDescription = label,
                modifier = Modifier.size(32.dp),
                tint = tint
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The label colour stays Black whether or not the item is selected.
        Text(
            text = label,
            color = Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
        )
    }
}
