/*
 * Exposes the current RfShapes through a composition local and a ColorScheme extension, falling
 * back to a shared default RfShapes when nothing is provided.
 */
@file:JvmName("TalviRenShapeKt")

package com.talviren.design.compose.theming.shape

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/** LocalRfShape compositionLocal */
public val LocalRfShape: ProvidableCompositionLocal<RfShapes> = compositionLocalOf {
    DefaultRfShape
}

/**
 * Created once, so every read without a provider returns this same instance.
 */
private val DefaultRfShape = RfShapes()

/** [ColorScheme] extension to get the TalviRen custom shapes defined */
public val ColorScheme.rfShape: RfShapes
    @Composable
    @ReadOnlyComposable
    get() = LocalRfShape.current
