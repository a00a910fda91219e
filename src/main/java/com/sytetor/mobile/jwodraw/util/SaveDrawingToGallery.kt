package com.sytetor.mobile.jwodraw.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.model.Line
import java.io.IOException

/**
 * Renders the drawing as DrawingCanvas shows it (background colour, background image stretched to
 * the canvas, then the strokes) into a width x height PNG in the device's pictures, and tells the
 * user the result.
 */
fun saveDrawingToGallery(
    context: Context,
    lines: List<Line>,
    width: Int,
    height: Int,
    backgroundColor: Color,
    backgroundImage: ImageBitmap?
) {
    if (width <= 0 || height <= 0) {
        Toast.makeText(context, R.string.invalid_drawing, Toast.LENGTH_SHORT).show()
        return
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(backgroundColor.toArgb())
    backgroundImage?.let {
        canvas.drawBitmap(it.asAndroidBitmap(), null, Rect(0, 0, width, height), null)
    }
    // The strokes get their own layer, as on screen, so eraser strokes clear only earlier strokes.
    canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
    lines.forEach { line ->
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = line.strokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = line.color.toArgb()
            if (line.isEraser) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        canvas.drawPath(line.path.asAndroidPath(), paint)
    }
    canvas.restore()

    val message = if (writePng(context, bitmap)) R.string.saved_to_gallery else R.string.failed_to_save
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

private fun writePng(context: Context, bitmap: Bitmap): Boolean {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "drawing_${System.currentTimeMillis()}.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    val written = try {
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
    } catch (e: IOException) {
        false
    }
    // A half-written entry is removed so the gallery shows no broken picture.
    if (!written) resolver.delete(uri, null, null)
    return written
}
