/*
 * Keeps the launch hook callable with an Activity while it returns Unit and touches nothing.
 */
package debug

import android.app.Activity
import javax.inject.Inject

/**
 * The debug tools' hook when the main screen starts. This build carries no debug tools (like
 * DebugManager.init), so it does nothing.
 */
class DebugOnLaunchUseCase @Inject constructor() {
    operator fun invoke(activity: Activity) = Unit
}
