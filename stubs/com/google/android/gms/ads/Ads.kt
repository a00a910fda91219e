// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't
// be built against here; see README. Only the members the app calls. There is no ad server: the
// banner is a plain placeholder of its size and nothing is ever loaded.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.View

object MobileAds {
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

/** Banner sizes in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val LARGE_BANNER = AdSize(320, 100)
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

/** A plain grey box of adSize: the place a banner would take. */
class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
        set(value) {
            field = value
            requestLayout()
        }
    var adUnitId: String? = null

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    fun loadAd(request: AdRequest) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = adSize ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((size.width * density).toInt(), widthMeasureSpec),
            resolveSize((size.height * density).toInt(), heightMeasureSpec)
        )
    }
}
