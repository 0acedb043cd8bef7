package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.atinternet.tracker.Tracker;
import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.abtest.ABTestDomain;
import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase;
import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase_MembersInjector;
import com.talviren.echoes.core.domain.ad.AdRulesDomain;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase;
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase_MembersInjector;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase_MembersInjector;
import com.talviren.echoes.core.domain.library.FavouriteShowDomain;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase_MembersInjector;
import com.talviren.echoes.core.domain.rgpd.RgpdDomain;
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase;
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase_MembersInjector;
import com.talviren.echoes.core.domain.show.ShowDomain;
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase_MembersInjector;
import com.talviren.echoes.core.domain.station.StationDomain;
import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase;
import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase_MembersInjector;
import com.talviren.echoes.core.domain.step.StepDomain;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase_MembersInjector;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase_MembersInjector;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase;
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.main.MainActivity;
import com.talviren.radio.talviren.android.screen.main.MainActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.main.MainPresenter;
import com.talviren.radio.talviren.android.screen.main.MainPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.station.StationActivity;
import com.talviren.radio.talviren.android.screen.station.StationActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.station.StationPresenter;
import com.talviren.radio.talviren.android.screen.station.StationPresenter_MembersInjector;
import com.talviren.rating.data.RfRating;
import com.talviren.rgpd.data.RfRgpd;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Application-wide component. Each injectX method fills the fields of an already constructed
 * object through its members injector and returns that same object. It creates nothing new for the
 * caller.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * None of the provider fields is final or set in this class body. Each must be assigned before
     * any inject method runs, because get() on a null field throws NullPointerException.
     */
    private Provider<Context> provideContextProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private Provider<Tracker> provideAtLibTrackerProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<ABTestDomain> provideABTestDomainProvider;

  private Provider<AdRulesDomain> provideAdRulesDomainProvider;

  private Provider<CheckVersionDomain> provideVersionCheckerDomainProvider;

  private Provider<RgpdDomain> provideRgpdDomainProvider;

  private Provider<BrandDomain> provideBrandDomainProvider;

  private Provider<DeepLinkDomain> provideDeepLinkDomainProvider;

  private Provider<StationDomain> provideStationDomainProvider;

  private Provider<AnalyticDomain> provideAnalyticDomainProvider;

  private Provider<StepDomain> provideStepDomainProvider;

  private Provider<PlayerDomain> providePlayerDomainProvider;

  private Provider<ShowDomain> provideShowDomainProvider;

  private Provider<DiffusionDomain> provideDiffusionDomainProvider;

  private Provider<RfRating> provideRfRatingProvider;

  private Provider<RfRgpd> provideRfRgpdProvider;

  private Provider<FavouriteShowDomain> provideFavouriteShowDomainProvider;

  /**
   * Returns the argument itself after setting its fields, so a call can be wrapped around a
   * constructor call. Passing null fails inside the members injector, not here.
   */
  private ManageIntentUseCase injectManageIntentUseCase(ManageIntentUseCase instance) {
    ManageIntentUseCase_MembersInjector.injectDeepLinkDomain(instance, provideDeepLinkDomainProvider.get());
    return instance;
  }

  /**
   * This use case needs two domains. Each is read from its own provider on every call, so two use
   * case instances share a domain only if that provider returns a shared instance.
   */
  private CheckVersionUseCase injectCheckVersionUseCase(CheckVersionUseCase instance) {
    CheckVersionUseCase_MembersInjector.injectAdRulesDomain(instance, provideAdRulesDomainProvider.get());
    CheckVersionUseCase_MembersInjector.injectCheckVersionDomain(instance, provideVersionCheckerDomainProvider.get());
    return instance;
  }

  private CheckRgpdUseCase injectCheckRgpdUseCase(CheckRgpdUseCase instance) {
    CheckRgpdUseCase_MembersInjector.injectRgpdDomain(instance, provideRgpdDomainProvider.get());
    return instance;
  }

  private ABTestExploreScreenIconUseCase injectABTestExploreScreenIconUseCase(ABTestExploreScreenIconUseCase instance) {
    ABTestExploreScreenIconUseCase_MembersInjector.injectABTestDomain(instance, provideABTestDomainProvider.get());
    return instance;
  }

  private TrackBottomNavigationRadioClickUseCase injectTrackBottomNavigationRadioClickUseCase(TrackBottomNavigationRadioClickUseCase instance) {
    // All tracking use cases read the same analytic domain provider, so any scoping of that
    // provider applies to every one of them.
    TrackBottomNavigationRadioClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackBottomNavigationPodcastsClickUseCase injectTrackBottomNavigationPodcastsClickUseCase(TrackBottomNavigationPodcastsClickUseCase instance) {
    TrackBottomNavigationPodcastsClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackBottomNavigationLibraryClickUseCase injectTrackBottomNavigationLibraryClickUseCase(TrackBottomNavigationLibraryClickUseCase instance) {
    TrackBottomNavigationLibraryClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    // Base presenter fields are filled before MainPresenter's own fields, so the subclass setters
    // can already see the context and event bus. Reordering these calls across the two injectors
    // changes what a subclass setter sees.
    BasePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, getOnCreateNewCastOptionMenuEventUseCase());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, getStartListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, getStopListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, getOnPlayServicesUpdateCanceledUseCase());
    // These use cases come from getter calls made during this injection. A getter that throws
    // leaves the presenter partly injected, with the base fields already set.
    MainPresenter_MembersInjector.injectManageIntentUseCase(instance, getManageIntentUseCase());
    MainPresenter_MembersInjector.injectCheckVersionUseCase(instance, getCheckVersionUseCase());
    MainPresenter_MembersInjector.injectCheckRgpdUseCase(instance, getCheckRgpdUseCase());
    MainPresenter_MembersInjector.injectUpdateBaseHostUseCase(instance, getUpdateBaseHostUseCase());
    MainPresenter_MembersInjector.injectSyncStationsFromNetworkUseCase(instance, getSyncStationsFromNetworkUseCase());
    MainPresenter_MembersInjector.injectABTestExploreScreenIconUseCase(instance, getABTestExploreScreenIconUseCase());
    MainPresenter_MembersInjector.injectTrackBottomNavigationRadioClickUseCase(instance, getTrackBottomNavigationRadioClickUseCase());
    MainPresenter_MembersInjector.injectTrackBottomNavigationPodcastsClickUseCase(instance, getTrackBottomNavigationPodcastsClickUseCase());
    MainPresenter_MembersInjector.injectTrackBottomNavigationLibraryClickUseCase(instance, getTrackBottomNavigationLibraryClickUseCase());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The base activity field is set before the presenter, so the activity's own injected members
    // come after what it inherits.
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, getTrackNavigationUseCase());
    MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    // The tracker is wrapped in a Lazy instead of being fetched here, so its provider is not
    // called while the activity is injected. The first get() on the Lazy calls the provider, and
    // every later get() on that same Lazy returns the same Tracker.
    MainActivity_MembersInjector.injectTrackerATInternet(instance, DoubleCheck.lazy(provideAtLibTrackerProvider));
    // Unlike the tracker, the consent and rating objects are fetched eagerly, so their providers
    // run every time a MainActivity is injected.
    MainActivity_MembersInjector.injectRgpd(instance, provideRfRgpdProvider.get());
    MainActivity_MembersInjector.injectRating(instance, provideRfRatingProvider.get());
    return instance;
  }

  private GetStationDataUseCase injectGetStationDataUseCase(GetStationDataUseCase instance) {
    GetStationDataUseCase_MembersInjector.injectStationDomain(instance, provideStationDomainProvider.get());
    return instance;
  }

  private RegisterDataNeedUseCase injectRegisterDataNeedUseCase(RegisterDataNeedUseCase instance) {
    // Registering and unregistering both read the step domain provider. An unregister acts on the
    // same domain as the earlier register only if that provider hands back one shared instance.
    RegisterDataNeedUseCase_MembersInjector.injectStepDomain(instance, provideStepDomainProvider.get());
    return instance;
  }

  private UnregisterDataNeedUseCase injectUnregisterDataNeedUseCase(UnregisterDataNeedUseCase instance) {
    UnregisterDataNeedUseCase_MembersInjector.injectStepDomain(instance, provideStepDomainProvider.get());
    return instance;
  }

  /**
   * Launching and stopping live playback, here and below, use the same player domain provider, as
   * do the on-demand launch and pause use cases.
   */
  private PlayerLaunchLiveUseCase injectPlayerLaunchLiveUseCase(PlayerLaunchLiveUseCase instance) {
    PlayerLaunchLiveUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
    return instance;
  }

  private PlayerStopLiveUseCase injectPlayerStopLiveUseCase(PlayerStopLiveUseCase instance) {
    PlayerStopLiveUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
    return instance;
  }

  private SelectBrandLocaleStationUseCase injectSelectBrandLocaleStationUseCase(SelectBrandLocaleStationUseCase instance) {
    SelectBrandLocaleStationUseCase_MembersInjector.injectBrandDomain(instance, provideBrandDomainProvider.get());
    return instance;
  }

  private UpdateFavouriteShowUseCase injectUpdateFavouriteShowUseCase(UpdateFavouriteShowUseCase instance) {
    UpdateFavouriteShowUseCase_MembersInjector.injectFavouriteShowDomain(instance, provideFavouriteShowDomainProvider.get());
    return instance;
  }

  private TrackStationShowReadMoreClickUseCase injectTrackStationShowReadMoreClickUseCase(TrackStationShowReadMoreClickUseCase instance) {
    TrackStationShowReadMoreClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackStationSeeMoreShowsClickUseCase injectTrackStationSeeMoreShowsClickUseCase(TrackStationSeeMoreShowsClickUseCase instance) {
    TrackStationSeeMoreShowsClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private StationPresenter injectStationPresenter(StationPresenter instance) {
    // Same base presenter injection as for MainPresenter, in the same order. A new field on the
    // base presenter needs a matching line in both presenter methods.
    BasePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, getOnCreateNewCastOptionMenuEventUseCase());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, getStartListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, getStopListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, getOnPlayServicesUpdateCanceledUseCase());
    // The station data provider is injected as a dependency of the presenter, separately from the
    // station domain that GetStationDataUseCase receives.
    StationPresenter_MembersInjector.injectDataProvider(instance, getStationDataProvider());
    StationPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, getTrackViewScreenUseCase());
    StationPresenter_MembersInjector.injectPlayerLaunchLiveUseCase(instance, getPlayerLaunchLiveUseCase());
    StationPresenter_MembersInjector.injectPlayerStopLiveUseCase(instance, getPlayerStopLiveUseCase());
    StationPresenter_MembersInjector.injectSelectBrandLocaleStationUseCase(instance, getSelectBrandLocaleStationUseCase());
    StationPresenter_MembersInjector.injectUpdateFavouriteShowUseCase(instance, getUpdateFavouriteShowUseCase());
    StationPresenter_MembersInjector.injectTrackStationShowReadMoreClickUseCase(instance, getTrackStationShowReadMoreClickUseCase());
    StationPresenter_MembersInjector.injectTrackStationSeeMoreShowsClickUseCase(instance, getTrackStationSeeMoreShowsClickUseCase());
    return instance;
  }

  private StationActivity injectStationActivity(StationActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, getTrackNavigationUseCase());
    // The presenter is obtained while the activity is being injected, so any failure building the
    // presenter stops the activity's injection before the image loader is set.
    StationActivity_MembersInjector.injectPresenter(instance, getStationPresenter());
    // Fetched from its provider once per StationActivity injection.
    StationActivity_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
    return instance;
  }

  private PlayerLaunchAodUseCase injectPlayerLaunchAodUseCase(PlayerLaunchAodUseCase instance) {
    PlayerLaunchAodUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
    return instance;
  }

  private PlayerPauseAodUseCase injectPlayerPauseAodUseCase(PlayerPauseAodUseCase instance) {
    PlayerPauseAodUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
    return instance;
  }

  private GetShowDataUseCase injectGetShowDataUseCase(GetShowDataUseCase instance) {
    // Each call fetches a domain from its provider afresh, so the object injected here is whatever
    // that provider returns at this moment.
    GetShowDataUseCase_MembersInjector.injectShowDomain(instance, provideShowDomainProvider.get());
    return instance;
  }

  private GetDiffusionsByShowIdUseCase injectGetDiffusionsByShowIdUseCase(GetDiffusionsByShowIdUseCase instance) {
    GetDiffusionsByShowIdUseCase_MembersInjector.injectDiffusionDomain(instance, provideDiffusionDomainProvider.get());
    return instance;
  }
}
