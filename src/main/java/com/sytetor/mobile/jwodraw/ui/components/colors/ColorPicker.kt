/*
 * Shows a dialog for picking the brush color and keeps a draft choice that starts as currentColor.
 * Taps on swatches change only the draft. Apply sends the draft to onColorSelected and then calls
 * onDismissRequest. The circular custom button passes the draft to onCustomColorClick, and
 * dismissing the dialog drops the draft. The two internal lambdas at the end supply the dialog
 * title and the Apply label.
 */
package com.sytetor.mobile.jwodraw.ui.components.colors

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.AshGray
import com.sytetor.mobile.jwodraw.ui.theme.Black
import com.sytetor.mobile.jwodraw.ui.theme.White

@Composable
fun ColorPicker(
    currentColor: Color,
    onColorSelected: (Color) -> Unit,
    onCustomColorClick: (Color) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The draft color is kept across recompositions by remember, and every preview and check mark
    // reads it, so the parent sees no change until Apply is pressed.
    var selectedColor by remember { mutableStateOf(currentColor) }
    // Keyed on currentColor, so it runs again only when the parent passes a different color, and
    // then it replaces the draft. A recomposition with the same color leaves the user's
    // unconfirmed pick in place.
    LaunchedEffect(currentColor) {
        selectedColor = currentColor
    }

    // Holds 80 fixed swatches, four per source line, and the list is built again on each
    // recomposition of ColorPicker. A draft that is not exactly one of these values still shows in
    // the previews but gets no check mark.
    val colors = listOf(
        Color(0xFF000000), Color(0xFF434343), Color(0xFF666666), Color(0xFF999999),
        Color(0xFFB7B7B7), Color(0xFFCCCCCC), Color(0xFFD9D9D9), Color(0xFFEFEFEF),
        Color(0xFFF3F3F3), Color(0xFFFFFFFF), Color(0xFF8B1A10), Color(0xFFEA3323),
        Color(0xFFF19E39), Color(0xFFFFFF55), Color(0xFF75FB4C), Color(0xFF00FFFF),
        Color(0xFF5985E1), Color(0xFF0000F5), Color(0xFF8C1AF6), Color(0xFFEA33F7),
        Color(0xFFDFBAB1), Color(0xFFEECDCD), Color(0xFFF8E6D0), Color(0xFFFDF3D0),
        Color(0xFFDCCED5), Color(0xFFD3E0E3), Color(0xFFCCDAF5), Color(0xFFD3E2F1),
        Color(0xFFD6D2E7), Color(0xFFE6D2DC), Color(0xFFD08370), Color(0xFFDF9D9B),
        Color(0xFFF2CDA2), Color(0xFFFBE6A3), Color(0xFFBDD6AC), Color(0xFFA9C3C8),
        Color(0xFFAAC1F0), Color(0xFFA7C4E5), Color(0xFFB2A8D3), Color(0xFFCEA8BC),
        Color(0xFFBD4C31), Color(0xFFD16D6A), Color(0xFFECB576), Color(0xFFF9DB78),
        Color(0xFF9DC384), Color(0xFF80A4AE), Color(0xFF789DE5), Color(0xFF7CA7D8),
        Color(0xFF8B7DBE), Color(0xFFB87E9F), Color(0xFF992B15), Color(0xFFBB271A),
        Color(0xFFDA954B), Color(0xFFEAC452), Color(0xFF78A75A), Color(0xFF54808C),
        Color(0xFF4B77D1), Color(0xFF5084C1), Color(0xFF634FA2), Color(0xFF9B5278),
        Color(0xFF7A2917), Color(0xFF8C1A10), Color(0xFFA96424), Color(0xFFB89230),
        Color(0xFF48752C), Color(0xFF264E5B), Color(0xFF2854C5), Color(0xFF255290),
        Color(0xFF321D71), Color(0xFF6B2346), Color(0xFF531607), Color(0xFF5D0E07),
        Color(0xFF714216), Color(0xFF7A611D), Color(0xFF314D1C), Color(0xFF18333C),
        Color(0xFF274483), Color(0xFF173660), Color(0xFF1E124A), Color(0xFF46152F),
    )

    // onDismissRequest is passed on unchanged, so closing the dialog from outside never calls
    // onColorSelected.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = {
                    onColorSelected(selectedColor)
                    onDismissRequest()
                },
                content = applyColorButtonTextPicker
            )
        },
        title = selectBrushColorTitle,
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The large preview reads the draft, so each tap on a swatch shows up here at
                // once.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .clip(CircleShape)
                            .background(selectedColor)
                            .border(2.dp, AshGray, CircleShape)
                    )
                }

                // FixedSize makes as many 34dp columns as fit. If the grid gets 280dp, the 4dp
                // padding on each side leaves 272dp, and (272 + 8) / (34 + 8) gives 6 columns, so
                // 80 swatches fill 14 rows. heightIn caps the grid at 300dp, and it scrolls past
                // that height.
                LazyVerticalGrid(
                    columns = GridCells.FixedSize(34.dp),
                    modifier = Modifier.heightIn(max = 300.dp),
                    contentPadding = PaddingValues(4.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each cell is created by index into colors, so the grid always has one cell
                    // per entry.
                    items(colors.size) { index ->
                        val color = colors[index]
                        // Plain value equality of Color, so a swatch is marked only when the draft
                        // matches it exactly.
                        val isSelected = color == selectedColor
                        // Fades the outline between solid Black and Black at 15% alpha whenever
                        // the selection moves to or away from this swatch.
                        val borderColor by animateColorAsState(
                            targetValue = if (isSelected) Black else Black.copy(alpha = 0.15f),
                            label = stringResource(R.string.border_anim)
                        )

                        // The outline is drawn before the clip so it stays whole, and the fill and
                        // the ripple come after the clip so they stay inside the circle. A tap
                        // only sets the draft.
                        Box(
                            modifier = Modifier
                                .size(34.dp)
                                .border(
                                    if (isSelected) 2.dp else 1.dp,
                                    borderColor,
                                    CircleShape
                                )
                                .clip(CircleShape)
                                .background(color)
                                .clickable { selectedColor = color },
                            contentAlignment = Alignment.Center
                        ) {
                            if (isSelected) {
                                // The mark color is picked by swatch luminance. 0xFFFFFFFF has
                                // luminance 1.0 and gets a Black mark. 0xFF999999 works out to
                                // about 0.32, below 0.4, so its mark is White.
                                Text(
                                    stringResource(R.string.check_color),
                                    color = if (color.luminance() > 0.4f) Black else White,
                                    fontSize = 18.sp,
                                    fontFamily = FontFamily(Font(R.font.bungee))
                                )
                            }
                        }
                    }
                }

                // Separates the scrolling grid from the custom-color section below it.
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    stringResource(R.string.custom_color),
                    Modifier
                        .fillMaxWidth(),
                    color = Black,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Puts the draft swatch and the custom button side by side, centered horizontally
                // and vertically.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A smaller copy of the draft preview, so the color that will go to the custom
                    // picker sits beside its button.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(selectedColor)
                            .border(2.dp, AshGray, CircleShape)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // Tapping passes the current draft, not currentColor, to onCustomColorClick.
                    // This button neither closes the dialog nor calls onColorSelected, so the
                    // caller decides what happens next.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .border(2.dp, Black, CircleShape)
                            .clickable { onCustomColorClick(selectedColor) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            stringResource(R.string.more_colors),
                            color = Black,
                            fontSize = 28.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_bold)),
                        )
                    }
                }
            }
        },
        containerColor = White,
    )
}

/**
 * Typed as a RowScope extension so it can be passed straight as TextButton content. fillMaxWidth
 * with centered text places the label in the middle of the button.
 */
internal val applyColorButtonTextPicker: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.apply_color),
        modifier = Modifier.fillMaxWidth(),
        color = Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
        textAlign = TextAlign.Center
    )
}
/**
 * A plain composable lambda used as the dialog title. It reads the select_brush_color string when
 * the dialog composes.
 */
internal val selectBrushColorTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.select_brush_color),
        modifier = Modifier.fillMaxWidth(),
        color = Black,
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.poppins_bold)),
        textAlign = TextAlign.Center
    )
}
