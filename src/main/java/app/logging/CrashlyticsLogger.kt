package app.logging

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Forwards all logs to Firebase Crashlytics remote logger
 * Logs will be associated with crashes to help diagnosing them
 */
class CrashlyticsLogger : AppLogger {

    /**
     * Crashlytics is only fetched on first use, so building this logger never touches Firebase.
     */
    private val lazyCrashlytics = lazy {
        Firebase.crashlytics
    }

    private fun getCrashlytics() = lazyCrashlytics.value

    override fun log(throwable: Throwable) { getCrashlytics().recordException(throwable) }
    /**
     * A null from transform means nothing is logged for that value.
     */
    override fun <T> log(value: T, transform: (T) -> String?) {
        transform(value)?.let { getCrashlytics().log(it) }
    }
}
