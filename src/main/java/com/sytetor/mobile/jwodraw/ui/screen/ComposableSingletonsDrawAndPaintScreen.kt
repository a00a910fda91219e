package com.sytetor.mobile.jwodraw.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.black

// Single-line app title, ellipsized when it does not fit
internal val appNameTitle: @Composable () -> Unit = {
    Text(text = stringResource(
        id = R.string.app_name,
    ), modifier = Modifier.fillMaxWidth(0.6f), color = black, fontSize = 32.sp, fontFamily = FontFamily(Font(R.font.baloo)), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
}
