/*
 * Compiled as the class ElapsedTimeKt, so Java calls elapsed as a static method taking the state.
 */
@file:JvmName("ElapsedTimeKt")

package app.time.marks

import app.builder.ProgressState
import kotlin.time.Duration

/**
 * Turns a progress state into a duration: not started reads zero, finished reads infinite; only
 * InProgress carries its own duration.
 */
fun ProgressState.elapsed(): Duration = when (this) {
    ProgressState.NotStarted -> Duration.ZERO
    is ProgressState.InProgress -> progress
    // INFINITE is greater than any finite in-progress duration.
    ProgressState.Finished -> Duration.INFINITE
}
