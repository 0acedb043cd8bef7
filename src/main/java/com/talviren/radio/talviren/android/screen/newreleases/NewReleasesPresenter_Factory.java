/*
 * Builds fully populated NewReleasesPresenter objects on demand. The factory keeps eleven
 * providers, and each get call passes them to the static provideInstance. That method creates a
 * presenter with its no-argument constructor, sets six base presenter fields through
 * BasePresenter_MembersInjector, then sets five NewReleasesPresenter fields through
 * NewReleasesPresenter_MembersInjector. Because provideInstance always constructs with new, every
 * get returns a distinct presenter, though the dependencies inside may be shared, depending on
 * what each provider returns. The static create wraps the providers in a factory, while
 * newNewReleasesPresenter returns a presenter with no fields injected.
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

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Caches no presenter; each call to get builds another one.
 */
public final class NewReleasesPresenter_Factory implements Factory<NewReleasesPresenter> {
  /**
   * The first six providers match, in the same order, the base presenter fields that
   * MainPresenter's injector also fills.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  /**
   * The last five providers feed fields specific to this presenter, which are set through
   * NewReleasesPresenter_MembersInjector.
   */
  private final Provider<GetDiffusionsNewReleasesUseCase> getDiffusionsNewReleasesUseCaseProvider;

  private final Provider<GetFavouriteShowIdsUseCase> getFavouriteShowIdsUseCaseProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  /**
   * Stores the providers without calling them, so constructing the factory creates no dependency.
   * A null provider surfaces only as a NullPointerException at its get call, when a presenter is
   * built.
   */
  public NewReleasesPresenter_Factory(Provider<Context> contextProvider,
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
   * Delegates to provideInstance with the stored providers. A presenter built through the factory
   * is therefore injected the same way as one built by calling provideInstance directly with the
   * same providers.
   */
  @Override
  public NewReleasesPresenter get() {
    return provideInstance(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDiffusionsNewReleasesUseCaseProvider, getFavouriteShowIdsUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider);
  }

  /**
   * Static, so callers that hold the providers can build a presenter without a factory object. It
   * queries each provider exactly once per presenter, so one call makes eleven get calls.
   */
  public static NewReleasesPresenter provideInstance(Provider<Context> contextProvider,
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
    // Construction comes first and takes no arguments, so every injected field is still null here.
    // Anything the constructor did with these fields would see null.
    NewReleasesPresenter instance = new NewReleasesPresenter();
    // Base presenter fields are set before the subclass ones, the same order
    // MainPresenter_MembersInjector uses.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // Subclass fields are set by reusing the static setters of
    // NewReleasesPresenter_MembersInjector rather than by assigning the fields here.
    NewReleasesPresenter_MembersInjector.injectGetDiffusionsNewReleasesUseCase(instance, getDiffusionsNewReleasesUseCaseProvider.get());
    NewReleasesPresenter_MembersInjector.injectGetFavouriteShowIdsUseCase(instance, getFavouriteShowIdsUseCaseProvider.get());
    NewReleasesPresenter_MembersInjector.injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    NewReleasesPresenter_MembersInjector.injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    NewReleasesPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    // The presenter is returned only after all eleven fields are set. If a provider's get throws,
    // nothing is returned, so a caller never receives a partly injected presenter.
    return instance;
  }

  /**
   * Wraps the eleven providers in a new factory; calling create twice gives two factories that
   * each build their own presenters.
   */
  public static NewReleasesPresenter_Factory create(Provider<Context> contextProvider,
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
    return new NewReleasesPresenter_Factory(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDiffusionsNewReleasesUseCaseProvider, getFavouriteShowIdsUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider);
  }

  /**
   * Returns a bare presenter whose dependency fields stay null until something injects them, for
   * example through the static setters.
   */
  public static NewReleasesPresenter newNewReleasesPresenter() {
    return new NewReleasesPresenter();
  }
}
