/*
 * Holds the ad unit ID strings that the banner and interstitial loaders use.
 */
package com.sytetor.mobile.jwodraw.constants

object AdID {

    const val BANNER_ID       = "YOUR_BANNER_AD_UNIT_ID"
    const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
}
