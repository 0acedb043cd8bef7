package app.usecase

import app.repository.NotificationsRepository

class NotificationsRefreshUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    // Failures are swallowed: the refresh is best effort.
    suspend fun refreshNotifications(): Unit =
        runCatching {
            // Any exception here is discarded, so callers never learn whether the refresh
            // happened.
            notificationsRepository.refresh()
        }.getOrElse { }
}
