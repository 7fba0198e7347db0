/*
 * Holds one audio live stream's id, flag, URL, title, description and image, all nullable, and is
 * Java-Serializable.
 */
package org.pritetix.audio.model

import java.io.Serializable

@Suppress("SpellCheckingInspection")
data class AudioLiveStream (
    val tubeId: Int?,
    val is24: Boolean?,
    val url: String?,
    val title: String?,
    val description: String?,
    val image: Any?): Serializable {

}
