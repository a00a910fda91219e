/*
 * Draws a labelled horizontal slider. A header row shows a title and caller-formatted value text
 * at opposite ends, and a Material 3 Slider below it has a custom circular thumb and a 14dp
 * rounded track. The track has two modes, chosen by whether a brush is supplied: a fixed gradient
 * drawn on a Canvas, or the stock track split into active and inactive colours at the thumb
 * position. Value, range and change handling all come from the caller, so the thumb only moves
 * when the caller passes the new value back in.
 */
package com.sytetor.mobile.jwodraw.ui.components.brush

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sytetor.mobile.jwodraw.ui.theme.AshGray
import com.sytetor.mobile.jwodraw.ui.theme.Black
import com.sytetor.mobile.jwodraw.ui.theme.Transparent
import com.sytetor.mobile.jwodraw.ui.theme.White

/**
 * The caller owns the state. onValueChange receives each dragged value, and the caller must feed
 * it back as both value and valueText, because valueText is shown exactly as given and is never
 * derived from value here. activeTrackColor and inactiveTrackColor take effect only when
 * trackBrush is null.
 */
@Composable
fun BrushSlider(
    modifier: Modifier = Modifier,
    title: String,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    valueText: String,
    thumbColor: Color,
    activeTrackColor: Color = Transparent,
    inactiveTrackColor: Color = Transparent,
    trackBrush: Brush? = null,
    fontFamily: FontFamily = FontFamily.Default
) {
    Column(modifier = modifier) {
        // SpaceBetween keeps the title at the left edge and the value text at the right edge, and
        // Top alignment keeps their first lines level if one of them wraps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                color = Black,
                fontSize = 16.sp,
                fontFamily = fontFamily
            )
            Text(
                text = valueText,
                color = Black,
                fontSize = 16.sp,
                fontFamily = fontFamily
            )
        }

        Spacer(Modifier.height(8.dp))

        // The thumb and track lambdas below paint their own colours. The track colours here are
        // set to transparent so the default colour set adds nothing under them.
        val sliderColors = SliderDefaults.colors(
            thumbColor = thumbColor,
            activeTrackColor = Transparent,
            inactiveTrackColor = Transparent
        )

        // The thumb is a 22dp circle. Its 1dp grey border is drawn after the 2dp white border,
        // over its outer half, so a 1dp white ring sits inside a grey outline. In the gradient
        // branch, the 7dp corner radius is half the 14dp height, which gives both ends full
        // semicircles. That branch never reads sliderState, so the gradient does not split at the
        // thumb. The fill is drawn before the stroke so the outline stays on top. In the solid
        // branch, a null stop indicator and a zero gap leave one continuous bar.
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            modifier = Modifier.fillMaxWidth(),
            colors = sliderColors,
            thumb = {
                Box(
                    modifier = Modifier
                        .size(22.dp)
                        .background(thumbColor, CircleShape)
                        .border(2.dp, White, CircleShape) // 외곽 하얀색 테두리
                        .border(1.dp, AshGray.copy(alpha = 0.5f), CircleShape)
                )
            },
            track = { sliderState ->
                if (trackBrush != null) {
                    // Gradient Track (Canvas 사용)
                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(14.dp)
                            .padding(horizontal = 1.dp)
                    ) {
                        // 배경 그라데이션 그리기
                        drawRoundRect(
                            brush = trackBrush,
                            size = size,
                            cornerRadius = CornerRadius(7.dp.toPx(), 7.dp.toPx())
                        )

                        // 외곽 테두리 그리기 (항상 적용)
                        drawRoundRect(
                            color = AshGray,
                            size = size,
                            cornerRadius = CornerRadius(7.dp.toPx(), 7.dp.toPx()),
                            style = Stroke(width = 2.dp.toPx())
                        )
                    }
                } else {
                    // Solid Track (SliderDefaults.Track 사용)
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(14.dp)
                            .clip(CircleShape)
                            .border(2.dp, AshGray, CircleShape), // 외곽 테두리
                        colors = SliderDefaults.colors(
                            activeTrackColor = activeTrackColor,
                            inactiveTrackColor = inactiveTrackColor
                        ),
                        drawStopIndicator = null,
                        thumbTrackGapSize = 0.dp
                    )
                }
            }
        )
    }
}
