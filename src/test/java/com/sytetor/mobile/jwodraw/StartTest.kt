/*
 * Checks the launch: the splash texts show while exactly one media player plays the splash sound,
 * and once the clock passes the splash the drawing screen replaces it.
 */
package com.sytetor.mobile.jwodraw

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

class StartTest : AppTest() {
    @Test
    fun splashPlaysItsSoundThenGivesWayToTheDrawingScreen() {
        rule.waitForIdle()
        rule.onNodeWithText("Time to Draw").assertIsDisplayed()
        rule.onNodeWithText("Every line tells a story").assertIsDisplayed()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        // The player's source must be the splash raw resource in the app's package.
        assertEquals(
            DataSource.toDataSource("android.resource://com.sytetor.mobile.jwodraw/${R.raw.splash}"),
            players.single().dataSource
        )

        openDrawingScreen()
        rule.onNodeWithText("JWO Draw").assertIsDisplayed()
        rule.onNodeWithText("Time to Draw").assertDoesNotExist()
    }
}
