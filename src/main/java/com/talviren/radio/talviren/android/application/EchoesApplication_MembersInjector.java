/*
 * Fills nine use-case fields of an EchoesApplication from Dagger providers. The constructor, or
 * the create factory, stores one Provider per dependency. injectMembers then calls get() on each
 * provider in a fixed order and passes the result to a matching static inject method, which
 * assigns the field directly. Those inject methods can also be called alone to set a single field,
 * for example from a test. Because the fields are assigned from another class, EchoesApplication
 * must keep them visible to this package rather than private.
 */
package com.talviren.radio.talviren.android.application;

import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase;
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase;
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase;
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the nine final providers, so one instance can inject any number of
 * EchoesApplication objects. Each injectMembers call asks every provider again, so whether two
 * applications share a use case depends on how each provider is scoped.
 */
public final class EchoesApplication_MembersInjector implements MembersInjector<EchoesApplication> {
  /**
   * Each provider field feeds exactly one EchoesApplication field of the same type. Each is set
   * once in the constructor and never replaced.
   */
  private final Provider<SyncStationsFromNetworkUseCase> syncStationsFromNetworkUseCaseProvider;

  private final Provider<SettingsSyncNotificationActivationUseCase> settingsSyncNotificationActivationUseCaseProvider;

  private final Provider<SettingsSyncStreamingAutoPlayActivationUseCase> settingsSyncStreamingAutoPlayActivationUseCaseProvider;

  private final Provider<SettingsCheckCastActivationUseCase> settingsCheckCastActivationUseCaseProvider;

  private final Provider<PlayerInitializeUseCase> playerInitializeUseCaseProvider;

  private final Provider<PersonalizationAppLaunchUseCase> personalizationAppLaunchUseCaseProvider;

  private final Provider<StartListeningConnectivityChangeUseCase> startListeningConnectivityChangeUseCaseProvider;

  private final Provider<StopListeningConnectivityChangeUseCase> stopListeningConnectivityChangeUseCaseProvider;

  private final Provider<TrackIsRfPodcastsInstalledUseCase> trackIsRfPodcastsInstalledUseCaseProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public EchoesApplication_MembersInjector(
      Provider<SyncStationsFromNetworkUseCase> syncStationsFromNetworkUseCaseProvider,
      Provider<SettingsSyncNotificationActivationUseCase> settingsSyncNotificationActivationUseCaseProvider,
      Provider<SettingsSyncStreamingAutoPlayActivationUseCase> settingsSyncStreamingAutoPlayActivationUseCaseProvider,
      Provider<SettingsCheckCastActivationUseCase> settingsCheckCastActivationUseCaseProvider,
      Provider<PlayerInitializeUseCase> playerInitializeUseCaseProvider,
      Provider<PersonalizationAppLaunchUseCase> personalizationAppLaunchUseCaseProvider,
      Provider<StartListeningConnectivityChangeUseCase> startListeningConnectivityChangeUseCaseProvider,
      Provider<StopListeningConnectivityChangeUseCase> stopListeningConnectivityChangeUseCaseProvider,
      Provider<TrackIsRfPodcastsInstalledUseCase> trackIsRfPodcastsInstalledUseCaseProvider) {
    this.syncStationsFromNetworkUseCaseProvider = syncStationsFromNetworkUseCaseProvider;
    this.settingsSyncNotificationActivationUseCaseProvider = settingsSyncNotificationActivationUseCaseProvider;
    this.settingsSyncStreamingAutoPlayActivationUseCaseProvider = settingsSyncStreamingAutoPlayActivationUseCaseProvider;
    this.settingsCheckCastActivationUseCaseProvider = settingsCheckCastActivationUseCaseProvider;
    this.playerInitializeUseCaseProvider = playerInitializeUseCaseProvider;
    this.personalizationAppLaunchUseCaseProvider = personalizationAppLaunchUseCaseProvider;
    this.startListeningConnectivityChangeUseCaseProvider = startListeningConnectivityChangeUseCaseProvider;
    this.stopListeningConnectivityChangeUseCaseProvider = stopListeningConnectivityChangeUseCaseProvider;
    this.trackIsRfPodcastsInstalledUseCaseProvider = trackIsRfPodcastsInstalledUseCaseProvider;
  }

  /**
   * Static factory that returns the same object as the constructor, typed as the MembersInjector
   * interface. The parameter order matches the constructor, and the nine types are all distinct,
   * so a swapped argument fails to compile rather than wiring the wrong use case.
   */
  public static MembersInjector<EchoesApplication> create(
      Provider<SyncStationsFromNetworkUseCase> syncStationsFromNetworkUseCaseProvider,
      Provider<SettingsSyncNotificationActivationUseCase> settingsSyncNotificationActivationUseCaseProvider,
      Provider<SettingsSyncStreamingAutoPlayActivationUseCase> settingsSyncStreamingAutoPlayActivationUseCaseProvider,
      Provider<SettingsCheckCastActivationUseCase> settingsCheckCastActivationUseCaseProvider,
      Provider<PlayerInitializeUseCase> playerInitializeUseCaseProvider,
      Provider<PersonalizationAppLaunchUseCase> personalizationAppLaunchUseCaseProvider,
      Provider<StartListeningConnectivityChangeUseCase> startListeningConnectivityChangeUseCaseProvider,
      Provider<StopListeningConnectivityChangeUseCase> stopListeningConnectivityChangeUseCaseProvider,
      Provider<TrackIsRfPodcastsInstalledUseCase> trackIsRfPodcastsInstalledUseCaseProvider) {
    return new EchoesApplication_MembersInjector(syncStationsFromNetworkUseCaseProvider, settingsSyncNotificationActivationUseCaseProvider, settingsSyncStreamingAutoPlayActivationUseCaseProvider, settingsCheckCastActivationUseCaseProvider, playerInitializeUseCaseProvider, personalizationAppLaunchUseCaseProvider, startListeningConnectivityChangeUseCaseProvider, stopListeningConnectivityChangeUseCaseProvider, trackIsRfPodcastsInstalledUseCaseProvider);
  }

