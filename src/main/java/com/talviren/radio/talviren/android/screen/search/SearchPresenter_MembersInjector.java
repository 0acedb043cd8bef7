/*
 * Fills the dependency fields of a SearchPresenter that already exists for Dagger, taking each
 * value from one of seventeen stored providers. The providers are captured when the injector is
 * built, either directly or through create. They are only asked for values when injectMembers
 * runs, so every injection queries each provider again. injectMembers first hands six values to
 * BasePresenter_MembersInjector for the fields the presenter inherits. It then sets the eleven
 * search-specific fields through this class's own static setters, which can also be called on
 * their own to place a single dependency.
 */
package com.talviren.radio.talviren.android.screen.search;

import android.content.Context;

import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Dagger's MembersInjector contract. It never creates a SearchPresenter; it only writes
 * fields into the one passed to injectMembers, so the caller owns that instance and its
 * construction.
 */
public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  /**
   * The first six providers feed fields declared on the presenter's base class. They are passed on
   * to BasePresenter_MembersInjector rather than assigned here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  /**
   * The remaining eleven providers cover fields declared on SearchPresenter itself. Each is set by
   * the matching static inject method further down.
   */
  private final Provider<GetDefaultSearchResultsUseCase> getDefaultSearchResultsUseCaseProvider;

  private final Provider<AddRecentSearchUseCase> addRecentSearchUseCaseProvider;

  private final Provider<GetSearchResultsUseCase> getSearchResultsUseCaseProvider;

  private final Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider;

  private final Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider;

  private final Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  private final Provider<TrackSearchQueryUseCase> trackSearchQueryUseCaseProvider;

  private final Provider<TrackSearchShowClickUseCase> trackSearchShowClickUseCaseProvider;

  private final Provider<TrackSearchDiffusionClickUseCase> trackSearchDiffusionClickUseCaseProvider;

  private final Provider<TrackSearchDiffusionPlayClickUseCase> trackSearchDiffusionPlayClickUseCaseProvider;

  /**
   * Only stores the providers and queries none of them, so a dependency that cannot be built shows
   * up only when injectMembers runs. Parameter order matches the field order and the argument
   * order in create. Each Provider has a distinct type argument, so a misplaced argument fails to
   * compile instead of wiring the wrong dependency.
   */
  public SearchPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDefaultSearchResultsUseCase> getDefaultSearchResultsUseCaseProvider,
      Provider<AddRecentSearchUseCase> addRecentSearchUseCaseProvider,
      Provider<GetSearchResultsUseCase> getSearchResultsUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<TrackSearchQueryUseCase> trackSearchQueryUseCaseProvider,
      Provider<TrackSearchShowClickUseCase> trackSearchShowClickUseCaseProvider,
      Provider<TrackSearchDiffusionClickUseCase> trackSearchDiffusionClickUseCaseProvider,
      Provider<TrackSearchDiffusionPlayClickUseCase> trackSearchDiffusionPlayClickUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    this.startListeningCastStateChangeUseCaseProvider = startListeningCastStateChangeUseCaseProvider;
    this.stopListeningCastStateChangeUseCaseProvider = stopListeningCastStateChangeUseCaseProvider;
    this.onPlayServicesUpdateCanceledUseCaseProvider = onPlayServicesUpdateCanceledUseCaseProvider;
    this.getDefaultSearchResultsUseCaseProvider = getDefaultSearchResultsUseCaseProvider;
    this.addRecentSearchUseCaseProvider = addRecentSearchUseCaseProvider;
    this.getSearchResultsUseCaseProvider = getSearchResultsUseCaseProvider;
    this.updateFavouriteShowUseCaseProvider = updateFavouriteShowUseCaseProvider;
    this.playerLaunchAodUseCaseProvider = playerLaunchAodUseCaseProvider;
    this.playerPauseAodUseCaseProvider = playerPauseAodUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
    this.trackSearchQueryUseCaseProvider = trackSearchQueryUseCaseProvider;
    this.trackSearchShowClickUseCaseProvider = trackSearchShowClickUseCaseProvider;
    this.trackSearchDiffusionClickUseCaseProvider = trackSearchDiffusionClickUseCaseProvider;
    this.trackSearchDiffusionPlayClickUseCaseProvider = trackSearchDiffusionPlayClickUseCaseProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface. It forwards
   * its seventeen arguments to the constructor in the same order.
   */
  public static MembersInjector<SearchPresenter> create(
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider,
      Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider,
      Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider,
      Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider,
      Provider<GetDefaultSearchResultsUseCase> getDefaultSearchResultsUseCaseProvider,
      Provider<AddRecentSearchUseCase> addRecentSearchUseCaseProvider,
      Provider<GetSearchResultsUseCase> getSearchResultsUseCaseProvider,
      Provider<UpdateFavouriteShowUseCase> updateFavouriteShowUseCaseProvider,
      Provider<PlayerLaunchAodUseCase> playerLaunchAodUseCaseProvider,
      Provider<PlayerPauseAodUseCase> playerPauseAodUseCaseProvider,
      Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider,
      Provider<TrackSearchQueryUseCase> trackSearchQueryUseCaseProvider,
      Provider<TrackSearchShowClickUseCase> trackSearchShowClickUseCaseProvider,
      Provider<TrackSearchDiffusionClickUseCase> trackSearchDiffusionClickUseCaseProvider,
      Provider<TrackSearchDiffusionPlayClickUseCase> trackSearchDiffusionPlayClickUseCaseProvider) {
    return new SearchPresenter_MembersInjector(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDefaultSearchResultsUseCaseProvider, addRecentSearchUseCaseProvider, getSearchResultsUseCaseProvider, updateFavouriteShowUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider, trackSearchQueryUseCaseProvider, trackSearchShowClickUseCaseProvider, trackSearchDiffusionClickUseCaseProvider, trackSearchDiffusionPlayClickUseCaseProvider);
  }

  /**
   * Calls get() on every provider once per call, so injecting two presenters asks each provider
   * twice; whether both presenters receive the same object depends on each provider's own scoping.
   * Inherited fields are set before subclass fields. If a later get() throws, the inherited fields
   * are already filled and the rest stay unset.
   */
  @Override
  public void injectMembers(SearchPresenter instance) {
    // The six inherited fields are written through the base class's injector, so this class needs
    // no access to fields declared on the base class.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // From here on the fields belong to SearchPresenter. These calls follow the same order as the
    // fields and the constructor parameters.
    injectGetDefaultSearchResultsUseCase(instance, getDefaultSearchResultsUseCaseProvider.get());
    injectAddRecentSearchUseCase(instance, addRecentSearchUseCaseProvider.get());
    injectGetSearchResultsUseCase(instance, getSearchResultsUseCaseProvider.get());
    injectUpdateFavouriteShowUseCase(instance, updateFavouriteShowUseCaseProvider.get());
    injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    injectTrackSearchQueryUseCase(instance, trackSearchQueryUseCaseProvider.get());
    injectTrackSearchShowClickUseCase(instance, trackSearchShowClickUseCaseProvider.get());
    injectTrackSearchDiffusionClickUseCase(instance, trackSearchDiffusionClickUseCaseProvider.get());
    injectTrackSearchDiffusionPlayClickUseCase(instance, trackSearchDiffusionPlayClickUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so SearchPresenter must declare it with at least package visibility
   * in this package. The value is stored as given, with no null check, and a null instance throws
   * NullPointerException.
   */
  public static void injectGetDefaultSearchResultsUseCase(SearchPresenter instance,
      GetDefaultSearchResultsUseCase getDefaultSearchResultsUseCase) {
    instance.getDefaultSearchResultsUseCase = getDefaultSearchResultsUseCase;
  }

  /**
   * Like the other setters, this can be called apart from injectMembers to replace only this
   * dependency. Calling it again simply overwrites the earlier value.
   */
  public static void injectAddRecentSearchUseCase(SearchPresenter instance,
      AddRecentSearchUseCase addRecentSearchUseCase) {
    instance.addRecentSearchUseCase = addRecentSearchUseCase;
  }

  /**
   * Plain assignment with no side effects, so calling order among these setters does not matter
   * for the result on the instance.
   */
  public static void injectGetSearchResultsUseCase(SearchPresenter instance,
      GetSearchResultsUseCase getSearchResultsUseCase) {
    instance.getSearchResultsUseCase = getSearchResultsUseCase;
  }

  public static void injectUpdateFavouriteShowUseCase(SearchPresenter instance,
      UpdateFavouriteShowUseCase updateFavouriteShowUseCase) {
    instance.updateFavouriteShowUseCase = updateFavouriteShowUseCase;
  }

  /**
   * The launch and pause dependencies are set by two separate methods. injectMembers always sets
   * both, but a caller using these setters directly must set each one itself.
   */
  public static void injectPlayerLaunchAodUseCase(SearchPresenter instance,
      PlayerLaunchAodUseCase playerLaunchAodUseCase) {
    instance.playerLaunchAodUseCase = playerLaunchAodUseCase;
  }

  public static void injectPlayerPauseAodUseCase(SearchPresenter instance,
      PlayerPauseAodUseCase playerPauseAodUseCase) {
    instance.playerPauseAodUseCase = playerPauseAodUseCase;
  }

  /**
   * Starts the run of five Track dependencies that injectMembers assigns one after another, after
   * the two player dependencies.
   */
  public static void injectTrackViewScreenUseCase(SearchPresenter instance,
      TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }

  public static void injectTrackSearchQueryUseCase(SearchPresenter instance,
      TrackSearchQueryUseCase trackSearchQueryUseCase) {
    instance.trackSearchQueryUseCase = trackSearchQueryUseCase;
  }

  public static void injectTrackSearchShowClickUseCase(SearchPresenter instance,
      TrackSearchShowClickUseCase trackSearchShowClickUseCase) {
    instance.trackSearchShowClickUseCase = trackSearchShowClickUseCase;
  }

  /**
   * Same pattern as its neighbours: the instance keeps a reference to the passed object, with
   * nothing copied or checked.
   */
  public static void injectTrackSearchDiffusionClickUseCase(SearchPresenter instance,
      TrackSearchDiffusionClickUseCase trackSearchDiffusionClickUseCase) {
    instance.trackSearchDiffusionClickUseCase = trackSearchDiffusionClickUseCase;
  }

  /**
   * This is the last assignment injectMembers makes. Once that call returns, all seventeen fields
   * on the instance have been written.
   */
  public static void injectTrackSearchDiffusionPlayClickUseCase(SearchPresenter instance,
      TrackSearchDiffusionPlayClickUseCase trackSearchDiffusionPlayClickUseCase) {
    instance.trackSearchDiffusionPlayClickUseCase = trackSearchDiffusionPlayClickUseCase;
  }
}
