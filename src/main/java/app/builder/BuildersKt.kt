package app.builder

import app.layout5.ContentUpdateBuilder
import app.layout5.PlaybackProgressTracker
import app.layout5.ProgressBuilder

/**
 * Top-level builders that need no repository, so they live outside DslFactory. Each call returns a
 * new instance with the block already applied.
 */
fun buildProgress(block: ProgressBuilder.() -> Unit): ProgressBuilder = ProgressBuilder().apply(block)

fun buildContentUpdate(block: ContentUpdateBuilder.() -> Unit) = ContentUpdateBuilder().apply(block)

fun buildPlaybackProgressTracker(block: PlaybackProgressTracker.() -> Unit): PlaybackProgressTracker = PlaybackProgressTracker().apply(block)
