package com.sytetor.mobile.jwodraw.util

import android.content.Context
import android.media.MediaPlayer
import com.sytetor.mobile.jwodraw.R

/**
 * Plays the app's short sounds. MainActivity owns one instance and releases it in onDestroy.
 */
class SoundManager(private val context: Context) {

    private var splashPlayer: MediaPlayer? = null

    fun playSplashSound() {
        // A second call restarts the sound instead of leaving the first player unreleased.
        splashPlayer?.release()
        splashPlayer = MediaPlayer.create(context, R.raw.splash)?.apply { start() }
    }

    fun release() {
        splashPlayer?.release()
        splashPlayer = null
    }
}
