/*
 * Builds the audio player's home screen in Compose, from nested circular cards sized to the screen
 * and play or pause buttons. HomeScreen collects playerState from AudioPlayerViewModel, and
 * AnimatedContent cross-fades between HomeContent while Playing and an ElevatedCard holding
 * PlayButtonContent while Paused or Loading. Every play or pause button calls
 * viewModel.togglePlayback, and the share button passes the config's storeUrl to shareStream. The
 * cardSize formula is repeated in ElevatedCard, RoundedCard and HomeScreen, so the animated area
 * only matches the cards while all three copies stay the same.
 */
package org.pritetix.audio.ui.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import org.pritetix.audio.R.drawable as AppDrawables
import org.pritetix.audio.ConfigLocal.localConfig as LocalAppConfig
import org.pritetix.audio.colorBackground
import org.pritetix.audio.colorButtonShadow
import org.pritetix.audio.colorCardShadow
import org.pritetix.audio.analytics.AnalyticsTracker
import org.pritetix.audio.ui.common.innerShadow
import org.pritetix.audio.ui.common.isSmallScreen
import org.pritetix.audio.ui.home.AudioPlayerViewModel.PlayerState

/**
 * Displays play button
 * */
@Composable
fun PlayButtonContent(onClick: () -> Unit) {
    // At 168 dp this box matches the innerSize of both cards, so the button exactly fills their
    // innermost circle.
    Box(
        modifier = Modifier
            .size(168.dp)
            .background(Color.Black, CircleShape)
            .clickable(onClick = onClick)
    ) {
        // Color(ULong) treats its argument as packed Compose colour bits, so the config Long must
        // hold a Color.value; toULong keeps the bits unchanged.
        Icon(
            painter = painterResource(id = AppDrawables.play_fill),
            contentDescription = "Play",
            modifier = Modifier
                .size(52.dp)
                .align(Alignment.Center),
            tint = Color(LocalAppConfig.current.colorLightPink.toULong())
        )
    }
}

/**
 * Displays elevated card*/
@Composable
fun ElevatedCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    // The card is the screen width plus 32 dp, capped at screen height / 1.75. For example,
    // 360x800 dp gives min(392, 457.1) = 392 dp, and 360x640 dp gives min(392, 365.7) = 365.7 dp.
    val cardSize = (configuration.screenWidthDp.dp + 32.dp).coerceAtMost(configuration.screenHeightDp.dp / 1.75f)
    val innerSize = 168.dp
    // Middle ring sits halfway between the outer card and the inner circle
    val middleSize = (cardSize - innerSize) / 2 + innerSize
    // With wrapContentSize(unbounded = true) the box keeps cardSize even when it exceeds the
    // parent's width, as 392 dp does on a 360 dp screen, instead of being clamped. The shadow
    // comes before the background, so it is drawn beneath the filled circle.
    Box(
        modifier = modifier
            .wrapContentSize(unbounded = true)
            .width(cardSize)
            .height(cardSize)
            .shadow(10.dp, CircleShape)
            .background(LocalAppConfig.current.colorBackground, CircleShape)
    ) {
        // With the 392 dp card the middle ring is (392 - 168) / 2 + 168 = 280 dp, centred inside
        // the outer circle.
        Box(
            modifier = Modifier
                .size(middleSize)
                .align(Alignment.Center)
                .shadow(16.dp, CircleShape)
                .background(LocalAppConfig.current.colorBackground, CircleShape)
        ) {
            // The innermost circle is always 168 dp, whatever the screen size, so the button
            // content fits it exactly.
            Box(
                modifier = Modifier
                    .size(innerSize)
                    .align(Alignment.Center)
                    .shadow(16.dp, CircleShape)
                    .background(LocalAppConfig.current.colorBackground, CircleShape)
            ) {
                // Content is placed at the top-start of the inner box, which lines up only because
                // the buttons are also 168 dp.
                content()
            }
        }
    }
}

/**
 * Displays rounded card*/
