package com.talviren.domain.settings.usecase

import com.talviren.domain.settings.model.UserPreferenceEntity.AutoplayOrder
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
    suspend operator fun invoke(): AutoplayOrder =
        when (val order = observeAutoplayOrderUseCase().first()) {
            is AutoplayOrder.ShuffledOrder -> order
            else -> AutoplayOrder.DefaultOrder
        }
}
