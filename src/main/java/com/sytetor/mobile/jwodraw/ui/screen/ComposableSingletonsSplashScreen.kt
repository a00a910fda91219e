package com.sytetor.mobile.jwodraw.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.black
import com.sytetor.mobile.jwodraw.ui.theme.white

/**
 * The receiver type matches AnimatedVisibility content, so this can be passed in directly. The
 * 60sp line height sits just above the 56sp font so wrapped lines don't touch.
 */
internal val drawTitle: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.draw_title),
        color = white,
        fontSize = 56.sp,
        fontFamily = FontFamily(Font(R.font.baloo)),
        textAlign = TextAlign.Center,
        lineHeight = 60.sp,
    )
}

/**
 * Black at 80% alpha, so the slogan reads lighter than solid black.
 */
internal val drawSlogan: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.draw_slogan),
        color = black.copy(alpha = 0.8f),
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.bungee)),
        textAlign = TextAlign.Center,
        lineHeight = 32.sp,
    )
}
