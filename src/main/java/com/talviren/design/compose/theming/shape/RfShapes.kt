/*
 * Design shapes built from the app's defaultShape presets, read in composition through
 * LocalRfShape, plus the Material Shapes handed to MaterialTheme. Several names share one preset:
 * card and rounded are small, thumbnail and tag are extraSmall, and button and full are
 * CircleShape; sheet rounds only its two top corners by 16 dp, leaving the bottom ones square.
 */
@file:JvmName("RfShapesKt")

package com.talviren.design.compose.theming.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp
import app.shape.CornerSizePresets
import app.shape.defaultShape

/**
 * The design system's shapes: the app's corner sizes (0, 4, 8, 16, 24 dp) under the names the
 * design components read.
 */
data class RfShapes(
    val none: CornerBasedShape = defaultShape.none,
    val extraSmall: CornerBasedShape = defaultShape.extraSmall,
    val small: CornerBasedShape = defaultShape.small,
    val medium: CornerBasedShape = defaultShape.medium,
    val large: CornerBasedShape = defaultShape.large,
    val full: CornerBasedShape = CircleShape,
    val card: CornerBasedShape = defaultShape.small,
    val thumbnail: CornerBasedShape = defaultShape.extraSmall,
    val tag: CornerBasedShape = defaultShape.extraSmall,
    val button: CornerBasedShape = CircleShape,
    val rounded: CornerBasedShape = defaultShape.small,
    val sheet: CornerBasedShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
)

/** The shapes RfThemedContent provides. */
val rfShapes: RfShapes = RfShapes()

/** The shapes in force: MaterialTheme.rfShape.card... */
val MaterialTheme.rfShape: RfShapes
    /**
     * Returns whatever the nearest provider of LocalRfShape supplies, which need not be rfShapes.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalRfShape.current

/**
 * Renamed on the JVM because the rfShape getter above already compiles to getRfShape with the same
 * MaterialTheme parameter.
 */
@Composable
@ReadOnlyComposable
@JvmName("rfShapeOf")
fun MaterialTheme.getRfShape(): RfShapes = LocalRfShape.current

/**
 * Reads the same local, so rfShape, getRfShape and talviRenShapes always return one instance.
 */
@Composable
@ReadOnlyComposable
fun MaterialTheme.talviRenShapes(): RfShapes = LocalRfShape.current

/** The Material shapes RfThemedContent gives MaterialTheme: the app's presets. */
fun talviRenMaterialShapes(): Shapes = CornerSizePresets.getPresets()