@Composable
fun RoundedCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    val cardSize = (configuration.screenWidthDp.dp + 32.dp).coerceAtMost(configuration.screenHeightDp.dp / 1.75f)
    val innerSize = 168.dp
    // Middle ring sits halfway between the outer card and the inner circle
    val middleSize = (cardSize - innerSize) / 2 + innerSize
    // Same geometry as ElevatedCard, but it draws inner shadows after the fill instead of outer
    // elevation shadows. Callers can therefore lay it over an ElevatedCard of equal size.
    Box(
        modifier = modifier
            .wrapContentSize(unbounded = true)
            .width(cardSize)
            .height(cardSize)
            .background(LocalAppConfig.current.colorBackground, CircleShape)
            .innerShadow(CircleShape, LocalAppConfig.current.colorCardShadow, 34f, 4f, -10f, 0f)
    ) {
        Box(
            modifier = Modifier
                .size(middleSize)
                .align(Alignment.Center)
                .background(LocalAppConfig.current.colorBackground, CircleShape)
                .innerShadow(CircleShape, LocalAppConfig.current.colorCardShadow, 34f, 4f, -10f, 0f)
        ) {
            // The innermost circle carries no shadow here, so only the outer and middle rings show
            // the inner-shadow edge.
            Box(
                modifier = Modifier
                    .size(innerSize)
                    .align(Alignment.Center)
                    .background(LocalAppConfig.current.colorBackground, CircleShape)
            ) {
                content()
            }
        }
    }
}

/**
 * Displays pause button
 * */
@Composable
fun PauseButtonContent(onClick: () -> Unit) {
    // The inner shadow is applied after the dark blue fill, so it draws over the fill's edge
    // inside the 168 dp circle.
    Box(
        modifier = Modifier
            .size(168.dp)
            .background(Color(LocalAppConfig.current.colorDarkBlue.toULong()), CircleShape)
            .clickable(onClick = onClick)
            .innerShadow(CircleShape, LocalAppConfig.current.colorButtonShadow, 10f, 4f, -10f, 0f)
    ) {
        Icon(
            painter = painterResource(id = AppDrawables.pause_fill),
            contentDescription = "Pause",
            modifier = Modifier
                .size(44.dp)
                .align(Alignment.Center),
            tint = Color(LocalAppConfig.current.colorLightPink.toULong())
        )
    }
}

/**
 * Displays player controls
 * */
@Composable
fun HomeContent(viewModel: AudioPlayerViewModel) {
    // The flag starts false, so the RoundedCard first shows fully transparent, and each flip
    // animates alpha to its new target over 1000 ms.
    val isVisible = remember { mutableStateOf(false) }
    val alpha by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 1000),
        label = "Button Fade Animation"
    )
    // Fades the rounded card in and out every 3 seconds
    LaunchedEffect(Unit) {
        // The loop only stops when HomeContent leaves composition and the effect's coroutine is
        // cancelled. Timeline: at 3 s the target becomes 1 and the card is opaque by 4 s; at 6 s
        // it flips back to 0.
        while (true) {
            delay(3000)
            isVisible.value = !isVisible.value
        }
    }

    // Both cards share one Box, and RoundedCard comes later, so it is drawn over ElevatedCard. Its
    // changing alpha reveals or hides it above the elevated look.
    Box(contentAlignment = Alignment.Center) {
        ElevatedCard {
            // Both stacked pause buttons call the same togglePlayback, so a tap has the same
            // effect whichever layer receives it.
            PauseButtonContent(onClick = { viewModel.togglePlayback() })
        }
        RoundedCard(
            modifier = Modifier
                .graphicsLayer(
                    alpha = alpha,
                )
        ) {
            PauseButtonContent(onClick = { viewModel.togglePlayback() })
        }
    }
}

/**
 * Displays base screen
 * */
