/*
 * Destinations are identified by a route string, and a ComposableDestination registers itself on a
 * NavGraphBuilder through addTo. RouteDestination, built by DestinationFactory.create, hands addTo
 * to ComposableHelper, which registers a composable under the route and passes each back stack
 * entry to the supplied content.
 */
package org.pritetix.audio.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

interface Destination {
    fun route(): String

    interface ComposableDestination : Destination {
        companion object DestinationFactory {
            /**
             * Returns the implementation typed as the interface, so callers depend only on route()
             * and addTo.
             */
            fun create(route: String, screenName: String): ComposableDestination =
                RouteDestination(route, screenName)
        }

        fun addTo(
            navGraphBuilder: NavGraphBuilder,
            content: @Composable (NavBackStackEntry) -> Unit
        )

        class RouteDestination(
            val route: String,
            val screenName: String
        ) : ComposableDestination {
            override fun addTo(
                navGraphBuilder: NavGraphBuilder,
                content: @Composable (NavBackStackEntry) -> Unit
            ) = ComposableHelper.addDestination(this, navGraphBuilder, content)

            override fun route(): String = route
        }

        object ComposableHelper {
            fun addDestination(
                destination: ComposableDestination,
                navGraphBuilder: NavGraphBuilder,
                content: @Composable (NavBackStackEntry) -> Unit
            ) {
                // This resolves to the library's String overload, not the ComposableDestination
                // extension, so it cannot loop back into addTo.
                navGraphBuilder.composable(destination.route()) {
                    content(it)
                }
            }
        }
    }

}
