package com.talviren.domain.settings.usecase

import com.talviren.domain.settings.model.UserPreferenceEntity.AutoplayOrder
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Retrieves the current autoplay order setting.
 * Return [AutoplayOrder.DefaultOrder] if order settings failed to be loaded.
 */
class GetConceptAutoPlayOrderUseCase @Inject constructor(
    private val observeAutoplayOrderUseCase: ObserveAutoplayOrderUseCase,
) {

    /**
     * Only the first emitted order is read. Any failure, including an empty flow that makes
     * first() throw, returns DefaultOrder.
     */
    suspend operator fun invoke(): AutoplayOrder = try {
        observeAutoplayOrderUseCase().first()
    } catch (t: Throwable) {
        AutoplayOrder.DefaultOrder
    }
}
