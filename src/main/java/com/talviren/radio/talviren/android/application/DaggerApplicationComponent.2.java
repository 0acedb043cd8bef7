package com.talviren.radio.talviren.android.application;

import android.content.Context;
import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase;
import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingContinueClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingContinueClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingScreenUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingScreenUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingSkipClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingSkipClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase_Factory;
import com.talviren.echoes.core.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase;
import com.talviren.echoes.core.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase_Factory;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase_Factory;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase_Factory;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase_Factory;
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase;
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase_Factory;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase_Factory;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase_Factory;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase_Factory;
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase;
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase_Factory;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase_Factory;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase_Factory;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase_Factory;
import com.talviren.echoes.core.domain.settings.usecase.UpdateBaseHostUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase_Factory;
import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase;
import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase_Factory;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase_Factory;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase_Factory;
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase;
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase_Factory;
import com.talviren.radio.talviren.android.screen.base.BaseViewModel;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams;
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectViewModel;
import com.talviren.radio.talviren.android.screen.main.MainPresenter;
import com.talviren.radio.talviren.android.screen.main.MainPresenter_Factory;
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingViewModel;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter_Factory;
import com.talviren.radio.talviren.android.screen.show.ShowPresenter;
import com.talviren.radio.talviren.android.screen.show.ShowPresenter_Factory;
import com.talviren.radio.talviren.android.screen.station.StationPresenter;
import com.talviren.radio.talviren.android.screen.station.StationPresenter_Factory;
import com.talviren.radio.talviren.android.screen.station.data.StationDataProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

