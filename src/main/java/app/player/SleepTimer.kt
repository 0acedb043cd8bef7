/*
 * Sleep timer states are off, stop at program end, or count down a Kotlin Duration, labelled None,
 * EndOfCurrentProgram and CountDown.
 */
package app.player

import kotlin.time.Duration

sealed interface SleepTimer {

    data object TimerOff : SleepTimer {
        override fun toString(): String = "None"
    }

    data object EndOfProgramTimer : SleepTimer {
        override fun toString(): String = "EndOfCurrentProgram"
    }

    data class DurationTimer(val duration: Duration) : SleepTimer {
        override fun toString(): String = "CountDown(duration=$duration)"
    }
}
