package com.sytetor.mobile.jwodraw.ui.components.colors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.Black

/**
 * fillMaxWidth is what makes TextAlign.Center take effect. A wrap-content Text would be positioned
 * by the row instead of centred across the button.
 */
internal val applyColorButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.apply_color),
        modifier = Modifier.fillMaxWidth(),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
        textAlign = TextAlign.Center
    )
}
/**
 * Has no RowScope receiver, so it fits a plain composable slot. It is 24sp bold to stand apart
 * from the 16sp labels.
 */
internal val selectScreenColorTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.select_screen_color),
        modifier = Modifier.fillMaxWidth(),
        color = Black,
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.poppins_bold)),
        textAlign = TextAlign.Center
    )
}
