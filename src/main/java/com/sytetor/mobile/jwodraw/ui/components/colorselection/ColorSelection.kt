/*
 * Shows a modal dialog where the user edits a color with red, green, blue and alpha sliders and a
 * six-digit hex field, beside circles for the starting color and the edited one. The four channels
 * live in remembered float state inside ColorSelection. The hex field and the RGB channels feed
 * each other through parseToColorOrNull and colorToHex, while alpha changes only through its
 * slider. A new initialColor from the caller resets all four channels and the hex text. Cancel
 * calls onNegativeClick, Apply hands the composed color, alpha included, to onPositiveClick, and
 * dismiss requests go to onDismiss.
 */
package com.sytetor.mobile.jwodraw.ui.components.colorselection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.Black
import com.sytetor.mobile.jwodraw.ui.theme.ashGray
import com.sytetor.mobile.jwodraw.ui.theme.black
import com.sytetor.mobile.jwodraw.ui.theme.blue as blueColor
import com.sytetor.mobile.jwodraw.ui.theme.green as greenColor
import com.sytetor.mobile.jwodraw.ui.theme.mediumGray
import com.sytetor.mobile.jwodraw.ui.theme.red as redColor
import com.sytetor.mobile.jwodraw.ui.theme.white
import kotlin.math.roundToInt

// Helper para convertir de hex string a Color (sin alfa)
fun String.parseToColorOrNull(): Color? {
    // removePrefix drops only one leading '#', so "##FF8000" keeps a '#' and then fails the length
    // check below.
    val hex = this.removePrefix("#")
    // This accepts exactly six hex digits after at most one leading '#'. Shorter, longer, or
    // alpha-bearing strings return null rather than throwing, and so does a signed pair such as
    // "-1", which toInt would otherwise take.
    if (hex.length != 6 || hex.any { it.digitToIntOrNull(16) == null }) return null
    // Each pair of hex digits becomes an integer from 0 to 255, which is divided by 255 to give a
    // channel from 0 to 1. For example, "FF8000" gives red 1.0, green 128/255 ≈ 0.502 and blue
    // 0.0. Color(r, g, b) defaults to full opacity, so any alpha the caller cares about must be
    // carried separately.
    return try {
        val red = hex.substring(0, 2).toInt(16) / 255f
        val green = hex.substring(2, 4).toInt(16) / 255f
        val blue = hex.substring(4, 6).toInt(16) / 255f
        Color(red, green, blue)
    } catch (_: NumberFormatException) {
        null
    }
}

// Helper para formatear Color a hex string (sin alfa)
fun colorToHex(red: Float, green: Float, blue: Float): String {
    // Each channel from 0 to 1 is scaled to 0..255, rounded to the nearest integer and written as
    // two uppercase hex digits, with no '#'. For example, green 0.502 gives 128.01, which rounds
    // to 128, or "80", so (1.0, 0.502, 0.0) gives "FF8000". A channel that is an exact multiple of
    // 1/255 survives a round trip through parseToColorOrNull unchanged.
    return String.format(
        "%02X%02X%02X",
        (red * 255).roundToInt(),
        (green * 255).roundToInt(),
        (blue * 255).roundToInt()
    )
}

/**
 * The dialog edits a private copy of initialColor and never reports edits as they happen. The only
 * result is the Color passed to onPositiveClick, and showing or hiding the dialog is left to the
 * caller.
 */
