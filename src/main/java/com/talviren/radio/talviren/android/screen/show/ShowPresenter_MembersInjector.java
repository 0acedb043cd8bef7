/*
 * Fills the twelve injectable fields of an already built ShowPresenter from providers held since
 * construction. injectMembers asks each provider once per call and writes the values in a fixed
 * order. The context, the event bus and the four cast and Play Services use cases go through
 * BasePresenter_MembersInjector; the six show-level use cases go through the static setters here.
 * ShowPresenter_Factory.provideInstance calls those same setters, so the factory path and the
 * member-injection path assign the same fields.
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

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state besides the providers, so one injector can fill any number of ShowPresenter
 * instances.
 */
public final class ShowPresenter_MembersInjector implements MembersInjector<ShowPresenter> {
  /**
   * Each provider field is final, set once by the constructor and read only in injectMembers.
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
   * Stores the providers without calling get(), so no dependency is created until injectMembers
   * runs.
   */
  public ShowPresenter_MembersInjector(Provider<Context> contextProvider,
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

  /**
   * Returns the injector typed as MembersInjector<ShowPresenter>; callers holding it through that
   * interface reach only injectMembers, while the static setters stay reachable by class name.
   */
  public static MembersInjector<ShowPresenter> create(Provider<Context> contextProvider,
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
    return new ShowPresenter_MembersInjector(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, getShowDataUseCaseProvider, getDiffusionsByShowIdUseCaseProvider, updateFavouriteShowUseCaseProvider, trackViewScreenUseCaseProvider);
  }

  @Override
  public void injectMembers(ShowPresenter instance) {
    // Base fields come first. If a provider throws partway, the fields already written stay set
    // and the remaining ones keep their previous values.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // The six show-level fields are written by this class's own static setters, the same ones
    // ShowPresenter_Factory uses.
    injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    injectGetShowDataUseCase(instance, getShowDataUseCaseProvider.get());
    injectGetDiffusionsByShowIdUseCase(instance, getDiffusionsByShowIdUseCaseProvider.get());
    injectUpdateFavouriteShowUseCase(instance, updateFavouriteShowUseCaseProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
  }

  /**
   * Each setter writes one field directly and does nothing else, so the field must be visible from
   * this package; a null argument is stored as it is.
   */
  public static void injectPlayerLaunchAodUseCase(ShowPresenter instance,
      PlayerLaunchAodUseCase playerLaunchAodUseCase) {
    instance.playerLaunchAodUseCase = playerLaunchAodUseCase;
  }

  /**
   * Like the other setters, it checks nothing, so a second call simply replaces the earlier value.
   */
  public static void injectPlayerPauseAodUseCase(ShowPresenter instance,
      PlayerPauseAodUseCase playerPauseAodUseCase) {
    instance.playerPauseAodUseCase = playerPauseAodUseCase;
  }

  /**
   * Static, so the factory can set this field on a presenter it has just built without holding an
   * injector object.
   */
  public static void injectGetShowDataUseCase(ShowPresenter instance,
      GetShowDataUseCase getShowDataUseCase) {
    instance.getShowDataUseCase = getShowDataUseCase;
  }

  /**
   * Order among these setters matters only if a provider's get() has side effects, because the
   * field writes themselves are independent.
   */
  public static void injectGetDiffusionsByShowIdUseCase(ShowPresenter instance,
      GetDiffusionsByShowIdUseCase getDiffusionsByShowIdUseCase) {
    instance.getDiffusionsByShowIdUseCase = getDiffusionsByShowIdUseCase;
  }

  /**
   * Takes the value already resolved, so the caller decides whether it comes from a provider or
   * elsewhere, for example a test double.
   */
  public static void injectUpdateFavouriteShowUseCase(ShowPresenter instance,
      UpdateFavouriteShowUseCase updateFavouriteShowUseCase) {
    instance.updateFavouriteShowUseCase = updateFavouriteShowUseCase;
  }

  /**
   * This is the last field written by both injectMembers and provideInstance; once it returns, all
   * twelve fields of the presenter are assigned.
   */
  public static void injectTrackViewScreenUseCase(ShowPresenter instance,
      TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }
}
