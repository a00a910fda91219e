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
 * Declared in the same package as applyColorButtonText. Two top-level vals with one name in one
 * package would not compile, so it needs its own name.
 */
internal val applyColorButtonTextPicker: @Composable RowScope.() -> Unit = {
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
 * Filling the width and centring the text keeps the title centred at any slot width.
 */
internal val selectBrushColorTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.select_brush_color),
        modifier = Modifier.fillMaxWidth(),
        color = Black,
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.poppins_bold)),
        textAlign = TextAlign.Center
    )
}
