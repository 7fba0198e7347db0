/*
 * Holds composable lambdas as values on a singleton object: a centered progress indicator and a
 * share icon for a Row slot, both tinted with the app config's light pink color. As object
 * properties, each lambda is created once and can be passed around as a slot without being rebuilt
 * at each composition.
 */
package org.pritetix.audio.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.pritetix.audio.ConfigLocal.localConfig as LocalAppConfig
import androidx.compose.ui.graphics.Color
import org.pritetix.audio.R

@Suppress("ktlint:standard:function-naming")
object ComposableSingletons {
    /**
     * A 52 dp spinner is centered in a 168 dp box, and LocalAppConfig must be provided above the
     * call site because its current value is read here.
     */
    val loadingIndicator: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(168.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .size(52.dp)
                        .align(Alignment.Center),
                color = Color(LocalAppConfig.current.colorLightPink.toULong()),
            )
        }
    }

    /**
     * The RowScope receiver is required by align(Alignment.CenterVertically), so this can only be
     * used as a Row slot. LocalAppConfig is read during composition.
     */
    val shareIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.share_button_icon),
            contentDescription = "Share",
            modifier =
                Modifier
                    .size(32.dp)
                    .padding(horizontal = 2.dp)
                    .align(Alignment.CenterVertically),
            tint = Color(LocalAppConfig.current.colorLightPink.toULong()),
        )
    }
}
