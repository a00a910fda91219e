package com.sytetor.mobile.jwodraw.ui.theme

import androidx.compose.ui.graphics.Color

// Dark enough for the white splash title, light enough for black bar and menu text.
val AshGray = Color(0xFF7D8B84)
val GrayBright = Color(0xFFF2F2F2)
val SoftGray = Color(0xFFE0E0E0)
val Transparent = Color(0x00000000)
val Black = Color(0xFF000000)
val White = Color(0xFFFFFFFF)
val mediumGray = Color(0xFF9E9E9E)
val red = Color(0xFFE53935)
val green = Color(0xFF43A047)
val blue = Color(0xFF1E88E5)
