package com.talviren.domain.settings.usecase

import autoplay.AutoPlay
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Retrieves the current autoplay order setting. Only the shuffled order is kept, any other one
 * falls back to the default order.
 */
class GetTemplateAutoPlayOrderUseCase @Inject constructor(
    private val observeAutoplayOrderUseCase: ObserveAutoplayOrderUseCase,
) {

    /**
     * Unlike GetConceptAutoPlayOrderUseCase, failures propagate here, including an empty flow
     * making first() throw.
     */
    suspend operator fun invoke(): AutoPlay.AutoplayOrder2 =
        when (val order = observeAutoplayOrderUseCase().first()) {
            is AutoPlay.AutoplayOrder2.ShuffledOrder -> order
            else -> AutoPlay.AutoplayOrder2.DefaultOrder
        }
}
