/*
 * Gives each destination a fixed route string for the navigation graph.
 */
package com.sytetor.mobile.jwodraw.ui.navigation

sealed class Screen(val route: String) {
    object Splash : Screen("splash_screen")
    object DrawAndPaint : Screen("draw_and_paint")
}
