/*
 * Extension properties that turn AppConfig's long colours into Compose Color values on every read,
 * with no caching.
 */
package org.pritetix.audio

import androidx.compose.ui.graphics.Color

/*
 * What the screens read off the config beyond AppConfig's own fields, made from its colours.
 * AppConfig's colours are packed Color values in a Java long.
 */

val AppConfig.colorBackground: Color get() = Color(colorDarkRed.toULong())

/**
 * Card shadow, button shadow and text colour all read colorBlack, so changing it changes all
 * three.
 */
val AppConfig.colorCardShadow: Color get() = Color(colorBlack.toULong())

val AppConfig.colorButtonShadow: Color get() = Color(colorBlack.toULong())

val AppConfig.textColor: Color get() = Color(colorBlack.toULong())

val AppConfig.accentColor: Color get() = Color(colorRed.toULong())

val AppConfig.headerBackgroundColor: Color get() = Color(colorSoftGray.toULong())

// Dari is written right to left.
val AppConfig.isRTL: Boolean get() = true
