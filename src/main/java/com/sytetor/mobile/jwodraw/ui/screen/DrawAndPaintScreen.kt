/*
 * Builds the main drawing screen: a top bar of drawing actions, then a canvas, an ad banner and
 * whichever pickers are open. All state lives in remembered Compose state inside this one
 * composable and is passed down as parameters, and the child components change it only through
 * callbacks. Each boolean flag decides whether its panel is composed below the banner. Choosing a
 * custom color in a small picker closes it and sets pickerMode, which opens the extended
 * ColorSelection seeded with tempColor. Importing an image and clearing the canvas both empty the
 * stroke lists, while saving passes the strokes, the last canvas size, the background color and
 * the image to saveDrawingToGallery.
 */
package com.sytetor.mobile.jwodraw.ui.screen

import android.graphics.ImageDecoder
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.IOException

import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.model.DrawMode
import com.sytetor.mobile.jwodraw.model.PickerMode
import com.sytetor.mobile.jwodraw.model.Line
import com.sytetor.mobile.jwodraw.ui.components.advertisements.AdBanner
import com.sytetor.mobile.jwodraw.ui.components.advertisements.interstitialAd
import com.sytetor.mobile.jwodraw.ui.components.brush.BrushSettings
import com.sytetor.mobile.jwodraw.ui.components.canvas.DrawingCanvas
import com.sytetor.mobile.jwodraw.ui.components.colors.BackgroundColorPicker
import com.sytetor.mobile.jwodraw.ui.components.colors.ColorPicker
import com.sytetor.mobile.jwodraw.ui.components.colorselection.ColorSelection
import com.sytetor.mobile.jwodraw.ui.components.menu.DrawingActionsMenu
import com.sytetor.mobile.jwodraw.ui.components.shapeselection.ShapeSelection
import com.sytetor.mobile.jwodraw.ui.theme.ashGray
import com.sytetor.mobile.jwodraw.ui.theme.black
import com.sytetor.mobile.jwodraw.ui.theme.white
import com.sytetor.mobile.jwodraw.util.saveDrawingToGallery

