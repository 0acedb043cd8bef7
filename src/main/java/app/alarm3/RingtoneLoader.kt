package app.alarm3

import app.alarm.RingtoneRepository

class RingtoneLoader(private val ringtoneRepository: RingtoneRepository) {
  /**
   * Any exception from the repository becomes a failed Result instead of propagating.
   */
  fun fetchRingtone(): Result<String?> = runCatching { ringtoneRepository.loadRingtone() }
}
