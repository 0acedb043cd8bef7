/*
 * Sets the six dependency fields of an AppAlarmCallbackReceiver through Dagger's MembersInjector
 * contract: the event bus, the intent link config, two analytics use cases, and the use cases that
 * launch and stop live playback. The injector keeps one Provider per dependency. injectMembers
 * takes a value from each provider and passes it to a matching static setter, which writes the
 * field straight onto the instance. The setters assign the receiver's fields directly from another
 * class, so those fields cannot be private. Each setter can also be called alone to replace a
 * single field.
 */
package com.talviren.radio.talviren.android.receiver;

import com.talviren.echoes.core.domain.analytic.usecase.TrackAlarmEventUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AppAlarmCallbackReceiver_MembersInjector implements MembersInjector<AppAlarmCallbackReceiver> {
    /**
     * Providers are stored instead of values, so each injectMembers call asks them again; the
     * provider, not this class, decides whether that yields a new object or a shared one.
     */
    private final Provider<EventBus> eventBusProvider;

    private final Provider<IntentLinkConfig> appIntentLinkConfigProvider;

    private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

    private final Provider<TrackAlarmEventUseCase> trackAlarmEventUseCaseProvider;

    private final Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider;

    private final Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs, so a failing
     * binding surfaces at injection time rather than at construction.
     */
    public AppAlarmCallbackReceiver_MembersInjector(Provider<EventBus> eventBusProvider,
            Provider<IntentLinkConfig> appIntentLinkConfigProvider,
            Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
            Provider<TrackAlarmEventUseCase> trackAlarmEventUseCaseProvider,
            Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
            Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider) {
        this.eventBusProvider = eventBusProvider;
        this.appIntentLinkConfigProvider = appIntentLinkConfigProvider;
        this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
        this.trackAlarmEventUseCaseProvider = trackAlarmEventUseCaseProvider;
        this.playerLaunchLiveUseCaseProvider = playerLaunchLiveUseCaseProvider;
        this.playerStopLiveUseCaseProvider = playerStopLiveUseCaseProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor; all six parameter types
     * differ, so swapped arguments fail to compile.
     */
    public static MembersInjector<AppAlarmCallbackReceiver> create(Provider<EventBus> eventBusProvider,
            Provider<IntentLinkConfig> appIntentLinkConfigProvider,
            Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
            Provider<TrackAlarmEventUseCase> trackAlarmEventUseCaseProvider,
            Provider<PlayerLaunchLiveUseCase> playerLaunchLiveUseCaseProvider,
            Provider<PlayerStopLiveUseCase> playerStopLiveUseCaseProvider) {
        return new AppAlarmCallbackReceiver_MembersInjector(eventBusProvider, appIntentLinkConfigProvider, trackViewScreenUseCaseProvider, trackAlarmEventUseCaseProvider, playerLaunchLiveUseCaseProvider, playerStopLiveUseCaseProvider);
    }

    @Override
    public void injectMembers(AppAlarmCallbackReceiver instance) {
        // Fields are filled in a fixed order, event bus first and stop use case last; if a
        // provider throws partway, the fields before it are already set and the rest keep their
        // prior values.
        injectEventBus(instance, eventBusProvider.get());
        injectAppIntentLinkConfig(instance, appIntentLinkConfigProvider.get());
        injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
        injectTrackAlarmEventUseCase(instance, trackAlarmEventUseCaseProvider.get());
        injectPlayerLaunchLiveUseCase(instance, playerLaunchLiveUseCaseProvider.get());
        injectPlayerStopLiveUseCase(instance, playerStopLiveUseCaseProvider.get());
    }

    /**
     * Plain field write with no null check, so a null argument is stored as is.
     */
    public static void injectEventBus(AppAlarmCallbackReceiver instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectAppIntentLinkConfig(AppAlarmCallbackReceiver instance,
            IntentLinkConfig appIntentLinkConfig) {
        instance.appIntentLinkConfig = appIntentLinkConfig;
    }

    public static void injectTrackViewScreenUseCase(AppAlarmCallbackReceiver instance,
            TrackViewScreenUseCase trackViewScreenUseCase) {
        instance.trackViewScreenUseCase = trackViewScreenUseCase;
    }

    public static void injectTrackAlarmEventUseCase(AppAlarmCallbackReceiver instance,
            TrackAlarmEventUseCase trackAlarmEventUseCase) {
        instance.trackAlarmEventUseCase = trackAlarmEventUseCase;
    }

    public static void injectPlayerLaunchLiveUseCase(AppAlarmCallbackReceiver instance,
            PlayerLaunchLiveUseCase playerLaunchLiveUseCase) {
        instance.playerLaunchLiveUseCase = playerLaunchLiveUseCase;
    }

    public static void injectPlayerStopLiveUseCase(AppAlarmCallbackReceiver instance,
            PlayerStopLiveUseCase playerStopLiveUseCase) {
        instance.playerStopLiveUseCase = playerStopLiveUseCase;
    }
}
