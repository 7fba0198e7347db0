/*
 * Sends screen-view and activity events for the app to Tealium. initialize creates one Tealium
 * instance under the name "TEST" and stores the AppConfig. Each track method then builds a fresh
 * AnalyticsEventBuilder, fills it with the stored config values plus per-event fields, and hands
 * the resulting map to that instance. The per-screen and audio helpers only fix argument values
 * for trackInteraction or trackLiveStream. initialize must therefore run first: before it, config
 * is null and the !! reads throw.
 */
package org.pritetix.audio.analytics

import android.app.Application
import android.util.Log
import com.tealium.installreferrer.InstallReferrerReceiver
import com.tealium.library.Tealium
import com.tealium.lifecycle.LifeCycle
import org.pritetix.audio.AppConfig
import org.pritetix.audio.helper.AnalyticsEventBuilder

/**
 * A singleton object, so the stored config and the Tealium instance name are shared by every
 * caller in the process.
 */
object AnalyticsTracker {

    private var appName: String = "app"  // Default App Name
    private var profileName: String = "mob-apps-android"
    /**
     * Only initialize sets this. Both builder methods dereference it with !!, so calling them
     * before initialize throws a NullPointerException.
     */
    private var config: AppConfig? = null

    fun initialize(
        application: Application,
        config: AppConfig,
    ) {

        // Account, profile and environment arguments for Tealium. The profile comes from the
        // profileName field above.
        val tealiumConfig = Tealium.Config.create(
            application,
            "bbg",
            profileName,
            "dev"
        )

        // The config is stored before the Tealium instance is created, so it is already available
        // once a track call can find the instance.
        AnalyticsTracker.config = config
        AnalyticsHolder.setAppContext(application)

        // The lifecycle module is set up under the same "TEST" name before the instance is
        // created. That name must match the one passed to createInstance and to getInstance in the
        // track methods, or those lookups return null.
        LifeCycle.setupInstance("TEST", tealiumConfig, true)
        Tealium.createInstance("TEST", tealiumConfig)

        // Install referrer data is kept for the same "TEST" instance.
        InstallReferrerReceiver.setReferrerPersistent(application.applicationContext, "TEST")

    }

    fun trackInteraction(
        isEvent: Boolean = false,
        pageTitle: String? = null,
        eventName: String,
        section: String? = null,
        contentType: String? = null,
        subcontentType: String? = null,
        appEvents: String
    ) {

        // Config values fill the fields shared by every event, and isEvent picks track_event_type:
        // true gives "activity" and false gives "view". The ott type and proxy status are set to
        // empty strings, and those keys are still emitted because the builder drops only null
        // fields. Region is set from appTitle and leaves buildParams as language_service.
        val eventData = AnalyticsEventBuilder()
            .setLanguage(config!!.languageCode)
            .setRegion(config!!.appTitle)
            .setPlatformType(config!!.appName)
            .setEntity(config!!.brand)
            .setPropertyId(config!!.channelId)
            .setPropertyName(config!!.analyticsName)
            .setPlatformShort(config!!.shortCode)
            .setShortLanguageService(config!!.serviceCode)
            .setTrackEventType(if (isEvent) "activity" else "view")
            .setOttType("")
            .setProxyStatus("")
            .setAppEvents(appEvents)

        // Optional arguments are applied only when non-null. An omitted argument adds no key to
        // the params map, rather than adding an empty value.
        contentType?.let { eventData.setContentType(it) }
        section?.let { eventData.setSection(it) }
        pageTitle?.let { eventData.setPageTitle(it) }
        subcontentType?.let { eventData.setSubcontentType(it) }

        // If no instance is registered under "TEST", the method logs and returns without sending
        // anything.
        val tealium = Tealium.getInstance("TEST")
        if (tealium == null) {
            Log.e("Tealium", "Tealium is not initialized yet. Event queued.")
            return
        }

        // This uses the same flag as track_event_type: "activity" events go through trackEvent and
        // "view" events through trackView.
        if (isEvent) {
            tealium.trackEvent(eventName, eventData.buildParams())
        } else {
            tealium.trackView(eventName, eventData.buildParams())
        }

    }

    /**
     * Reports a share as an activity event with fixed home-page values.
     */
    fun trackShare(shareApp: String) {
        trackInteraction(
            isEvent = true,
            pageTitle = "home",
            eventName = "sm share icon",
            section = "main",
            contentType = "index",
            subcontentType = "homepage",
            appEvents = "social_share"
        )
    }

