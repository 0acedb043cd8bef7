/*
 * Decides which onboarding, if any, to show and emits it on a cold flow. invoke first works out
 * whether the battery-optimisation prompt is due. Users who skip onboarding then get just that
 * prompt or null. Otherwise it waits up to REFERRER_TIMEOUT for tracker campaigns and maps each
 * one through fromTrackerCampaign to a brand or generic onboarding. In every OnboardingType,
 * pageCount includes the battery page whenever the prompt is due.
 */
package com.talviren.domain.splash.usecase

import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.preferences.PreferencesRepository
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.talviren.domain.userprofile.UserProfileRepository

class GetOnboardingTypeUseCase
@Inject
constructor(
    private val userProfileRepository: UserProfileRepository,
    private val preferencesRepository: PreferencesRepository,
) {
    sealed class OnboardingType(open val pageCount: Int) : Serializable {
        data class Generic(
            override val pageCount: Int,
        ) : OnboardingType(pageCount)

        sealed class Custom(
            override val pageCount: Int,
            val brandId: String,
        ) : OnboardingType(pageCount) {
            data class Musique(
                override val pageCount: Int,
            ) : Custom(pageCount, BrandId.MUSIQUE.id)

            data class Culture(
                override val pageCount: Int,
            ) : Custom(pageCount, BrandId.CULTURE.id)

            data class Mouv(
                override val pageCount: Int,
            ) : Custom(pageCount, BrandId.MOUV.id)
        }

        /**
         * Used when only the battery prompt is shown, so its page count is fixed at one.
         */
        object IgnoreBatteryOptimization :
            OnboardingType(pageCount = 1)

        companion object {
            /**
             * Adds one page when the battery prompt is due: "france_musique" with the prompt gives
             * Musique(3), "mouv" without it gives Mouv(1), and null or any unmatched campaign
             * gives Generic(2) or Generic(3).
             */
            fun fromTrackerCampaign(
                trackerCampaign: String?,
                shouldDisplayIgnoreBatteryOptim: Boolean,
            ) =
                when (trackerCampaign) {
                    "france_musique" -> Custom.Musique(
                        CUSTOMIZABLE_PAGES_COUNT + (if (shouldDisplayIgnoreBatteryOptim) 1 else 0),
                    )

                    "france_culture" -> Custom.Culture(
                        CUSTOMIZABLE_PAGES_COUNT + (if (shouldDisplayIgnoreBatteryOptim) 1 else 0),
                    )

                    "mouv" -> Custom.Mouv(
                        1 + (if (shouldDisplayIgnoreBatteryOptim) 1 else 0),
                    )

                    else -> Generic(
                        CUSTOMIZABLE_PAGES_COUNT + (if (shouldDisplayIgnoreBatteryOptim) 1 else 0),
                    )
                }

            private const val CUSTOMIZABLE_PAGES_COUNT = 2
        }
    }

    // True only when the caller asks for it, the system is not already ignoring optimisations, and
    // the current time is after the stored next-prompt epoch second, read as a UTC date-time.
    private fun isIgnoreBatteryPromptDue(hasIgnoreBatteryIntent: Boolean): Boolean {
        val isIgnoringBatteryOptimizations = preferencesRepository.isIgnoringBatteryOptimizations()
        val isPromptDateReached = LocalDateTime.now().isAfter(
            LocalDateTime.ofEpochSecond(
                preferencesRepository.getNextIgnoreBatteryPromptEpochSecond(),
                0,
                ZoneOffset.UTC,
            ),
        )
        return hasIgnoreBatteryIntent &&
            !isIgnoringBatteryOptimizations &&
            isPromptDateReached
    }

    operator fun invoke(shouldPromptIgnoreBattery: Boolean): Flow<OnboardingType?> = flow {
        val shouldDisplayIgnoreBatteryOptim = isIgnoreBatteryPromptDue(shouldPromptIgnoreBattery)
        // Users with the onboarding flag off or an existing profile never see brand onboarding.
        // They get only the battery page or null.
        if (!preferencesRepository.shouldDisplayOnboarding() || userProfileRepository.hasProfile()) {
            emit(if (shouldDisplayIgnoreBatteryOptim) OnboardingType.IgnoreBatteryOptimization else null)
            return@flow
        }

        // withTimeoutOrNull returns null only if the timeout fires before the campaign flow
        // completes. A collection that finishes in time yields Unit and skips the fallback below.
        val canEmit = withTimeoutOrNull(REFERRER_TIMEOUT) {
            preferencesRepository.getTrackerCampaign()
                .collect { trackerCampaign ->
                    this@flow.emit(
                        OnboardingType.fromTrackerCampaign(
                            trackerCampaign,
                            shouldDisplayIgnoreBatteryOptim,
                        ),
                    )
                }
        }

        // No tracker campaign within the timeout: fall back to the generic onboarding.
        if (canEmit == null) {
            emit(
                OnboardingType.fromTrackerCampaign(
                    null,
                    shouldDisplayIgnoreBatteryOptim,
                ),
            )
        }
    }

    companion object {
        /**
         * Milliseconds, as withTimeoutOrNull reads a Long, so the campaign wait lasts four
         * seconds.
         */
        private const val REFERRER_TIMEOUT: Long = 4000
    }
}
