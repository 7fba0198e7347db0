/*
 * Groups audio stream, untyped video stream and social media lists with contact emails, a handle,
 * a URL and a CustomJson; every field is nullable, so callers must handle absent values.
 */
package org.pritetix.audio.model

data class StreamConfigResponse (
    val audioLiveStreams: List<AudioLiveStream>?,
    val videoLiveStreams: List<Any>?,
    val socialMedias: List<SocialMedia>?,
    val feedbackEmail: String?,
    val bugReportEmail: String?,
    val twitterHandleTwitter: String?,
    val bestPracticesUrl: String?,
    val customJson: CustomJson?
)
