package com.sytetor.mobile.jwodraw.ui.components.brush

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
 * The RowScope receiver matches the content slot of Material 3 buttons, so this lambda can be
 * passed directly as a button body.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * Styled the same as cancelButtonText; change both together to keep paired buttons consistent.
 */
internal val applyButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.apply),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}