    /**
     * Sends eventType as both the event name and app_events, and as a view because isEvent
     * defaults to false. For example, "wake" yields a trackView named "wake" with track_event_type
     * "view".
     */
    fun trackLifecycle(eventType: String) {
        trackInteraction(
            eventName = eventType,
            appEvents = eventType,
        )
    }

    /**
     * Works like trackInteraction, but always sends an activity event through trackEvent. It also
     * adds media_type "live audio stream" and a fixed audio_length of 86400.
     */
    fun trackLiveStream(
        programName: String? = null,
        eventName: String,
        section: String? = null,
        contentType: String? = null,
        subcontentType: String? = null,
        audioEvent: String,
        audioPosition: String? = null,
        appEvents: String

    ) {

        val eventData = AnalyticsEventBuilder()
            .setLanguage(config!!.languageCode)
            .setRegion(config!!.appTitle)
            .setPlatformType(config!!.appName)
            .setEntity(config!!.brand)
            .setPropertyId(config!!.channelId)
            .setPropertyName(config!!.analyticsName)
            .setPlatformShort(config!!.shortCode)
            .setShortLanguageService(config!!.serviceCode)
            .setTrackEventType("activity")
            .setOttType("")
            .setProxyStatus("")
            .setAppEvents(appEvents)
            .setAudioLength(86400)
            .setAudioEvent(audioEvent)
            .setMediaType("live audio stream")

        // audio_position is sent only when given. trackAudioPlay passes "0" and trackAudioPause
        // leaves it out.
        audioPosition?.let { eventData.setAudioPosition(it) }
        contentType?.let { eventData.setContentType(it) }
        section?.let { eventData.setSection(it) }
        // programName fills both page_name and audio_name. When it is null, neither key is sent.
        programName?.let { eventData.setPageName(it) }
        programName?.let { eventData.setAudioName(it) }
        subcontentType?.let { eventData.setSubcontentType(it) }

        // Same lookup as in trackInteraction; a missing instance drops the event after logging.
        val tealium = Tealium.getInstance("TEST")
        if (tealium == null) {
            Log.e("Tealium", "Tealium is not initialized yet. Event queued.")
            return
        }

        tealium.trackEvent(eventName, eventData.buildParams())

    }

    /**
     * Pause event for the live stream, sent without audio_position.
     */
    fun trackAudioPause(programName: String) {
        trackLiveStream(
            programName = programName,
            eventName = "Audio Pause",
            section = "main",
            contentType = "audio",
            subcontentType = "audio",
            audioEvent = "audio_pause",
            appEvents = "audio_pause",
        )
    }

    /**
     * Play event for the live stream, reported at position "0".
     */
    fun trackAudioPlay(programName: String) {
        trackLiveStream(
            programName = programName,
            eventName = "Audio Play",
            section = "main",
            contentType = "audio",
            subcontentType = "audio",
            audioEvent = "audio_play",
            audioPosition = "0",
            appEvents = "audio_play",
        )
    }

    /**
     * View of the about screen. The empty appEvents still produces an app_events key with an empty
     * value.
     */
    fun trackAboutPage() {

        trackInteraction(
            isEvent = false,
            pageTitle = "about",
            eventName = "about",
            section = "about",
            contentType = "about",
            subcontentType = "about",
            appEvents = ""
        )
    }

    /**
     * View of the about-PRITETIX screen, with the same empty app_events as the other about views.
     */
    fun trackAboutPritetix() {

        trackInteraction(
            isEvent = false,
            pageTitle = "about pritetix",
            eventName = "about PRITETIX",
            section = "about",
            contentType = "about",
            subcontentType = "about us",
            appEvents = ""
        )
    }

    /**
     * View of the home screen, using the same page, section and content values that trackShare
     * sends.
     */
    fun trackHomePage() {
        trackInteraction(
            isEvent = false,
            pageTitle = "home",
            eventName = "home",
            section = "main",
            contentType = "index",
            subcontentType = "homepage",
            appEvents = ""
        )
    }

    /**
     * View of the privacy policy screen within the about section.
     */
    fun trackPrivacyPolicy() {

        trackInteraction(
            isEvent = false,
            pageTitle = "privacy policy",
            eventName = "privacy policy",
            section = "about",
            contentType = "about",
            subcontentType = "privacy policy",
            appEvents = ""
        )
    }

    /**
     * View of the terms of use screen within the about section.
     */
    fun trackTermsOfUse() {
        trackInteraction(
            isEvent = false,
            pageTitle = "terms of use",
            eventName = "terms of use",
            section = "about",
            contentType = "about",
            subcontentType = "terms of use",
            appEvents = ""
        )
    }
}
