package com.sytetor.mobile.jwodraw.ui.theme

// The same colours as Color.kt under the lower-case names some screens import. They live in their
// own file because a getter of each would clash with its upper-case twin's on the JVM.
val ashGray = AshGray
val black = Black
val white = White
