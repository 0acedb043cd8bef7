/*
 * Fills the injected fields of a NewReleasesPresenter from eleven providers held by one injector
 * instance. The first six values belong to the base presenter and are written through
 * BasePresenter_MembersInjector's static helpers. The last five belong to the presenter itself and
 * are written by this class's own static inject methods. Building the injector only stores the
 * providers; nothing is resolved until injectMembers runs, and then each provider's get() is
 * called exactly once for that instance.
 */
package com.talviren.radio.talviren.android.screen.newreleases;

import android.content.Context;

import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase;
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NewReleasesPresenter_MembersInjector implements MembersInjector<NewReleasesPresenter> {
  /**
   * Each field keeps a Provider rather than a value, so whether two injected presenters share one
   * use case or get separate ones depends on the provider's scope, not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  private final Provider<GetDiffusionsNewReleasesUseCase> getDiffusionsNewReleasesUseCaseProvider;

  private final Provider<GetFavouriteShowIdsUseCase> getFavouriteShowIdsUseCaseProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  /**
   * Only stores the references: no get() is called and nothing is null-checked, so a null provider
   * fails later, inside injectMembers.
   */
  public NewReleasesPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDiffusionsNewReleasesUseCase> getDiffusionsNewReleasesUseCaseProvider,
      Provider<GetFavouriteShowIdsUseCase> getFavouriteShowIdsUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    this.startListeningCastStateChangeUseCaseProvider = startListeningCastStateChangeUseCaseProvider;
    this.stopListeningCastStateChangeUseCaseProvider = stopListeningCastStateChangeUseCaseProvider;
    this.onPlayServicesUpdateCanceledUseCaseProvider = onPlayServicesUpdateCanceledUseCaseProvider;
    this.getDiffusionsNewReleasesUseCaseProvider = getDiffusionsNewReleasesUseCaseProvider;
    this.getFavouriteShowIdsUseCaseProvider = getFavouriteShowIdsUseCaseProvider;
    this.playerLaunchAodUseCaseProvider = playerLaunchAodUseCaseProvider;
    this.playerPauseAodUseCaseProvider = playerPauseAodUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
  }

  /**
   * Static factory with the same eleven parameters in the same order as the constructor; it adds
   * no checks or caching, and each call returns a new injector.
   */
  public static MembersInjector<NewReleasesPresenter> create(
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDiffusionsNewReleasesUseCase> getDiffusionsNewReleasesUseCaseProvider,
      Provider<GetFavouriteShowIdsUseCase> getFavouriteShowIdsUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider) {
    return new NewReleasesPresenter_MembersInjector(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDiffusionsNewReleasesUseCaseProvider, getFavouriteShowIdsUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider);
  }

  /**
   * Calling this twice on the same presenter resolves every provider again and overwrites all
   * eleven fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(NewReleasesPresenter instance) {
    // Base-class fields are filled first, in the order context, event bus, the three cast use
    // cases, then the play-services one, before any presenter-specific field. A provider that
    // throws leaves the later fields unset.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // From here on the presenter's own fields are set through this class's static helpers, which
    // assign them directly, so those fields must stay reachable from this package for the
    // assignments to compile.
    injectGetDiffusionsNewReleasesUseCase(instance, getDiffusionsNewReleasesUseCaseProvider.get());
    injectGetFavouriteShowIdsUseCase(instance, getFavouriteShowIdsUseCaseProvider.get());
    injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
  }

  /**
   * Static and stateless, so it can be called with an already-resolved use case and no injector
   * instance; it is a plain field write with no null check, and a repeat call replaces the earlier
   * value.
   */
  public static void injectGetDiffusionsNewReleasesUseCase(
      NewReleasesPresenter instance,
      GetDiffusionsNewReleasesUseCase getDiffusionsNewReleasesUseCase) {
    instance.getDiffusionsNewReleasesUseCase = getDiffusionsNewReleasesUseCase;
  }

  /**
   * Same pattern as the helper above: a direct assignment of the favourite-show-ids use case.
   */
  public static void injectGetFavouriteShowIdsUseCase(
      NewReleasesPresenter instance, GetFavouriteShowIdsUseCase getFavouriteShowIdsUseCase) {
    instance.getFavouriteShowIdsUseCase = getFavouriteShowIdsUseCase;
  }

  /**
   * Direct assignment of the use case the presenter stores for launching playback.
   */
  public static void injectPlayerLaunchAodUseCase(
      NewReleasesPresenter instance, PlayerLaunchAodUseCase playerLaunchAodUseCase) {
    instance.playerLaunchAodUseCase = playerLaunchAodUseCase;
  }

  /**
   * Direct assignment of the use case the presenter stores for pausing playback.
   */
  public static void injectPlayerPauseAodUseCase(
      NewReleasesPresenter instance, PlayerPauseAodUseCase playerPauseAodUseCase) {
    instance.playerPauseAodUseCase = playerPauseAodUseCase;
  }

  /**
   * Direct assignment of the screen-view tracking use case, the last field injectMembers fills.
   */
  public static void injectTrackViewScreenUseCase(
      NewReleasesPresenter instance, TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }
}
