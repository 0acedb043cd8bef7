/*
 * Declares storage for user preferences, with plain getters and setters for one-off reads and
 * writes. Many settings also have a Flow getter that emits updates to observers. Standby,
 * notifications, deferred deeplink, sort order, autoplay and theme each have their own accessors.
 * Card display counters are chosen by a CardLeftDisplay entry and changed through an Update
 * operation.
 */
package com.talviren.domain.preferences;

import com.talviren.domain.settings.model.UserPreferenceEntity;

import kotlinx.coroutines.flow.Flow;

public interface PreferencesRepository {
    boolean isOnboardingCompleted();

    /**
     * Takes no argument, so through this interface onboarding can only be marked completed, never
     * reset.
     */
    void setOnboardingCompleted();

    boolean isDefaultPreferenceEnabled();

    boolean isDefaultFlagEnabled();

    boolean isDefaultSettingEnabled();

    void setDefaultSetting(boolean value);

    boolean isNewReleasesNotificationsActivated();

    Flow<Boolean> getNewReleasesNotificationsActivatedAsFlow();

    void setStandbyIsActivated(boolean value);

    Flow<Boolean> getStandbyIsActivatedAsFlow();

    boolean isStandbyActivated();

    boolean hasNewReleasesNotificationsSetting();

    boolean toggleNewReleasesNotifications();

    void setStandbyIsAodCompletion(boolean value);

    Flow<Boolean> getStandbyIsAodCompletionAsFlow();

    boolean isStandbyAodCompletion();

    /**
     * Changes the counter chosen by the CardLeftDisplay entry as updateType says;
     * getCardLeftDisplayAsFlow observes the same counter.
     */
    void updateCardLeftDisplay(CardLeftDisplay cardLeftDisplayVersion, Update updateType);

    Flow<Integer> getCardLeftDisplayAsFlow(CardLeftDisplay cardLeftDisplayVersion);

    void setStandbyTime(long value);

    Flow<Long> getStandbyTimeAsFlow();

    /**
     * Takes no argument, so the implementation chooses the date itself; the matching getter
     * returns it as a long.
     */
    void setIgnoringBatteryOptimizationReminderDate();

    long getIgnoringBatteryOptimizationReminderDate();


    Flow<String> getStandbyAodCompletionDiffusionIdAsFlow();

    void setStandbyAodCompletionDiffusionId(String value);

    Flow<String> getTrackerDeferredDeeplinkAsFlow();

    void setTrackerDeferredDeeplink(String value);

    String getIabTcfString();

    void setNeedToWaitForDeferredDeeplink(boolean value);

    boolean isWaitingForDeferredDeeplink();

    Flow<UserPreferenceEntity.SortOrder> getFavoriteShowOrderAsFlow();

    void setFavoriteShowOrder(UserPreferenceEntity.SortOrder value);

    UserPreferenceEntity.SortOrder getFavoriteShowOrder();

    Flow<UserPreferenceEntity.AutoplayOrder> getSettingsAutoplayOrderAsFlow();

    UserPreferenceEntity.AutoplayOrder getSettingsAutoplayOrder();
    
    void setFavoriteTracksViewCount(int value);

    int getFavoriteTracksViewCount();

    enum CardLeftDisplay {
        LIBRARY_USER_CONNECTED_INFO(6);

        private final int value;

        CardLeftDisplay(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    Flow<UserPreferenceEntity.Theme> getThemeAsFlow();

    /**
     * Operations for updateCardLeftDisplay: take one off the counter, or reset it to zero.
     */
    enum Update {
        DECREASE_ONE, SET_TO_ZERO
    }
}
