/*
 * Shows a modal brush-size dialog with a live preview and reports the chosen size to the caller on
 * Apply. A single float state drives the dialog: it is seeded from currentSize, the slider writes
 * it, and both the preview circle and the Apply handler read it. Cancel and tapping outside both
 * call onDismiss, so the pending size is simply dropped. Alpha is not edited here; Apply passes
 * through the alpha of the colour it was given. The two button labels are shared top-level
 * lambdas.
 */
package com.sytetor.mobile.jwodraw.ui.components.brush

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.Black
import com.sytetor.mobile.jwodraw.ui.theme.black
import com.sytetor.mobile.jwodraw.ui.theme.mediumGray
import com.sytetor.mobile.jwodraw.ui.theme.white

@Composable
fun BrushSettings(
    currentSize: Float,
    currentColor: Color,
    onApply: (size: Float, alpha: Float) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on currentSize, so if the caller passes a new size while the dialog is open, the state
    // is recreated and any unapplied slider edit is lost.
    val size = remember(currentSize) { mutableFloatStateOf(currentSize) }

    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = white)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.customize_brush),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.poppins_bold)),
                    color = black
                )
                // The slider tops out at 100, matching this 100.dp box, so the preview canvas at
                // its largest fills the box without overflowing it.
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            color = mediumGray
                                .copy(alpha = 0.3f)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The canvas is resized to the current value, and drawCircle centres on it by
                    // default, so the circle stays centred in the box; for example, a value of 40
                    // gives a 40.dp canvas and a radius of 20.
                    Canvas(
                        modifier = Modifier
                            .size(size.floatValue.dp),
                        onDraw = remember(currentColor, size) {
                            {
                                drawCircle(
                                    color = currentColor,
                                    radius = size.floatValue / 2
                                )
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                // valueText truncates rather than rounds, so 37.8 is shown as "37".
                BrushSlider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    title = stringResource(R.string.size),
                    value = size.floatValue,
                    valueRange = 1f..100f,
                    onValueChange = remember(size) {
                        { newValue -> size.floatValue = newValue }
                    },
                    valueText = size.floatValue.toInt().toString(),
                    thumbColor = black,
                    activeTrackColor = mediumGray,
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
                )
                Spacer(modifier = Modifier.height(32.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only calls onDismiss, so the size chosen on the slider is never reported.
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        content = cancelButtonText
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // This handler only calls onApply and never onDismiss, so the dialog stays
                    // open unless the caller hides it. The alpha is whatever currentColor carries;
                    // a colour with alpha 0.5 yields 0.5.
                    TextButton(
                        onClick = remember(size, onApply, currentColor) { {
                            onApply(size.floatValue, currentColor.alpha)
                        } },
                        modifier = Modifier.weight(1f),
                        content = applyButtonText
                    )
                }
            }
        }
    }
}

/**
 * Typed with a RowScope receiver because TextButton content runs in a Row; as a top-level val,
 * every dialog reuses the same lambda.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * Same styling as the Cancel label, with only the string resource changed.
 */
internal val applyButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.apply),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}