@Composable
fun HomeScreen(
    navHostController: NavHostController,
    viewModel: AudioPlayerViewModel = hiltViewModel()
) {
    val shareUrl = LocalAppConfig.current.storeUrl
    val context = LocalContext.current
    // Each new value emitted by playerState recomposes the screen and retargets the
    // AnimatedContent below.
    val playerState by viewModel.playerState.collectAsState()
    val configuration = LocalConfiguration.current
    // This repeats the cards' formula so the AnimatedContent bounds are derived from the same size
    // as the card inside it.
    val cardSize = (configuration.screenWidthDp.dp + 32.dp).coerceAtMost(configuration.screenHeightDp.dp / 1.75f)

    // Keyed on Unit, the event is sent once each time HomeScreen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        AnalyticsTracker.trackHomePage()
    }

    // The outer column paints the background under the system bars, then pads its content inside
    // them, plus 20 or 32 dp at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppConfig.current.colorBackground)
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(top = if (isSmallScreen()) 20.dp else 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .align(Alignment.CenterHorizontally)
        ) {
            Row {
                Spacer(modifier = Modifier.weight(1f))
                // Tapping the icon navigates to the "info" route. The spacer before it pushes the
                // icon to the row's end.
                Icon(
                    painter = painterResource(id = AppDrawables.info_circle_fill),
                    contentDescription = "Back",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 26.dp)
                        .clickable { navHostController.navigate("info") },
                    tint = Color(LocalAppConfig.current.colorLightPink.toULong())
                )
            }
            // Equal weighted spacers at both ends centre the two logos, and spacedBy adds 20 dp
            // between each child.
            Row(
                modifier = Modifier
                    .padding(vertical = if (isSmallScreen()) 4.dp else 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = AppDrawables.logo_second),
                    contentDescription = "Radio Logo",
                    modifier = Modifier
                        .padding(8.dp)
                        .height(if (isSmallScreen()) 52.dp else 64.dp),
                    tint = Color(LocalAppConfig.current.colorLightPink.toULong())
                )
                Icon(
                    painter = painterResource(id = AppDrawables.logo_dark),
                    contentDescription = "Radio Logo",
                    modifier = Modifier
                        .padding(8.dp)
                        .height(if (isSmallScreen()) 52.dp else 64.dp),
                    tint = Color(LocalAppConfig.current.colorLightPink.toULong())
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.weight(0.5f))
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                // The animated area is larger than the card: on a normal screen with cardSize 392
                // dp it is 392 + 64 = 456 dp wide and 392 + 32 = 424 dp high, which leaves a
                // margin around the circle.
                AnimatedContent(
                    targetState = playerState,
                    modifier = Modifier
                        .wrapContentSize(unbounded = true)
                        .width(cardSize + if (isSmallScreen()) 32.dp else 64.dp)
                        .height(cardSize + if (isSmallScreen()) 16.dp else 32.dp),
                    transitionSpec = {
                        fadeIn(animationSpec = tween(500)) togetherWith
                                fadeOut(animationSpec = tween(500))
                    },
                    label = "PlayerStateTransition"
                ) { state ->
                    when (state) {
                        is PlayerState.Playing -> HomeContent(viewModel)
                        is PlayerState.Paused, is PlayerState.Loading -> ElevatedCard {
                            // Loading shows the same play button as Paused, so a tap while loading
                            // also calls togglePlayback.
                            PlayButtonContent(onClick = { viewModel.togglePlayback() })
                        }
                    }
                }
            }
            // This weighted spacer takes the leftover space before the share button, pushing the
            // button toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // The share link comes from LocalAppConfig, read once per composition above.
            Button(
                onClick = { viewModel.shareStream(context, shareUrl) },
                modifier = Modifier
                    .padding(if (isSmallScreen()) 16.dp else 32.dp)
                    .size(72.dp)
                    .align(Alignment.CenterHorizontally),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(LocalAppConfig.current.colorDarkBlue.toULong()),
                    contentColor = Color(LocalAppConfig.current.colorLightPink.toULong())
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // No tint is given, so the icon takes the light pink contentColor set on the
                // Button.
                Icon(imageVector = Icons.Filled.Share, contentDescription = "Share")
            }
        }
    }
}
