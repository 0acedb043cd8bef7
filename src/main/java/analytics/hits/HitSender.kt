/*
 * Stores the hit locally, then fetches installation info and evicts expired local hits using it. A
 * failure at any step skips the later steps and is returned in the Result.
 */
package analytics.hits

import analytics2.Hit

class HitSender(
  private val enqueueHitUseCase: LocalHitStore,
  private val drainLocalHitUseCase: HitEvictor,
  private val getInstallationInfoUseCase: InstallationInfoProvider,
  private val storeLastSendingAttemptTimestampUseCase: LastSendingAttemptStore,
) {

  /**
   * The sending-attempt timestamp is stored after the chain finishes, whether it succeeded or
   * failed.
   */
  suspend fun invoke(hit: Hit) = enqueueAndDrainHits(hit)
    .also { storeLastSendingAttemptTimestampUseCase.storeLastSendingAttemptTimestamp() }

  private suspend fun enqueueAndDrainHits(hit: Hit) = enqueueHitUseCase
    .storeLocalHit(hit = hit)
    .mapCatching { getInstallationInfoUseCase.getInstallationInfo().getOrThrow() }
    .mapCatching {
      drainLocalHitUseCase.evictExpiredHits(installationInfo = it).getOrThrow()
    }
}
