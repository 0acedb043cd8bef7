/*
 * Builds fully wired SearchPresenter objects for Dagger by pairing a no-argument constructor with
 * field injection. The constructor or the static create method stores seventeen Providers, one for
 * each dependency the presenter needs. Each call to get hands those providers to the static
 * provideInstance, which creates the presenter and pushes one value into it per provider. The
 * first six values go through BasePresenter_MembersInjector and the remaining eleven through
 * SearchPresenter_MembersInjector. The factory holds no other state and caches nothing, so each
 * get call builds and returns a separate presenter.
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

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Dagger's Factory contract, so a component can call get whenever it needs a
 * SearchPresenter, including through a Provider it hands to another factory.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * The first six providers supply state the base presenter type receives, namely the context, the
   * event bus, three cast use cases and the Play Services cancellation use case; the later fields
   * feed members declared for search itself.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

  private final Provider<StartListeningCastStateChangeUseCase> startListeningCastStateChangeUseCaseProvider;

  private final Provider<StopListeningCastStateChangeUseCase> stopListeningCastStateChangeUseCaseProvider;

  private final Provider<OnPlayServicesUpdateCanceledUseCase> onPlayServicesUpdateCanceledUseCaseProvider;

  /**
   * From here on the providers feed the search-specific members: default and live results, recent
   * searches, favourites, on-demand playback control and analytics tracking.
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
   * Stores each provider as given, without null checks or calls to get. A missing provider
   * therefore does not fail here; it fails with a NullPointerException the first time
   * provideInstance calls get on it.
   */
  public SearchPresenter_Factory(Provider<Context> contextProvider,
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
    // Only references are kept, so any scoping or caching behind a provider stays in effect across
    // every presenter this factory builds.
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

  @Override
  public SearchPresenter get() {
    // Delegates to the static builder with this factory's stored providers, so the instance path
    // and the static path always wire the presenter the same way.
    return provideInstance(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDefaultSearchResultsUseCaseProvider, addRecentSearchUseCaseProvider, getSearchResultsUseCaseProvider, updateFavouriteShowUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider, trackSearchQueryUseCaseProvider, trackSearchShowClickUseCaseProvider, trackSearchDiffusionClickUseCaseProvider, trackSearchDiffusionPlayClickUseCaseProvider);
  }

  /**
   * Static so a component can build the presenter straight from its providers without allocating a
   * factory. Every provider is asked for a value on each call. Whether two presenters end up
   * sharing a dependency therefore depends on how that provider is bound, not on this method. If
   * any provider throws, the exception propagates and the half-filled presenter is dropped, never
   * returned.
   */
  public static SearchPresenter provideInstance(Provider<Context> contextProvider,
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
    // The object exists before any dependency is set, so nothing the SearchPresenter constructor
    // runs can rely on these injected members; they are null until the calls below return.
    SearchPresenter instance = new SearchPresenter();
    // The six members declared for the base presenter are filled first, followed by the eleven
    // declared for search; within each group the order follows the parameter list.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The event bus is set here like any other member; nothing in this method registers the
    // presenter on it.
    BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, onCreateNewCastOptionMenuEventUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, startListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, stopListeningCastStateChangeUseCaseProvider.get());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, onPlayServicesUpdateCanceledUseCaseProvider.get());
    // From this call onward the SearchPresenter_MembersInjector helpers take over, covering the
    // members that only the search presenter declares.
    SearchPresenter_MembersInjector.injectGetDefaultSearchResultsUseCase(instance, getDefaultSearchResultsUseCaseProvider.get());
    SearchPresenter_MembersInjector.injectAddRecentSearchUseCase(instance, addRecentSearchUseCaseProvider.get());
    SearchPresenter_MembersInjector.injectGetSearchResultsUseCase(instance, getSearchResultsUseCaseProvider.get());
    SearchPresenter_MembersInjector.injectUpdateFavouriteShowUseCase(instance, updateFavouriteShowUseCaseProvider.get());
    // The launch and pause use cases for on-demand playback are injected as a pair, so both are
    // set on the returned presenter.
    SearchPresenter_MembersInjector.injectPlayerLaunchAodUseCase(instance, playerLaunchAodUseCaseProvider.get());
    SearchPresenter_MembersInjector.injectPlayerPauseAodUseCase(instance, playerPauseAodUseCaseProvider.get());
    // The last five injections all set analytics use cases: screen views, queries, show clicks,
    // diffusion clicks and diffusion play clicks.
    SearchPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
    SearchPresenter_MembersInjector.injectTrackSearchQueryUseCase(instance, trackSearchQueryUseCaseProvider.get());
    SearchPresenter_MembersInjector.injectTrackSearchShowClickUseCase(instance, trackSearchShowClickUseCaseProvider.get());
    SearchPresenter_MembersInjector.injectTrackSearchDiffusionClickUseCase(instance, trackSearchDiffusionClickUseCaseProvider.get());
    SearchPresenter_MembersInjector.injectTrackSearchDiffusionPlayClickUseCase(instance, trackSearchDiffusionPlayClickUseCaseProvider.get());
    // By this point every one of the seventeen members has received a value from its provider,
    // assuming no provider returned null.
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor directly, with the same
   * argument order. Keeping the order exactly as written matters, because several parameters share
   * the Provider type and a swap between two of them would compile only if their element types
   * matched.
   */
  public static SearchPresenter_Factory create(Provider<Context> contextProvider,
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
    return new SearchPresenter_Factory(contextProvider, eventBusProvider, onCreateNewCastOptionMenuEventUseCaseProvider, startListeningCastStateChangeUseCaseProvider, stopListeningCastStateChangeUseCaseProvider, onPlayServicesUpdateCanceledUseCaseProvider, getDefaultSearchResultsUseCaseProvider, addRecentSearchUseCaseProvider, getSearchResultsUseCaseProvider, updateFavouriteShowUseCaseProvider, playerLaunchAodUseCaseProvider, playerPauseAodUseCaseProvider, trackViewScreenUseCaseProvider, trackSearchQueryUseCaseProvider, trackSearchShowClickUseCaseProvider, trackSearchDiffusionClickUseCaseProvider, trackSearchDiffusionPlayClickUseCaseProvider);
  }

  /**
   * Returns a bare presenter with no member set, neither the base members nor the search ones. A
   * caller using it must inject all seventeen values itself, for example through the two
   * MembersInjector helpers, before the presenter is used.
   */
  public static SearchPresenter newSearchPresenter() {
    return new SearchPresenter();
  }
}