@Composable
fun ColorSelection(
    initialColor: Color,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: (Color) -> Unit
) {
    // The channels are remembered without a key, so they survive recomposition but ignore later
    // changes to initialColor on their own. The LaunchedEffect keyed on initialColor is what
    // reloads them.
    var red by remember { mutableFloatStateOf(initialColor.red) }
    var green by remember { mutableFloatStateOf(initialColor.green) }
    var blue by remember { mutableFloatStateOf(initialColor.blue) }
    var alpha by remember { mutableFloatStateOf(initialColor.alpha) }

    // The field starts with the starting color's RGB as six digits; alpha is never part of the hex
    // text.
    var hexInput by remember { mutableStateOf(colorToHex(red, green, blue)) }

    // Sincronizar hex si se cambia initialColor desde fuera
    LaunchedEffect(initialColor) {
        // This effect also runs once on the first composition, reassigning values the remembers
        // already hold. After that it runs only when a different initialColor arrives, and it
        // overwrites whatever the user had set.
        red = initialColor.red
        green = initialColor.green
        blue = initialColor.blue
        alpha = initialColor.alpha
        // hexInput is rebuilt from the channels just assigned, so the field and sliders agree
        // after an external reset.
        hexInput = colorToHex(red, green, blue)
    }

    // Actualizar hex si se cambian los sliders
    LaunchedEffect(red, green, blue) {
        // The effect restarts whenever any RGB channel changes, whether a slider moved it or the
        // hex field's onValueChange set it.
        val newHex = colorToHex(red, green, blue)
        val currentComposeColor = Color(red, green, blue)
        val parsedFromHex = hexInput.parseToColorOrNull()

        // Solo actualiza hexInput si el color de los sliders es diferente al que se puede derivar del string hexInput actual,
        // o si el string hexInput actual no es un hex válido.
        if (parsedFromHex == null || parsedFromHex != currentComposeColor) {
            // The comparison keeps the field from being rewritten while the user types. If the
            // user types "ff8000", onValueChange stores "FF8000" and sets the channels from it.
            // This effect then parses the same color and leaves the text alone. A partial entry
            // such as "FF8" parses to null, so the next channel change replaces it with all six
            // digits.
            hexInput = newHex
        }
    }

    // composeColor is rebuilt on each recomposition from all four channels. It fills the
    // current-color circle, builds every slider gradient and is the value Apply sends.
    val composeColor = Color(red, green, blue, alpha)

    // Dismiss requests from the dialog go to onDismiss, which is separate from the Cancel button's
    // onNegativeClick.
    Dialog(onDismissRequest = onDismiss) {
        Box(
            modifier = Modifier
                .shadow(elevation = 4.dp, shape = RoundedCornerShape(12.dp))
                .background(white)
                .widthIn(max = 400.dp)
                .clip(RoundedCornerShape(12.dp))
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.personalize_color),
                    fontSize = 24.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_bold)),
                    color = black,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                )

                // The three columns are spread across the row: the original color, the hex field
                // and the current color.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.original),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                            color = black
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // The original circle always draws initialColor as passed, alpha included,
                        // so it stays fixed while the user edits.
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .clip(CircleShape)
                                .background(initialColor)
                                .border(width = 2.dp, color = ashGray, shape = CircleShape)
                        )
                    }
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.hexadecimal),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                            color = black
                        )
                        Spacer(modifier = Modifier.height(4.dp))

                        // The stored text never contains '#'; any '#' the user sees comes from
                        // HexVisualTransformation.
                        OutlinedTextField(
                            value = hexInput,
                            onValueChange = { newValue ->
                                // Limpiar el '#' si el usuario lo escribe manualmente, la transformación lo maneja visualmente
                                val cleanValue = newValue.replace("#", "")
                                // Limitar la longitud a 6 caracteres (para RRGGBB)
                                if (cleanValue.length <= 6) {
                                    // An input longer than six characters after removing '#' is
                                    // ignored, so the field keeps its previous text. Uppercasing
                                    // keeps the stored text in the same form colorToHex writes.
                                    // Non-hex characters are still stored but leave the channels
                                    // unchanged.
                                    hexInput = cleanValue.uppercase() // Convertir a mayúsculas

                                    // Intentar parsear y actualizar sliders si es válido
                                    val parsedColor = hexInput.parseToColorOrNull()
                                    // Only a complete, valid six-digit value moves the sliders.
                                    // Setting the channels restarts the RGB effect, which parses
                                    // this same text, finds a match and leaves it as typed.
                                    if (parsedColor != null) {
                                        red = parsedColor.red
                                        green = parsedColor.green
                                        blue = parsedColor.blue
                                        // El alfa se mantiene independiente del hex
                                    }
                                }
                            },
                            modifier = Modifier
                                .width(110.dp)
                                .height(50.dp),
                            textStyle = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                                textAlign = TextAlign.Center
                            ),
                            visualTransformation = HexVisualTransformation(),
                            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = black,
                                unfocusedTextColor = black,
                                cursorColor = black,
                                selectionColors = TextSelectionColors(
                                    handleColor = black,
                                    backgroundColor = mediumGray
                                ),
                                focusedBorderColor = black,
                                unfocusedBorderColor = ashGray,
                            )
                        )
                    }
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.current),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                            color = black
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // The current circle shows composeColor, so alpha changes appear here but
                        // not in the hex field.
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .clip(CircleShape)
                                .background(composeColor)
                                .border(width = 2.dp, color = ashGray, shape = CircleShape)
                        )
                    }
                }
                // Each slider's track runs from the current color with that one channel at 0 to
                // the same color with it at 1, previewing what moving the slider would give. The
                // alpha track does the same for opacity over the current RGB.
                Spacer(modifier = Modifier.height(8.dp))

                // Red
                ColorSlider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    title = stringResource(R.string.red),
                    titleColor = black,
                    thumbColor = redColor,
                    trackBrush = Brush.horizontalGradient(
                        colors = listOf(composeColor.copy(red = 0f), composeColor.copy(red = 1f))
                    ),
                    value = red,
                    onColorChanged = { red = it },
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
                )
                // Green
                ColorSlider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    title = stringResource(R.string.green),
                    titleColor = black,
                    thumbColor = greenColor,
                    trackBrush = Brush.horizontalGradient(
                        colors = listOf(
                            composeColor.copy(green = 0f),
                            composeColor.copy(green = 1f)
                        )
                    ),
                    value = green,
                    onColorChanged = { green = it },
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
                )
                // Blue
                ColorSlider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    title = stringResource(R.string.blue),
                    titleColor = black,
                    thumbColor = blueColor,
                    trackBrush = Brush.horizontalGradient(
                        colors = listOf(composeColor.copy(blue = 0f), composeColor.copy(blue = 1f))
                    ),
                    value = blue,
                    onColorChanged = { blue = it },
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
                )
                // Alpha
                ColorSlider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    title = stringResource(R.string.alpha),
                    titleColor = black,
                    thumbColor = ashGray,
                    trackBrush = Brush.horizontalGradient(
                        colors = listOf(composeColor.copy(alpha = 0f), composeColor.copy(alpha = 1f))
                    ),
                    value = alpha,
                    onColorChanged = { alpha = it },
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Both buttons take weight 1f, so each gets half the row and the End arrangement
                // has no free space to place.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = onNegativeClick,
                        modifier = Modifier.weight(1f),
                        content = cancelButtonText
                    )
                    // Apply sends composeColor as of the last recomposition, including alpha. The
                    // dialog stays open until the caller stops composing it.
                    TextButton(
                        onClick = {
                            onPositiveClick(composeColor)
                        },
                        modifier = Modifier.weight(1f),
                        content = applyButtonText
                    )
                }
            }
        }
    }
}

/**
 * The button labels are top-level values, so both TextButtons receive the same lambda instances on
 * every recomposition. They call stringResource, so they only work inside composition, where
 * TextButton invokes them with its RowScope receiver.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * The Apply label uses the same color, size and font as the Cancel label, so the two buttons read
 * as a matching pair.
 */
internal val applyButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.apply),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}