  /**
   * Each get() runs just before its own assignment. If a provider throws, the fields injected
   * before it stay set, and the later ones keep whatever value they had. A null instance throws
   * NullPointerException at the first assignment, after the first provider has already been asked
   * for its value.
   */
  @Override
  public void injectMembers(EchoesApplication instance) {
    injectSyncStationsFromNetworkUseCase(instance, syncStationsFromNetworkUseCaseProvider.get());
    injectSettingsSyncNotificationActivationUseCase(instance, settingsSyncNotificationActivationUseCaseProvider.get());
    injectSettingsSyncStreamingAutoPlayActivationUseCase(instance, settingsSyncStreamingAutoPlayActivationUseCaseProvider.get());
    injectSettingsCheckCastActivationUseCase(instance, settingsCheckCastActivationUseCaseProvider.get());
    injectPlayerInitializeUseCase(instance, playerInitializeUseCaseProvider.get());
    injectPersonalizationAppLaunchUseCase(instance, personalizationAppLaunchUseCaseProvider.get());
    injectStartListeningConnectivityChangeUseCase(instance, startListeningConnectivityChangeUseCaseProvider.get());
    injectStopListeningConnectivityChangeUseCase(instance, stopListeningConnectivityChangeUseCaseProvider.get());
    // This is the last step, so every other field is already set when this use case is assigned.
    // Nothing here depends on that order, because each assignment is independent.
    injectTrackIsRfPodcastsInstalledUseCase(instance, trackIsRfPodcastsInstalledUseCaseProvider.get());
  }

  /**
   * Each static inject method is a bare field assignment with no null check. It overwrites any
   * earlier value, so calling it after injectMembers replaces the injected use case.
   */
  public static void injectSyncStationsFromNetworkUseCase(EchoesApplication instance,
      SyncStationsFromNetworkUseCase syncStationsFromNetworkUseCase) {
    instance.syncStationsFromNetworkUseCase = syncStationsFromNetworkUseCase;
  }

  public static void injectSettingsSyncNotificationActivationUseCase(EchoesApplication instance,
      SettingsSyncNotificationActivationUseCase settingsSyncNotificationActivationUseCase) {
    instance.settingsSyncNotificationActivationUseCase = settingsSyncNotificationActivationUseCase;
  }

  public static void injectSettingsSyncStreamingAutoPlayActivationUseCase(
      EchoesApplication instance,
      SettingsSyncStreamingAutoPlayActivationUseCase settingsSyncStreamingAutoPlayActivationUseCase) {
    instance.settingsSyncStreamingAutoPlayActivationUseCase = settingsSyncStreamingAutoPlayActivationUseCase;
  }

  public static void injectSettingsCheckCastActivationUseCase(EchoesApplication instance,
      SettingsCheckCastActivationUseCase settingsCheckCastActivationUseCase) {
    instance.settingsCheckCastActivationUseCase = settingsCheckCastActivationUseCase;
  }

  public static void injectPlayerInitializeUseCase(EchoesApplication instance,
      PlayerInitializeUseCase playerInitializeUseCase) {
    instance.playerInitializeUseCase = playerInitializeUseCase;
  }

  public static void injectPersonalizationAppLaunchUseCase(EchoesApplication instance,
      PersonalizationAppLaunchUseCase personalizationAppLaunchUseCase) {
    instance.personalizationAppLaunchUseCase = personalizationAppLaunchUseCase;
  }

  public static void injectStartListeningConnectivityChangeUseCase(EchoesApplication instance,
      StartListeningConnectivityChangeUseCase startListeningConnectivityChangeUseCase) {
    instance.startListeningConnectivityChangeUseCase = startListeningConnectivityChangeUseCase;
  }

  public static void injectStopListeningConnectivityChangeUseCase(EchoesApplication instance,
      StopListeningConnectivityChangeUseCase stopListeningConnectivityChangeUseCase) {
    instance.stopListeningConnectivityChangeUseCase = stopListeningConnectivityChangeUseCase;
  }

  public static void injectTrackIsRfPodcastsInstalledUseCase(EchoesApplication instance,
      TrackIsRfPodcastsInstalledUseCase trackIsRfPodcastsInstalledUseCase) {
    instance.trackIsRfPodcastsInstalledUseCase = trackIsRfPodcastsInstalledUseCase;
  }
}
