/*
 * Shows a splash screen that starts its animations, plays a sound through SoundManager, waits four
 * seconds and then calls onSplashFinished. One remembered flag, isVisible, drives all the
 * animations: the image scale and three AnimatedVisibility blocks that fade in the title, slogan
 * and image at different speeds. The title and slogan are top-level lambda values whose receiver
 * type matches AnimatedVisibility's content parameter, so they can be passed straight in as
 * content.
 */
package com.sytetor.mobile.jwodraw.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sytetor.mobile.jwodraw.R
import com.sytetor.mobile.jwodraw.ui.theme.AshGray
import com.sytetor.mobile.jwodraw.ui.theme.black
import com.sytetor.mobile.jwodraw.ui.theme.white
import com.sytetor.mobile.jwodraw.util.SoundManager
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun SplashScreen(
    onSplashFinished: () -> Unit,
    soundManager: SoundManager
) {
    // Starts false so the first frame draws with the content hidden and the image at half scale;
    // setting it to true in the effect is what starts the animations.
    val isVisible = remember { mutableStateOf(false) }

    // Moves from 0.5 to 1.0 over 1000 ms once isVisible turns true; the label comes from a string
    // resource and only names the animation.
    val scale by animateFloatAsState(
        targetValue = if (isVisible.value) 1.0f else 0.5f,
        animationSpec = tween(durationMillis = 1000),
        label = stringResource(R.string.image_scale_animation)
    )

    // The key is a constant, so the effect runs once when the screen enters composition and not on
    // recomposition; if the screen leaves composition first, the coroutine is cancelled and
    // onSplashFinished is not called.
    LaunchedEffect(true) {
        isVisible.value = true
        soundManager.playSplashSound()
        // The 4000 ms wait is longer than the slowest fade-in (2000 ms), so all content is fully
        // shown before the callback runs.
        delay(4000.milliseconds)
        onSplashFinished()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AshGray),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacer weights split the free height 1.5 : 0.5 : 1 : 1.5, out of 4.5; with 900
            // dp free, the gaps get 300, 100, 200 and 300 dp.
            Spacer(modifier = Modifier.weight(1.5f))

            AnimatedVisibility(
                visible = isVisible.value,
                enter = fadeIn(animationSpec = tween(durationMillis = 1500)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500)),
                content = drawTitle
            )

            Spacer(modifier = Modifier.weight(0.5f))

            // Every fade starts together when the flag flips, but the durations differ: the image
            // takes 1000 ms, the title 1500 and the slogan 2000, so the slogan is the last to
            // finish.
            AnimatedVisibility(
                visible = isVisible.value,
                enter = fadeIn(animationSpec = tween(durationMillis = 2000)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500)),
                content = drawSlogan
            )

            Spacer(modifier = Modifier.weight(1f))

            AnimatedVisibility(
                visible = isVisible.value,
                enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500))
            ) {
                // Scale comes after clip and background in the modifier chain, so it scales only
                // the inner image while the circle keeps its full layout size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .background(AshGray)
                        .scale(scale),
                    contentAlignment = Alignment.Center
                ) {
                    // Fills 85% of the circle; with a null description, accessibility services
                    // announce nothing for it.
                    Image(
                        painter = painterResource(id = R.drawable.draw),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(0.85f)
                    )
                }
            }

            Spacer(modifier = Modifier.weight(1.5f))
        }
    }
}

internal val drawTitle: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.draw_title),
        color = white,
        fontSize = 56.sp,
        fontFamily = FontFamily(Font(R.font.baloo)),
        textAlign = TextAlign.Center,
        lineHeight = 60.sp,
    )
}

/**
 * Drawn in black at 80% alpha, under the white title.
 */
internal val drawSlogan: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.draw_slogan),
        color = black.copy(alpha = 0.8f),
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.bungee)),
        textAlign = TextAlign.Center,
        lineHeight = 32.sp,
    )
}
