package com.sytetor.mobile.jwodraw.ui.components.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.black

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
 * Every menu label repeats 14sp and the Poppins semi-bold font, so a style change must be made in
 * each one. stringResource reads the current locale whenever the lambda is composed.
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
 * The null contentDescription makes accessibility services skip this icon, so the item's text
 * label is what gets announced. It is drawn at 24dp, while the other item icons use 28dp.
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
 * The undo label pairs with undoIcon, whose description is null.
 */
val undoText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.undo),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * The undo, redo, category, image and clear icons share the 28dp size and black tint. Their null
 * descriptions rely on a matching text label being shown beside them.
 */
val undoIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.undo),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = black
    )
}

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

val saveGalleryText: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.save_gallery),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.poppins_semi_bold))
    )
}

/**
 * Like brushIcon, this is 24dp rather than 28dp, and it has no contentDescription because
 * saveGalleryText supplies the spoken label.
 */
val saveIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.save),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = black
    )
}
