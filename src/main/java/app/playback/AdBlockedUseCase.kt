/*
 * Reports whether ads may play, and treats any failure to read the blocked flag as allowed.
 */
package app.playback

import domain.AdBlockedRepository

class AdBlockedUseCase(
    private val adBlockedRepository: AdBlockedRepository
) {

    suspend fun isAdAllowed(): Boolean {
        return kotlin.runCatching { !adBlockedRepository.isAdBlocked() }.getOrDefault(true)
    }

}
