/*
 * Stops ringtone playback and swallows any exception from stop(), so callers are not interrupted.
 */
package app.alarm3

import app.alarm.RingtonePlayerRepository

class StopRingtone(
    private val ringtonePlayerRepository: RingtonePlayerRepository
) {
    operator fun invoke() {
        runCatching { ringtonePlayerRepository.stop() }
    }
}
