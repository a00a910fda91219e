package com.sytetor.mobile.jwodraw.ui.components.colorselection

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
 * ComposableSingletons - Compose cache singletons for ColorSelection.
 *
 * This object provides cached Composable lambdas used in the ColorSelection
 * text buttons for their labels.
 *
 * Singleton lambdas:
 * - cancelLambda: Cancel button text
 * - applyLambda: Apply button text
 *
 * Used by: ColorSelection
 */
@Suppress("ktlint")
internal object ComposableSingletonsColorSelection {
    // Singleton lambda for cancel button text
    val cancelLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.cancel),
                color = Black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
            )
        }

    // Singleton lambda for apply button text
    val applyLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.apply),
                color = Black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
            )
        }
}
