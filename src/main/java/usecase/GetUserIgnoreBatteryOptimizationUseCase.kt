package usecase

import android.content.Context
import android.os.Build
import android.os.PowerManager
import javax.inject.Inject

/**
 * Whether the user has exempted the app from battery optimisation. Before API 23 there is no
 * battery optimisation, so the answer is true.
 */
class GetUserIgnoreBatteryOptimizationUseCase @Inject constructor(
    private val context: Context,
) {
    fun execute(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }
}
