/*
 * Wraps content in MaterialTheme with a light colour scheme that overrides only primary,
 * background and surface; every other role keeps the lightColorScheme default.
 */
package com.sytetor.mobile.jwodraw.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun JWODesenharTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = AshGray,
            background = GrayBright,
            surface = White
        ),
        content = content
    )
}
