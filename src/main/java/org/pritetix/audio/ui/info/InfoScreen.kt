/*
 * Info menu and the web-page shell behind it. InfoContent tracks each start of its lifecycle
 * owner, shows a close icon that pops the back stack, and lists three TitleBar rows that navigate
 * to the about, terms and privacy routes. TitleBar lays out a label, an arrow and a divider,
 * ordered by the config's isRTL flag. WebPageContent shows a tappable back header over a WebView
 * that loads the given URL with JavaScript on.
 */
package org.pritetix.audio.ui.info

import android.annotation.SuppressLint
import android.webkit.WebView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController

import org.pritetix.audio.ConfigLocal.localConfig as LocalAppConfig
import androidx.compose.runtime.currentComposer
import org.pritetix.audio.accentColor
import org.pritetix.audio.headerBackgroundColor
import org.pritetix.audio.isRTL
import org.pritetix.audio.textColor
import org.pritetix.audio.R
import org.pritetix.audio.analytics.AnalyticsTracker

/**
 * Every colour and label is read from LocalAppConfig during composition, so a new config provided
 * above recomposes this screen with it.
 */
@Composable
fun InfoContent(navHostController: NavHostController) {
    // Inside a NavHost destination this is the back-stack entry, so ON_START also fires when a
    // page pushed from here is popped.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner drops the observer from the old lifecycle and adds a
    // fresh one to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        // Tracks the screen each time the lifecycle reaches ON_START
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // This runs on every ON_START, including each return from the pages opened
                    // below or from the background. A lifecycle already started replays ON_START
                    // to a newly added observer, so the first show is also tracked.
                    AnalyticsTracker.trackAboutPage()
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Without this removal, the observer stays on the lifecycle after the screen leaves and
        // keeps tracking.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // A transparent background draws nothing, so whatever sits behind the screen shows through the
    // full-size box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
    ) {
        // Insets the close row and the list by 24 dp on every side.
        Column(
            modifier = Modifier.padding(24.dp),
        ) {
            Row {
                // The weighted spacer takes the free width, pushing the close icon to the end.
                Spacer(modifier = Modifier.weight(1f))
                // The padding sits outside the size and the click, so the icon takes 58 dp of
                // height (16 + 26 + 16), but only the 26 dp square responds to taps.
                Icon(
                    Icons.Default.Close,
                    contentDescription = "Back",
                    tint = LocalAppConfig.current.textColor,
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .size(26.dp)
                        .clickable { navHostController.popBackStack() },
                )
            }
            Column {
                // These route strings must match destinations registered on this controller, or
                // navigate fails.
                TitleBar(LocalAppConfig.current.aboutLabel) {
                    // navigate is called with no single-top option, so two taps before the screen
                    // changes add two entries.
                    navHostController.navigate("about")
                }
                TitleBar(LocalAppConfig.current.termsLabel) {
                    navHostController.navigate("terms")
                }
                TitleBar(LocalAppConfig.current.privacyLabel) {
                    navHostController.navigate("privacy")
                }
            }
        }
    }
}

/**
 * Draws one menu entry; the caller's onClick runs on a tap anywhere in it.
 */
@Composable
fun TitleBar(text: String, onClick: () -> Unit) {
    // The whole column, including the divider, is the touch target.
    Column(
        modifier = Modifier
            .clickable { onClick() }
    ) {
        // The flag decides which side the arrow takes. Only the RTL branch turns the arrow by 180
        // degrees.
        if (LocalAppConfig.current.isRTL) {
            // The RTL order is text, spacer, arrow. The spacer takes the leftover width, so the
            // text sits at the row's start edge and the arrow at its end.
            Row {
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.CenterVertically),
                    color = LocalAppConfig.current.textColor,
                    style = LocalAppConfig.current.getTitleTextStyle(currentComposer, 0),
                )
                Spacer(modifier = Modifier.weight(1f))
                // The rotation applies after any auto-mirroring from the layout direction, so this
                // arrow points the other way from the else branch's arrow.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .rotate(180f),
                    tint = LocalAppConfig.current.accentColor
                )
            }
        } else {
            // Reversed order: the arrow is at the start edge, and the spacer pushes the text to
            // the end.
            Row {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    tint = LocalAppConfig.current.accentColor,
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.CenterVertically),
                    color = LocalAppConfig.current.textColor,
                    style = LocalAppConfig.current.getTitleTextStyle(currentComposer, 0),
                )
            }
        }
        // One divider under either row, with 4 dp above and below, tinted like the arrow.
        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), color = LocalAppConfig.current.accentColor)
    }
}

/**
 * Shared by the about, terms and privacy pages: a back header that pops the stack, then a WebView
 * that takes the rest of the height.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPageContent(url: String, navHostController: NavHostController) {
    Column {
        // Modifier order matters here. The background comes before the padding, so the header
        // colour fills the padded area. The clickable comes after the padding, so only the inner
        // content takes taps and the 40 dp top band and the 16 dp end and bottom bands do not.
        // With the RTL flag, the icon and label pack at the start; otherwise they pack at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppConfig.current.headerBackgroundColor)
                .padding(top = 40.dp, end = 16.dp, bottom = 16.dp)
                .clickable { navHostController.popBackStack() },
            horizontalArrangement = if (LocalAppConfig.current.isRTL) Arrangement.Start else Arrangement.End,
        ) {
            // The padding comes before the rotation, so the 6 dp end gap stays in place and only
            // the 24 dp icon turns.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.arrow_right),
                contentDescription = "Back",
                modifier = Modifier
                    .padding(end = 6.dp)
                    .rotate(180f)
                    .size(24.dp)
                    .align(Alignment.CenterVertically),
                tint = LocalAppConfig.current.textColor,
            )
            // copy replaces only the font size, with 12 sp; every other attribute of the body
            // style is kept.
            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterVertically),
                text = LocalAppConfig.current.backLabel,
                color = LocalAppConfig.current.textColor,
                style = LocalAppConfig.current.getBodyTextStyle(currentComposer, 0).copy(fontSize = 12.sp),
            )
        }
        // As the last child of the Column, it gets the height left after the header, so the
        // WebView fills the rest of the column.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    // The lint annotation on the function silences the JavaScript warning raised
                    // here.
                    settings.javaScriptEnabled = true
                    // The URL is read only when the view is first created. There is no update
                    // block, so a different url passed on recomposition does not load into the
                    // existing view.
                    loadUrl(url)
                }
            }
        )
    }
}
