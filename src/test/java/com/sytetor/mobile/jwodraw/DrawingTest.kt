/*
 * Checks drawing through drags and the menu: freehand strokes, undo and redo, the eraser, the
 * shape modes and clearing. Each test saves the picture and looks for dark ink at chosen canvas
 * points.
 */
package com.sytetor.mobile.jwodraw

import android.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class DrawingTest : AppTest() {
    /**
     * Horizontal strokes at y 60 and y 200 across x 40..280, far enough apart that ink at column
     * 160 tells them apart.
     */
    private val top = Offset(40f, 60f) to Offset(280f, 60f)
    private val low = Offset(40f, 200f) to Offset(280f, 200f)

    @Before
    fun start() = openDrawingScreen()

    private fun drag(stroke: Pair<Offset, Offset>) = drag(stroke.first, stroke.second)

    private fun pickShape(name: String) {
        menu("Geometric shapes")
        rule.onNodeWithText(name).performClick()
        rule.waitForIdle()
    }

    @Test
    fun freehandDragLeavesAStrokeInTheBrushColourAndSize() {
        drag(low)
        val picture = savedPicture()
        val inked = (0 until picture.height).filter { picture.inkAt(160, it) }
        // A default-width stroke centred on y 200 inks about ten rows; inkAt ignores faint
        // anti-aliased edges, hence 8..11.
        assertTrue("stroke rows $inked", inked.size in 8..11 && inked.all { it in 190..210 })
        assertEquals(Color.WHITE, picture.getPixel(160, 60))
    }

    @Test
    fun aNewStrokeEmptiesTheRedoList() {
        drag(top)
        menu("Undo")
        // Drawing after an undo empties the redo list, so the Redo below must not bring the top
        // stroke back.
        drag(low)
        menu("Redo")
        val picture = savedPicture()
        assertFalse(picture.inkAt(160, 60))
        assertTrue(picture.inkAt(160, 200))
    }

    @Test
    fun undoAndRedoMoveTheLastLineInOrderAndIgnoreEmptyLists() {
        // Undo and Redo on empty lists must do nothing and not throw.
        menu("Undo")
        menu("Redo")
        drag(top)
        drag(low)
        menu("Undo")
        menu("Undo")
        // Two undos remove low, then top; one redo restores the most recently undone line, top.
        menu("Redo")
        val picture = savedPicture()
        assertTrue(picture.inkAt(160, 60))
        assertFalse(picture.inkAt(160, 200))
    }

    @Test
    fun eraserClearsEarlierStrokesButNotTheBackground() {
        drag(low)
        menu("Enable eraser")
        drag(low)
        rule.onNodeWithContentDescription("Options").performClick()
        rule.onNodeWithText("Disable eraser").performClick()
        rule.waitForIdle()
        val erased = savedPicture()
        assertFalse(erased.inkAt(160, 200))
        // The erased stroke shows the white background, not a transparent or dark hole.
        assertEquals(Color.WHITE, erased.getPixel(160, 200))
        // The eraser stroke is a line of its own: undoing it brings the stroke back.
        menu("Undo")
        assertTrue(savedPicture().inkAt(160, 200))
    }

    @Test
    fun pickedShapeSpansTheDragAndTurnsTheEraserOff() {
        menu("Enable eraser")
        pickShape("Rectangle")
        rule.onNodeWithText("Pentagon").assertDoesNotExist()
        drag(Offset(60f, 60f), Offset(260f, 220f))
        val picture = savedPicture()
        val xs = (0 until picture.width).filter { x -> (0 until picture.height).any { picture.inkAt(x, it) } }
        val ys = (0 until picture.height).filter { y -> (0 until picture.width).any { picture.inkAt(it, y) } }
        // With the stroke's half-width of about five, the outline of the 60..260 by 60..220 box
        // inks x 55..265 and y 55..225, give or take a pixel.
        assertTrue("spans $xs", xs.first() in 54..56 && xs.last() in 263..266)
        assertTrue("spans $ys", ys.first() in 54..56 && ys.last() in 223..226)
        assertTrue(picture.inkAt(60, 140) && picture.inkAt(160, 60) && picture.inkAt(260, 220))
        // No ink at the centre or just outside the box, so the rectangle is an outline, not
        // filled.
        assertFalse(picture.inkAt(160, 140) || picture.inkAt(40, 140) || picture.inkAt(160, 240))
        rule.onNodeWithContentDescription("Options").performClick()
        // The menu offering Enable eraser again shows that picking a shape turned the eraser off.
        rule.onNodeWithText("Enable eraser").assertExists()
    }

    @Test
    fun eachShapeHasItsGeometryAndCloseKeepsTheMode() {
        // Points of a drag from (60, 60) to (260, 220) that the shape covers, and that it leaves.
        val shapes = mapOf(
            "Line" to (listOf(160 to 140, 110 to 100) to listOf(260 to 60, 60 to 220)),
            "Circle" to (listOf(160 to 60, 60 to 140, 260 to 140) to listOf(60 to 60, 160 to 140)),
            "Triangle" to (listOf(160 to 60, 60 to 220, 160 to 220, 210 to 140) to listOf(60 to 60, 160 to 140)),
            "Pentagon" to (listOf(160 to 60, 260 to 124, 60 to 124, 160 to 220) to listOf(60 to 220, 160 to 140)),
        )
        for ((name, points) in shapes) {
            pickShape(name)
            // Reopening the dialog and pressing Close must keep the mode just picked, which the
            // shape's own points then prove.
            menu("Geometric shapes")
            rule.onNodeWithText("Close").performClick()
            drag(Offset(60f, 60f), Offset(260f, 220f))
            val picture = savedPicture()
            points.first.forEach { (x, y) -> assertTrue("$name covers $x,$y", picture.inkAt(x, y)) }
            points.second.forEach { (x, y) -> assertFalse("$name leaves $x,$y", picture.inkAt(x, y)) }
            // Clearing between shapes keeps one shape's ink out of the next one's checks.
            menu("Clear screen")
        }
    }

    @Test
    fun clearRemovesEveryLineAndTheBackgroundImage() {
        importImage(Color.BLUE)
        drag(low)
        menu("Clear screen")
        val picture = savedPicture()
        // White at both points shows the stroke and the blue background image are gone.
        assertEquals(Color.WHITE, picture.getPixel(160, 200))
        assertEquals(Color.WHITE, picture.getPixel(10, 10))
    }
}
