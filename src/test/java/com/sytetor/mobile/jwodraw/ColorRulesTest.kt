/*
 * Plain unit tests of the hex colour rules: parsing text into a Color, formatting channels back to
 * hex, and how the hex field shows its leading hash.
 */
package com.sytetor.mobile.jwodraw

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.sytetor.mobile.jwodraw.ui.components.colorselection.HexVisualTransformation
import com.sytetor.mobile.jwodraw.ui.components.colorselection.colorToHex
import com.sytetor.mobile.jwodraw.ui.components.colorselection.parseToColorOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ColorRulesTest {
    @Test
    fun hexParsingTakesExactlySixHexDigitsWithAnOptionalHash() {
        assertEquals(Color(0x1A / 255f, 0x2B / 255f, 0x3C / 255f), "1A2B3C".parseToColorOrNull())
        assertEquals(Color(0xFF1A2B3C), "#1a2b3c".parseToColorOrNull())
        // Each rejected input is also the assertion message, so a failure names the string that
        // parsed.
        listOf("1A2B3", "1A2B3C4D", "GG0000", "", "##1A2B3C").forEach { assertNull(it, it.parseToColorOrNull()) }
    }

    @Test
    fun hexFormattingRoundsEachChannelAndRoundTrips() {
        // Half of 255 is 127.5; expecting 80 rather than 7F shows the channel is rounded, not
        // truncated.
        assertEquals("FF8000", colorToHex(1f, 0.5f, 0f))
        val color = "12AB34".parseToColorOrNull()!!
        assertEquals("12AB34", colorToHex(color.red, color.green, color.blue))
    }

    @Test
    fun hexFieldShowsAHashAndMapsTheCursorPastIt() {
        val shown = HexVisualTransformation().filter(AnnotatedString("00FB92"))
        assertEquals("#00FB92", shown.text.text)
        assertEquals(7, shown.offsetMapping.originalToTransformed(6))
        assertEquals(0, shown.offsetMapping.transformedToOriginal(0))
        // Transformed offset 3 sits after "#00", which is two characters of the stored text.
        assertEquals(2, shown.offsetMapping.transformedToOriginal(3))
    }
}
