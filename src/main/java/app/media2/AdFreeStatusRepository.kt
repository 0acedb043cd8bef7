/*
 * Implements AdBlockedRepository with a fixed answer: isAdBlocked always returns false.
 */
package app.media2

import domain.AdBlockedRepository

/**
 * Pre-roll ads are blocked only for an ad-free subscription; billing here always answers unpaid,
 * so ads are never blocked.
 */
class AdFreeStatusRepository : AdBlockedRepository {
    override suspend fun isAdBlocked(): Boolean = false
}
