/*
 * Sends one Amplitude analytic through the analytic manager for a battery-optimization screen view
 * or result. A Result also sets a user property and adds a status property from its ignored flag.
 * Both kinds carry a display-number property, which comes from the source flag and a stored
 * reminder date.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.analytic.formatter.TextFormatter
import javax.inject.Inject

class TrackBatteryOptimizationUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val preferencesRepository: PreferencesRepository,
) {

    operator fun invoke(batteryOptimizationAnalytic: BatteryOptimizationAnalytic) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    // Only Result has isIgnored, so the user property is set just for results;
                    // this check also smart-casts the value.
                    if (batteryOptimizationAnalytic is BatteryOptimizationAnalytic.Result) {
                        setUserProperty {
                            name("autorisation_arriere_plan")
                            value(TextFormatter.convert(batteryOptimizationAnalytic.isIgnored))
                        }
                    }

                    sendEvent {
                        eventName(batteryOptimizationAnalytic.eventName)
                        if (batteryOptimizationAnalytic is BatteryOptimizationAnalytic.Result) {
                            addProperty {
                                name("statut")
                                // A true isIgnored gives "ignoré" and a false one gives
                                // "autorisé".
                                value(if (batteryOptimizationAnalytic.isIgnored) "ignoré" else "autorisé")
                            }
                        }

                        addProperty {
                            name("numero_affichage")
                            value(getDisplayNumber(batteryOptimizationAnalytic.isFromUserSettings))
                        }
                    }
                }
            },
        )
    }

    /**
     * Opening from user settings gives "manuel" whatever the stored date is. Otherwise a nonzero
     * reminder date gives "2", and 0 gives "1".
     */
    private fun getDisplayNumber(isFromUserSettings: Boolean): String = when {
        isFromUserSettings -> "manuel"
        preferencesRepository.getIgnoringBatteryOptimizationReminderDate() != 0L -> "2"
        else -> "1"
    }

    /**
     * Each subtype fixes its event name through the superclass constructor. The override puts
     * isFromUserSettings into each data class's equals and toString.
     */
    sealed class BatteryOptimizationAnalytic(val eventName: String, open val isFromUserSettings: Boolean) {
        data class ScreenView(override val isFromUserSettings: Boolean) :
            BatteryOptimizationAnalytic("v:ecran_autorisation_arriere_plan", isFromUserSettings)
        data class Result(
            override val isFromUserSettings: Boolean,
            val isIgnored: Boolean,
        ) :
            BatteryOptimizationAnalytic("e:autorisation_arriere_plan_clic", isFromUserSettings)
    }
}
