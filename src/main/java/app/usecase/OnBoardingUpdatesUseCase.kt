/*
 * Builds the onboarding layout as a flow and runs it through the update transformer, giving the
 * caller Result-wrapped sections. The notification state is passed to the repository as isRum.
 * Each transformed value is wrapped as a success, and any upstream exception becomes one final
 * failure.
 */
package app.usecase

import app.builder.ContentSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.repository.OnBoardingLayoutRepository

class OnBoardingUpdatesUseCase(
    private val onBoardingLayoutRepository: OnBoardingLayoutRepository,
    private val shouldAskNotificationPermissionUseCase: NotificationsEnabledUseCase,
    private val updatesForUpdatableUseCase: UpdatesFlowProvider,
) {
    /**
     * Notification state is read once, when the flow is collected, so later permission changes do not
     * alter this layout.
     */
    private fun createLayoutFlow(): Flow<ContentSection> =
        flow {
            emit(
                onBoardingLayoutRepository
                    .observeLayout(isRum = shouldAskNotificationPermissionUseCase.areNotificationsEnabled())
                    .build()
            )
        }

    /**
     * Every collection rebuilds the layout, because the flow builder runs again for each
     * collector. After catch emits a failure, the flow ends.
     */
    fun observeLayout(): Flow<Result<ContentSection>> =
        createLayoutFlow()
            .run { updatesForUpdatableUseCase.transformUpdates(this) }
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
}
