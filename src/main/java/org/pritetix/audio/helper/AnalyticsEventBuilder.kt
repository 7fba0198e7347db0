/*
 * Collects analytics fields through chained setters and turns them into the key/value map that the
 * tracker passes to Tealium. Each setter stores one value and returns the same builder, so calls
 * can be chained, and a later call for the same field replaces the earlier one. buildParams reads
 * every field once: the fixed keys are always written, and each other field becomes a snake_case
 * key only when it is non-null. The builder keeps its values, so the tracker creates a new one for
 * each event and nothing carries over.
 */
package org.pritetix.audio.helper

import android.util.Log

class AnalyticsEventBuilder {
    /**
     * All fields start null, which buildParams treats as not set and leaves out. An empty string
     * counts as set.
     */
    private var appEvents: String? = null
    private var ottType: String? = null
    private var byline: String? = null
    private var slug: String? = null
    /**
     * Numeric fields go into the map as Int, which is why the map's value type is Any.
     */
    private var videoLength: Int? = null
    private var audioLength: Int? = null
    private var platformShort: String? = null
    private var platformType: String? = null
    private var trackEventType: String? = null
    private var shortLanguageService: String? = null
    private var language: String? = null
    private var region: String? = null
    private var section: String? = null
    private var contentType: String? = null
    private var subcontentType: String? = null
    private var pageTitle: String? = null
    private var pageName: String? = null
    private var headline: String? = null
    private var audioEvent: String? = null
    private var audioName: String? = null
    private var audioPosition: String? = null
    private var videoName: String? = null
    private var platform: String? = null
    private var shareType: String? = null
    private var searchKeyword: String? = null
    private var pubDate: String? = null
    private var pubHour: String? = null
    private var articleUid: Int? = null
    private var entity: String? = null
    private var tags: String? = null
    private var propertyName: String? = null
    private var propertyId: String? = null
    private var mediaType: String? = null
    private var mediaName: String? = null
    private var streamQuality: String? = null
    private var proxyStatus: String? = null

    /**
     * Returns a new map on each call, so setter calls made afterwards do not change a map that was
     * already returned.
     */
    fun buildParams(): Map<String, Any> {
        // mutableMapOf keeps insertion order, so the debug log lists keys in the order they are
        // written below.
        val params = mutableMapOf<String, Any>()
        // app_type is written unconditionally, as is proxy_name at the end.
        params["app_type"] = "native"
        // Built from entity with a string template, so this key is present even without setEntity;
        // in that case the template inserts the text null. For example, entity "abc" gives "abc
        // native : 2.0".
        params["app_id"] = "$entity native : 2.0"
        language?.let { params["language"] = it }
        // The region field is emitted under the key language_service, not region. AnalyticsTracker
        // fills it from AppConfig.appTitle.
        region?.let { params["language_service"] = it }
        section?.let { params["section"] = it }
        contentType?.let { params["content_type"] = it }
        subcontentType?.let { params["subcontent_type"] = it }
        pageTitle?.let { params["page_title"] = it }
        pageName?.let { params["page_name"] = it }
        headline?.let { params["headline"] = it }
        byline?.let { params["byline"] = it }
        pubDate?.let { params["pub_date"] = it }
        pubHour?.let { params["pub_hour"] = it }
        articleUid?.let { params["article_uid"] = it }
        audioEvent?.let { params["audio_event"] = it }
        audioName?.let { params["audio_name"] = it }
        audioPosition?.let { params["audio_position"] = it }
        videoName?.let { params["video_name"] = it }
        platform?.let { params["platform"] = it }
        shareType?.let { params["share_type"] = it }
        searchKeyword?.let { params["search_keyword"] = it }
        // entity is also sent as its own key, in addition to appearing inside app_id.
        entity?.let { params["entity"] = it }
        tags?.let { params["tags"] = it }
        propertyName?.let { params["property_name"] = it }
        propertyId?.let { params["property_id"] = it }
        mediaType?.let { params["media_type"] = it }
        mediaName?.let { params["media_name"] = it }
        streamQuality?.let { params["stream_quality"] = it }
        proxyStatus?.let { params["proxy_status"] = it }
        // For example, setAppEvents("") produces app_events with an empty value, while never
        // calling the setter leaves the key out.
        appEvents?.let { params["app_events"] = it }
        ottType?.let { params["ott_type"] = it }
        slug?.let { params["slug"] = it }
        videoLength?.let { params["video_length"] = it }
        // Int values stay Int in the map, such as the 86400 from trackLiveStream.
        audioLength?.let { params["audio_length"] = it }
        platformShort?.let { params["platform_short"] = it }
        platformType?.let { params["platform_type"] = it }
        trackEventType?.let { params["track_event_type"] = it }
        shortLanguageService?.let { params["short_language_service"] = it }
        // A fixed value that no setter writes, so it is always present and unchanged.
        params["proxy_name"] = "outline"

        // Logs the whole map at debug level under the tag "TAG" on every build, as key=value pairs
        // separated by "; ".
        Log.d("TAG", params.entries.joinToString("; ") { "${it.key}=${it.value}" })

        return params

    }

