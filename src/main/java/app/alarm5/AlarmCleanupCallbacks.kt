/*
 * Counts resumed activities across the whole application and, when an activity is destroyed while
 * none is resumed, cancels alarm notifications through clearAlarmNotifications. Nothing is counted
 * until register has been called with the Application, and the other lifecycle callbacks do
 * nothing.
 */
package app.alarm5

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AlarmCleanupCallbacks :
    Application.ActivityLifecycleCallbacks {
    /**
     * Raised on resume and lowered on pause, so it is zero only when no activity is between those
     * two events.
     */
    private var resumedActivities = 0

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivities++
    }

    override fun onActivityPaused(activity: Activity) {
        resumedActivities--
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No activity is in the foreground any more: drop leftover alarm notifications.
        if (resumedActivities == 0) {
            clearAlarmNotifications(activity)
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit
}
