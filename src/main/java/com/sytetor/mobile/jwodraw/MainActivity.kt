/*
 * Runs the whole drawing app in one activity. It sets edge-to-edge system bars, creates one
 * SoundManager and starts the mobile ads SDK. It then passes the SoundManager to the DrawingApp
 * composable inside the app theme and a full-size surface. The activity owns the SoundManager and
 * releases it in onDestroy, so composables share it and should not release it themselves.
 */
package com.sytetor.mobile.jwodraw

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import com.google.android.gms.ads.MobileAds
import com.sytetor.mobile.jwodraw.ui.navigation.DrawingApp
import com.sytetor.mobile.jwodraw.ui.theme.AshGray
import com.sytetor.mobile.jwodraw.ui.theme.GrayBright
import com.sytetor.mobile.jwodraw.ui.theme.JWODesenharTheme
import com.sytetor.mobile.jwodraw.ui.theme.Transparent
import com.sytetor.mobile.jwodraw.util.SoundManager

class MainActivity : ComponentActivity() {

    private lateinit var soundManager: SoundManager

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = Transparent.toArgb(),
                darkScrim = AshGray.toArgb()
            ),
            navigationBarStyle = SystemBarStyle.dark(AshGray.toArgb())
        )
        super.onCreate(savedInstanceState)
        // Created before setContent so DrawingApp always gets an initialized instance.
        soundManager = SoundManager(this)

        MobileAds.initialize(this)

        setContent {
            JWODesenharTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = GrayBright,
                ) {
                    DrawingApp(soundManager)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        soundManager.release()
    }
}
