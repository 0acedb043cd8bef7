/*
 * Loads ringtones via getStations, turning any thrown exception into a failed Result.
 */
package app.alarm3

import app.alarm.RingtoneRepository
import app.alarm2.Ringtone

class RingtoneLoader(private val ringtoneRepository: RingtoneRepository) {
  fun fetchRingtone(): Result<List<Ringtone>> = runCatching { ringtoneRepository.getStations() }
}
