package app.builder

import app.layout5.ContentUpdateBuilder
import app.layout5.ConfigBuilderR0
import app.layout5.PlaybackProgressTracker
import app.layout5.ProgressBuilder
import message.ConfigBuilderMC

/**
 * Top-level builders that need no repository, so they live outside DslFactory. Each call returns a
 * new instance with the block already applied. buildConfigMC can be called with no block.
 */
fun buildConfigMC(block: ConfigBuilderMC.() -> Unit = {}): ConfigBuilderMC =
    ConfigBuilderMC().apply(block)

fun buildProgress(block: ProgressBuilder.() -> Unit): ProgressBuilder = ProgressBuilder().apply(block)

fun buildContentUpdate(block: ContentUpdateBuilder.() -> Unit) = ContentUpdateBuilder().apply(block)

/**
 * Returns an unconfigured instance, and the caller sets it up afterwards.
 */
fun newConfigR0(): ConfigBuilderR0 = ConfigBuilderR0()

fun buildPlaybackProgressTracker(block: PlaybackProgressTracker.() -> Unit): PlaybackProgressTracker = PlaybackProgressTracker().apply(block)
