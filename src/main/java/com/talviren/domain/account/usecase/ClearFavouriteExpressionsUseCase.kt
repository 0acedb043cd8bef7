/*
 * Clears the stored favourite expressions through ExpressionRepository. The repository call is
 * wrapped in runOnDispatcher from the injected dispatcher provider, so exec itself is a plain,
 * non-suspending function that callers can invoke directly.
 */
package com.talviren.domain.account.usecase

import com.talviren.domain.utils.extension.runOnDispatcher
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.expression.ExpressionRepository
import javax.inject.Inject

class ClearFavouriteExpressionsUseCase @Inject constructor(
    private val expressionRepository: ExpressionRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {
    fun exec() {
        coroutineDispatcherProvider.runOnDispatcher {
            expressionRepository.clearFavorites()
        }
    }
}
