package com.sytetor.mobile.jwodraw

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Starts MainActivity as Android does and drives it as a user would: the splash, the options menu,
 * drags on the canvas. The saved picture is what the tests look at to see the canvas.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    val players = mutableListOf<ShadowMediaPlayer>()
    val rule = createAndroidComposeRule<MainActivity>()

    // The host's media player knows no sound files until told their length.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
            ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        }
    }).around(rule)

    fun openDrawingScreen() {
        rule.waitForIdle()
        rule.mainClock.advanceTimeBy(4_100)
        rule.waitForIdle()
    }

    fun menu(item: String) {
        rule.onNodeWithContentDescription("Options").performClick()
        rule.onNodeWithText(item).performClick()
        rule.waitForIdle()
    }

    /** A drag in root coordinates, as fractions of the root's size. */
    fun drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        rule.onRoot().performTouchInput {
            swipe(Offset(width * fromX, height * fromY), Offset(width * toX, height * toY), 300)
        }
        rule.waitForIdle()
    }

    /** Saves through the menu and returns the newest picture in the device's gallery. */
    fun savedPicture(): Bitmap {
        menu("Save to gallery")
        return newestPicture(rule.activity)!!
    }
}

fun newestPicture(context: Context): Bitmap? {
    val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val id = context.contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
        .use { cursor -> if (cursor.moveToLast()) cursor.getLong(0) else return null }
    return context.contentResolver.openInputStream(ContentUris.withAppendedId(images, id))!!
        .use { BitmapFactory.decodeStream(it) }
}
