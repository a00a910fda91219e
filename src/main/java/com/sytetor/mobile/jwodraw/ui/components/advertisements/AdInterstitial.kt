/*
 * Loads one interstitial ad and shows it, calling onAdClosed in every outcome. That covers
 * dismissal, a failed show, a failed load, or a context that is not an Activity. Callers can put
 * their next step in onAdClosed and know it still runs when no ad appears.
 */
package com.sytetor.mobile.jwodraw.ui.components.advertisements

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.sytetor.mobile.jwodraw.constants.AdID

fun interstitialAd(context: Context, onAdClosed: () -> Unit) {
    val adRequest = AdRequest.Builder().build()

    InterstitialAd.load(
        context,
        AdID.INTERSTITIAL_ID,
        adRequest,
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // Set before show so that both dismissal and a failed show reach onAdClosed.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = onAdClosed()
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdClosed()
                }
                // Showing needs an Activity; with any other context the loaded ad is skipped and
                // the caller continues at once.
                val activity = context as? Activity
                if (activity != null) {
                    ad.show(activity)
                } else {
                    onAdClosed()
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                onAdClosed()
            }
        }
    )
}
