/*
 * Builds ShowPresenter instances for the dependency graph. The factory keeps twelve providers from
 * construction, and each get() call hands them to provideInstance. provideInstance creates a
 * presenter with its no-argument constructor and then fills its fields one by one: six base
 * presenter fields through BasePresenter_MembersInjector, then six show-specific ones through
 * ShowPresenter_MembersInjector. Callers of get() therefore receive a presenter with every listed
 * field set, while newShowPresenter returns one with none set.
 */
package com.talviren.radio.talviren.android.screen.show;

import android.content.Context;

import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Factory so the graph can call get() whenever it needs a ShowPresenter; it holds no
 * state besides its providers.
 */
public final class ShowPresenter_Factory implements Factory<ShowPresenter> {
  /**
   * Providers are asked for a value only inside provideInstance, never at construction, so
   * building the factory builds no dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider;

  private final Provider<GetShowDataUseCase> getShowDataUseCaseProvider;

  private final Provider<GetDiffusionsByShowIdUseCase> getDiffusionsByShowIdUseCaseProvider;

  private final Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  /**
   * Stores the twelve providers without calling them; create wraps this constructor with the same
   * parameter order.
   */
  public ShowPresenter_Factory(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<GetShowDataUseCase> getShowDataUseCaseProvider,
      Provider<GetDiffusionsByShowIdUseCase> getDiffusionsByShowIdUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    this.startListeningCastStateChangeUseCaseProvider = startListeningCastStateChangeUseCaseProvider;
    this.stopListeningCastStateChangeUseCaseProvider = stopListeningCastStateChangeUseCaseProvider;
    this.onPlayServicesUpdateCanceledUseCaseProvider = onPlayServicesUpdateCanceledUseCaseProvider;
    this.playerLaunchAodUseCaseProvider = playerLaunchAodUseCaseProvider;
    this.playerPauseAodUseCaseProvider = playerPauseAodUseCaseProvider;
    this.getShowDataUseCaseProvider = getShowDataUseCaseProvider;
    this.getDiffusionsByShowIdUseCaseProvider = getDiffusionsByShowIdUseCaseProvider;
    this.updateFavouriteShowUseCaseProvider = updateFavouriteShowUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
  }

  @Override
  public ShowPresenter get() {
    return provideInstance(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, getShowDataUseCaseProvider, getDiffusionsByShowIdUseCaseProvider, updateFavouriteShowUseCaseProvider, trackViewScreenUseCaseProvider);
  }

  /**
   * Being static, it can build a fully injected presenter from any matching set of providers
   * without a factory object. It calls get() on each of the twelve providers exactly once, in the
   * order written below.
   */
  public static ShowPresenter provideInstance(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<GetShowDataUseCase> getShowDataUseCaseProvider,
      Provider<GetDiffusionsByShowIdUseCase> getDiffusionsByShowIdUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider) {
    // The presenter is created bare and filled afterwards, so nothing injected is available while
    // its constructor runs.
    ShowPresenter instance = new ShowPresenter();
    // The six base presenter fields are set first. If any provider throws here or below, the
    // half-filled instance is never returned.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // The show-specific setters are the same static methods that
    // ShowPresenter_MembersInjector.injectMembers uses, so both paths write these fields the same
    // way.
    ShowPresenter_MembersInjector.injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    ShowPresenter_MembersInjector.injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    ShowPresenter_MembersInjector.injectGetShowDataUseCase(instance, getShowDataUseCaseProvider.get());
    ShowPresenter_MembersInjector.injectGetDiffusionsByShowIdUseCase(instance, getDiffusionsByShowIdUseCaseProvider.get());
    ShowPresenter_MembersInjector.injectUpdateFavouriteShowUseCase(instance, updateFavouriteShowUseCaseProvider.get());
    ShowPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    // Reached only after all twelve fields have been written.
    return instance;
  }

  /**
   * Static builder for the factory, equal to the constructor and taking the providers in the same
   * order.
   */
  public static ShowPresenter_Factory create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<GetShowDataUseCase> getShowDataUseCaseProvider,
      Provider<GetDiffusionsByShowIdUseCase> getDiffusionsByShowIdUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider) {
    return new ShowPresenter_Factory(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, getShowDataUseCaseProvider, getDiffusionsByShowIdUseCaseProvider, updateFavouriteShowUseCaseProvider, trackViewScreenUseCaseProvider);
  }

  /**
   * Returns a presenter with no field filled. A caller must inject it afterwards, for example
   * through ShowPresenter_MembersInjector.injectMembers, before anything relies on its
   * dependencies.
   */
  public static ShowPresenter newShowPresenter() {
    return new ShowPresenter();
  }
}
