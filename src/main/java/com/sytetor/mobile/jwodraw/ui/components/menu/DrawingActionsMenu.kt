/*
 * Renders an overflow menu for the drawing screen, from which the user reaches the brush,
 * background, eraser, shape, import, clear and save actions and does undo and redo. A single
 * remembered flag opens the dropdown when the icon button is tapped and closes it when the user
 * dismisses it or taps any item. Most items only close the menu and invoke a callback from the
 * caller. Undo and redo instead change the caller's two stroke lists directly, moving the last
 * entry between them. The top-level composable values hold the labels and icons that the items
 * share.
 */
package com.sytetor.mobile.jwodraw.ui.components.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.model.Line
import com.sytetor.mobile.jwodraw.ui.theme.AshGray
import com.sytetor.mobile.jwodraw.ui.theme.Black
import com.sytetor.mobile.jwodraw.ui.theme.SoftGray
import com.sytetor.mobile.jwodraw.ui.theme.black

/**
 * Stateless apart from its open flag: the caller owns the stroke lists, the eraser flag and both
 * colours. Those values are read only for tints, labels and the undo and redo moves.
 */
@Composable
fun DrawingActionsMenu(
    lines: MutableList<Line>,
    redoLines: MutableList<Line>,
    isEraser: Boolean,
    currentColor: Color,
    canvasBackgroundColor: Color,
    onToggleEraser: () -> Unit,
    onShowColorPicker: () -> Unit,
    onShowBackgroundPicker: () -> Unit,
    onShowBrushSettings: () -> Unit,
    onShowShape: () -> Unit,
    onClearCanvas: () -> Unit,
    onImportImage: () -> Unit,
    onSave: () -> Unit
) {
    // Remembered across recompositions, so the menu stays open while this composable redraws, but
    // resets to closed if it leaves the composition.
    var showMenu by remember { mutableStateOf(false) }

    IconButton(onClick = { showMenu = true }, content = menuIcon)

    // Expansion is tied only to showMenu, so every item's onClick clears the flag itself;
    // otherwise the menu would stay open after an action. The 10 dp offset drops the popup just
    // below the anchor button.
    DropdownMenu(
        expanded = showMenu,
        onDismissRequest = { showMenu = false },
        offset = DpOffset(0.dp, 10.dp),
        containerColor = AshGray
    ) {
        // One colour set is shared by every item. Icons without an explicit tint, such as undo and
        // redo below, take their colour from leadingIconColor.
        val itemColors = MenuDefaults.itemColors(
            textColor = Black,
            leadingIconColor = Black
        )
        // The icon is tinted with the current brush colour, so the item also works as a preview of
        // the active colour.
        DropdownMenuItem(
            text = brushColorText,
            onClick = {
                showMenu = false
                onShowColorPicker()
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(R.drawable.color_lens),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = currentColor
                )
            },
            colors = itemColors
        )
        // Likewise previews the canvas background colour through the icon tint.
        DropdownMenuItem(
            text = screenColorText,
            onClick = {
                showMenu = false
                onShowBackgroundPicker()
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(R.drawable.color_fill),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = canvasBackgroundColor
                )
            },
            colors = itemColors
        )
        DropdownMenuItem(
            text = brushSizeText,
            onClick = {
                showMenu = false
                onShowBrushSettings()
            },
            leadingIcon = brushIcon,
            colors = itemColors
        )
        // Label and icon both reflect isEraser. When it is true, the item reads as the disable
        // action and the icon turns SoftGray. The font family is built inside the lambda on each
        // composition rather than taken from a shared label value, because the text depends on
        // state.
        DropdownMenuItem(
            text = {
                val font = FontFamily(
                    Font(R.font.poppins_semi_bold)
                )
                Text(
                    if (isEraser) stringResource(R.string.disable_eraser)
                    else stringResource(R.string.enable_eraser),
                    fontSize = 14.sp,
                    fontFamily = font
                )
            },
            onClick = {
                showMenu = false
                onToggleEraser()
            },
            leadingIcon = {
                Icon(
                    painterResource(R.drawable.eraser),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = if (isEraser) SoftGray else Black
                )
            },
            colors = itemColors
        )
        HorizontalDivider()
        // Works on the caller's list objects in place, so the caller sees the change without any
        // callback. An empty list is a no-op, apart from closing the menu.
        DropdownMenuItem(
            text = undoText,
            onClick = {
                showMenu = false
                if (lines.isNotEmpty()) {
                    // Takes the newest stroke. For example, lines [a, b, c] with redoLines []
                    // becomes lines [a, b] with redoLines [c], so redo can restore c.
                    val last = lines.removeAt(lines.lastIndex)
                    redoLines.add(last)
                }
            },
            leadingIcon = {
                Icon(
                    painterResource(R.drawable.undo),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            },
            colors = itemColors
        )
        // Mirror of undo. It pops from redoLines and pushes back onto lines, and does nothing if
        // there is nothing to redo.
        DropdownMenuItem(
            text = redoText,
            onClick = {
                showMenu = false
                if (redoLines.isNotEmpty()) {
                    // Continuing the example, lines [a, b] with redoLines [c] returns to lines [a,
                    // b, c] with redoLines [], restoring the stroke at the end of the list where
                    // it was.
                    val last = redoLines.removeAt(redoLines.lastIndex)
                    lines.add(last)
                }
            },
            leadingIcon = {
                Icon(
                    painterResource(R.drawable.redo),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            },
            colors = itemColors
        )
        DropdownMenuItem(
            text = geometricShapesText,
            onClick = {
                showMenu = false
                onShowShape()
            },
            leadingIcon = categoryIcon,
            colors = itemColors
        )
        HorizontalDivider()
        DropdownMenuItem(
            text = importImageText,
            onClick = {
                showMenu = false
                onImportImage()
            },
            leadingIcon = imageIcon,
            colors = itemColors
        )
        // Only the callback runs here. Whatever clearing does to lines and redoLines is left to
        // the caller.
        DropdownMenuItem(
            text = clearScreenText,
            onClick = {
                showMenu = false
                onClearCanvas()
            },
            leadingIcon = clearIcon,
            colors = itemColors
        )
        // Closes the menu first and then hands off to the caller's save logic.
        DropdownMenuItem(
            text = saveGalleryText,
            onClick = {
                showMenu = false
                onSave()
            },
            leadingIcon = saveIcon,
            colors = itemColors
        )
    }
}

