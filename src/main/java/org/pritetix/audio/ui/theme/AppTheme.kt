/*
 * Chooses a colour scheme and wraps the content in MaterialTheme with the app's shared typography.
 * darkTheme defaults to the system setting and dynamicColor defaults to off.
 */
@file:JvmName("AppTheme")

package org.pritetix.audio.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The Material 3 theme: the system's dynamic colours where asked for and available, else the
 * default light or dark scheme.
 */
@Composable
fun ApplyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic schemes need API 31 (S) or later; below that, a true dynamicColor falls through
        // to the plain dark or light branch.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
        darkTheme -> darkColorScheme()
        else -> lightColorScheme()
    }
    // getTypography returns one shared instance, not a new one per call.
    MaterialTheme(colorScheme = colorScheme, typography = getTypography(), content = content)
}
