/*
 * Holds an AppConfig reference and declares no members of its own.
 */
package app.config5

import app.environment2.AppConfig

class ClockService(private val pushNotificationRepository: AppConfig) {
}
