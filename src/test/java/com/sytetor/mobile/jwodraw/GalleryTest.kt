/*
 * Tests importing a background image, saving to the gallery and the ad banner on the drawing
 * screen. Pictures come back through newestPicture, toasts through ShadowToast, and the system
 * picker is answered by hand with a result intent.
 */
package com.sytetor.mobile.jwodraw

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.sytetor.mobile.jwodraw.constants.AdID
import com.sytetor.mobile.jwodraw.ui.theme.White
import com.sytetor.mobile.jwodraw.util.saveDrawingToGallery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.io.OutputStream

class GalleryTest : AppTest() {
    private val picked = 0xFF2255AA.toInt()

    @Before
    fun start() = openDrawingScreen()

    @Test
    fun pickedImageBecomesTheBackgroundAndClearsTheDrawing() {
        drag(Offset(40f, 60f), Offset(280f, 60f))
        drag(Offset(40f, 100f), Offset(280f, 100f))
        menu("Undo")
        importImage(picked)
        // The import has already emptied the lines and the redo list, so this Redo restores
        // nothing and the y 100 stroke stays gone.
        menu("Redo")
        drag(Offset(40f, 200f), Offset(280f, 200f))
        // A cancelled pick changes nothing.
        menu("Import image")
        val activity = shadowOf(rule.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // A cancelled result comes back with no data intent.
        rule.waitForIdle()
        // So does a file that is no picture.
        importFile { it.write("not a picture".toByteArray()) }

        val picture = savedPicture()
        assertEquals(picked, picture.getPixel(160, 60))
        assertEquals(picked, picture.getPixel(160, 100))
        // The 8x8 picked image is stretched over the whole canvas, so even the far corner shows
        // its colour.
        assertEquals(picked, picture.getPixel(picture.width - 1, picture.height - 1))
        // Strokes drawn after the import still draw over the image.
        assertEquals(Color.BLACK, picture.getPixel(160, 200))
    }

    @Test
    fun savingWritesACanvasSizedPngToThePicturesAndSaysSo() {
        drag(Offset(40f, 200f), Offset(280f, 200f))
        val picture = savedPicture()
        assertEquals("Drawing saved to the gallery", ShadowToast.getTextOfLatestToast())
        assertEquals(411, picture.width)
        // The saved picture is canvas-sized: the 891 px screen height less the 64 px top bar and a
        // further 116 px.
        assertEquals(891 - 64 - 116, picture.height)
        assertEquals(Color.BLACK, picture.getPixel(160, 200))
        assertEquals(Color.WHITE, picture.getPixel(160, 100))
        rule.activity.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.RELATIVE_PATH), null, null, null
        )!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("image/png", it.getString(0))
            // RELATIVE_PATH is set from DIRECTORY_PICTURES, so it begins with Pictures.
            assertTrue(it.getString(1).startsWith("Pictures"))
        }
    }

    @Test
    fun aFailedWriteSaysSoAndLeavesNoPicture() {
        val broken = object : OutputStream() {
            override fun write(b: Int) = throw IOException("disk full")
        }
        shadowOf(rule.activity.contentResolver)
            .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), broken)
        menu("Save to gallery")
        assertEquals("Failed to save the drawing", ShadowToast.getTextOfLatestToast())
        assertNull(newestPicture(rule.activity))
    }

    @Test
    fun aCanvasWithNoSizeIsNotSaved() {
        // Calls the saver directly with a height of 0, which returns before any bitmap or gallery
        // entry is made.
        saveDrawingToGallery(rule.activity, emptyList(), 411, 0, White, null)
        assertEquals("Nothing to save: the canvas has no size", ShadowToast.getTextOfLatestToast())
        assertNull(newestPicture(rule.activity))
    }

    @Test
    fun adBannerShowsAPlaceholderOfTheLargeBannerSize() {
        fun View.adViews(): List<AdView> =
            if (this is AdView) listOf(this) else (this as? ViewGroup)?.let { group ->
                (0 until group.childCount).flatMap { group.getChildAt(it).adViews() }
            } ?: emptyList()
        // single() fails unless the window holds exactly one AdView.
        val banner = rule.activity.window.decorView.adViews().single()
        assertTrue(banner.isShown)
        assertEquals(AdSize.LARGE_BANNER, banner.adSize)
        assertEquals(AdID.BANNER_ID, banner.adUnitId)
        assertEquals(100, banner.height)
    }
}
