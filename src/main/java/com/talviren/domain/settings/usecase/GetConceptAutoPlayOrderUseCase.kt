package com.talviren.domain.settings.usecase

import autoplay.AutoPlay
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Retrieves the current autoplay order setting.
 * Return [AutoPlay.AutoplayOrder2.DefaultOrder] if order settings failed to be loaded.
 */
class GetConceptAutoPlayOrderUseCase @Inject constructor(
    private val observeAutoplayOrderUseCase: ObserveAutoplayOrderUseCase,
) {

    /**
     * Only the first emitted order is read. Any failure, including an empty flow that makes
     * first() throw, returns DefaultOrder.
     */
    suspend operator fun invoke(): AutoPlay.AutoplayOrder2 = try {
        observeAutoplayOrderUseCase().first()
    } catch (t: Throwable) {
        AutoPlay.AutoplayOrder2.DefaultOrder
    }
}
