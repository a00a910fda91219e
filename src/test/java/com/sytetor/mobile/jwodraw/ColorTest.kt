/*
 * Drives the colour and brush size dialogs through the options menu and checks each choice in
 * pixels of the saved picture. Swatches and sliders are found by their index among matching nodes,
 * so the indices follow the dialogs' layout.
 */
package com.sytetor.mobile.jwodraw

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlin.math.abs

class ColorTest : AppTest() {
    @Before
    fun start() = openDrawingScreen()

    /** Taps a palette swatch, which is drawn as a circle. */
    private fun swatch(index: Int) {
        // Clickable nodes under a dialog, in tree order; the square-size check below fails if the
        // index lands on a button rather than a circular swatch.
        val node = rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[index]
        node.fetchSemanticsNode().size.let { assertEquals(it.height, it.width) }
        node.performClick()
    }

    private fun slider(index: Int): SemanticsNodeInteraction =
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))[index]

    /**
     * The value is in the slider's own range, not a fraction, so 40f sets the size slider to 40.
     */
    private fun SemanticsNodeInteraction.moveTo(value: Float) =
        performSemanticsAction(SemanticsActions.SetProgress) { it(value) }

    private fun hexField() = rule.onNode(hasSetTextAction())

    /** A stroke across the middle of the canvas; its picture. */
    private fun strokePicture(): Bitmap {
        drag(Offset(40f, 150f), Offset(280f, 150f))
        return savedPicture()
    }

    /** How many rows of column 160 the stroke at y=150 covers. */
    private fun Bitmap.strokeWidthAt150(): Int = (100 until 200).count { getPixel(160, it) != Color.WHITE }

    @Test
    fun brushColourConfirmColoursTheNextStrokeAndTurnsTheEraserOff() {
        menu("Enable eraser")
        menu("Brush colour")
        rule.onNodeWithText("Select brush colour").assertExists()
        rule.onNodeWithText("✓").assertExists()
        swatch(11)
        rule.onNodeWithText("Apply colour").performClick()
        // With the eraser still on, the lone stroke would clear nothing and leave white, so a
        // coloured pixel shows that Apply colour also turned the eraser off.
        assertEquals(0xFFEA3323.toInt(), strokePicture().getPixel(160, 150))
    }

    @Test
    fun dismissingTheBrushPickerChangesNothing() {
        menu("Brush colour")
        swatch(11)
        // Back dismisses the dialog without Apply colour, so the stroke keeps the default black
        // brush.
        Espresso.pressBack()
        rule.onNodeWithText("Select brush colour").assertDoesNotExist()
        assertEquals(Color.BLACK, strokePicture().getPixel(160, 150))
    }

    @Test
    fun screenColourConfirmColoursTheBackgroundAndLeavesTheEraser() {
        menu("Enable eraser")
        menu("Screen colour")
        swatch(16)
        rule.onNodeWithText("Apply colour").performClick()
        rule.onNodeWithContentDescription("Options").performClick()
        // The menu still offers Disable eraser, so applying a screen colour left the eraser on.
        rule.onNodeWithText("Disable eraser").assertExists()
        rule.onNodeWithText("Disable eraser").performClick()
        assertEquals(0xFF5985E1.toInt(), savedPicture().getPixel(10, 10))
    }

    @Test
    fun moreColoursSendsHexAndAlphaToTheBrushAndBrushSettingsKeepTheAlpha() {
        menu("Brush colour")
        swatch(11)
        rule.onNodeWithText("+").performClick()
        rule.onNodeWithText("Personalize colour").assertExists()
        // The hex field opens holding the swatch picked before +, not the brush's current colour.
        hexField().assertTextContains("EA3323", substring = true)
        hexField().performTextReplacement("12AB34")
        slider(3).moveTo(0.5f)
        rule.onNodeWithText("Apply").performClick()
        menu("Brush size")
        // Applying the brush size unchanged must keep the alpha set in the custom colour dialog.
        rule.onNodeWithText("Apply").performClick()
        // Each channel over white at alpha 0.5 is (c + 255) / 2: 0x12 gives 136.5, 0xAB 213, 0x34
        // 153.5, hence 0x88, 0xD5 and 0x99, within 2 for rounding.
        val pixel = strokePicture().getPixel(160, 150)
        // 0x12AB34 at half alpha over white.
        listOf(Color.red(pixel) to 0x88, Color.green(pixel) to 0xD5, Color.blue(pixel) to 0x99)
            .forEach { (channel, expected) -> assertTrue("$channel", abs(channel - expected) <= 2) }
    }

    @Test
    fun moreColoursFromTheScreenPickerIgnoresBadHexAndCancelSendsNothing() {
        menu("Screen colour")
        swatch(16)
        rule.onNodeWithText("+").performClick()
        hexField().performTextReplacement("GG0000")
        hexField().performTextReplacement("-10000")
        hexField().performTextReplacement("12AB3")
        // Each entry is non-hex or only five digits, so Apply sends the swatch colour the field
        // opened with, which the background check below expects.
        rule.onNodeWithText("Apply").performClick()
        menu("Screen colour")
        rule.onNodeWithText("+").performClick()
        hexField().performTextReplacement("000000")
        rule.onNodeWithText("Cancel").performClick()
        val picture = strokePicture()
        assertEquals(0xFF5985E1.toInt(), picture.getPixel(10, 10))
        assertEquals(Color.BLACK, picture.getPixel(160, 150))
    }

    @Test
    fun brushSizeAppliesOnApplyAndNotOnCancel() {
        menu("Brush size")
        rule.onNodeWithText("10").assertExists()
        slider(0).moveTo(40f)
        rule.onNodeWithText("40").assertExists()
        rule.onNodeWithText("Cancel").performClick()
        // strokeWidthAt150 counts non-white rows at column 160; the default width 10 plus up to
        // two anti-aliased rows is allowed.
        assertTrue(strokePicture().strokeWidthAt150() in 10..12)
        menu("Clear screen")
        menu("Brush size")
        slider(0).moveTo(40f)
        rule.onNodeWithText("Apply").performClick()
        assertTrue(strokePicture().strokeWidthAt150() in 40..42)
    }
}
