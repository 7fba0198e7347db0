/*
 * One default Typography is built with the class and returned on every call.
 */
@file:JvmName("AppTypography")

package org.pritetix.audio.ui.theme

import androidx.compose.material3.Typography

private val typography = Typography()

/**
 * The app's text styles: Material 3's defaults.
 */
fun getTypography(): Typography = typography
