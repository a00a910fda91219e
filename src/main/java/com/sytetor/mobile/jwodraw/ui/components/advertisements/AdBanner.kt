/*
 * Embeds a large mobile ads banner in Compose, built for the configured unit ID.
 */
package com.sytetor.mobile.jwodraw.ui.components.advertisements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.sytetor.mobile.jwodraw.constants.AdID

@Composable
fun AdBanner(modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            AdView(context).apply {
                adSize = AdSize.LARGE_BANNER
                adUnitId = AdID.BANNER_ID
                // The request is made only in the factory, so recomposition never asks for a new
                // ad.
                loadAd(AdRequest.Builder().build())
            }
        }
    )
}
