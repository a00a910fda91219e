package com.sytetor.mobile.jwodraw

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewConfiguration
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.io.OutputStream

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

    /**
     * A drag between two points of the canvas, which sits under the 64 px top bar. The finger goes
     * down one touch slop before `from`, so the drag is recognised exactly at `from`.
     */
    fun drag(from: Offset, to: Offset) {
        val slop = ViewConfiguration.get(rule.activity).scaledTouchSlop + 1f
        val direction = (to - from) / (to - from).getDistance()
        rule.onRoot().performTouchInput {
            down(from - direction * slop + canvasTop)
            for (step in 0..10) moveTo(lerp(from, to, step / 10f) + canvasTop)
            up()
        }
        rule.waitForIdle()
    }

    /** Picks an image of one colour in the system photo picker that the import item opens. */
    fun importImage(color: Int) = importFile {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    /** Picks a file holding what [write] puts there, as [importImage] does. */
    fun importFile(write: (OutputStream) -> Unit) {
        val file = File(rule.activity.cacheDir, "picked.png")
        file.outputStream().use(write)
        menu("Import image")
        val activity = shadowOf(rule.activity)
        val request = activity.nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.action)
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForIdle()
    }

    /** Saves through the menu and returns the newest picture in the device's gallery. */
    fun savedPicture(): Bitmap {
        menu("Save to gallery")
        return newestPicture(rule.activity)!!
    }
}

private val canvasTop = Offset(0f, 64f)

/** Dark enough to be a black stroke, anti-aliased edges aside. */
fun Bitmap.inkAt(x: Int, y: Int): Boolean = getPixel(x, y).let { Color.red(it) < 100 && Color.green(it) < 100 && Color.blue(it) < 100 }

fun newestPicture(context: Context): Bitmap? {
    val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val id = context.contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
        .use { cursor -> if (cursor.moveToLast()) cursor.getLong(0) else return null }
    return context.contentResolver.openInputStream(ContentUris.withAppendedId(images, id))!!
        .use { BitmapFactory.decodeStream(it) }
}
