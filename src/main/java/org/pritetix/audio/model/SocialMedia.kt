/*
 * Pairs a nullable title with a nullable URL for one social media entry.
 */
package org.pritetix.audio.model

data class SocialMedia (
    val title: String?,
    val url: String?
)
