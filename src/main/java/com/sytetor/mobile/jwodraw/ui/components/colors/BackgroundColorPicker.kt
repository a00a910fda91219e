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
import com.sytetor.mobile.jwodraw.ui.theme.Black
import com.sytetor.mobile.jwodraw.ui.theme.ashGray
import com.sytetor.mobile.jwodraw.ui.theme.black
import com.sytetor.mobile.jwodraw.ui.theme.white

/**
 * Composable de selector de color de fondo con swatches predefinidos y opción de color personalizado.
 *
 * Muestra un AlertDialog con una cuadrícula de swatches de colores, una vista previa del
 * color seleccionado y un botón para abrir un selector de color personalizado.
 *
 * Patrón UDF (Unidirectional Data Flow):
 * - El estado del color vive internamente como `selectedColor`.
 * - Solo se notifica al padre cuando el usuario toca el botón de confirmar.
 * - Al cancelar (tocar fuera del dialog), el estado no cambia.
 *
 * @param currentColor Color actual del fondo (se muestra como referencia en la vista previa).
 * @param onColorSelected Callback invocado con el [Color] de fondo seleccionado por el usuario
 * @param onCustomColorClick Callback que abre el selector de color personalizado con el color seleccionado.
 * @param onDismissRequest Callback que cierra el dialog sin cambiar el color de fondo.
 */
