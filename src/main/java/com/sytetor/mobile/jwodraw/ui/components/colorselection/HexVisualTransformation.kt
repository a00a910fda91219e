package com.sytetor.mobile.jwodraw.ui.components.colorselection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * HexVisualTransformation - Visual transformation for hex color input.
 *
 * Adds a '#' prefix to the displayed text in hex color text fields.
 * The prefix is visual only and does not modify the actual text value.
 *
 * Features:
 * - Automatically prepends '#' to hex color input
 * - Maintains correct cursor position with offset mapping
 */
internal class HexVisualTransformation : VisualTransformation {
    /**
     * Filter function that adds '#' prefix to hex color text.
     *
     * Prepends '#' to the input text for display, and properly maps
     * cursor positions between original and transformed text.
     *
     * @param text The original text input (e.g., "00FB92")
     * @return TransformedText with '#' prefix (e.g., "#00FB92")
     */
    override fun filter(text: AnnotatedString): TransformedText {
        // The '#' is added only for display, so the shown text is always one character longer than
        // the stored value: "00FB92" (6 chars) is shown as "#00FB92" (7 chars).
        val hexString = "#${text.text}"

        // Custom offset mapping to handle cursor position with prefix
        val offsetMapping =
            object : OffsetMapping {
                // Map cursor position from original to transformed text
                // Add 1 to account for the '#' character
                override fun originalToTransformed(offset: Int): Int = offset + 1

                // Map cursor position from transformed to original text
                // Subtract 1 to remove the '#' character offset
                override fun transformedToOriginal(offset: Int): Int = if (offset > 0) offset - 1 else 0
            }

        // Offsets stay in range at both ends. Original offset 6 maps to 7, the end of "#00FB92".
        // Transformed offset 0, before '#', clamps to original 0.
        return TransformedText(
            text = AnnotatedString(hexString),
            offsetMapping = offsetMapping
        )
    }
}
