package app.environment2

/**
 * The push-notification settings ClockService is built over; no caller reads anything from it.
 */
class AppConfig