@Composable
fun BackgroundColorPicker(
    currentColor: Color,
    onColorSelected: (Color) -> Unit,
    onCustomColorClick: (Color) -> Unit,
    onDismissRequest: () -> Unit
) {
    //Estado local del swatch seleccionado. NO se notifica al padre
    //hasta que el usuario confirme.
    //Esto evita que elegir un swatch cambie el color de fondo antes de confirmar.
    val selectedColor = remember { mutableStateOf(currentColor) }

    //Sincroniza el estado local si el color inicial cambia externamente.
    //Sin este efecto, remember conservaría el valor capturado en la primera
    //composición y mostraría el color viejo.
    LaunchedEffect(currentColor) {
        // This also runs on the first composition, with the same value. When currentColor changes
        // later, any swatch picked but not yet saved is discarded.
        selectedColor.value = currentColor
    }

    //Paleta de 80 colores organizada en filas de 10:
    //grises + colores intensos + variantes de claras a oscuras.
    val COLOR_PALETTE = listOf(
        //Grises, de negro a blanco
        Color(0xFF000000),
        Color(0xFF434343),
        Color(0xFF666666),
        Color(0xFF999999),
        Color(0xFFB7B7B7),
        Color(0xFFCCCCCC),
        Color(0xFFD9D9D9),
        Color(0xFFEFEFEF),
        Color(0xFFF3F3F3),
        Color(0xFFFFFFFF),
        //Colores intensos
        Color(0xFF8B1A10),
        Color(0xFFEA3323),
        Color(0xFFF19E39),
        Color(0xFFFFFF55),
        Color(0xFF75FB4C),
        Color(0xFF00FFFF),
        Color(0xFF5985E1),
        Color(0xFF0000F5),
        Color(0xFF8C1AF6),
        Color(0xFFEA33F7),
        //Tonos muy claros
        Color(0xFFDFBAB1),
        Color(0xFFEECECD),
        Color(0xFFF8E6D0),
        Color(0xFFFDF3D0),
        Color(0xFFDCCED5),
        Color(0xFFD3E0E3),
        Color(0xFFCCDAF5),
        Color(0xFFD3E2F1),
        Color(0xFFD6D2E7),
        Color(0xFFE6D2DC),
        //Tonos claros
        Color(0xFFD08370),
        Color(0xFFDF9D9B),
        Color(0xFFF2CDA2),
        Color(0xFFFBE6A3),
        Color(0xFFBDD6AC),
        Color(0xFFA9C3C8),
        Color(0xFFAAC1F0),
        Color(0xFFA7C4E5),
        Color(0xFFB2A8D3),
        Color(0xFFCEA8BC),
        //Tonos medios
        Color(0xFFBD4C31),
        Color(0xFFD16D6A),
        Color(0xFFECB576),
        Color(0xFFF9DB78),
        Color(0xFF9DC384),
        Color(0xFF80A4AE),
        Color(0xFF789DE5),
        Color(0xFF7CA7D8),
        Color(0xFF8B7DBE),
        Color(0xFFB87E9F),
        //Tonos oscuros
        Color(0xFF992B15),
        Color(0xFFBB271A),
        Color(0xFFDA954B),
        Color(0xFFEAC452),
        Color(0xFF78A75A),
        Color(0xFF54808C),
        Color(0xFF4B77D1),
        Color(0xFF5084C1),
        Color(0xFF634FA2),
        Color(0xFF9B5278),
        //Tonos más oscuros
        Color(0xFF7A2917),
        Color(0xFF8C1A10),
        Color(0xFFA96424),
        Color(0xFFB89230),
        Color(0xFF48752C),
        Color(0xFF264E5B),
        Color(0xFF2854C5),
        Color(0xFF255290),
        Color(0xFF321D71),
        Color(0xFF6B2346),
        //Tonos muy oscuros
        Color(0xFF531607),
        Color(0xFF5D0E07),
        Color(0xFF714216),
        Color(0xFF7A611D),
        Color(0xFF314D1C),
        Color(0xFF18333C),
        Color(0xFF274483),
        Color(0xFF173660),
        Color(0xFF1E124A),
        Color(0xFF46152F),
    )

    // There is no dismiss button. A tap outside or the back gesture calls only onDismissRequest,
    // and the pending selectedColor is lost without notifying onColorSelected.
    AlertDialog(
        onDismissRequest = onDismissRequest,

        title = selectScreenColorTitle,

        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Vista previa del color seleccionado con borde gris.
                //Muestra el selectedColor (local) para feedback visual
                //inmediato sin cambiar el fondo del lienzo.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                ) {
                    // The clip runs before background so the fill is round, and the border is
                    // drawn last so it sits on top of the fill's edge.
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .clip(CircleShape)
                            .background(selectedColor.value)
                            .border(2.dp, ashGray, CircleShape)
                    )
                }

                //Paleta de colores en scroll vertical.
                //Cada swatch tiene un borde que cambia segun seleccion.
                //AL tocarlo actualiza selectedColor (local).
                LazyVerticalGrid(
                    columns = GridCells.FixedSize(34.dp),
                    modifier = Modifier
                        .heightIn(max = 300.dp),
                    contentPadding = PaddingValues(4.dp),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // One cell is created per palette entry, 80 in all. Rows wrap according to how
                    // many 34dp columns fit the dialog width.
                    items(COLOR_PALETTE.size) { colorIndex ->
                        val color = COLOR_PALETTE[colorIndex]
                        // Equality compares the full ARGB value, so a custom color that matches no
                        // palette entry leaves every swatch unchecked. Any two equal entries would
                        // both show as selected.
                        val isSelected = color == selectedColor.value

                        // Each cell keeps its own animation. The border fades between solid black
                        // and black at 15% alpha as the selection moves, instead of switching at
                        // once.
                        val borderColor by animateColorAsState(
                            targetValue = if (isSelected) black else black.copy(alpha = 0.15f),
                            label = stringResource(R.string.border_anim)
                        )

                        // The border comes before the clip so the outline is drawn around the
                        // whole circle and is not cut off. The clip comes before background and
                        // clickable so both the fill and the touch ripple stay inside the circle.
                        // The box centers its content so the check mark sits in the middle of the
                        // swatch.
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
                                .clickable { selectedColor.value = color },
                            contentAlignment = Alignment.Center
                        ) {
                            // Only the matching swatch draws the check mark. The others keep the
                            // same Box with no content, so their layout does not change.
                            if (isSelected) {
                                // The 0.4 luminance threshold picks a check color that contrasts
                                // with the swatch. Gray 0xFF999999 has luminance of about 0.32, so
                                // it gets a white check. 0xFFB7B7B7 has luminance of about 0.47,
                                // so it gets a black check.
                                Text(
                                    text = stringResource(R.string.check_color),
                                    color = if (color.luminance() > 0.4f) black else white,
                                    fontSize = 18.sp,
                                    fontFamily = FontFamily(Font(R.font.bungee))
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                //Seccion de color personalizado
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.custom_color),
                    color = black,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(8.dp))

                //Fila con vista previa del color seleccionado y botón para abrir el selector personalizado
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //Swatch del color actual
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(selectedColor.value)
                            .border(2.dp, ashGray, CircleShape)
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    //Botón circular para abrir el selector personalizado
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .border(2.dp, black, CircleShape)
                            .clickable {
                                // This passes the pending local color, not currentColor, so the
                                // custom picker starts from the swatch just tapped. The dialog
                                // stays open here and onColorSelected is not called, so nothing is
                                // saved yet.
                                onCustomColorClick(selectedColor.value)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.more_colors),
                            color = black,
                            fontSize = 28.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_bold))
                        )
                    }
                }
            }
        },

        confirmButton = {
            TextButton(
                onClick = {
                    //Solo al confirmar se notifica el cambio al padre.
                    //Esto mantiene el patrón UDF: el estado externo
                    //solo se altera con esta acción explícita del usuario.
                    onColorSelected(selectedColor.value)
                    onDismissRequest()
                },
                content = applyColorButtonText
            )
        },

        containerColor = white
    )
}

/**
 * fillMaxWidth is what makes TextAlign.Center take effect. A wrap-content Text would be positioned
 * by the row instead of centred across the button.
 */
internal val applyColorButtonText: @Composable RowScope.() -> Unit = {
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
 * Has no RowScope receiver, so it fits a plain composable slot. It is 24sp bold to stand apart
 * from the 16sp labels.
 */
internal val selectScreenColorTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.select_screen_color),
        modifier = Modifier.fillMaxWidth(),
        color = Black,
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.poppins_bold)),
        textAlign = TextAlign.Center
    )
}
