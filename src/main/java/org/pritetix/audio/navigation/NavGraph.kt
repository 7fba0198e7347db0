/*
 * AppNavHost builds the app's navigation host starting at the home destination. Its builder lambda
 * calls buildGraph with the host's NavGraphBuilder to register five screens. Each screen receives
 * the same NavHostController so it can navigate to the others.
 */
package org.pritetix.audio.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import org.pritetix.audio.ui.home.HomeScreen
import org.pritetix.audio.ui.info.AboutScreen
import org.pritetix.audio.ui.info.InfoContent
import org.pritetix.audio.ui.info.PrivacyPolicyScreen
import org.pritetix.audio.ui.info.TermsScreen

private fun buildGraph(navController: NavHostController, builder: NavGraphBuilder) {
    // Brings the members of AppDestinations into scope so each destination is named without a
    // qualifier.
    with(AppDestinations) {
        builder.composable(home) {
            HomeScreen(
                navHostController = navController,
            )
        }

        builder.composable(info) {
            InfoContent(
                navHostController = navController,
            )
        }

        builder.composable(terms) {
            TermsScreen(
                navHostController = navController,
            )
        }

        builder.composable(privacyPolicy) {
            PrivacyPolicyScreen(
                navHostController = navController,
            )
        }

        builder.composable(about) {
            AboutScreen(
                navHostController = navController
            )
        }

    }
}

@Composable
fun AppNavHost(
    navController: NavHostController
) {
    NavHostWithDefaults(
            navController = navController,
    startLocation = AppDestinations.home,
    builder = { buildGraph(navController, this) }
    )
    }
