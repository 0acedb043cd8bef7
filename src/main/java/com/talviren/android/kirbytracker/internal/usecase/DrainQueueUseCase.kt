package com.talviren.android.kirbytracker.internal.usecase

import com.talviren.android.kirbytracker.internal.sender.NetworkSender
import ha.Event2
import ia.TimestampProvider
import ja.HitRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Sends every queued [Event2] one by one.
 *
 * Events that fail to send are kept in the queue, up to [batchSize] of them. Events that exceed the
 * [retentionDays] limit are evicted without being sent. Returns a failed [Result] if any step throws.
 */
internal class DrainQueueUseCase(
    private val hitRepository: HitRepository,
    private val networkSender: NetworkSender,
    private val timestampProvider: TimestampProvider,
    private val retentionDays: Int,
    private val batchSize: Int,
) {

    /**
     * Returns `true` when this event was recorded within the allowed retention window.
     */
    private fun Event2.isWithinRetention(): Boolean =
        timestamp >= timestampProvider.now() - retentionDays.toDuration(DurationUnit.DAYS).inWholeMilliseconds

    /**
     * Expired events are checked first, so `&&` skips sending them, and they are never re-queued.
     * With retentionDays = 7 the cutoff is now minus 604,800,000 ms.
     */
    suspend fun run(): Result<Unit> = runCatching {
        val failed: MutableList<Event2> = mutableListOf()
        hitRepository.getHits()
            .forEach { event -> if (event.isWithinRetention() && !networkSender.send(event)) failed.add(event) }
        // This overwrites the whole queue. Only the first batchSize failures survive, in fetched
        // order, and later failures are dropped.
        hitRepository.replace(failed.take(batchSize))
    }
}
