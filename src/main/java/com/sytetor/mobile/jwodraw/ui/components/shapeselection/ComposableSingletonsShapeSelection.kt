package com.sytetor.mobile.jwodraw.ui.components.shapeselection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.Black

/**
 * ComposableSingletons - Compose cache singletons for ShapeSelection.
 *
 * This object provides a cached Composable lambda used in ShapeSelection
 * for the close button label.
 *
 * Singleton lambda:
 * - closeLambda: Close button text
 *
 * Used by: ShapeSelection
 */
@Suppress("ktlint")
internal object ComposableSingletonsShapeSelection {
    // Singleton lambda for close button text
    val closeLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.close),
                color = Black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
            )
        }
}
