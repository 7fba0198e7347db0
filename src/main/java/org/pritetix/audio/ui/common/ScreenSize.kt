package org.pritetix.audio.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * True on screens less than 600 dp high, where the home screen uses tighter spacing.
 */
@Composable
fun isSmallScreen(): Boolean = LocalConfiguration.current.screenHeightDp < 600