    /**
     * Each setter overwrites its field and returns this, so calls can be chained.
     */
    fun setAppEvents(appEvents: String): AnalyticsEventBuilder {
        this.appEvents = appEvents
        return this
    }

    fun setAudioEvent(audioEvent: String): AnalyticsEventBuilder {
        this.audioEvent = audioEvent
        return this
    }

    /**
     * Takes an Int, and buildParams emits it as an Int rather than as text.
     */
    fun setAudioLength(audioLength: Int): AnalyticsEventBuilder {
        this.audioLength = audioLength
        return this
    }

    fun setAudioName(audioName: String): AnalyticsEventBuilder {
        this.audioName = audioName
        return this
    }

    fun setAudioPosition(audioPosition: String): AnalyticsEventBuilder {
        this.audioPosition = audioPosition
        return this
    }

    /**
     * The parameter is named category, but the value is stored as section and sent under the
     * "section" key.
     */
    fun setSection(category: String): AnalyticsEventBuilder {
        this.section = category
        return this
    }

    fun setContentType(contentType: String): AnalyticsEventBuilder {
        this.contentType = contentType
        return this
    }

    fun setEntity(entity: String): AnalyticsEventBuilder {
        this.entity = entity
        return this
    }

    fun setLanguage(language: String): AnalyticsEventBuilder {
        this.language = language
        return this
    }

    fun setMediaType(mediaType: String): AnalyticsEventBuilder {
        this.mediaType = mediaType
        return this
    }

    /**
     * An empty string here still emits ott_type, because only null is skipped.
     */
    fun setOttType(ottType: String): AnalyticsEventBuilder {
        this.ottType = ottType
        return this
    }

    fun setPageName(pageName: String): AnalyticsEventBuilder {
        this.pageName = pageName
        return this
    }

    fun setPageTitle(pageTitle: String): AnalyticsEventBuilder {
        this.pageTitle = pageTitle
        return this
    }

    fun setPlatformShort(platformShort: String): AnalyticsEventBuilder {
        this.platformShort = platformShort
        return this
    }

    fun setPlatformType(platformType: String): AnalyticsEventBuilder {
        this.platformType = platformType
        return this
    }

    fun setPropertyId(propertyId: String): AnalyticsEventBuilder {
        this.propertyId = propertyId
        return this
    }

    fun setPropertyName(propertyName: String): AnalyticsEventBuilder {
        this.propertyName = propertyName
        return this
    }

    /**
     * An empty string here still emits proxy_status, because only null is skipped.
     */
    fun setProxyStatus(proxyStatus: String): AnalyticsEventBuilder {
        this.proxyStatus = proxyStatus
        return this
    }

    /**
     * Stored as region but emitted under language_service.
     */
    fun setRegion(region: String): AnalyticsEventBuilder {
        this.region = region
        return this
    }

    fun setShortLanguageService(shortLanguageService: String): AnalyticsEventBuilder {
        this.shortLanguageService = shortLanguageService
        return this
    }

    fun setSubcontentType(subcontentType: String): AnalyticsEventBuilder {
        this.subcontentType = subcontentType
        return this
    }

    /**
     * The tracker passes "activity" or "view" here, depending on how the event is sent.
     */
    fun setTrackEventType(trackEventType: String): AnalyticsEventBuilder {
        this.trackEventType = trackEventType
        return this
    }
}
