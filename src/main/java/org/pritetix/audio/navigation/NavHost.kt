/*
 * NavHostWithDefaults wraps the Compose NavHost, taking its start route from a Destination and
 * applying one set of horizontal slide transitions to every destination in the graph. Forward
 * navigation slides screens toward Start, and popping the back stack slides them toward End, so
 * going back reverses the forward motion. The composable extension lets a graph builder register a
 * ComposableDestination directly, leaving registration to the destination's own addTo.
 */
package org.pritetix.audio.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import org.pritetix.audio.navigation.Destination.ComposableDestination

@Composable
fun NavHostWithDefaults(
    navController: NavHostController,
    startLocation: Destination,
    modifier: Modifier = Modifier,
    route : String? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = startLocation.route(),
        modifier = modifier,
        route = route,
        enterTransition = {
            defaultEnterTransition()
        },
        exitTransition = {
            defaultExitTransition()
        },
        popEnterTransition = {
            defaultPopEnterTransition()
        },
        popExitTransition = {
            defaultPopExitTransition()
        },
        builder = builder
    )
}

// Slide transitions of 400 ms between destinations
private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultEnterTransition() =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(durationMillis = 400)
    )

/**
 * Uses the same direction as the enter transition so the old and new screens move together.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultExitTransition() =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(durationMillis = 400)
    )

/**
 * Pop transitions use End so returning to a screen mirrors the forward animation.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultPopEnterTransition() =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(durationMillis = 400)
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultPopExitTransition() =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(durationMillis = 400)
    )

fun NavGraphBuilder.composable(
    location: ComposableDestination,
    content: @Composable (NavBackStackEntry) -> Unit
) = location.addTo(this, content)