/**
 * The opt-in is needed because CenterAlignedTopAppBar and TopAppBarDefaults.topAppBarColors are
 * marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrawAndPaintScreen() {
    // The context supplies the content resolver used to decode picked images, and it is passed to
    // both the interstitial ad and the gallery save.
    val context = LocalContext.current
    // NONE keeps the extended ColorSelection hidden, and BRUSH or BACKGROUND decides which color
    // its positive click writes.
    var pickerMode by remember { mutableStateOf(PickerMode.NONE) }
    // This flag and the next two are each set by a menu callback and cleared by their own panel's
    // callbacks, so several panels can be open at once.
    var showColorPicker by remember { mutableStateOf(false) }
    var showBackgroundPicker by remember { mutableStateOf(false) }
    var showBrushSettings by remember { mutableStateOf(false) }
    // The brush color includes its alpha, and BrushSettings changes only that alpha. For example,
    // black with alpha 0.5 stays black at half opacity.
    var currentColor by remember { mutableStateOf(black) }
    var canvasBackgroundColor by remember { mutableStateOf(white) }
    // The extended selector starts from this color. It is set from the custom-click value of
    // either small picker and is updated to the color confirmed in ColorSelection.
    var tempColor by remember { mutableStateOf(black) }
    // Each Line carries the path, color and width it was drawn with, so later brush changes do not
    // restyle earlier strokes. Undo moves the last line to redoLines and redo moves it back.
    val lines = remember { mutableStateListOf<Line>() }
    // Undone strokes are kept here. Importing an image or clearing the canvas empties this list
    // together with lines.
    val redoLines = remember { mutableStateListOf<Line>() }
    // Width and height stay 0 until the canvas reports its size through onSizeChanged, so a save
    // made before that passes 0 by 0.
    var canvasWidth by remember { mutableIntStateOf(0) }
    var canvasHeight by remember { mutableIntStateOf(0) }
    // The default brush size is 10f. Only the onApply callback of BrushSettings replaces it.
    var brushSize by remember { mutableFloatStateOf(10f) }
    // The menu toggles this flag. Choosing a brush color, opening brush settings, changing the
    // shape or confirming a brush color in ColorSelection each set it back to false.
    var isEraser by remember { mutableStateOf(false) }
    // The draw mode starts as FREEHAND, and only a choice in ShapeSelection changes it.
    var drawMode by remember { mutableStateOf(DrawMode.FREEHAND) }
    var showShapeSelection by remember { mutableStateOf(false) }
    // Null means the canvas shows only its background color. An import sets the image and a clear
    // removes it.
    var backgroundImage by remember { mutableStateOf<ImageBitmap?>(null) } // Store the image

    // Image picker launcher
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // The picker returns a content URI, so the source reads the image through the content
            // resolver. Decoding happens only in decodeBitmap below.
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            // The try expression either yields the decoded bitmap or leaves the callback early, so
            // the state changes below run only after a successful decode.
            val bitmap = try {
                // The lambda configures the decoder before any pixels are decoded.
                ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE // Software bitmap for mutable operations
                    // Mutable bitmaps cannot use hardware allocation, which is why the allocator
                    // is set to software on the line above.
                    decoder.isMutableRequired = true // Ensure bitmap is mutable
                }
            } catch (_: IOException) {
                // A file that can't be read or decoded leaves the drawing as it is.
                return@rememberLauncherForActivityResult
            }

            // Reset drawing when a new image is selected
            lines.clear()
            // The lines and the redo list are cleared in the same callback that sets the new
            // image, so old drawing is never shown over the newly picked picture.
            redoLines.clear()

            // Wrapping the bitmap for Compose and assigning it to state triggers recomposition, so
            // the canvas redraws with the new picture.
            backgroundImage = bitmap.asImageBitmap() // Convert to ImageBitmap for Compose
        }
    }

    // The top bar holds every action, and the content column stacks the canvas, the banner and any
    // open pickers in that order.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = appNameTitle,
                actions = {
                    DrawingActionsMenu(
                        lines = lines,
                        redoLines = redoLines,
                        isEraser = isEraser,
                        currentColor = currentColor,
                        canvasBackgroundColor = canvasBackgroundColor,
                        onToggleEraser = { isEraser = !isEraser },
                        onShowColorPicker = { showColorPicker = true },
                        onShowBackgroundPicker = { showBackgroundPicker = true },
                        onShowBrushSettings = {
                            isEraser = false
                            showBrushSettings = true
                        },
                        onShowShape = { showShapeSelection = true },
                        onClearCanvas = {
                            lines.clear()
                            redoLines.clear()
                            backgroundImage = null // Remove background image when clearing
                        },
                        onImportImage = {
                            imagePickerLauncher.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly
                                )
                            )
                        },
                        onSave = {
                            interstitialAd(context = context) {
                                // The save runs inside the lambda passed to interstitialAd. It
                                // reads the lines and the canvas size as they are when that lambda
                                // runs, which is the size from the most recent onSizeChanged.
                                saveDrawingToGallery(
                                    context = context,
                                    lines = lines,
                                    width = canvasWidth,
                                    height = canvasHeight,
                                    backgroundColor = canvasBackgroundColor,
                                    backgroundImage = backgroundImage
                                )
                            }
                        }
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = ashGray,        // Background of the app bar
                    scrolledContainerColor = Color.Unspecified,
                    navigationIconContentColor = Color.Unspecified,
                    titleContentColor = black,     // Title text color
                    actionIconContentColor = black
                )
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the canvas whatever height remains below the banner and any
                // open pickers. Opening or closing a picker therefore changes its height, and
                // onSizeChanged reports the new size.
                DrawingCanvas(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    lines = lines,
                    redoLines = redoLines,
                    brushSize = brushSize,
                    currentColor = currentColor,
                    isEraser = isEraser,
                    drawMode = drawMode,
                    backgroundColor = canvasBackgroundColor,
                    backgroundImage = backgroundImage, // Pass background image
                    onSizeChanged = { width, height ->
                        canvasWidth = width
                        canvasHeight = height
                    }
                )

                // BannerAd at the Bottom
                AdBanner(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ashGray)
                        .heightIn(max = 250.dp) // Adjust as needed
                        .wrapContentHeight()
                        .padding(top = 8.dp, bottom = 8.dp)
                )

                // Color Picker (Brush Color)
                if (showColorPicker) {
                    // Picking a preset color applies it at once. A custom click instead passes its
                    // color on as the starting value for ColorSelection, and neither path touches
                    // the background.
                    ColorPicker(
                        currentColor = currentColor,
                        onColorSelected = {
                            currentColor = it
                            isEraser = false // Reset eraser when a color is selected
                            showColorPicker = false
                        },
                        onCustomColorClick = {
                            tempColor = it
                            pickerMode = PickerMode.BRUSH
                            showColorPicker = false
                        },
                        onDismissRequest = { showColorPicker = false }
                    )
                }

                // Background Color Picker
                if (showBackgroundPicker) {
                    // This picker mirrors the brush picker, but it writes only the canvas
                    // background and leaves the eraser state unchanged.
                    BackgroundColorPicker(
                        currentColor = canvasBackgroundColor,
                        onColorSelected = {
                            canvasBackgroundColor = it
                            showBackgroundPicker = false
                        },
                        onCustomColorClick = {
                            tempColor = it
                            pickerMode = PickerMode.BACKGROUND
                            showBackgroundPicker = false
                        },
                        onDismissRequest = { showBackgroundPicker = false }
                    )
                }

                // Brush Settings Picker
                if (showBrushSettings) {
                    // Apply replaces the size and keeps the hue but swaps the alpha. For example,
                    // size 20f with alpha 0.3 turns black at full opacity into black at 0.3
                    // opacity with a 20f brush. Dismiss closes the panel and leaves both values as
                    // they were.
                    BrushSettings(
                        currentSize = brushSize,
                        currentColor = currentColor,
                        onApply = { size, alpha ->
                            brushSize = size
                            currentColor = currentColor.copy(alpha = alpha)
                            showBrushSettings = false
                        }, onDismiss = {
                            showBrushSettings = false
                        }
                    )
                }

                // The panel stays open until a mode is chosen or it is cancelled.
                if (showShapeSelection) {
                    // Choosing a mode closes the panel and turns off the eraser, so the next
                    // stroke uses the new shape with the current color.
                    ShapeSelection(
                        selectedMode = drawMode,
                        onModeChange = { selectedMode ->
                            drawMode = selectedMode
                            isEraser = false // Always disable eraser when changing shapes
                            showShapeSelection = false
                        },
                        onCancel = { showShapeSelection = false }
                    )
                }

                // Extended color picker when needed
                if (pickerMode != PickerMode.NONE) {
                    // Dismissing and the negative button both only reset pickerMode, which leaves
                    // every color as it was. The positive button writes the chosen color according
                    // to the mode that opened the selector.
                    ColorSelection(
                        initialColor = tempColor,
                        onDismiss = { pickerMode = PickerMode.NONE },
                        onNegativeClick = { pickerMode = PickerMode.NONE },
                        onPositiveClick = { color ->
                            when (pickerMode) {
                                // A confirmed brush color also ends erasing, the same as choosing
                                // a preset in ColorPicker.
                                PickerMode.BRUSH -> {
                                    currentColor = color
                                    isEraser = false
                                }

                                // A confirmed background color changes only the canvas background,
                                // and strokes and any imported image are kept.
                                PickerMode.BACKGROUND -> {
                                    canvasBackgroundColor = color
                                }

                                else -> {}
                            }
                            tempColor = color
                            pickerMode = PickerMode.NONE
                        }
                    )
                }

            }

        }
    )
}

// Single-line app title, ellipsized when it does not fit
internal val appNameTitle: @Composable () -> Unit = {
    Text(text = stringResource(
        id = R.string.app_name,
    ), modifier = Modifier.fillMaxWidth(0.6f), color = black, fontSize = 32.sp, fontFamily = FontFamily(Font(R.font.baloo)), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
}
