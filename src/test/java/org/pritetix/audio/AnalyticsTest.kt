/*
 * Checks how AnalyticsEventBuilder fills its parameter map and how AnalyticsTracker separates
 * events from views. tracked reads the captured log lines and keeps those that start with TEST:,
 * the kind, the name and an opening brace.
 */
package org.pritetix.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pritetix.audio.analytics.AnalyticsTracker
import org.pritetix.audio.helper.AnalyticsEventBuilder
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** What reached the Tealium stand-in: "event name {data}" or "view name {data}". */
fun tracked(kind: String, name: String) =
    ShadowLog.getLogsForTag("Tealium").map { it.msg }.filter { it.startsWith("TEST: $kind $name {") }

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun payloadKeepsEmptyValuesLeavesOutNullsAndBuildsAppIdFromEntity() {
        val params = AnalyticsEventBuilder().setEntity("NR").setAppEvents("").buildParams()
        // app_id joins the entity with the native suffix; with no entity, the word null takes the
        // entity's place.
        assertEquals("NR native : 2.0", params["app_id"])
        // An empty string that is set explicitly is kept, while unset keys are left out of the
        // map.
        assertEquals("", params["app_events"])
        assertFalse("section" in params)
        assertEquals("null native : 2.0", AnalyticsEventBuilder().buildParams()["app_id"])
        assertFalse("entity" in AnalyticsEventBuilder().buildParams())
    }

    @Test
    fun eventsAndViewsGoTheirOwnWayAndOnlyPlayCarriesAPosition() {
        AnalyticsTracker.trackInteraction(isEvent = true, eventName = "tap", appEvents = "a")
        AnalyticsTracker.trackInteraction(eventName = "page", section = null, appEvents = "b")
        assertTrue("track_event_type=activity" in tracked("event", "tap").single())
        val view = tracked("view", "page").single()
        assertTrue("track_event_type=view" in view)
        assertFalse("section=" in view)

        AnalyticsTracker.trackAudioPlay("Live")
        AnalyticsTracker.trackAudioPause("Live")
        // The trailing comma pins the value to exactly 0 and means another entry follows it in the
        // printed map.
        assertTrue("audio_position=0," in tracked("event", "Audio Play").single())
        assertFalse("audio_position" in tracked("event", "Audio Pause").single())
    }
}
