/*
 * Wires an already constructed DownloadPodcastsPresenter by assigning its fourteen dependency
 * fields, for when the object is created elsewhere and only needs filling. The injector holds one
 * provider per field, and injectMembers resolves each provider once per call. It passes the six
 * base-presenter values to BasePresenter_MembersInjector and the other eight to this class's
 * static setters. DownloadPodcastsPresenter_Factory.provideInstance uses those same static
 * setters, so both paths share one assignment per field. Each setter writes directly to a
 * presenter field, so those fields must be accessible from this package.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts;

import android.content.Context;

import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Never constructs a presenter. The object passed to injectMembers is the instance that receives
 * the fields.
 */
public final class DownloadPodcastsPresenter_MembersInjector implements MembersInjector<DownloadPodcastsPresenter> {
  /**
   * Kept as providers, not values, so every injectMembers call asks them again and one injector
   * can be reused on many presenters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  private final Provider<GetDownloadPodcastsUseCase> getDownloadPodcastsUseCaseProvider;

  private final Provider<GetDownloadPodcastUseCase> getDownloadPodcastUseCaseProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  private final Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider;

  private final Provider<DeleteDownloadPodcastsUseCase> deleteDownloadPodcastsUseCaseProvider;

  private final Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider;

  /**
   * Only stores the fourteen providers. Every parameter type is distinct, so a misplaced argument
   * fails to compile, and the order mirrors the factory's constructor.
   */
  public DownloadPodcastsPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDownloadPodcastsUseCase> getDownloadPodcastsUseCaseProvider,
      Provider<GetDownloadPodcastUseCase> getDownloadPodcastUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider,
      Provider<DeleteDownloadPodcastsUseCase> deleteDownloadPodcastsUseCaseProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    this.startListeningCastStateChangeUseCaseProvider = startListeningCastStateChangeUseCaseProvider;
    this.stopListeningCastStateChangeUseCaseProvider = stopListeningCastStateChangeUseCaseProvider;
    this.onPlayServicesUpdateCanceledUseCaseProvider = onPlayServicesUpdateCanceledUseCaseProvider;
    this.getDownloadPodcastsUseCaseProvider = getDownloadPodcastsUseCaseProvider;
    this.getDownloadPodcastUseCaseProvider = getDownloadPodcastUseCaseProvider;
    this.playerLaunchAodUseCaseProvider = playerLaunchAodUseCaseProvider;
    this.playerPauseAodUseCaseProvider = playerPauseAodUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
    this.cancelDownloadUseCaseProvider = cancelDownloadUseCaseProvider;
    this.deleteDownloadPodcastsUseCaseProvider = deleteDownloadPodcastsUseCaseProvider;
    this.trackPlayDiffusionUseCaseProvider = trackPlayDiffusionUseCaseProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers and not on
   * this class's static setters.
   */
  public static MembersInjector<DownloadPodcastsPresenter> create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDownloadPodcastsUseCase> getDownloadPodcastsUseCaseProvider,
      Provider<GetDownloadPodcastUseCase> getDownloadPodcastUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<CancelDownloadUseCase> cancelDownloadUseCaseProvider,
      Provider<DeleteDownloadPodcastsUseCase> deleteDownloadPodcastsUseCaseProvider,
      Provider<TrackPlayDiffusionUseCase> trackPlayDiffusionUseCaseProvider) {
    return new DownloadPodcastsPresenter_MembersInjector(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDownloadPodcastsUseCaseProvider, getDownloadPodcastUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider, cancelDownloadUseCaseProvider, deleteDownloadPodcastsUseCaseProvider, trackPlayDiffusionUseCaseProvider);
  }

  /**
   * Overwrites all fourteen fields, including any already set. Calling it twice replaces the
   * earlier values with whatever the providers hand out on the second call.
   */
  @Override
  public void injectMembers(DownloadPodcastsPresenter instance) {
    // Base-class fields go first, via the base injector. If a provider throws partway through, the
    // fields before it hold their new values and the rest keep their old ones.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // Screen fields follow in the same order as in the factory's provideInstance: the two
    // get-download use cases, the two player use cases, screen tracking, cancel, delete, and play
    // tracking.
    injectGetDownloadPodcastsUseCase(instance, getDownloadPodcastsUseCaseProvider.get());
    injectGetDownloadPodcastUseCase(instance, getDownloadPodcastUseCaseProvider.get());
    injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    injectCancelDownloadUseCase(instance, cancelDownloadUseCaseProvider.get());
    injectDeleteDownloadPodcastsUseCase(instance, deleteDownloadPodcastsUseCaseProvider.get());
    injectTrackPlayDiffusionUseCase(instance, trackPlayDiffusionUseCaseProvider.get());
  }

  /**
   * Static and free of instance state, so the factory can call it without an injector object. It
   * performs no null check, so a null argument simply leaves the field null.
   */
  public static void injectGetDownloadPodcastsUseCase(DownloadPodcastsPresenter instance,
      GetDownloadPodcastsUseCase getDownloadPodcastsUseCase) {
    instance.getDownloadPodcastsUseCase = getDownloadPodcastsUseCase;
  }

  /**
   * This setter and the ones after it follow the same pattern: one plain field write with no other
   * effect on the presenter.
   */
  public static void injectGetDownloadPodcastUseCase(DownloadPodcastsPresenter instance,
      GetDownloadPodcastUseCase getDownloadPodcastUseCase) {
    instance.getDownloadPodcastUseCase = getDownloadPodcastUseCase;
  }

  public static void injectPlayerLaunchAodUseCase(DownloadPodcastsPresenter instance,
      PlayerLaunchAodUseCase playerLaunchAodUseCase) {
    instance.playerLaunchAodUseCase = playerLaunchAodUseCase;
  }

  public static void injectPlayerPauseAodUseCase(DownloadPodcastsPresenter instance,
      PlayerPauseAodUseCase playerPauseAodUseCase) {
    instance.playerPauseAodUseCase = playerPauseAodUseCase;
  }

  public static void injectTrackViewScreenUseCase(DownloadPodcastsPresenter instance,
      TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }

  public static void injectCancelDownloadUseCase(DownloadPodcastsPresenter instance,
      CancelDownloadUseCase cancelDownloadUseCase) {
    instance.cancelDownloadUseCase = cancelDownloadUseCase;
  }

  public static void injectDeleteDownloadPodcastsUseCase(DownloadPodcastsPresenter instance,
      DeleteDownloadPodcastsUseCase deleteDownloadPodcastsUseCase) {
    instance.deleteDownloadPodcastsUseCase = deleteDownloadPodcastsUseCase;
  }

  /**
   * This is the last field set by both injectMembers and provideInstance. In a fresh presenter,
   * having it set means every earlier provider in that pass returned without an exception.
   */
  public static void injectTrackPlayDiffusionUseCase(DownloadPodcastsPresenter instance,
      TrackPlayDiffusionUseCase trackPlayDiffusionUseCase) {
    instance.trackPlayDiffusionUseCase = trackPlayDiffusionUseCase;
  }
}