// Builds view models, presenters and use cases from the shared context and event bus providers.
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Non-final and dereferenced without a null check wherever a Context is needed, so it has to be
   * assigned before the first getter runs; otherwise that call fails with a NullPointerException.
   * Only the view model providers and StationDataProvider read it. No use case built here takes a
   * Context.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Same assignment rule as the context provider. Every use case in this class takes this bus as
   * its only constructor argument. get() is called anew for each build, so whether two use cases
   * share one bus instance depends on this provider, not on this class.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * The use case getters below share one pattern. The factory builds the object from the event
   * bus, and the result passes through the matching inject method before it is returned. Nothing
   * here keeps the result in a field, so every call runs both steps again.
   */
  private TrackOnboardingScreenUseCase getTrackOnboardingScreenUseCase() {
    return injectTrackOnboardingScreenUseCase(TrackOnboardingScreenUseCase_Factory.newTrackOnboardingScreenUseCase(provideEventBusProvider.get()));
  }

  private TrackOnboardingSkipClickUseCase getTrackOnboardingSkipClickUseCase() {
    return injectTrackOnboardingSkipClickUseCase(TrackOnboardingSkipClickUseCase_Factory.newTrackOnboardingSkipClickUseCase(provideEventBusProvider.get()));
  }

  private TrackOnboardingContinueClickUseCase getTrackOnboardingContinueClickUseCase() {
    return injectTrackOnboardingContinueClickUseCase(TrackOnboardingContinueClickUseCase_Factory.newTrackOnboardingContinueClickUseCase(provideEventBusProvider.get()));
  }

  /**
   * Arguments are positional and must follow the order of the OnboardingViewModel.UseCases
   * constructor: the deep link check, the onboarding check, then the screen, skip and continue
   * tracking use cases. A new bundle is created on every call.
   */
  private OnboardingViewModel.UseCases getUseCases() {
    return new OnboardingViewModel.UseCases(getCheckDeepLinkUseCase(), getCheckOnboardingUseCase(), getTrackOnboardingScreenUseCase(), getTrackOnboardingSkipClickUseCase(), getTrackOnboardingContinueClickUseCase());
  }

  /**
   * Combines the shared pieces (context, bus, base use cases) with the onboarding bundle. Params
   * appears only as a type argument and no Params value is supplied here, so it has to come from
   * whoever uses the provider.
   */
  private BaseViewModel.ViewModelProvider<OnboardingViewModel.Params, OnboardingViewModel.UseCases> getViewModelProviderOfParamsAndUseCases() {
    return new BaseViewModel.ViewModelProvider<OnboardingViewModel.Params, OnboardingViewModel.UseCases>(provideContextProvider.get(), provideEventBusProvider.get(), getBaseUseCases(), getUseCases());
  }

  /**
   * Each call builds a new provider and a new onboarding bundle. Holding on to the returned
   * factory is the only way to reuse the use cases created for it.
   */
  private ViewModelFactoryWithParams<OnboardingViewModel.Params, OnboardingViewModel.UseCases> getViewModelFactoryWithParamsOfParamsAndUseCases() {
    return new ViewModelFactoryWithParams<OnboardingViewModel.Params, OnboardingViewModel.UseCases>(getViewModelProviderOfParamsAndUseCases());
  }

  private StartListeningCastStateChangeUseCase getStartListeningCastStateChangeUseCase() {
    return injectStartListeningCastStateChangeUseCase(StartListeningCastStateChangeUseCase_Factory.newStartListeningCastStateChangeUseCase(provideEventBusProvider.get()));
  }

  private StopListeningCastStateChangeUseCase getStopListeningCastStateChangeUseCase() {
    return injectStopListeningCastStateChangeUseCase(StopListeningCastStateChangeUseCase_Factory.newStopListeningCastStateChangeUseCase(provideEventBusProvider.get()));
  }

  private OnPlayServicesUpdateCanceledUseCase getOnPlayServicesUpdateCanceledUseCase() {
    return injectOnPlayServicesUpdateCanceledUseCase(OnPlayServicesUpdateCanceledUseCase_Factory.newOnPlayServicesUpdateCanceledUseCase(provideEventBusProvider.get()));
  }

  private ManageIntentUseCase getManageIntentUseCase() {
    return injectManageIntentUseCase(ManageIntentUseCase_Factory.newManageIntentUseCase(provideEventBusProvider.get()));
  }

  private CheckVersionUseCase getCheckVersionUseCase() {
    return injectCheckVersionUseCase(CheckVersionUseCase_Factory.newCheckVersionUseCase(provideEventBusProvider.get()));
  }

  private CheckRgpdUseCase getCheckRgpdUseCase() {
    return injectCheckRgpdUseCase(CheckRgpdUseCase_Factory.newCheckRgpdUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built with its constructor directly and returned without passing through an inject method,
   * unlike the other use cases in this class.
   */
  private UpdateBaseHostUseCase getUpdateBaseHostUseCase() {
    return new UpdateBaseHostUseCase(provideEventBusProvider.get());
  }

  private ABTestExploreScreenIconUseCase getABTestExploreScreenIconUseCase() {
    return injectABTestExploreScreenIconUseCase(ABTestExploreScreenIconUseCase_Factory.newABTestExploreScreenIconUseCase(provideEventBusProvider.get()));
  }

  private TrackBottomNavigationRadioClickUseCase getTrackBottomNavigationRadioClickUseCase() {
    return injectTrackBottomNavigationRadioClickUseCase(TrackBottomNavigationRadioClickUseCase_Factory.newTrackBottomNavigationRadioClickUseCase(provideEventBusProvider.get()));
  }

  private TrackBottomNavigationPodcastsClickUseCase getTrackBottomNavigationPodcastsClickUseCase() {
    return injectTrackBottomNavigationPodcastsClickUseCase(TrackBottomNavigationPodcastsClickUseCase_Factory.newTrackBottomNavigationPodcastsClickUseCase(provideEventBusProvider.get()));
  }

  private TrackBottomNavigationLibraryClickUseCase getTrackBottomNavigationLibraryClickUseCase() {
    return injectTrackBottomNavigationLibraryClickUseCase(TrackBottomNavigationLibraryClickUseCase_Factory.newTrackBottomNavigationLibraryClickUseCase(provideEventBusProvider.get()));
  }

  /**
   * Constructed with no arguments, so anything it depends on reaches it only through
   * injectMainPresenter. The station, show and search presenters follow the same rule.
   */
  private MainPresenter getMainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
  }

  private GetStationDataUseCase getGetStationDataUseCase() {
    return injectGetStationDataUseCase(GetStationDataUseCase_Factory.newGetStationDataUseCase(provideEventBusProvider.get()));
  }

  private RegisterDataNeedUseCase getRegisterDataNeedUseCase() {
    return injectRegisterDataNeedUseCase(RegisterDataNeedUseCase_Factory.newRegisterDataNeedUseCase(provideEventBusProvider.get()));
  }

  private UnregisterDataNeedUseCase getUnregisterDataNeedUseCase() {
    return injectUnregisterDataNeedUseCase(UnregisterDataNeedUseCase_Factory.newUnregisterDataNeedUseCase(provideEventBusProvider.get()));
  }

  /**
   * Receives the station data use case together with the register and unregister pair. All three
   * are created for this call alone, so no other object obtained from this method shares them.
   */
  private StationDataProvider getStationDataProvider() {
    return new StationDataProvider(provideContextProvider.get(), provideEventBusProvider.get(), getGetStationDataUseCase(), getRegisterDataNeedUseCase(), getUnregisterDataNeedUseCase());
  }

  private PlayerLaunchLiveUseCase getPlayerLaunchLiveUseCase() {
    return injectPlayerLaunchLiveUseCase(PlayerLaunchLiveUseCase_Factory.newPlayerLaunchLiveUseCase(provideEventBusProvider.get()));
  }

  private PlayerStopLiveUseCase getPlayerStopLiveUseCase() {
    return injectPlayerStopLiveUseCase(PlayerStopLiveUseCase_Factory.newPlayerStopLiveUseCase(provideEventBusProvider.get()));
  }

  private SelectBrandLocaleStationUseCase getSelectBrandLocaleStationUseCase() {
    return injectSelectBrandLocaleStationUseCase(SelectBrandLocaleStationUseCase_Factory.newSelectBrandLocaleStationUseCase(provideEventBusProvider.get()));
  }

  private UpdateFavouriteShowUseCase getUpdateFavouriteShowUseCase() {
    return injectUpdateFavouriteShowUseCase(UpdateFavouriteShowUseCase_Factory.newUpdateFavouriteShowUseCase(provideEventBusProvider.get()));
  }

  private TrackStationShowReadMoreClickUseCase getTrackStationShowReadMoreClickUseCase() {
    return injectTrackStationShowReadMoreClickUseCase(TrackStationShowReadMoreClickUseCase_Factory.newTrackStationShowReadMoreClickUseCase(provideEventBusProvider.get()));
  }

  private TrackStationSeeMoreShowsClickUseCase getTrackStationSeeMoreShowsClickUseCase() {
    return injectTrackStationSeeMoreShowsClickUseCase(TrackStationSeeMoreShowsClickUseCase_Factory.newTrackStationSeeMoreShowsClickUseCase(provideEventBusProvider.get()));
  }

  private StationPresenter getStationPresenter() {
    return injectStationPresenter(StationPresenter_Factory.newStationPresenter());
  }

  private PlayerLaunchAodUseCase getPlayerLaunchAodUseCase() {
    return injectPlayerLaunchAodUseCase(PlayerLaunchAodUseCase_Factory.newPlayerLaunchAodUseCase(provideEventBusProvider.get()));
  }

  private PlayerPauseAodUseCase getPlayerPauseAodUseCase() {
    return injectPlayerPauseAodUseCase(PlayerPauseAodUseCase_Factory.newPlayerPauseAodUseCase(provideEventBusProvider.get()));
  }

  private GetShowDataUseCase getGetShowDataUseCase() {
    return injectGetShowDataUseCase(GetShowDataUseCase_Factory.newGetShowDataUseCase(provideEventBusProvider.get()));
  }

  private GetDiffusionsByShowIdUseCase getGetDiffusionsByShowIdUseCase() {
    return injectGetDiffusionsByShowIdUseCase(GetDiffusionsByShowIdUseCase_Factory.newGetDiffusionsByShowIdUseCase(provideEventBusProvider.get()));
  }

  private ShowPresenter getShowPresenter() {
    return injectShowPresenter(ShowPresenter_Factory.newShowPresenter());
  }

  private GetDefaultSearchResultsUseCase getGetDefaultSearchResultsUseCase() {
    return injectGetDefaultSearchResultsUseCase(GetDefaultSearchResultsUseCase_Factory.newGetDefaultSearchResultsUseCase(provideEventBusProvider.get()));
  }

  private AddRecentSearchUseCase getAddRecentSearchUseCase() {
    return injectAddRecentSearchUseCase(AddRecentSearchUseCase_Factory.newAddRecentSearchUseCase(provideEventBusProvider.get()));
  }

  private GetSearchResultsUseCase getGetSearchResultsUseCase() {
    return injectGetSearchResultsUseCase(GetSearchResultsUseCase_Factory.newGetSearchResultsUseCase(provideEventBusProvider.get()));
  }

  private TrackSearchQueryUseCase getTrackSearchQueryUseCase() {
    return injectTrackSearchQueryUseCase(TrackSearchQueryUseCase_Factory.newTrackSearchQueryUseCase(provideEventBusProvider.get()));
  }

  private TrackSearchShowClickUseCase getTrackSearchShowClickUseCase() {
    return injectTrackSearchShowClickUseCase(TrackSearchShowClickUseCase_Factory.newTrackSearchShowClickUseCase(provideEventBusProvider.get()));
  }

  private TrackSearchDiffusionClickUseCase getTrackSearchDiffusionClickUseCase() {
    return injectTrackSearchDiffusionClickUseCase(TrackSearchDiffusionClickUseCase_Factory.newTrackSearchDiffusionClickUseCase(provideEventBusProvider.get()));
  }

  private TrackSearchDiffusionPlayClickUseCase getTrackSearchDiffusionPlayClickUseCase() {
    return injectTrackSearchDiffusionPlayClickUseCase(TrackSearchDiffusionPlayClickUseCase_Factory.newTrackSearchDiffusionPlayClickUseCase(provideEventBusProvider.get()));
  }

  private SearchPresenter getSearchPresenter() {
    return injectSearchPresenter(SearchPresenter_Factory.newSearchPresenter());
  }

  private GetBrandLocaleStationsToSelectUseCase getGetBrandLocaleStationsToSelectUseCase() {
    return injectGetBrandLocaleStationsToSelectUseCase(GetBrandLocaleStationsToSelectUseCase_Factory.newGetBrandLocaleStationsToSelectUseCase(provideEventBusProvider.get()));
  }

  /**
   * The 2 suffix only keeps this apart from getUseCases(), since both methods return a nested type
   * named UseCases. This bundle holds a single use case.
   */
  private LocaleSelectViewModel.UseCases getUseCases2() {
    return new LocaleSelectViewModel.UseCases(getGetBrandLocaleStationsToSelectUseCase());
  }

  /**
   * Same shape as the onboarding provider, with the locale selection bundle in place of the
   * onboarding one. The context, bus and base use cases are passed in the same order.
   */
  private BaseViewModel.ViewModelProvider<LocaleSelectViewModel.Params, LocaleSelectViewModel.UseCases> getViewModelProviderOfParamsAndUseCases2() {
    return new BaseViewModel.ViewModelProvider<LocaleSelectViewModel.Params, LocaleSelectViewModel.UseCases>(provideContextProvider.get(), provideEventBusProvider.get(), getBaseUseCases(), getUseCases2());
  }

  /**
   * As with the onboarding factory, every call builds a new provider and a new locale selection
   * bundle.
   */
  private ViewModelFactoryWithParams<LocaleSelectViewModel.Params, LocaleSelectViewModel.UseCases> getViewModelFactoryWithParamsOfParamsAndUseCases2() {
    return new ViewModelFactoryWithParams<LocaleSelectViewModel.Params, LocaleSelectViewModel.UseCases>(getViewModelProviderOfParamsAndUseCases2());
  }
}
