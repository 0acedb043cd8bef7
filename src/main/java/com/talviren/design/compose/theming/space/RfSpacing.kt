/*
 * Spacing tokens in Dp, provided through LocalSpacing and read through MaterialTheme extensions.
 * LocalSpacing is a dynamic composition local, so when a provider changes the tokens only the
 * places that read them recompose. rfSpacing() returns a fresh default instance equal to the
 * fallback, so a provider gets no other values from it. m, l and xl are derived from medium, large
 * and extraLarge at construction: RfSpacing(medium = 20.dp).m is 20 dp, but copy(medium = 20.dp)
 * keeps m at 16 dp.
 */
@file:JvmName("RfSpacingKt")

package com.talviren.design.compose.theming.space

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's spacing tokens; the values are the app's spacing sizes (2, 4, 8, 12, 16,
 * 24, 32 dp).
 */
data class RfSpacing(
    val xxSmall: Dp = 2.dp,
    val xSmall: Dp = 4.dp,
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val extraLarge: Dp = 32.dp,
    val m: Dp = medium,
    val l: Dp = large,
    val xl: Dp = extraLarge,
    val contentPadding: Dp = 16.dp,
    val edgePadding: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val textSpacing: Dp = 4.dp,
    val itemSpacing: Dp = 8.dp,
    val horizontalOffset: Dp = 8.dp,
    // Sizes of an action icon and a row's trailing icon (the songs loading placeholders)
    val actionIcon: Dp = 24.dp,
    val trailingIcon: Dp = 24.dp,
)

/** Without a provider (outside RfThemedContent) the default tokens are read. */
val LocalSpacing: ProvidableCompositionLocal<RfSpacing> = compositionLocalOf { RfSpacing() }

/** The tokens RfThemedContent provides. */
@Composable
fun rfSpacing(): RfSpacing = RfSpacing()

/** The spacing tokens in force: MaterialTheme.rfSpacing.medium... */
val MaterialTheme.rfSpacing: RfSpacing
    /**
     * Reads the nearest provided tokens, or the default ones outside any provider.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current

/** Same as [rfSpacing], under the name some screens use. */
val MaterialTheme.spacing: RfSpacing
    /**
     * Reads the same local as rfSpacing, so both names always agree.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current

/** Same value as [rfSpacing], for the callers that call it as a function. */
@Composable
@ReadOnlyComposable
@JvmName("rfSpacingOf")
fun MaterialTheme.getRfSpacing(): RfSpacing = LocalSpacing.current
