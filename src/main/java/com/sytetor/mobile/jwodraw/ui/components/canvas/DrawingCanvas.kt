/*
 * A Compose drawing surface that turns drag gestures into strokes and shapes and paints them over
 * a background colour and an optional image. While a drag is in progress, the stroke lives in
 * remembered state as a Path. In freehand or eraser mode each move adds a smoothed segment to that
 * Path. In a shape mode each move rebuilds the Path from the drag's start point. When the drag
 * ends, the Path is added to lines as a Line and redoLines is cleared. Drawing reads redrawTrigger
 * because changing a Path in place does not itself make Compose redraw.
 */
package com.sytetor.mobile.jwodraw.ui.components.canvas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

import com.sytetor.mobile.jwodraw.model.DrawMode
import com.sytetor.mobile.jwodraw.model.Line
import com.sytetor.mobile.jwodraw.ui.theme.Transparent

/**
 * lines and redoLines are changed directly by the gesture handler, and onSizeChanged receives the
 * canvas size in pixels whenever layout changes it.
 */
@Composable
fun DrawingCanvas(
    modifier: Modifier = Modifier,
    lines: SnapshotStateList<Line>,
    redoLines: SnapshotStateList<Line>,
    brushSize: Float,
    currentColor: Color,
    isEraser: Boolean,
    drawMode: DrawMode = DrawMode.FREEHAND,
    backgroundColor: Color,
    backgroundImage: ImageBitmap? = null,
    onSizeChanged: (width: Int, height: Int) -> Unit
) {
    // Holds the stroke or shape being drawn; it is null between drags, so only committed lines are
    // painted then.
    val currentPath = remember { mutableStateOf<Path?>(null) }
    // Only freehand and eraser strokes use this; it becomes the control point of the next
    // quadratic segment.
    val previousPoint = remember { mutableStateOf<Offset?>(null) }
    val startPoint = remember { mutableStateOf<Offset?>(null) } // To track start for shapes
    // State to force redraw without recreating path
    val redrawTrigger = remember { mutableIntStateOf(0) }

    val canvasModifier = modifier
        .onSizeChanged { size -> onSizeChanged(size.width, size.height) }
        .pointerInput(brushSize, currentColor, isEraser, drawMode) {
            detectDragGestures(
                onDragStart = { offset ->
                    startPoint.value = offset
                    previousPoint.value = offset
                    // Initial state of the shape/path
                    val path = Path().apply { moveTo(offset.x, offset.y) }
                    currentPath.value = path
                },
                onDrag = { change, _ ->
                    change.consume()
                    val position = change.position
                    val start = startPoint.value ?: return@detectDragGestures

                    if (drawMode != DrawMode.FREEHAND && !isEraser) {
                        // SHAPE PREVIEW MODE
                        // We recreate the path from start to current position
                        val path = Path()
                        when (drawMode) {
                            DrawMode.LINE -> {
                                path.moveTo(start.x, start.y)
                                path.lineTo(position.x, position.y)
                            }
                            // Rect takes the drag start as top-left and the current position as
                            // bottom-right, so start (10,10) and position (50,30) give a 40 by 20
                            // box.
                            DrawMode.RECTANGLE -> path.addRect(Rect(start, position))
                            DrawMode.CIRCLE -> path.addOval(Rect(start, position))
                            DrawMode.TRIANGLE -> {
                                // The apex sits at the horizontal middle of the top edge and the
                                // base lies along the current y; start (0,0) and position (100,80)
                                // give (50,0), (100,80), (0,80).
                                val midX = start.x + (position.x - start.x) / 2
                                path.moveTo(midX, start.y)
                                path.lineTo(position.x, position.y)
                                path.lineTo(start.x, position.y)
                                path.close()
                            }
                            DrawMode.PENTAGON -> {
                                // Simple pentagon approximation
                                val w = position.x - start.x
                                val h = position.y - start.y
                                // Pentagon Logic: Top peak
                                val topY = start.y
                                // The shoulders sit 40% of the way down and the bottom corners are
                                // inset 20% from each side; start (0,0) and position (100,100)
                                // give (50,0), (100,40), (80,100), (20,100), (0,40).
                                val midY = start.y + h * 0.4f
                                val bottomY = position.y
                                
                                path.moveTo(start.x + w / 2, topY)
                                path.lineTo(start.x + w, midY)
                                path.lineTo(start.x + w * 0.8f, bottomY)
                                path.lineTo(start.x + w * 0.2f, bottomY)
                                path.lineTo(start.x, midY)
                                path.close()
                            }
                            DrawMode.FREEHAND -> {}
                        }
                        currentPath.value = path
                    } else {
                        // FREEHAND or ERASER
                        val prev = previousPoint.value
                        // The previous point is the control point and the midpoint to the new
                        // position is the end point, which smooths corners. For example, prev
                        // (0,0) and position (10,20) curve to (5,10). The path therefore always
                        // stops half a segment behind the finger.
                        if (prev != null) {
                            currentPath.value?.quadraticTo(
                                prev.x, prev.y,
                                (prev.x + position.x) / 2,
                                (prev.y + position.y) / 2
                            )
                        }
                        previousPoint.value = position
                    }
                    redrawTrigger.intValue += 1
                },
                onDragEnd = {
                    // Commit the path to the list
                    currentPath.value?.let { finishedPath ->
                        lines.add(
                            Line(
                                path = finishedPath,
                                color = currentColor, // Capture current color for history correctness
                                strokeWidth = brushSize,
                                isEraser = isEraser
                            )
                        )
                    }
                    currentPath.value = null
                    previousPoint.value = null
                    startPoint.value = null
                    redoLines.clear()
                }
            )
        }

    Canvas(modifier = canvasModifier) {
        // Mutating the Path in onDrag is invisible to snapshot state, so reading this counter lets
        // each increment there invalidate the draw.
        redrawTrigger.intValue // Force read for redraw
        
        drawRect(color = backgroundColor)
        
        // The image is scaled to the full canvas size regardless of its aspect ratio.
        if (backgroundImage != null) {
            drawImage(
                image = backgroundImage,
                dstSize = IntSize(size.width.toInt(), size.height.toInt())
            )
        }

        // 1. Start isolated layer
        val canvas = drawContext.canvas
        // Strokes go into an offscreen layer so that eraser strokes drawn with BlendMode.Clear
        // remove only stroke pixels in that layer and leave the background colour and image
        // intact.
        canvas.saveLayer(size.toRect(), Paint())

        // 2. Draw all finished lines
        lines.forEach { line ->
            drawPath(
                path = line.path,
                color = if (line.isEraser) Transparent else line.color,
                style = Stroke(line.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round),
                blendMode = if (line.isEraser) BlendMode.Clear else BlendMode.SrcOver
            )
        }

        // 3. Draw the active path
        currentPath.value?.let { activePath ->
            drawPath(
                path = activePath,
                color = if (isEraser) Transparent else currentColor,
                style = Stroke(brushSize, cap = StrokeCap.Round, join = StrokeJoin.Round),
                blendMode = if (isEraser) BlendMode.Clear else BlendMode.SrcOver
            )
        }
        
        // Restoring composites the layer onto the background; it must pair with the saveLayer
        // above or later drawing stays in the layer.
        canvas.restore()
    }
}
