// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't
// be built against here; see README. Only the members the app calls. There is no ad server: the
// banner is a plain placeholder of its size and nothing is ever loaded.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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

/** Draws a plain grey box of adSize, centred: the place a banner would take. */
class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
        set(value) {
            field = value
            requestLayout()
        }
    var adUnitId: String? = null
    private val paint = Paint().apply { color = Color.LTGRAY }

    fun loadAd(request: AdRequest) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = adSize ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((size.width * density).toInt(), widthMeasureSpec),
            resolveSize((size.height * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val size = adSize ?: return
        val density = resources.displayMetrics.density
        val left = (width - size.width * density) / 2
        val top = (height - size.height * density) / 2
        canvas.drawRect(left, top, width - left, height - top, paint)
    }
}
