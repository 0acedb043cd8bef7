/*
 * Reads and writes user settings and app state flags kept in two preference stores, converting
 * stored strings to domain values through the injected mappers. Theme, autoplay order, the
 * default-setting flags and the consent string come from the default store, keyed by
 * PreferencesDefinitions. Every other value lives in the second store under the companion keys.
 * Most values have both a one-shot getter and a Flow getter that read the same key with the same
 * default, so the two always agree. The card counter is read and changed only inside a lock on its
 * key string.
 */
package com.talviren.data.echoes.preferences

import com.talviren.data.echoes.settings.model.AutoplayOrder
import com.talviren.data.echoes.settings.model.FavoriteShowOrder
import com.talviren.data.echoes.settings.model.Theme
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.utils.extension.empty
import com.talviren.data.access.local.prefs.DefaultPreferencesManager
import com.talviren.data.access.local.prefs.PreferencesDefinitions
import com.talviren.data.access.local.prefs.PreferencesManager
import com.talviren.domain.settings.model.UserPreferenceEntity
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Both managers are injected and never swapped, so a given key is always read from and written to
 * the same store.
 */
class PreferencesDataRepository @Inject constructor(
    private val sharedPreferencesManager: PreferencesManager,
    private val defaultSharedPreferencesManager: DefaultPreferencesManager,
    private val sharedPreferencesDef: PreferencesDefinitions,
    private val themeMapper: Theme.ThemeMapper,
    private val autoplayOrderMapper: AutoplayOrder.AutoplayOrderMapper,
    private val favoriteShowOrderMapper: FavoriteShowOrder.FavoriteShowOrderMapper
) : PreferencesRepository {

    /**
     * Not part of the repository interface; gives a one-shot read of the same value that
     * getThemeAsFlow emits, using the same key, default and mapper.
     */
    val theme: UserPreferenceEntity.Theme
        get() = defaultSharedPreferencesManager.getString(
            key = sharedPreferencesDef.themeKey,
            defValue = sharedPreferencesDef.themeDefaultValue
        )
            .let { themeMapper.fromStorageKey(it) }

    /**
     * The stored string goes through autoplayOrderMapper, so an empty or missing entry resolves
     * via the definitions' default string.
     */
    override fun getSettingsAutoplayOrder(): UserPreferenceEntity.AutoplayOrder =
        defaultSharedPreferencesManager.getString(
            key = sharedPreferencesDef.autoplayOrderKey,
            defValue = sharedPreferencesDef.autoplayOrderDefaultValue
        )
            .let { autoplayOrderMapper.fromStorageKey(it) }

    /**
     * Emits false until the key is first written, which matches the default in
     * isNewReleasesNotificationsActivated.
     */
    override fun getNewReleasesNotificationsActivatedAsFlow(): Flow<Boolean> =
        sharedPreferencesManager.getBooleanFlow(
            key = SETTINGS_NOTIFICATIONS_NEW_RELEASES_IS_ACTIVATED,
            defValue = false
        )

    override fun getSettingsAutoplayOrderAsFlow(): Flow<UserPreferenceEntity.AutoplayOrder> =
        defaultSharedPreferencesManager.getStringFlow(
            key = sharedPreferencesDef.autoplayOrderKey,
            defValue = sharedPreferencesDef.autoplayOrderDefaultValue
        )
            .map { autoplayOrderMapper.fromStorageKey(it) }

    override fun getThemeAsFlow(): Flow<UserPreferenceEntity.Theme> =
        defaultSharedPreferencesManager.getStringFlow(
            key = sharedPreferencesDef.themeKey,
            defValue = sharedPreferencesDef.themeDefaultValue
        )
            .map { themeMapper.fromStorageKey(it) }

    /**
     * Unlike isDefaultSettingEnabled, the fallback here is fixed at true instead of coming from
     * PreferencesDefinitions.
     */
    override fun isDefaultPreferenceEnabled(): Boolean =
        defaultSharedPreferencesManager.getBooleanWithDefault(
            key = sharedPreferencesDef.defaultPreferenceKey,
            defValue = true
        )

    override fun isDefaultSettingEnabled(): Boolean =
        defaultSharedPreferencesManager.getBooleanWithDefault(
            key = sharedPreferencesDef.defaultSettingKey,
            defValue = sharedPreferencesDef.defaultSettingDefaultValue
        )

    override fun isDefaultFlagEnabled(): Boolean =
        defaultSharedPreferencesManager.getBooleanWithDefault(
            key = sharedPreferencesDef.defaultFlagKey,
            defValue = true
        )

    /**
     * Writes the key that isDefaultSettingEnabled reads, so the next read returns isDefault and
     * not the definitions' default.
     */
    override fun setDefaultSetting(isDefault: Boolean) {
        defaultSharedPreferencesManager.putBoolean(sharedPreferencesDef.defaultSettingKey, isDefault)
    }

    /**
     * With no stored order, the mapper is given an empty string, so what it returns then is up to
     * the mapper. Values written by setFavoriteShowOrder use the same mapper's toStorageKey, so
     * they round-trip.
     */
    override fun getFavoriteShowOrder(): UserPreferenceEntity.SortOrder =
        sharedPreferencesManager.getString(
            key = FAVOURITE_SHOW_ORDER_PREF_KEY,
            defValue = String.empty()
        )
            .let { favoriteShowOrderMapper.fromStorageKey(it) }

    override fun getFavoriteShowOrderAsFlow(): Flow<UserPreferenceEntity.SortOrder> =
        sharedPreferencesManager.getStringFlow(
            key = FAVOURITE_SHOW_ORDER_PREF_KEY,
            defValue = String.empty()
        )
            .map { favoriteShowOrderMapper.fromStorageKey(it) }

    /**
     * Returns 0 until setFavoriteTracksViewCount has stored a value.
     */
    override fun getFavoriteTracksViewCount(): Int =
        sharedPreferencesManager.getInt(
            key = FAVORITE_TRACKS_VIEW_COUNT,
            defValue = 0
        )

    /**
     * Defaults to true, so a fresh install waits until setNeedToWaitForDeferredDeeplink(false) is
     * called.
     */
    override fun isWaitingForDeferredDeeplink(): Boolean =
        sharedPreferencesManager.getBooleanWithDefault(
            NEED_TO_WAIT_FOR_DEFERRED_DEEPLINK_KEY,
            defValue = true
        )

    /**
     * No default is passed, and the Flow carries nullable strings.
     */
    override fun getTrackerDeferredDeeplinkAsFlow(): Flow<String?> =
        sharedPreferencesManager.getStringFlow(
            key = TRACKER_DEFERRED_DEEPLINK_KEY
        )

    /**
     * Emits 0L until setStandbyTime writes a value.
     */
    override fun getStandbyTimeAsFlow(): Flow<Long?> =
        sharedPreferencesManager.getLongFlow(
            key = STANDBY_TIME_KEY,
            defValue = 0L
        )

    override fun getStandbyAodCompletionDiffusionIdAsFlow(): Flow<String> =
        sharedPreferencesManager.getStringFlow(
            key = STANDBY_AOD_COMPLETION_DIFFUSION_ID_KEY,
            defValue = String.empty()
        )

    override fun getStandbyIsActivatedAsFlow(): Flow<Boolean> =
        sharedPreferencesManager.getBooleanFlow(
            key = STANDBY_IS_ACTIVATED_KEY,
            defValue = false
        )

    override fun getStandbyIsAodCompletionAsFlow(): Flow<Boolean> =
        sharedPreferencesManager.getBooleanFlow(
            key = STANDBY_IS_AOD_COMPLETION_KEY,
            defValue = false
        )

    /**
     * Read from the default store under the key name that the IAB TCF framework uses for the
     * consent string. This class never writes that key.
     */
    override fun getIabTcfString(): String =
        defaultSharedPreferencesManager.getString(IABTCF_TCF_STRING)

    /**
     * Returns the epoch-second timestamp written by setIgnoringBatteryOptimizationReminderDate, or
     * 0 if it was never set.
     */
    override fun getIgnoringBatteryOptimizationReminderDate(): Long =
        sharedPreferencesManager.getLong(IGNORING_BATTERY_OPTIMIZATION_REMINDER_DATE_KEY, 0L)

    override fun isNewReleasesNotificationsActivated(): Boolean =
        sharedPreferencesManager.getBooleanWithDefault(
            key = SETTINGS_NOTIFICATIONS_NEW_RELEASES_IS_ACTIVATED,
            defValue = false
        )

    /**
     * Reads the current value, inverts it, writes it back and returns the new value. For example,
     * a stored true becomes false, and false is returned.
     */
    override fun toggleNewReleasesNotifications(): Boolean {
        val isActivated = !sharedPreferencesManager.getBoolean(
            key = SETTINGS_NOTIFICATIONS_NEW_RELEASES_IS_ACTIVATED
        )
        sharedPreferencesManager.putBoolean(
            key = SETTINGS_NOTIFICATIONS_NEW_RELEASES_IS_ACTIVATED,
            value = isActivated
        )
        return isActivated
    }

    /**
     * Tells "never set" apart from "set to false", which the getters above cannot do because they
     * fall back to false.
     */
    override fun hasNewReleasesNotificationsSetting(): Boolean {
        return sharedPreferencesManager.hasKey(SETTINGS_NOTIFICATIONS_NEW_RELEASES_IS_ACTIVATED)
    }

    override fun getCardLeftDisplayAsFlow(
        cardLeftDisplay: PreferencesRepository.CardLeftDisplay
    ): Flow<Int> {
        // CardLeftDisplay has one branch here; a new enum value makes this when non-exhaustive
        // until a branch is added.
        return when (cardLeftDisplay) {
            PreferencesRepository.CardLeftDisplay.LIBRARY_USER_CONNECTED_INFO -> {
                // Reads and updates of this counter lock on the same key string.
                synchronized(LIBRARY_USER_CONNECTED_INFO_CARD_LEFT_DISPLAY_KEY) {
                    // The enum's own value is the default, so a missing key reads the same
                    // starting count as applyIntUpdate uses.
                    sharedPreferencesManager
                        .getIntFlow(
                            LIBRARY_USER_CONNECTED_INFO_CARD_LEFT_DISPLAY_KEY,
                            defValue = cardLeftDisplay.value
                        )
                }
            }
        }
    }

    override fun setStandbyAodCompletionDiffusionId(diffusionId: String) {
        sharedPreferencesManager.putString(
            key = STANDBY_AOD_COMPLETION_DIFFUSION_ID_KEY,
            value = diffusionId
        )
    }

    /**
     * Stores the mapper's storage key, not the enum itself, so getFavoriteShowOrder can map it
     * back.
     */
    override fun setFavoriteShowOrder(userPreferenceEntity: UserPreferenceEntity.SortOrder) {
        sharedPreferencesManager.putString(
            key = FAVOURITE_SHOW_ORDER_PREF_KEY,
            value = favoriteShowOrderMapper.toStorageKey(userPreferenceEntity)
        )
    }

    override fun setFavoriteTracksViewCount(viewCount: Int) {
        sharedPreferencesManager.putInt(
            key = FAVORITE_TRACKS_VIEW_COUNT,
            value = viewCount
        )
    }

    override fun setNeedToWaitForDeferredDeeplink(needToWaitForDeferredDeeplink: Boolean) {
        sharedPreferencesManager.putBoolean(
            key = NEED_TO_WAIT_FOR_DEFERRED_DEEPLINK_KEY,
            value = needToWaitForDeferredDeeplink
        )
    }

    /**
     * Only ever writes false; nothing in this class sets the key back to true.
     */
    override fun setOnboardingCompleted() {
        sharedPreferencesManager.putBoolean(
            key = NEED_ONBOARDING_TO_BE_SHOWN_KEY,
            value = false
        )
    }

    /**
     * Inverts the stored "needs onboarding" flag. The key is absent until setOnboardingCompleted
     * runs, so this returns false until then.
     */
    override fun isOnboardingCompleted(): Boolean =
        !sharedPreferencesManager.getBooleanWithDefault(
            key = NEED_ONBOARDING_TO_BE_SHOWN_KEY,
            defValue = true
        )

    override fun setStandbyIsActivated(isActivated: Boolean) {
        sharedPreferencesManager.putBoolean(
            key = STANDBY_IS_ACTIVATED_KEY,
            value = isActivated
        )
    }

    /**
     * getBoolean is given no default here, unlike the Flow variant, which uses false.
     */
    override fun isStandbyActivated(): Boolean =
        sharedPreferencesManager.getBoolean(STANDBY_IS_ACTIVATED_KEY)

    override fun isStandbyAodCompletion(): Boolean =
        sharedPreferencesManager.getBoolean(STANDBY_IS_AOD_COMPLETION_KEY)

    override fun setStandbyIsAodCompletion(isAodCompletion: Boolean) {
        sharedPreferencesManager.putBoolean(
            key = STANDBY_IS_AOD_COMPLETION_KEY,
            value = isAodCompletion
        )
    }

    override fun setStandbyTime(time: Long) {
        sharedPreferencesManager.putLong(
            key = STANDBY_TIME_KEY,
            value = time
        )
    }

    override fun setTrackerDeferredDeeplink(uri: String) {
        sharedPreferencesManager.putString(
            key = TRACKER_DEFERRED_DEEPLINK_KEY,
            value = uri
        )
    }

    /**
     * Stores a date 14 days ahead as epoch seconds, taking the local wall-clock time as if it were
     * UTC. For example, a local time of 10:00 on day D is stored as 10:00 UTC on D+14.
     */
    override fun setIgnoringBatteryOptimizationReminderDate() {
        sharedPreferencesManager.putLong(
            key = IGNORING_BATTERY_OPTIMIZATION_REMINDER_DATE_KEY,
            value = LocalDateTime.now()
                .plusDays(14)
                .toEpochSecond(ZoneOffset.UTC)
        )
    }

    /**
     * Use this method to apply basic updates on integer values stored as preferences.
     */
    private fun applyIntUpdate(key: String, update: PreferencesRepository.Update, defaultValue: Int) {
        // Any Update value other than the two handled here leaves the stored value unchanged.
        when (update) {
            // Writes 0 whatever the current value or default is.
            PreferencesRepository.Update.SET_TO_ZERO -> sharedPreferencesManager.putInt(key, 0)
            // Decrements only while the value is positive, so the counter never goes below zero.
            // For example, 3 becomes 2, and 0 is left as it is with nothing written.
            PreferencesRepository.Update.DECREASE_ONE -> {
                // If the key is missing, the default is decremented instead. For example, a
                // default of 2 stores 1.
                val currentValue = sharedPreferencesManager.getInt(key = key, defValue = defaultValue)
                if (currentValue > 0) sharedPreferencesManager.putInt(key, currentValue - 1)
            }
            else -> {}
        }
    }

    override fun updateCardLeftDisplay(
        cardLeftDisplay: PreferencesRepository.CardLeftDisplay,
        update: PreferencesRepository.Update
    ) {
        // Takes the same key-string lock as getCardLeftDisplayAsFlow, so the read and write in
        // applyIntUpdate run under the same monitor as that flow's creation.
        when (cardLeftDisplay) {
            PreferencesRepository.CardLeftDisplay.LIBRARY_USER_CONNECTED_INFO -> {
                // Reads and updates of this counter lock on the same key string.
                synchronized(LIBRARY_USER_CONNECTED_INFO_CARD_LEFT_DISPLAY_KEY) {
                    // The enum value is passed as the default, matching what the flow reader uses
                    // for a missing key.
                    applyIntUpdate(
                        LIBRARY_USER_CONNECTED_INFO_CARD_LEFT_DISPLAY_KEY,
                        update,
                        cardLeftDisplay.value
                    )
                }
            }
        }
    }

    companion object {

        /**
         * The only public key, so code outside this class can refer to the notifications setting
         * by name.
         */
        const val SETTINGS_NOTIFICATIONS_NEW_RELEASES_IS_ACTIVATED =
            "SETTINGS_NOTIFICATIONS_NEW_RELEASES_IS_ACTIVATED"

        private const val STANDBY_IS_ACTIVATED_KEY = "STANDBY_IS_ACTIVATED_KEY"
        private const val STANDBY_TIME_KEY = "STANDBY_TIME_KEY"
        private const val STANDBY_IS_AOD_COMPLETION_KEY = "STANDBY_IS_AOD_COMPLETION_KEY"
        private const val STANDBY_AOD_COMPLETION_DIFFUSION_ID_KEY =
            "STANDBY_AOD_COMPLETION_DIFFUSION_ID_KEY"

        private const val TRACKER_DEFERRED_DEEPLINK_KEY = "TRACKER_DEFERRED_DEEPLINK_KEY"
        private const val NEED_TO_WAIT_FOR_DEFERRED_DEEPLINK_KEY =
            "NEED_TO_WAIT_FOR_DEFERRED_DEEPLINK_KEY"
        private const val NEED_ONBOARDING_TO_BE_SHOWN_KEY = "NEED_ONBOARDING_TO_BE_SHOWN_KEY"
        private const val FAVOURITE_SHOW_ORDER_PREF_KEY = "FAVOURITE_SHOW_ORDER_PREF_KEY"
        private const val FAVORITE_TRACKS_VIEW_COUNT = "FAVORITE_TRACKS_VIEW_COUNT"
        /**
         * The stored key name differs from the constant's name; the string must stay exactly as
         * written to match the entry the consent framework writes.
         */
        private const val IABTCF_TCF_STRING = "IABTCF_TCString"

        /**
         * The same String instance serves as both the storage key and the lock object for the card
         * counter.
         */
        private const val LIBRARY_USER_CONNECTED_INFO_CARD_LEFT_DISPLAY_KEY =
            "LIBRARY_USER_CONNECTED_INFO_CARD_LEFT_DISPLAY_KEY"

        /**
         * Holds the epoch-second value written by setIgnoringBatteryOptimizationReminderDate.
         */
        private const val IGNORING_BATTERY_OPTIMIZATION_REMINDER_DATE_KEY =
            "IGNORING_BATTERY_OPTIMIZATION_REMINDER_DATE_KEY"
    }
}
