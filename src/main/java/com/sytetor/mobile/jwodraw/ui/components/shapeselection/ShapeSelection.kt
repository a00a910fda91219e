/*
 * Shows the shape picker: a Material 3 dialog whose body lays out one ShapeItem for each DrawMode
 * in rows of three, with each item's icon and name taken from shapeResources. The current mode
 * arrives as selectedMode and only marks its item. A tap hands the tapped mode to onModeChange,
 * while a dismiss request and the Close button both go to onCancel. The dialog keeps no state of
 * its own, so the caller decides whether it stays open after a pick.
 */
package com.sytetor.mobile.jwodraw.ui.components.shapeselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.model.DrawMode
import com.sytetor.mobile.jwodraw.ui.theme.Black
import com.sytetor.mobile.jwodraw.ui.theme.White

/**
 * Dialog with one ShapeItem per DrawMode, three to a row. Picking one reports it through
 * onModeChange; the close button and a tap outside call onCancel and leave the mode as it was.
 */
@Composable
fun ShapeSelection(
    selectedMode: DrawMode,
    onModeChange: (DrawMode) -> Unit,
    onCancel: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = {
            Text(
                text = stringResource(R.string.geometric_shapes),
                modifier = Modifier.fillMaxWidth(),
                color = Black,
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.poppins_bold)),
                textAlign = TextAlign.Center
            )
        },
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The exhaustive when in shapeResources shows there are six modes, so chunked(3)
                // yields two rows of three; SpaceEvenly spreads each row over the dialog's width.
                DrawMode.entries.chunked(3).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        row.forEach { mode ->
                            val (icon, label) = shapeResources(mode)
                            // isSelected is true only for the mode equal to selectedMode, and
                            // onClick only reports the mode; nothing here closes the dialog.
                            ShapeItem(
                                icon = painterResource(icon),
                                label = stringResource(label),
                                isSelected = mode == selectedMode,
                                onClick = { onModeChange(mode) }
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onCancel, content = closeButtonText)
        },
        containerColor = White
    )
}

/** The icon and the name of each mode's item. */
private fun shapeResources(mode: DrawMode): Pair<Int, Int> = when (mode) {
    // The when has no else branch, so a new DrawMode fails to compile until it gets an icon and a
    // name here.
    DrawMode.FREEHAND -> R.drawable.brush to R.string.free
    DrawMode.LINE -> R.drawable.line to R.string.line
    DrawMode.RECTANGLE -> R.drawable.rectangle to R.string.rectangle
    DrawMode.CIRCLE -> R.drawable.circle to R.string.circle
    DrawMode.TRIANGLE -> R.drawable.triangle to R.string.triangle
    DrawMode.PENTAGON -> R.drawable.pentagon to R.string.pentagon
}

/**
 * Its RowScope receiver matches TextButton's content slot, so it can be passed straight in as the
 * confirm button's content.
 */
internal val closeButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.close),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}
