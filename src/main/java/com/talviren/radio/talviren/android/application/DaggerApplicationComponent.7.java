package com.talviren.radio.talviren.android.application;

import android.content.Context;
import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.alarm.AlarmDomain;
import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase;
import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase_MembersInjector;
import com.talviren.echoes.core.domain.alarm.usecase.GetAlarmStationListUseCase;
import com.talviren.echoes.core.domain.alarm.usecase.GetAlarmStationListUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase;
import com.talviren.echoes.core.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase_MembersInjector;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.DownloadDomain;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.library.FavouriteShowDomain;
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase;
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.search.SearchDomain;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase_MembersInjector;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.standby.StandbyDomain;
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase;
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase_MembersInjector;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase_MembersInjector;
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity;
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.credits.CreditsActivity;
import com.talviren.radio.talviren.android.screen.credits.CreditsActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectActivity;
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesActivity;
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesPresenter;
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.search.SearchActivity;
import com.talviren.radio.talviren.android.screen.search.SearchActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.show.ShowActivity;
import com.talviren.radio.talviren.android.screen.show.ShowActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.show.ShowPresenter;
import com.talviren.radio.talviren.android.screen.show.ShowPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.standby.StandbyActivity;
import com.talviren.radio.talviren.android.screen.standby.StandbyActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Wires dependencies into activities, presenters and use cases by setting their fields after
 * construction. Every inject method fills fields on the instance it is given and returns that same
 * instance, so a caller can inject and use it in one expression. Each value is fetched with get()
 * at injection time, so whether two targets share an object depends on the provider, not on this
 * class.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every inject method below calls get() on one or more of these providers, so all of them must
   * be set before the first injection runs.
   */
  private Provider<EventBus> provideEventBusProvider;

  private Provider<Context> provideContextProvider;

  private Provider<StandbyDomain> provideStandbyDomainProvider;

  private Provider<AlarmDomain> provideAlarmDomainProvider;

  private Provider<BrandDomain> provideBrandDomainProvider;

  private Provider<AnalyticDomain> provideAnalyticDomainProvider;

  private Provider<SearchDomain> provideSearchDomainProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private Provider<DiffusionDomain> provideDiffusionDomainProvider;

  private Provider<FavouriteShowDomain> provideFavouriteShowDomainProvider;

  private Provider<DownloadDomain> provideDownloadDomainProvider;

  /**
   * The six BasePresenter fields are set first, then ShowPresenter's own fields. SearchPresenter
   * and NewReleasesPresenter repeat the same six base calls, so a new BasePresenter field has to
   * be added to all three methods or one presenter is left without it.
   */
  private ShowPresenter injectShowPresenter(ShowPresenter instance) {
    BasePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(
        instance, getOnCreateNewCastOptionMenuEventUseCase());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(
        instance, getStartListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(
        instance, getStopListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(
        instance, getOnPlayServicesUpdateCanceledUseCase());
    // The launch and pause use cases are also injected into SearchPresenter and
    // NewReleasesPresenter, so a change to their getters affects all three screens.
    ShowPresenter_MembersInjector.injectPlayerLaunchAodUseCase(
        instance, getPlayerLaunchAodUseCase());
    ShowPresenter_MembersInjector.injectPlayerPauseAodUseCase(
        instance, getPlayerPauseAodUseCase());
    ShowPresenter_MembersInjector.injectGetShowDataUseCase(
        instance, getGetShowDataUseCase());
    ShowPresenter_MembersInjector.injectGetDiffusionsByShowIdUseCase(
        instance, getGetDiffusionsByShowIdUseCase());
    ShowPresenter_MembersInjector.injectUpdateFavouriteShowUseCase(
        instance, getUpdateFavouriteShowUseCase());
    ShowPresenter_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    return instance;
  }

  /**
   * Every activity method starts with the BaseActivity navigation tracker, so a new BaseActivity
   * field has to be added to all six activity methods.
   */
  private ShowActivity injectShowActivity(ShowActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    // getShowPresenter() is called once for each activity injected, so the activity receives
    // whatever presenter that getter returns at that moment.
    ShowActivity_MembersInjector.injectPresenter(
        instance, getShowPresenter());
    ShowActivity_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    return instance;
  }

  /**
   * Each single-domain use case takes exactly one domain from its provider. The three search use
   * cases all draw on provideSearchDomainProvider, so they share a SearchDomain only if that
   * provider returns the same object each time.
   */
  private GetDefaultSearchResultsUseCase injectGetDefaultSearchResultsUseCase(
      GetDefaultSearchResultsUseCase instance) {
    GetDefaultSearchResultsUseCase_MembersInjector.injectSearchDomain(
        instance, provideSearchDomainProvider.get());
    return instance;
  }

  private AddRecentSearchUseCase injectAddRecentSearchUseCase(AddRecentSearchUseCase instance) {
    AddRecentSearchUseCase_MembersInjector.injectSearchDomain(
        instance, provideSearchDomainProvider.get());
    return instance;
  }

  private GetSearchResultsUseCase injectGetSearchResultsUseCase(GetSearchResultsUseCase instance) {
    GetSearchResultsUseCase_MembersInjector.injectSearchDomain(
        instance, provideSearchDomainProvider.get());
    return instance;
  }

  /**
   * The four tracking use cases for search all read provideAnalyticDomainProvider; SearchPresenter
   * takes every one of them.
   */
  private TrackSearchQueryUseCase injectTrackSearchQueryUseCase(TrackSearchQueryUseCase instance) {
    TrackSearchQueryUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackSearchShowClickUseCase injectTrackSearchShowClickUseCase(
      TrackSearchShowClickUseCase instance) {
    TrackSearchShowClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackSearchDiffusionClickUseCase injectTrackSearchDiffusionClickUseCase(
      TrackSearchDiffusionClickUseCase instance) {
    TrackSearchDiffusionClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackSearchDiffusionPlayClickUseCase injectTrackSearchDiffusionPlayClickUseCase(
      TrackSearchDiffusionPlayClickUseCase instance) {
    TrackSearchDiffusionPlayClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * SearchPresenter has the widest set: the six base fields plus eleven of its own. Leaving any of
   * these calls out leaves that field unset on the presenter.
   */
  private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    BasePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(
        instance, getOnCreateNewCastOptionMenuEventUseCase());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(
        instance, getStartListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(
        instance, getStopListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(
        instance, getOnPlayServicesUpdateCanceledUseCase());
    SearchPresenter_MembersInjector.injectGetDefaultSearchResultsUseCase(
        instance, getGetDefaultSearchResultsUseCase());
    SearchPresenter_MembersInjector.injectAddRecentSearchUseCase(
        instance, getAddRecentSearchUseCase());
    SearchPresenter_MembersInjector.injectGetSearchResultsUseCase(
        instance, getGetSearchResultsUseCase());
    SearchPresenter_MembersInjector.injectUpdateFavouriteShowUseCase(
        instance, getUpdateFavouriteShowUseCase());
    SearchPresenter_MembersInjector.injectPlayerLaunchAodUseCase(
        instance, getPlayerLaunchAodUseCase());
    SearchPresenter_MembersInjector.injectPlayerPauseAodUseCase(
        instance, getPlayerPauseAodUseCase());
    SearchPresenter_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    SearchPresenter_MembersInjector.injectTrackSearchQueryUseCase(
        instance, getTrackSearchQueryUseCase());
    SearchPresenter_MembersInjector.injectTrackSearchShowClickUseCase(
        instance, getTrackSearchShowClickUseCase());
    SearchPresenter_MembersInjector.injectTrackSearchDiffusionClickUseCase(
        instance, getTrackSearchDiffusionClickUseCase());
    SearchPresenter_MembersInjector.injectTrackSearchDiffusionPlayClickUseCase(
        instance, getTrackSearchDiffusionPlayClickUseCase());
    return instance;
  }

  /**
   * Same layout as injectShowActivity: navigation tracker, then the presenter, then the image
   * loader from the shared provider.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    SearchActivity_MembersInjector.injectPresenter(
        instance, getSearchPresenter());
    SearchActivity_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    return instance;
  }

  private GetBrandLocaleStationsToSelectUseCase injectGetBrandLocaleStationsToSelectUseCase(
      GetBrandLocaleStationsToSelectUseCase instance) {
    GetBrandLocaleStationsToSelectUseCase_MembersInjector.injectBrandDomain(
        instance, provideBrandDomainProvider.get());
    return instance;
  }

  /**
   * This screen takes a view model factory instead of a presenter. The locale, alarm and standby
   * screens each use a different factory getter, so they must not be swapped between methods.
   */
  private LocaleSelectActivity injectLocaleSelectActivity(LocaleSelectActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    LocaleSelectActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactoryWithParamsOfParamsAndUseCases2());
    return instance;
  }

  /**
   * The two alarm use cases both read provideAlarmDomainProvider.
   */
  private GetAlarmStationListUseCase injectGetAlarmStationListUseCase(
      GetAlarmStationListUseCase instance) {
    GetAlarmStationListUseCase_MembersInjector.injectAlarmDomain(
        instance, provideAlarmDomainProvider.get());
    return instance;
  }

  private AddNewAlarmUseCase injectAddNewAlarmUseCase(AddNewAlarmUseCase instance) {
    AddNewAlarmUseCase_MembersInjector.injectAlarmDomain(
        instance, provideAlarmDomainProvider.get());
    return instance;
  }

  private AlarmsActivity injectAlarmsActivity(AlarmsActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    AlarmsActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactoryOfUseCases());
    return instance;
  }

  /**
   * Reading and writing the standby preference both go through provideStandbyDomainProvider, so
   * the two use cases reach the same StandbyDomain only if that provider returns one instance.
   */
  private GetStandbyPreferenceUseCase injectGetStandbyPreferenceUseCase(
      GetStandbyPreferenceUseCase instance) {
    GetStandbyPreferenceUseCase_MembersInjector.injectStandbyDomain(
        instance, provideStandbyDomainProvider.get());
    return instance;
  }

  private SetStandbyPreferenceUseCase injectSetStandbyPreferenceUseCase(
      SetStandbyPreferenceUseCase instance) {
    SetStandbyPreferenceUseCase_MembersInjector.injectStandbyDomain(
        instance, provideStandbyDomainProvider.get());
    return instance;
  }

  private StandbyActivity injectStandbyActivity(StandbyActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    StandbyActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactoryOfUseCases2());
    return instance;
  }

  /**
   * This screen has no presenter or factory. The view-screen tracker is set directly on the
   * activity, besides the navigation tracker every activity gets.
   */
  private CreditsActivity injectCreditsActivity(CreditsActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    CreditsActivity_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    return instance;
  }

  private GetDiffusionsNewReleasesUseCase injectGetDiffusionsNewReleasesUseCase(
      GetDiffusionsNewReleasesUseCase instance) {
    GetDiffusionsNewReleasesUseCase_MembersInjector.injectDiffusionDomain(
        instance, provideDiffusionDomainProvider.get());
    return instance;
  }

  private GetFavouriteShowIdsUseCase injectGetFavouriteShowIdsUseCase(
      GetFavouriteShowIdsUseCase instance) {
    GetFavouriteShowIdsUseCase_MembersInjector.injectFavouriteShowDomain(
        instance, provideFavouriteShowDomainProvider.get());
    return instance;
  }

  /**
   * The six base fields come first, as in the other presenters, then the new-releases and
   * favourite-ids use cases and the shared player and tracking use cases.
   */
  private NewReleasesPresenter injectNewReleasesPresenter(NewReleasesPresenter instance) {
    BasePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(
        instance, getOnCreateNewCastOptionMenuEventUseCase());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(
        instance, getStartListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(
        instance, getStopListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(
        instance, getOnPlayServicesUpdateCanceledUseCase());
    NewReleasesPresenter_MembersInjector.injectGetDiffusionsNewReleasesUseCase(
        instance, getGetDiffusionsNewReleasesUseCase());
    NewReleasesPresenter_MembersInjector.injectGetFavouriteShowIdsUseCase(
        instance, getGetFavouriteShowIdsUseCase());
    NewReleasesPresenter_MembersInjector.injectPlayerLaunchAodUseCase(
        instance, getPlayerLaunchAodUseCase());
    NewReleasesPresenter_MembersInjector.injectPlayerPauseAodUseCase(
        instance, getPlayerPauseAodUseCase());
    NewReleasesPresenter_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    return instance;
  }

  /**
   * Same layout as the show and search activities; the presenter comes from
   * getNewReleasesPresenter() on each injection.
   */
  private NewReleasesActivity injectNewReleasesActivity(NewReleasesActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, getTrackNavigationUseCase());
    NewReleasesActivity_MembersInjector.injectPresenter(
        instance, getNewReleasesPresenter());
    NewReleasesActivity_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    return instance;
  }

  /**
   * The three download use cases all read provideDownloadDomainProvider, so listing, single lookup
   * and cancel act on one DownloadDomain only if that provider returns the same object each time.
   */
  private GetDownloadPodcastsUseCase injectGetDownloadPodcastsUseCase(
      GetDownloadPodcastsUseCase instance) {
    GetDownloadPodcastsUseCase_MembersInjector.injectDownloadDomain(
        instance, provideDownloadDomainProvider.get());
    return instance;
  }

  private GetDownloadPodcastUseCase injectGetDownloadPodcastUseCase(
      GetDownloadPodcastUseCase instance) {
    GetDownloadPodcastUseCase_MembersInjector.injectDownloadDomain(
        instance, provideDownloadDomainProvider.get());
    return instance;
  }

  private CancelDownloadUseCase injectCancelDownloadUseCase(CancelDownloadUseCase instance) {
    CancelDownloadUseCase_MembersInjector.injectDownloadDomain(
        instance, provideDownloadDomainProvider.get());
    return instance;
  }
}