/*
 * Icons and labels for the items of the drawing actions menu.
 */

val menuIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.menu),
        contentDescription = stringResource(id = R.string.menu),
        modifier = Modifier.size(28.dp),
        tint = black
    )
}

/**
 * Each label lambda calls stringResource, so it must run inside composition. Each one also builds
 * a FontFamily with a 14 sp semi-bold font to match the eraser label.
 */
val brushColorText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.brush_color),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

val screenColorText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.screen_color),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

val brushSizeText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.brush_size),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * Sized 24 dp where most other leading icons use 28 dp. The tint uses the lowercase theme colour
 * black, not Black from itemColors.
 */
val brushIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.brush),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = black
    )
}

/**
 * Used by the undo item, whose leading icon is built inline in the menu rather than taken from a
 * top-level value.
 */
val undoText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.undo),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

val undoIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.undo),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = black
    )
}

/**
 * Used by the redo item, paired with an inline icon in the same way as undo.
 */
val redoText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.redo),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

val redoIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.redo),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = black
    )
}

val geometricShapesText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.geometric_shapes),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * Leading icon for the geometric shapes item, with an explicit tint that overrides the menu's
 * default icon colour.
 */
val categoryIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.category),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = black
    )
}

val importImageText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.import_image),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * Leading icon for the import item, tinted with the lowercase theme black like the other top-level
 * icons.
 */
val imageIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.image),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = black
    )
}

val clearScreenText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.clear_screen),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

val clearIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.clear),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = black
    )
}

/**
 * Label for the save item, which is the last item in the menu.
 */
val saveGalleryText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.save_gallery),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * Like brushIcon, drawn at 24 dp rather than 28 dp.
 */
val saveIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.save),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = black
    )
}
