/*
 * Builds a new detector from the injected context on every call and negates its warning flag. A
 * true result therefore means no warning is due.
 */
package usecase

import android.content.Context
import fr.talviren.alarm.ui.dialog.utils.BatteryOptimizationDetector
import javax.inject.Inject

/**
 * Whether the user has exempted the app from battery optimisation: the alarm library's detector
 * warns exactly when they have not (and never before API 23).
 */
class GetUserIgnoreBatteryOptimizationUseCase @Inject constructor(
    private val context: Context,
) {
    fun execute(): Boolean = !BatteryOptimizationDetector(context).shouldBeWarn()
}
