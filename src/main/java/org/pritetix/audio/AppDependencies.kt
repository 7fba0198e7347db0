/*
 * Reading config before it is set throws UninitializedPropertyAccessException.
 */
package org.pritetix.audio

/**
 * Holds the app's config, set by MainApplication before anything reads it.
 */
object AppDependencies {
    lateinit var config: AppConfig
}
