/*
 * One drawn stroke: its path plus the colour, width and eraser flag used to paint it.
 */
package com.sytetor.mobile.jwodraw.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

data class Line(
    val path: Path,
    val color: Color,
    val strokeWidth: Float,
    val isEraser: Boolean = false
)
