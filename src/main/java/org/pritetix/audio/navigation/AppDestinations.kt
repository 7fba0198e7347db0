/*
 * Each destination pairs a route with a display label. The routes must match the literal strings
 * that InfoContent navigates to.
 */
package org.pritetix.audio.navigation

import org.pritetix.audio.navigation.Destination.ComposableDestination

/**
 * The app's destinations; each route is the string that the screens navigate to.
 */
object AppDestinations {
    val home = ComposableDestination.create("home", "Home")
    val info = ComposableDestination.create("info", "Info")
    val terms = ComposableDestination.create("terms", "Terms")
    /**
     * The route is privacy, not the property name.
     */
    val privacyPolicy = ComposableDestination.create("privacy", "Privacy Policy")
    val about = ComposableDestination.create("about", "About")
}
