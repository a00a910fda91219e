/*
 * Hosts the app's two-screen navigation graph. It starts on the splash route, and when the splash
 * reports it has finished, it moves to the drawing screen and removes the splash from the back
 * stack.
 */
package com.sytetor.mobile.jwodraw.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sytetor.mobile.jwodraw.ui.screen.DrawAndPaintScreen
import com.sytetor.mobile.jwodraw.ui.screen.SplashScreen
import com.sytetor.mobile.jwodraw.util.SoundManager

@Composable
fun DrawingApp(soundManager: SoundManager) {

    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Screen.Splash.route
    ) {
        composable(route = Screen.Splash.route) {
            SplashScreen(
                onSplashFinished = {
                    navController.navigate(Screen.DrawAndPaint.route) {
                        // Popping inclusively also drops the splash entry itself, so pressing back
                        // from the drawing screen does not return to it.
                        popUpTo(Screen.Splash.route) {
                            inclusive = true
                        }
                    }
                },
                soundManager = soundManager
            )
        }
        composable(route = Screen.DrawAndPaint.route) {
            DrawAndPaintScreen()
        }
    }
}
