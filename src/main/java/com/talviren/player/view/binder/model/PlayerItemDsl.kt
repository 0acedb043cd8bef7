package com.talviren.player.view.binder.model

/**
 * Marks the progress items and their builders, so a builder lambda cannot reach an outer builder.
 */
@DslMarker
annotation class PlayerItemDsl
