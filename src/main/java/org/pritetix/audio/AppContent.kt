/*
 * Root composable. The nav controller is remembered, so it survives recomposition and AppNavHost
 * receives the same controller each time.
 */
@file:JvmName("AppContent")

package org.pritetix.audio

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import org.pritetix.audio.navigation.AppNavHost

/**
 * The app's screens: a nav controller and the nav host that starts on the home destination.
 */
@Composable
fun Content() {
    AppNavHost(navController = rememberNavController())
}
