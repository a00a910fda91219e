/*
 * Draws a labeled slider for one color channel. A header row shows the title next to the current
 * value, mapped from 0..1 to a whole number in 0..255. Below it is a Material3 Slider whose track
 * is a rounded bar painted with the caller's brush and outlined in ash gray. Its thumb is a circle
 * filled with thumbColor and ringed in white and faint gray. The composable keeps no state: the
 * caller supplies value and gets each new position through onColorChanged, so the thumb and number
 * only move once the caller passes the new value back in.
 */
package com.sytetor.mobile.jwodraw.ui.components.colorselection

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sytetor.mobile.jwodraw.ui.theme.AshGray
import com.sytetor.mobile.jwodraw.ui.theme.Transparent
import com.sytetor.mobile.jwodraw.ui.theme.White
import kotlin.math.roundToInt

/**
 * Slider row with title, value scaled to 0..255, and a brush-painted track.
 */
@Composable
fun ColorSlider(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color,
    thumbColor: Color,
    trackBrush: Brush,
    value: Float,
    onColorChanged: (Float) -> Unit,
    fontFamily: FontFamily = FontFamily.Default
) {
    // The caller's modifier applies only to this outer column, which stacks the header row, an 8dp
    // gap and the slider.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween keeps the title at the start edge and the numeric value at the end edge of
        // the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                color = titleColor,
                fontSize = 16.sp,
                fontFamily = fontFamily
            )
            // A value of 0.5 gives 127.5, which roundToInt turns into 128. This text does no
            // clamping, so a value outside 0..1 would show a number outside 0..255.
            Text(
                text = (value * 255).roundToInt().toString(),
                color = titleColor,
                fontSize = 16.sp,
                fontFamily = fontFamily
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The 0f..1f range matches the scaling in the header, and each drag position is handed
        // unchanged to onColorChanged.
        Slider(
            value = value,
            onValueChange = onColorChanged,
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..1f,
            colors = SliderDefaults.colors(
                thumbColor = thumbColor,
                activeTrackColor = Transparent,
                inactiveTrackColor = Transparent
            ),
            thumb = {
                Box(
                    modifier = Modifier
                        .size(22.dp)
                        .background(color = thumbColor, shape = CircleShape)
                        .border(width = 2.dp, color = White, shape = CircleShape)
                        .border(width = 1.dp, color = AshGray.copy(alpha = 0.5f), shape = CircleShape)
                )
            },
            track = { 
                val trackModifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .padding(horizontal = 1.dp, vertical = 0.dp)
                val drawTrack = remember(trackBrush) {
                    { drawScope: DrawScope ->
                        val radius = with(drawScope) { 7.dp.toPx() }
                        // The draw lambda is remembered with trackBrush as its key, so it is
                        // rebuilt only when the brush changes. The 7dp corner radius is half of
                        // the 14dp track height, which makes both ends fully round.
                        drawScope.drawRoundRect(brush = trackBrush, cornerRadius = CornerRadius(radius, radius))
                        // The outline is drawn after the brush fill so that it paints over the
                        // fill's edge.
                        drawScope.drawRoundRect(color = AshGray, cornerRadius = CornerRadius(radius, radius), style = Stroke(width = with(drawScope) { 2.dp.toPx() }))
                    }
                }
                Canvas(
                    modifier = trackModifier,
                    onDraw = drawTrack
                )
            }
        )
    }
}
