/*
 * Builds the application's object graph and injects it into the application, eleven activities, a
 * settings fragment, several custom views, a broadcast receiver and the player service. The
 * Builder collects three modules, and the constructor runs initialize. That method wraps each
 * datastore, domain, config and library client in a DoubleCheck provider, so each is created once,
 * on its first get(), and then shared. Use cases and presenters come from private getters that
 * make a new object on every call: use cases take the cached event bus through their constructor,
 * and the domain fields are then set through a members injector. Because initialize passes
 * provider fields to factories as it goes, a provider must be assigned before any line that hands
 * it on.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;
import com.atinternet.tracker.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.DataModule;
import com.talviren.echoes.core.data.DataModule_ProvideAodDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideAppConfigFactory;
import com.talviren.echoes.core.data.DataModule_ProvideAppConfigurationDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideAppDatabaseFactory;
import com.talviren.echoes.core.data.DataModule_ProvideAppLaunchDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideCruiserFactory;
import com.talviren.echoes.core.data.DataModule_ProvideCruiserStationDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideCruiserStepDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideDefaultSharedPreferencesManagerFactory;
import com.talviren.echoes.core.data.DataModule_ProvideDiffusionDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideDiffusionHistoryDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideEchoesStationDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideEchoesUserProfileDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideFavouriteShowDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideGsonFactory;
import com.talviren.echoes.core.data.DataModule_ProvideHttpUserAgentFactory;
import com.talviren.echoes.core.data.DataModule_ProvideKirbyApiFactory;
import com.talviren.echoes.core.data.DataModule_ProvideOnboardingDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvidePlayServicesDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideRemoteConfigDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideSearchDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideSearchTopShowDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideServerClockDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideSharedPreferencesManagerFactory;
import com.talviren.echoes.core.data.DataModule_ProvideShowDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideStandbyDatastoreFactory;
import com.talviren.echoes.core.data.DataModule_ProvideStationTopShowDatastoreFactory;
import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;
import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.access.webservice.AppConfig;
import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.access.webservice.kirby.KirbyApi;
import com.talviren.echoes.core.data.appconfiguration.AppConfigurationDatastore;
import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig;
import com.talviren.echoes.core.data.cruiser.station.CruiserStationDatastore;
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.data.echoes.category.CategoryDatastore_Factory;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;
import com.talviren.echoes.core.data.echoes.onboarding.OnboardingDatastore;
import com.talviren.echoes.core.data.echoes.playservices.PlayServicesDatastore;
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.data.echoes.search.SearchDatastore;
import com.talviren.echoes.core.data.echoes.show.ShowDatastore;
import com.talviren.echoes.core.data.echoes.standby.StandbyDatastore;
import com.talviren.echoes.core.data.echoes.station.EchoesStationDatastore;
import com.talviren.echoes.core.data.echoes.topshow.SearchTopShowDatastore;
import com.talviren.echoes.core.data.echoes.topshow.StationTopShowDatastore;
import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore;
import com.talviren.echoes.core.data.serverclock.ServerClockDatastore;
import com.talviren.echoes.core.domain.DomainModule;
import com.talviren.echoes.core.domain.DomainModule_ProvideABTestDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAdRulesDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAlarmDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAlarmManagerFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAnalyticDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAodDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAppConfigurationDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAppLaunchDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideAppShortcutDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideBrandDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideCastDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideCategoryDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideConnectivityDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDeepLinkDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDeepLinkManagerFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDiffusionDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDiffusionHistoryDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDownloadDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideDownloadPodcastManagerFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideEchoesStationDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideEventBusFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideExploreDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideFavouriteShowDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideInfoDataDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideOnboardingDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvidePersonalizationDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvidePlayServicesDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvidePlayableItemCatalogFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvidePlayerDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideRatingDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideRfRatingFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideRfRgpdFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideRgpdDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideSearchDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideServerClockDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideSettingsDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideShareDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideShowDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideStandbyDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideStationDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideStationTopShowDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideStepDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideUserProfileDomainFactory;
import com.talviren.echoes.core.domain.DomainModule_ProvideVersionCheckerDomainFactory;
import com.talviren.echoes.core.domain.abtest.ABTestDomain;
import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase;
import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase_Factory;
import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase_MembersInjector;
import com.talviren.echoes.core.domain.ad.AdRulesDomain;
import com.talviren.echoes.core.domain.ad.config.AdConfig;
import com.talviren.echoes.core.domain.alarm.AlarmDomain;
import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase;
import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase_Factory;
import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase_MembersInjector;
import com.talviren.echoes.core.domain.alarm.usecase.GetAlarmStationListUseCase;
import com.talviren.echoes.core.domain.alarm.usecase.GetAlarmStationListUseCase_Factory;
import com.talviren.echoes.core.domain.alarm.usecase.GetAlarmStationListUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig;
import com.talviren.echoes.core.domain.analytic.usecase.TrackAlarmEventUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackAlarmEventUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenExpandUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenExpandUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPlayClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPlayClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPreviewUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPreviewUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnPlayerExpandUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnPlayerExpandUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingContinueClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingContinueClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingContinueClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingScreenUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingScreenUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingScreenUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingSkipClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingSkipClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingSkipClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayerPlayDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayerPlayDiffusionClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackShareDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackShareDiffusionClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase_MembersInjector;
import com.talviren.echoes.core.domain.aod.AodDomain;
import com.talviren.echoes.core.domain.appconfiguration.AppConfigurationDomain;
import com.talviren.echoes.core.domain.applaunch.AppLaunchDomain;
import com.talviren.echoes.core.domain.appshortcut.AppShortcutDomain;
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig;
import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase;
import com.talviren.echoes.core.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase_Factory;
import com.talviren.echoes.core.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase_MembersInjector;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase_Factory;
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase;
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase_Factory;
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase_MembersInjector;
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase;
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase_Factory;
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase_MembersInjector;
import com.talviren.echoes.core.domain.cast.CastDomain;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase_Factory;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase_MembersInjector;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase_Factory;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase_Factory;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.category.CategoryDomain;
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase;
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase_Factory;
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase_MembersInjector;
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig;
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase;
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase_Factory;
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase;
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase_Factory;
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager;
import com.talviren.echoes.core.domain.deeplink.usecase.CheckDeepLinkUseCase;
import com.talviren.echoes.core.domain.deeplink.usecase.CheckDeepLinkUseCase_Factory;
import com.talviren.echoes.core.domain.deeplink.usecase.CheckDeepLinkUseCase_MembersInjector;
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase;
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase_Factory;
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase_MembersInjector;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionUseCase_MembersInjector;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase_Factory;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase_MembersInjector;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase_Factory;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase_MembersInjector;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase_Factory;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.DownloadDomain;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.SaveDownloadImageUseCase;
import com.talviren.echoes.core.domain.download.usecase.SaveDownloadImageUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.StartDownloadUseCase;
import com.talviren.echoes.core.domain.download.usecase.StartDownloadUseCase_MembersInjector;
import com.talviren.echoes.core.domain.explore.ExploreDomain;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase_Factory;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase_MembersInjector;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase_Factory;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase_MembersInjector;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase_Factory;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase_Factory;
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.history.DiffusionHistoryDomain;
import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.library.FavouriteShowDomain;
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase;
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase_Factory;
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase;
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase_Factory;
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase_Factory;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase_MembersInjector;
import com.talviren.echoes.core.domain.onboarding.OnboardingDomain;
import com.talviren.echoes.core.domain.onboarding.usecase.CheckOnboardingUseCase;
import com.talviren.echoes.core.domain.onboarding.usecase.CheckOnboardingUseCase_Factory;
import com.talviren.echoes.core.domain.onboarding.usecase.CheckOnboardingUseCase_MembersInjector;
import com.talviren.echoes.core.domain.personalization.PersonalizationDomain;
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase;
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase_Factory;
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.catalog.PlayableItemCatalog;
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider;
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase_Factory;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase_MembersInjector;
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase_Factory;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase_MembersInjector;
import com.talviren.echoes.core.domain.rating.RatingDomain;
import com.talviren.echoes.core.domain.rgpd.RgpdDomain;
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase;
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase_Factory;
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase_MembersInjector;
import com.talviren.echoes.core.domain.search.SearchDomain;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase_Factory;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase_MembersInjector;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase_Factory;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase_Factory;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase_MembersInjector;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.settings.SettingsDomain;
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase_Factory;
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase_Factory;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase_MembersInjector;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase_Factory;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase_Factory;
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector;
import com.talviren.echoes.core.domain.settings.usecase.UpdateBaseHostUseCase;
import com.talviren.echoes.core.domain.share.ShareDomain;
import com.talviren.echoes.core.domain.share.usecase.ShareDiffusionUseCase;
import com.talviren.echoes.core.domain.share.usecase.ShareDiffusionUseCase_MembersInjector;
import com.talviren.echoes.core.domain.show.ShowDomain;
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase_Factory;
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase_MembersInjector;
import com.talviren.echoes.core.domain.show.usecase.GetShowsByCategoryIdUseCase;
import com.talviren.echoes.core.domain.show.usecase.GetShowsByCategoryIdUseCase_Factory;
import com.talviren.echoes.core.domain.show.usecase.GetShowsByCategoryIdUseCase_MembersInjector;
import com.talviren.echoes.core.domain.standby.StandbyDomain;
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase;
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase_Factory;
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase_MembersInjector;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase_Factory;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase_MembersInjector;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.station.StationDomain;
import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase;
import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase_Factory;
import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase_MembersInjector;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase_Factory;
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase_MembersInjector;
import com.talviren.echoes.core.domain.step.StepDomain;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase_Factory;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase_MembersInjector;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase_Factory;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase_MembersInjector;
import com.talviren.echoes.core.domain.topshow.StationTopShowDomain;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;
import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig;
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase;
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase_Factory;
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase_MembersInjector;
import com.talviren.player.PlayerConnector;
import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.receiver.StandbyStopReceiver;
import com.talviren.radio.talviren.android.receiver.StandbyStopReceiver_MembersInjector;
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity;
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BaseFragmentPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.BasePresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsActivity;
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.contacts.ContactsActivity;
import com.talviren.radio.talviren.android.screen.credits.CreditsActivity;
import com.talviren.radio.talviren.android.screen.credits.CreditsActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionPresenter;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView_MembersInjector;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsPresenter;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsPresenter_Factory;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.home.items.HomeListItemsProvider;
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView;
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView_MembersInjector;
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectActivity;
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.main.MainActivity;
import com.talviren.radio.talviren.android.screen.main.MainActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.main.MainPresenter;
import com.talviren.radio.talviren.android.screen.main.MainPresenter_Factory;
import com.talviren.radio.talviren.android.screen.main.MainPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingActivity;
import com.talviren.radio.talviren.android.screen.player.PlayerPresenter;
import com.talviren.radio.talviren.android.screen.player.PlayerPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.player.style.PlayerExpandedViewStyles;
import com.talviren.radio.talviren.android.screen.player.style.PlayerStickyViewStyles;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter_Factory;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter_Factory;
import com.talviren.radio.talviren.android.screen.search.SearchPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.settings.SettingsActivity;
import com.talviren.radio.talviren.android.screen.settings.SettingsFragment;
import com.talviren.radio.talviren.android.screen.settings.SettingsFragment_MembersInjector;
import com.talviren.radio.talviren.android.screen.show.ShowActivity;
import com.talviren.radio.talviren.android.screen.show.ShowActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.show.ShowPresenter;
import com.talviren.radio.talviren.android.screen.show.ShowPresenter_Factory;
import com.talviren.radio.talviren.android.screen.show.ShowPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.standby.StandbyActivity;
import com.talviren.radio.talviren.android.screen.standby.StandbyActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.station.StationActivity;
import com.talviren.radio.talviren.android.screen.station.StationActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.station.StationPresenter;
import com.talviren.radio.talviren.android.screen.station.StationPresenter_Factory;
import com.talviren.radio.talviren.android.screen.station.StationPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.station.data.StationDataProvider;
import com.talviren.radio.talviren.android.screen.station.view.StationTopShowItemView;
import com.talviren.radio.talviren.android.screen.station.view.StationTopShowItemView_MembersInjector;
import com.talviren.radio.talviren.android.service.player.EchoesPlayerService;
import com.talviren.radio.talviren.android.service.player.EchoesPlayerService_MembersInjector;
import com.talviren.radio.talviren.android.view.AppBarLayout;
import com.talviren.radio.talviren.android.view.AppBarLayout_MembersInjector;
import com.talviren.radio.talviren.android.view.DynamicProgressCircleButton;
import com.talviren.radio.talviren.android.view.DynamicProgressCircleButton_MembersInjector;
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton;
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton_MembersInjector;
import com.talviren.rating.data.RfRating;
import com.talviren.rgpd.data.RfRgpd;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnPlayerExpandUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayerPlayDiffusionClickUseCase_Factory;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionUseCase_Factory;
import com.talviren.echoes.core.domain.share.usecase.ShareDiffusionUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.StartDownloadUseCase_Factory;
import com.talviren.echoes.core.domain.download.usecase.SaveDownloadImageUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPlayClickUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenExpandUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPreviewUseCase_Factory;
import com.talviren.echoes.core.domain.analytic.usecase.TrackShareDiffusionClickUseCase_Factory;
import com.talviren.radio.talviren.android.screen.player.PlayerPresenter_Factory;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionPresenter_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fr.talviren.alarm.RfAlarmManager;
import fr.talviren.download.podcast.DownloadPodcastManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

// Builds view models, presenters and use cases from the shared context and event bus providers.
/**
 * Component that wires the application's dependencies into the application,
 * its screens, views, receivers, services and use cases.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Assigned second in initialize, right after the event bus, because the database, preference,
   * Firebase, tracker and most domain factories below take this provider as an argument.
   */
  private Provider<Context> provideContextProvider;

  /**
   * The screen tracker the activities report to (one for the component, as its @Singleton asks).
   * It replaced the navigation-tracking use case these activities were given before.
   */
  private final ScreenTracker screenTracker = new ScreenTracker();

  /**
   * Built from the event bus and the remote-config datastore; read only when
   * ABTestExploreScreenIconUseCase is injected, so the domain is not created until MainPresenter
   * needs it.
   */
  private Provider<ABTestDomain> provideABTestDomainProvider;

  /**
   * Comes from the application module with the context; its only consumer in this component is the
   * ad-rules domain factory.
   */
  private Provider<AdConfig> provideAdConfigProvider;

  /**
   * Combines the event bus, app-launch datastore, ad config, RGPD domain and rating domain; the
   * CheckVersionUseCase injector is the one place that reads it.
   */
  private Provider<AdRulesDomain> provideAdRulesDomainProvider;

  /**
   * Built from the context, event bus, alarm manager, station domain and user-profile domain; the
   * two alarm use cases are its readers.
   */
  private Provider<AlarmDomain> provideAlarmDomainProvider;

  /**
   * Built from the context alone and handed only to the alarm domain factory.
   */
  private Provider<RfAlarmManager> provideAlarmManagerProvider;

  /**
   * Takes the context, the AT tracker, the KirbyApi and Firebase Analytics, so its first get()
   * also builds those three clients if they do not exist yet.
   */
  private Provider<AnalyticConfig> provideAnalyticConfigProvider;

  /**
   * Shared by the Track* use cases, the notification and streaming-autoplay settings use cases,
   * and the favourite-show and download domains, so all of them report through one AnalyticDomain
   * object.
   */
  private Provider<AnalyticDomain> provideAnalyticDomainProvider;

  /**
   * Created by the data module with no dependencies; the AOD, download, diffusion, search and
   * explore domains all receive this one cached datastore.
   */
  private Provider<AodDatastore> provideAodDatastoreProvider;

  /**
   * Depends on the AOD datastore, the diffusion-history domain and the diffusion datastore; the
   * playable-item catalog and the player domain both read it.
   */
  private Provider<AodDomain> provideAodDomainProvider;

  /**
   * Built from the context and the app-configuration config; it feeds only the app-configuration
   * datastore.
   */
  private Provider<AppConfig> provideAppConfigProvider;

  /**
   * Supplied by the application module with no arguments.
   */
  private Provider<AppConfigurationConfig> provideAppConfigurationConfigProvider;

  /**
   * Wraps the AppConfig client and is read only by the app-configuration domain.
   */
  private Provider<AppConfigurationDatastore> provideAppConfigurationDatastoreProvider;

  /**
   * Built from its datastore; the station top-show domain is the one consumer.
   */
  private Provider<AppConfigurationDomain> provideAppConfigurationDomainProvider;

  /**
   * Created from the context; six datastores (local stations, station top shows, favourite shows,
   * diffusion history, user profile and search top shows) share this one database object.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * Backed by the shared-preferences manager and read by the personalization, app-launch, ad-rules
   * and search domains.
   */
  private Provider<AppLaunchDatastore> provideAppLaunchDatastoreProvider;

  /**
   * Built from the app-launch datastore; read only by the onboarding domain.
   */
  private Provider<AppLaunchDomain> provideAppLaunchDomainProvider;

  /**
   * Built from the context; only the app-shortcut domain reads it.
   */
  private Provider<AppShortcutConfig> provideAppShortcutConfigProvider;

  /**
   * Combines the context, its config, the station domain and the user-profile datastore; handed
   * only to the personalization domain.
   */
  private Provider<AppShortcutDomain> provideAppShortcutDomainProvider;

  /**
   * The AT Internet tracker, built from the context; it feeds the analytic config and is given to
   * MainActivity as a Lazy.
   */
  private Provider<Tracker> provideAtLibTrackerProvider;

  /**
   * Depends on the context, event bus, station, info-data, player, server-clock and user-profile
   * domains; the four brand use cases read it.
   */
  private Provider<BrandDomain> provideBrandDomainProvider;

  /**
   * Built from the context, event bus and Play Services domain; read by the three cast use cases.
   */
  private Provider<CastDomain> provideCastDomainProvider;

  /**
   * Receives a new CategoryDatastore factory rather than a cached provider, plus the remote-config
   * datastore; the explore domain and GetExploreCategoriesUseCase read it.
   */
  private Provider<CategoryDomain> provideCategoryDomainProvider;

  /**
   * Built from the context and event bus; shared by the settings domain, the favourite-show domain
   * and the start/stop connectivity use cases.
   */
  private Provider<ConnectivityDomain> provideConnectivityDomainProvider;

  /**
   * Takes the context, event bus and server-clock datastore; the station, step, diffusion, show
   * and search datastores are all built on this one client.
   */
  private Provider<Cruiser> provideCruiserProvider;

  /**
   * Built on the Cruiser client; read only by the station domain.
   */
  private Provider<CruiserStationDatastore> provideCruiserStationDatastoreProvider;

  /**
   * Built on the Cruiser client; read only by the step domain.
   */
  private Provider<CruiserStepDatastore> provideCruiserStepDatastoreProvider;

  /**
   * Built from the event bus and the deep-link manager; CheckDeepLinkUseCase and
   * ManageIntentUseCase receive it.
   */
  private Provider<DeepLinkDomain> provideDeepLinkDomainProvider;

  /**
   * Built from the context, the intent-link config and the favourite-show datastore.
   */
  private Provider<DeepLinkManager> provideDeepLinkManagerProvider;

  /**
   * Comes from the application module; the settings domain and EchoesPlayerService both receive
   * this same instance.
   */
  private Provider<DefaultSharedPreferencesDef> provideDefaultSharedPreferencesDefProvider;

  /**
   * Comes from the data module with the context; shared by the settings domain and
   * EchoesPlayerService.
   */
  private Provider<DefaultSharedPreferencesManager> provideDefaultSharedPreferencesManagerProvider;

  /**
   * Built on the Cruiser client; read by the analytic, AOD, diffusion and explore domains.
   */
  private Provider<DiffusionDatastore> provideDiffusionDatastoreProvider;

  /**
   * Combines the event bus, download domain and the diffusion, history, AOD, favourite-show and
   * remote-config datastores; read by the four diffusion use cases.
   */
  private Provider<DiffusionDomain> provideDiffusionDomainProvider;

  /**
   * Backed by the app database; read by the history, download, diffusion, search and explore
   * domains.
   */
  private Provider<DiffusionHistoryDatastore> provideDiffusionHistoryDatastoreProvider;

  /**
   * Built from the event bus and history datastore; read only by the AOD domain.
   */
  private Provider<DiffusionHistoryDomain> provideDiffusionHistoryDomainProvider;

  /**
   * Combines the event bus, download manager, AOD and history datastores and the analytic domain;
   * read by the diffusion, search and explore domains and the download use cases.
   */
  private Provider<DownloadDomain> provideDownloadDomainProvider;

  /**
   * Built from the context; the favourite-show and download domains share it.
   */
  private Provider<DownloadPodcastManager> provideDownloadPodcastManagerProvider;

  /**
   * Backed by the app database; read only by the station domain.
   */
  private Provider<EchoesStationDatastore> provideEchoesStationDatastoreProvider;

  /**
   * Joins the local and Cruiser station datastores with the context and event bus; the info-data,
   * station, analytic, catalog, shortcut, brand and alarm domains read it.
   */
  private Provider<EchoesStationDomain> provideEchoesStationDomainProvider;

  /**
   * Backed by the app database; read by the user-profile domain and the app-shortcut domain.
   */
  private Provider<EchoesUserProfileDatastore> provideEchoesUserProfileDatastoreProvider;

  /**
   * Assigned first in initialize; every use-case getter passes its get() to a constructor, and
   * since it is cached, all use cases, presenters and views share one bus.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * Combines the event bus, category, download and server-clock domains and the diffusion, AOD,
   * history and remote-config datastores; the explore use cases read it.
   */
  private Provider<ExploreDomain> provideExploreDomainProvider;

  /**
   * Backed by the app database; read by the station top-show, deep-link manager, favourite-show,
   * show, diffusion and search factories.
   */
  private Provider<FavouriteShowDatastore> provideFavouriteShowDatastoreProvider;

  /**
   * Built from the event bus, favourite datastore, download manager, analytic domain and
   * connectivity domain; the library and favourite use cases read it.
   */
  private Provider<FavouriteShowDomain> provideFavouriteShowDomainProvider;

  /**
   * Built from the context; shared by the settings domain and the analytic config.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Supplied by the application module without the context; read only by the remote-config
   * datastore.
   */
  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  /**
   * Created by the data module; the remote-config datastore is its one consumer here.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * A plain String from the data module; because it is passed by field to the KirbyApi factory
   * alone, no other String consumer receives it.
   */
  private Provider<String> provideHttpUserAgentProvider;

  /**
   * Built from the context; the station, show and category activities, the diffusion and home
   * preview views, DiffusionPresenter and the player service share it.
   */
  private Provider<ImageLoader> provideImageLoaderProvider;

  /**
   * Built from the context, event bus, station, step and server-clock domains; read by the
   * station, player and brand domains.
   */
  private Provider<InfoDataDomain> provideInfoDataDomainProvider;

  /**
   * Built from the context; only the deep-link manager reads it.
   */
  private Provider<IntentLinkConfig> provideIntentLinkConfigProvider;

  /**
   * Built from the HTTP user agent; read only by the analytic config.
   */
  private Provider<KirbyApi> provideKirbyApiProvider;

  /**
   * Wraps the playable-item catalog with the context; the player domain and EchoesPlayerService
   * receive this same provider object.
   */
  private Provider<EchoesMediaProvider> provideMediaProvider;

  /**
   * Backed by the shared-preferences manager; read by the onboarding domain.
   */
  private Provider<OnboardingDatastore> provideOnboardingDatastoreProvider;

  /**
   * Built from the event bus, onboarding datastore and app-launch domain; read by
   * CheckOnboardingUseCase.
   */
  private Provider<OnboardingDomain> provideOnboardingDomainProvider;

  /**
   * Built from the event bus, user-profile domain, app-shortcut domain and app-launch datastore;
   * read by PersonalizationAppLaunchUseCase.
   */
  private Provider<PersonalizationDomain> providePersonalizationDomainProvider;

  /**
   * Backed by the shared-preferences manager; read only by the Play Services domain.
   */
  private Provider<PlayServicesDatastore> providePlayServicesDatastoreProvider;

  /**
   * Built from the event bus and its datastore; the cast domain and
   * OnPlayServicesUpdateCanceledUseCase share it.
   */
  private Provider<PlayServicesDomain> providePlayServicesDomainProvider;

  /**
   * Built from the context and the station, AOD, user-profile and settings domains; read only by
   * the media provider.
   */
  private Provider<PlayableItemCatalog> providePlayableItemCatalogProvider;

  /**
   * Built from the context; the player domain is its only reader.
   */
  private Provider<PlayerConnector> providePlayerConnectorProvider;

  /**
   * Combines the context, event bus, connector, media provider, info-data, AOD and server-clock
   * domains; the brand domain and the player use cases share it.
   */
  private Provider<PlayerDomain> providePlayerDomainProvider;

  /**
   * Built from the application module with the context.
   */
  private Provider<PlayerExpandedViewStyles> providePlayerExpandedViewStylesProvider;

  /**
   * Built from the application module with the context.
   */
  private Provider<PlayerStickyViewStyles> providePlayerStickyViewStylesProvider;

  /**
   * Built from the remote-config datastore; read only by the ad-rules domain.
   */
  private Provider<RatingDomain> provideRatingDomainProvider;

  /**
   * Combines Firebase Remote Config with Gson; seven domains read it: rating, A/B test, show,
   * diffusion, search, category and explore.
   */
  private Provider<RemoteConfigDatastore> provideRemoteConfigDatastoreProvider;

  /**
   * Built from the context and given directly to MainActivity.
   */
  private Provider<RfRating> provideRfRatingProvider;

  /**
   * Built from the context; the RGPD domain and MainActivity receive the same cached object.
   */
  private Provider<RfRgpd> provideRfRgpdProvider;

  /**
   * Built from the event bus and RfRgpd; read by the ad-rules domain, the version-checker domain
   * and CheckRgpdUseCase.
   */
  private Provider<RgpdDomain> provideRgpdDomainProvider;

  /**
   * Built on the Cruiser client and the shared-preferences manager.
   */
  private Provider<SearchDatastore> provideSearchDatastoreProvider;

  /**
   * Takes ten providers, from the download domain to the remote-config datastore; the three search
   * use cases read it.
   */
  private Provider<SearchDomain> provideSearchDomainProvider;

  /**
   * Backed by the app database; read only by the search domain.
   */
  private Provider<SearchTopShowDatastore> provideSearchTopShowDatastoreProvider;

  /**
   * Backed by the shared-preferences manager; the Cruiser client and the server-clock domain both
   * read it.
   */
  private Provider<ServerClockDatastore> provideServerClockDatastoreProvider;

  /**
   * Built from its datastore; read by the info-data, station, analytic, player, brand and explore
   * domains.
   */
  private Provider<ServerClockDomain> provideServerClockDomainProvider;

  /**
   * Combines the event bus, connectivity domain, both default-preference objects and Firebase
   * Analytics; the catalog and the settings use cases read it.
   */
  private Provider<SettingsDomain> provideSettingsDomainProvider;

  /**
   * Built from the context and event bus; read only by ShareDiffusionUseCase.
   */
  private Provider<ShareDomain> provideShareDomainProvider;

  /**
   * Built from the context; backs the server-clock, app-launch, Play Services, onboarding, search
   * and standby datastores.
   */
  private Provider<SharedPreferencesManager> provideSharedPreferencesManagerProvider;

  /**
   * Built on the Cruiser client; read by the show and search domains.
   */
  private Provider<ShowDatastore> provideShowDatastoreProvider;

  /**
   * Combines the event bus, show datastore, favourite datastore and remote-config datastore; the
   * two show use cases read it.
   */
  private Provider<ShowDomain> provideShowDomainProvider;

  /**
   * Backed by the shared-preferences manager; read by the standby domain.
   */
  private Provider<StandbyDatastore> provideStandbyDatastoreProvider;

  /**
   * Built from the event bus and the standby datastore; the get/set standby-preference use cases
   * share it.
   */
  private Provider<StandbyDomain> provideStandbyDomainProvider;

  /**
   * Combines the event bus, station, info-data, top-show and server-clock domains; read by the
   * station sync and station data use cases.
   */
  private Provider<StationDomain> provideStationDomainProvider;

  /**
   * Backed by the app database; read by the station top-show domain.
   */
  private Provider<StationTopShowDatastore> provideStationTopShowDatastoreProvider;

  /**
   * Built from the top-show datastore, app-configuration domain and favourite datastore; read only
   * by the station domain.
   */
  private Provider<StationTopShowDomain> provideStationTopShowDomainProvider;

  /**
   * Built from the event bus and the Cruiser step datastore; the info-data domain and the
   * register/unregister data-need use cases share it.
   */
  private Provider<StepDomain> provideStepDomainProvider;

  /**
   * Built from the event bus and user-profile datastore; read by the catalog, personalization,
   * brand and alarm domains.
   */
  private Provider<UserProfileDomain> provideUserProfileDomainProvider;

  /**
   * Supplied by the application module with no arguments.
   */
  private Provider<VersionCheckerConfig> provideVersionCheckerConfigProvider;

  /**
   * Built from the context, event bus, RGPD domain and version-checker config; read by
   * CheckVersionUseCase.
   */
  private Provider<CheckVersionDomain> provideVersionCheckerDomainProvider;

  /**
   * Private so that a component is made only through Builder.build, which has already filled or
   * checked the modules initialize reads; the screenTracker field initializer runs before this
   * body.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; the caller must set applicationModule before build, while the other
   * two modules may be left unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new use case: the factory gets the cached event bus and the injector sets
   * the cached station domain, so the application and MainPresenter hold different use cases over
   * one StationDomain.
   */
  private SyncStationsFromNetworkUseCase getSyncStationsFromNetworkUseCase() {
    return injectSyncStationsFromNetworkUseCase(SyncStationsFromNetworkUseCase_Factory.newSyncStationsFromNetworkUseCase(provideEventBusProvider.get()));
  }

  /**
   * Called for the application and for SettingsFragment; the two get distinct use case objects
   * that share the one settings domain and analytic domain.
   */
  private SettingsSyncNotificationActivationUseCase getSettingsSyncNotificationActivationUseCase(
      ) {
    return injectSettingsSyncNotificationActivationUseCase(SettingsSyncNotificationActivationUseCase_Factory.newSettingsSyncNotificationActivationUseCase(provideEventBusProvider.get()));
  }

  /**
   * Like the notification use case, it is built once for the application and once per
   * SettingsFragment injection, over the same cached domains.
   */
  private SettingsSyncStreamingAutoPlayActivationUseCase getSettingsSyncStreamingAutoPlayActivationUseCase(
      ) {
    return injectSettingsSyncStreamingAutoPlayActivationUseCase(SettingsSyncStreamingAutoPlayActivationUseCase_Factory.newSettingsSyncStreamingAutoPlayActivationUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built only for the application; the injector sets the cached settings domain.
   */
  private SettingsCheckCastActivationUseCase getSettingsCheckCastActivationUseCase() {
    return injectSettingsCheckCastActivationUseCase(SettingsCheckCastActivationUseCase_Factory.newSettingsCheckCastActivationUseCase(provideEventBusProvider.get()));
  }

  /**
   * Reading the player domain while injecting this use case builds, on the first get(), the
   * connector, media provider, playable catalog and the domains they need.
   */
  private PlayerInitializeUseCase getPlayerInitializeUseCase() {
    return injectPlayerInitializeUseCase(PlayerInitializeUseCase_Factory.newPlayerInitializeUseCase(provideEventBusProvider.get()));
  }

  /**
   * Its injection reads the personalization domain, whose first get() also builds the user-profile
   * and app-shortcut domains.
   */
  private PersonalizationAppLaunchUseCase getPersonalizationAppLaunchUseCase() {
    return injectPersonalizationAppLaunchUseCase(PersonalizationAppLaunchUseCase_Factory.newPersonalizationAppLaunchUseCase(provideEventBusProvider.get()));
  }

  /**
   * The start and stop connectivity use cases are separate objects, but both receive the same
   * cached ConnectivityDomain.
   */
  private StartListeningConnectivityChangeUseCase getStartListeningConnectivityChangeUseCase() {
    return injectStartListeningConnectivityChangeUseCase(StartListeningConnectivityChangeUseCase_Factory.newStartListeningConnectivityChangeUseCase(provideEventBusProvider.get()));
  }

  private StopListeningConnectivityChangeUseCase getStopListeningConnectivityChangeUseCase() {
    return injectStopListeningConnectivityChangeUseCase(StopListeningConnectivityChangeUseCase_Factory.newStopListeningConnectivityChangeUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built once for the application; the injector sets the shared analytic domain.
   */
  private TrackIsRfPodcastsInstalledUseCase getTrackIsRfPodcastsInstalledUseCase() {
    return injectTrackIsRfPodcastsInstalledUseCase(TrackIsRfPodcastsInstalledUseCase_Factory.newTrackIsRfPodcastsInstalledUseCase(provideEventBusProvider.get()));
  }

  private TrackNavigationUseCase getTrackNavigationUseCase() {
    return injectTrackNavigationUseCase(TrackNavigationUseCase_Factory.newTrackNavigationUseCase(provideEventBusProvider.get()));
  }

  /**
   * Requested by several presenters and by CreditsActivity; every caller gets its own instance,
   * all backed by the one AnalyticDomain.
   */
  private TrackViewScreenUseCase getTrackViewScreenUseCase() {
    return injectTrackViewScreenUseCase(TrackViewScreenUseCase_Factory.newTrackViewScreenUseCase(provideEventBusProvider.get()));
  }

  /**
   * Part of the base presenter fields, so a new one is made for each presenter injection, over the
   * shared cast domain.
   */
  private OnCreateNewCastOptionMenuEventUseCase getOnCreateNewCastOptionMenuEventUseCase() {
    return injectOnCreateNewCastOptionMenuEventUseCase(OnCreateNewCastOptionMenuEventUseCase_Factory.newOnCreateNewCastOptionMenuEventUseCase(provideEventBusProvider.get()));
  }

  private CheckDeepLinkUseCase getCheckDeepLinkUseCase() {
    return injectCheckDeepLinkUseCase(CheckDeepLinkUseCase_Factory.newCheckDeepLinkUseCase(provideEventBusProvider.get()));
  }

  private CheckOnboardingUseCase getCheckOnboardingUseCase() {
    return injectCheckOnboardingUseCase(CheckOnboardingUseCase_Factory.newCheckOnboardingUseCase(provideEventBusProvider.get()));
  }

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
   * Start and stop cast listening are separate objects per presenter that share one CastDomain.
   */
  private StartListeningCastStateChangeUseCase getStartListeningCastStateChangeUseCase() {
    return injectStartListeningCastStateChangeUseCase(StartListeningCastStateChangeUseCase_Factory.newStartListeningCastStateChangeUseCase(provideEventBusProvider.get()));
  }

  private StopListeningCastStateChangeUseCase getStopListeningCastStateChangeUseCase() {
    return injectStopListeningCastStateChangeUseCase(StopListeningCastStateChangeUseCase_Factory.newStopListeningCastStateChangeUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built per presenter injection; the injector sets the shared Play Services domain.
   */
  private OnPlayServicesUpdateCanceledUseCase getOnPlayServicesUpdateCanceledUseCase() {
    return injectOnPlayServicesUpdateCanceledUseCase(OnPlayServicesUpdateCanceledUseCase_Factory.newOnPlayServicesUpdateCanceledUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built for MainPresenter; its deep-link domain is the same cached one that CheckDeepLinkUseCase
   * would receive.
   */
  private ManageIntentUseCase getManageIntentUseCase() {
    return injectManageIntentUseCase(ManageIntentUseCase_Factory.newManageIntentUseCase(provideEventBusProvider.get()));
  }

  /**
   * Its injection sets two domains, ad rules and version checker, which both sit on the same
   * cached RGPD domain.
   */
  private CheckVersionUseCase getCheckVersionUseCase() {
    return injectCheckVersionUseCase(CheckVersionUseCase_Factory.newCheckVersionUseCase(provideEventBusProvider.get()));
  }

  private CheckRgpdUseCase getCheckRgpdUseCase() {
    return injectCheckRgpdUseCase(CheckRgpdUseCase_Factory.newCheckRgpdUseCase(provideEventBusProvider.get()));
  }

  /**
   * Constructed directly rather than through a factory and members injector, so the event bus is
   * the only dependency this component gives it.
   */
  private UpdateBaseHostUseCase getUpdateBaseHostUseCase() {
    return new UpdateBaseHostUseCase(provideEventBusProvider.get());
  }

  /**
   * Built for MainPresenter; the first get() of the A/B test domain also builds the remote-config
   * datastore with its Firebase and Gson inputs.
   */
  private ABTestExploreScreenIconUseCase getABTestExploreScreenIconUseCase() {
    return injectABTestExploreScreenIconUseCase(ABTestExploreScreenIconUseCase_Factory.newABTestExploreScreenIconUseCase(provideEventBusProvider.get()));
  }

  /**
   * The three bottom-navigation tracking use cases are built for MainPresenter and share one
   * AnalyticDomain.
   */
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
   * The factory takes no arguments; every dependency, including context and event bus, is set
   * afterwards by injectMainPresenter.
   */
  private MainPresenter getMainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
  }

  /**
   * Requested by getStationDataProvider; a new instance per call that shares the cached
   * StationDomain.
   */
  private GetStationDataUseCase getGetStationDataUseCase() {
    return injectGetStationDataUseCase(GetStationDataUseCase_Factory.newGetStationDataUseCase(provideEventBusProvider.get()));
  }

  /**
   * Register and unregister are separate objects for each data provider, but both act on the one
   * cached StepDomain.
   */
  private RegisterDataNeedUseCase getRegisterDataNeedUseCase() {
    return injectRegisterDataNeedUseCase(RegisterDataNeedUseCase_Factory.newRegisterDataNeedUseCase(provideEventBusProvider.get()));
  }

  private UnregisterDataNeedUseCase getUnregisterDataNeedUseCase() {
    return injectUnregisterDataNeedUseCase(UnregisterDataNeedUseCase_Factory.newUnregisterDataNeedUseCase(provideEventBusProvider.get()));
  }

  /**
   * Constructed directly with five arguments: the cached context and bus plus three new use cases.
   * Each StationPresenter therefore gets its own provider and its own use cases.
   */
  private StationDataProvider getStationDataProvider() {
    return new StationDataProvider(provideContextProvider.get(), provideEventBusProvider.get(), getGetStationDataUseCase(), getRegisterDataNeedUseCase(), getUnregisterDataNeedUseCase());
  }

  /**
   * Launch and stop of live playback are separate objects per caller, both over the cached
   * PlayerDomain.
   */
  private PlayerLaunchLiveUseCase getPlayerLaunchLiveUseCase() {
    return injectPlayerLaunchLiveUseCase(PlayerLaunchLiveUseCase_Factory.newPlayerLaunchLiveUseCase(provideEventBusProvider.get()));
  }

  private PlayerStopLiveUseCase getPlayerStopLiveUseCase() {
    return injectPlayerStopLiveUseCase(PlayerStopLiveUseCase_Factory.newPlayerStopLiveUseCase(provideEventBusProvider.get()));
  }

  /**
   * A new use case per call, over the shared BrandDomain.
   */
  private SelectBrandLocaleStationUseCase getSelectBrandLocaleStationUseCase() {
    return injectSelectBrandLocaleStationUseCase(SelectBrandLocaleStationUseCase_Factory.newSelectBrandLocaleStationUseCase(provideEventBusProvider.get()));
  }

  /**
   * Requested by the station, show and diffusion presenters among others; each holds a distinct
   * instance over one FavouriteShowDomain.
   */
  private UpdateFavouriteShowUseCase getUpdateFavouriteShowUseCase() {
    return injectUpdateFavouriteShowUseCase(UpdateFavouriteShowUseCase_Factory.newUpdateFavouriteShowUseCase(provideEventBusProvider.get()));
  }

  /**
   * The two station tracking use cases are built per StationPresenter over the shared analytic
   * domain.
   */
  private TrackStationShowReadMoreClickUseCase getTrackStationShowReadMoreClickUseCase() {
    return injectTrackStationShowReadMoreClickUseCase(TrackStationShowReadMoreClickUseCase_Factory.newTrackStationShowReadMoreClickUseCase(provideEventBusProvider.get()));
  }

  private TrackStationSeeMoreShowsClickUseCase getTrackStationSeeMoreShowsClickUseCase() {
    return injectTrackStationSeeMoreShowsClickUseCase(TrackStationSeeMoreShowsClickUseCase_Factory.newTrackStationSeeMoreShowsClickUseCase(provideEventBusProvider.get()));
  }

  /**
   * The factory takes no arguments; injectStationPresenter supplies every field afterwards.
   */
  private StationPresenter getStationPresenter() {
    return injectStationPresenter(StationPresenter_Factory.newStationPresenter());
  }

  /**
   * AOD launch and pause are requested by several presenters; each gets new objects over the one
   * PlayerDomain.
   */
  private PlayerLaunchAodUseCase getPlayerLaunchAodUseCase() {
    return injectPlayerLaunchAodUseCase(PlayerLaunchAodUseCase_Factory.newPlayerLaunchAodUseCase(provideEventBusProvider.get()));
  }

  private PlayerPauseAodUseCase getPlayerPauseAodUseCase() {
    return injectPlayerPauseAodUseCase(PlayerPauseAodUseCase_Factory.newPlayerPauseAodUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built per ShowPresenter; reads the cached ShowDomain.
   */
  private GetShowDataUseCase getGetShowDataUseCase() {
    return injectGetShowDataUseCase(GetShowDataUseCase_Factory.newGetShowDataUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built per ShowPresenter; reads the cached DiffusionDomain, whose first get() also builds the
   * download domain.
   */
  private GetDiffusionsByShowIdUseCase getGetDiffusionsByShowIdUseCase() {
    return injectGetDiffusionsByShowIdUseCase(GetDiffusionsByShowIdUseCase_Factory.newGetDiffusionsByShowIdUseCase(provideEventBusProvider.get()));
  }

  /**
   * No constructor arguments; injectShowPresenter fills the base and show fields.
   */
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

  private GetAlarmStationListUseCase getGetAlarmStationListUseCase() {
    return injectGetAlarmStationListUseCase(GetAlarmStationListUseCase_Factory.newGetAlarmStationListUseCase(provideEventBusProvider.get()));
  }

  private AddNewAlarmUseCase getAddNewAlarmUseCase() {
    return injectAddNewAlarmUseCase(AddNewAlarmUseCase_Factory.newAddNewAlarmUseCase(provideEventBusProvider.get()));
  }

  private GetStandbyPreferenceUseCase getGetStandbyPreferenceUseCase() {
    return injectGetStandbyPreferenceUseCase(GetStandbyPreferenceUseCase_Factory.newGetStandbyPreferenceUseCase(provideEventBusProvider.get()));
  }

  private SetStandbyPreferenceUseCase getSetStandbyPreferenceUseCase() {
    return injectSetStandbyPreferenceUseCase(SetStandbyPreferenceUseCase_Factory.newSetStandbyPreferenceUseCase(provideEventBusProvider.get()));
  }

  private GetDiffusionsNewReleasesUseCase getGetDiffusionsNewReleasesUseCase() {
    return injectGetDiffusionsNewReleasesUseCase(GetDiffusionsNewReleasesUseCase_Factory.newGetDiffusionsNewReleasesUseCase(provideEventBusProvider.get()));
  }

  private GetFavouriteShowIdsUseCase getGetFavouriteShowIdsUseCase() {
    return injectGetFavouriteShowIdsUseCase(GetFavouriteShowIdsUseCase_Factory.newGetFavouriteShowIdsUseCase(provideEventBusProvider.get()));
  }

  private GetDownloadPodcastsUseCase getGetDownloadPodcastsUseCase() {
    return injectGetDownloadPodcastsUseCase(GetDownloadPodcastsUseCase_Factory.newGetDownloadPodcastsUseCase(provideEventBusProvider.get()));
  }

  private GetDownloadPodcastUseCase getGetDownloadPodcastUseCase() {
    return injectGetDownloadPodcastUseCase(GetDownloadPodcastUseCase_Factory.newGetDownloadPodcastUseCase(provideEventBusProvider.get()));
  }

  private CancelDownloadUseCase getCancelDownloadUseCase() {
    return injectCancelDownloadUseCase(CancelDownloadUseCase_Factory.newCancelDownloadUseCase(provideEventBusProvider.get()));
  }

  private DeleteDownloadPodcastsUseCase getDeleteDownloadPodcastsUseCase() {
    return injectDeleteDownloadPodcastsUseCase(DeleteDownloadPodcastsUseCase_Factory.newDeleteDownloadPodcastsUseCase(provideEventBusProvider.get()));
  }

  private TrackPlayDiffusionUseCase getTrackPlayDiffusionUseCase() {
    return injectTrackPlayDiffusionUseCase(TrackPlayDiffusionUseCase_Factory.newTrackPlayDiffusionUseCase(provideEventBusProvider.get()));
  }

  private DownloadPodcastsPresenter getDownloadPodcastsPresenter() {
    return injectDownloadPodcastsPresenter(DownloadPodcastsPresenter_Factory.newDownloadPodcastsPresenter());
  }

  private GetShowsByCategoryIdUseCase getGetShowsByCategoryIdUseCase() {
    return injectGetShowsByCategoryIdUseCase(GetShowsByCategoryIdUseCase_Factory.newGetShowsByCategoryIdUseCase(provideEventBusProvider.get()));
  }

  private TrackCategoryUseCase getTrackCategoryUseCase() {
    return injectTrackCategoryUseCase(TrackCategoryUseCase_Factory.newTrackCategoryUseCase(provideEventBusProvider.get()));
  }

  private GetDiffusionsByCategoryIdUseCase getGetDiffusionsByCategoryIdUseCase() {
    return injectGetDiffusionsByCategoryIdUseCase(GetDiffusionsByCategoryIdUseCase_Factory.newGetDiffusionsByCategoryIdUseCase(provideEventBusProvider.get()));
  }

  private GetExploreDataIfNeededUseCase getGetExploreDataIfNeededUseCase() {
    return injectGetExploreDataIfNeededUseCase(GetExploreDataIfNeededUseCase_Factory.newGetExploreDataIfNeededUseCase(provideEventBusProvider.get()));
  }

  private GetExploreCategoriesUseCase getGetExploreCategoriesUseCase() {
    return injectGetExploreCategoriesUseCase(GetExploreCategoriesUseCase_Factory.newGetExploreCategoriesUseCase(provideEventBusProvider.get()));
  }

  private GetExploreRecentsUseCase getGetExploreRecentsUseCase() {
    return injectGetExploreRecentsUseCase(GetExploreRecentsUseCase_Factory.newGetExploreRecentsUseCase(provideEventBusProvider.get()));
  }

  private GetExploreHighlightsUseCase getGetExploreHighlightsUseCase() {
    return injectGetExploreHighlightsUseCase(GetExploreHighlightsUseCase_Factory.newGetExploreHighlightsUseCase(provideEventBusProvider.get()));
  }

  private GetExploreBestOfUseCase getGetExploreBestOfUseCase() {
    return injectGetExploreBestOfUseCase(GetExploreBestOfUseCase_Factory.newGetExploreBestOfUseCase(provideEventBusProvider.get()));
  }

  private StartBrandHomeDisplayUseCase getStartBrandHomeDisplayUseCase() {
    return injectStartBrandHomeDisplayUseCase(StartBrandHomeDisplayUseCase_Factory.newStartBrandHomeDisplayUseCase(provideEventBusProvider.get()));
  }

  private StopBrandHomeDisplayUseCase getStopBrandHomeDisplayUseCase() {
    return injectStopBrandHomeDisplayUseCase(StopBrandHomeDisplayUseCase_Factory.newStopBrandHomeDisplayUseCase(provideEventBusProvider.get()));
  }

  private TrackHomeCardClickUseCase getTrackHomeCardClickUseCase() {
    return injectTrackHomeCardClickUseCase(TrackHomeCardClickUseCase_Factory.newTrackHomeCardClickUseCase(provideEventBusProvider.get()));
  }

  private TrackHomePreviewShowingUseCase getTrackHomePreviewShowingUseCase() {
    return injectTrackHomePreviewShowingUseCase(TrackHomePreviewShowingUseCase_Factory.newTrackHomePreviewShowingUseCase(provideEventBusProvider.get()));
  }

  private TrackHomePreviewShownUseCase getTrackHomePreviewShownUseCase() {
    return injectTrackHomePreviewShownUseCase(TrackHomePreviewShownUseCase_Factory.newTrackHomePreviewShownUseCase(provideEventBusProvider.get()));
  }

  /**
   * The factory takes no arguments; injectRadioPresenter sets every field.
   */
  private RadioPresenter getRadioPresenter() {
    return injectRadioPresenter(RadioPresenter_Factory.newRadioPresenter());
  }

  private GetLibraryItemsUseCase getGetLibraryItemsUseCase() {
    return injectGetLibraryItemsUseCase(GetLibraryItemsUseCase_Factory.newGetLibraryItemsUseCase(provideEventBusProvider.get()));
  }

  private GetDownloadPodcastsCountUseCase getGetDownloadPodcastsCountUseCase() {
    return injectGetDownloadPodcastsCountUseCase(GetDownloadPodcastsCountUseCase_Factory.newGetDownloadPodcastsCountUseCase(provideEventBusProvider.get()));
  }

  private SettingsSyncAudioQualityUseCase getSettingsSyncAudioQualityUseCase() {
    return injectSettingsSyncAudioQualityUseCase(SettingsSyncAudioQualityUseCase_Factory.newSettingsSyncAudioQualityUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built over the cached PlayerDomain like the other player use cases.
   */
  private PlayerSeekToAodUseCase getPlayerSeekToAodUseCase() {
    return injectPlayerSeekToAodUseCase(PlayerSeekToAodUseCase_Factory.newPlayerSeekToAodUseCase(provideEventBusProvider.get()));
  }

  // The player and diffusion views' presenters and the use cases they take, built as the getters
  // above build theirs.
  private TrackOnPlayerExpandUseCase getTrackOnPlayerExpandUseCase() {
    return injectTrackOnPlayerExpandUseCase(TrackOnPlayerExpandUseCase_Factory.newTrackOnPlayerExpandUseCase(provideEventBusProvider.get()));
  }

  private TrackPlayerPlayDiffusionClickUseCase getTrackPlayerPlayDiffusionClickUseCase() {
    return injectTrackPlayerPlayDiffusionClickUseCase(TrackPlayerPlayDiffusionClickUseCase_Factory.newTrackPlayerPlayDiffusionClickUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built for each DiffusionPresenter; reads the shared DiffusionDomain.
   */
  private GetDiffusionUseCase getGetDiffusionUseCase() {
    return injectGetDiffusionUseCase(GetDiffusionUseCase_Factory.newGetDiffusionUseCase(provideEventBusProvider.get()));
  }

  /**
   * Built for each DiffusionPresenter; its injector sets the cached share domain.
   */
  private ShareDiffusionUseCase getShareDiffusionUseCase() {
    return injectShareDiffusionUseCase(ShareDiffusionUseCase_Factory.newShareDiffusionUseCase(provideEventBusProvider.get()));
  }

  /**
   * Start download, cancel download and save-image all read the same cached DownloadDomain, though
   * each is a new object.
   */
  private StartDownloadUseCase getStartDownloadUseCase() {
    return injectStartDownloadUseCase(StartDownloadUseCase_Factory.newStartDownloadUseCase(provideEventBusProvider.get()));
  }

  private SaveDownloadImageUseCase getSaveDownloadImageUseCase() {
    return injectSaveDownloadImageUseCase(SaveDownloadImageUseCase_Factory.newSaveDownloadImageUseCase(provideEventBusProvider.get()));
  }

  /**
   * The four diffusion-screen tracking use cases are made per DiffusionPresenter and share one
   * analytic domain.
   */
  private TrackDiffusionScreenPlayClickUseCase getTrackDiffusionScreenPlayClickUseCase() {
    return injectTrackDiffusionScreenPlayClickUseCase(TrackDiffusionScreenPlayClickUseCase_Factory.newTrackDiffusionScreenPlayClickUseCase(provideEventBusProvider.get()));
  }

  private TrackDiffusionScreenExpandUseCase getTrackDiffusionScreenExpandUseCase() {
    return injectTrackDiffusionScreenExpandUseCase(TrackDiffusionScreenExpandUseCase_Factory.newTrackDiffusionScreenExpandUseCase(provideEventBusProvider.get()));
  }

  private TrackDiffusionScreenPreviewUseCase getTrackDiffusionScreenPreviewUseCase() {
    return injectTrackDiffusionScreenPreviewUseCase(TrackDiffusionScreenPreviewUseCase_Factory.newTrackDiffusionScreenPreviewUseCase(provideEventBusProvider.get()));
  }

  private TrackShareDiffusionClickUseCase getTrackShareDiffusionClickUseCase() {
    return injectTrackShareDiffusionClickUseCase(TrackShareDiffusionClickUseCase_Factory.newTrackShareDiffusionClickUseCase(provideEventBusProvider.get()));
  }

  private PlayerPresenter getPlayerPresenter() {
    return injectPlayerPresenter(PlayerPresenter_Factory.newPlayerPresenter());
  }

  /**
   * The factory takes no arguments; injectDiffusionPresenter sets all sixteen fields.
   */
  private DiffusionPresenter getDiffusionPresenter() {
    return injectDiffusionPresenter(DiffusionPresenter_Factory.newDiffusionPresenter());
  }

  /** Wires every provider to its module factory, each one cached as a lazy singleton. */
  private void initialize(final Builder builder) {
    // The bus goes first because most factories below take it, and a factory keeps the Provider
    // reference it receives at create time, so a field passed before assignment would be passed as
    // null.
    this.provideEventBusProvider = DoubleCheck.provider(DomainModule_ProvideEventBusFactory.create(builder.domainModule));
    // Context comes next for the same reason: the database, preferences, Firebase and many domain
    // factories below receive this provider.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // Needs the context provider assigned just above; the module method does not run here, only on
    // the first get().
    this.provideAppDatabaseProvider = DoubleCheck.provider(DataModule_ProvideAppDatabaseFactory.create(builder.dataModule, provideContextProvider));
    // Must follow the database provider it is given.
    this.provideEchoesStationDatastoreProvider = DoubleCheck.provider(DataModule_ProvideEchoesStationDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    // The preference definitions come from the application module, while the manager below comes
    // from the data module; both take the context.
    this.provideDefaultSharedPreferencesDefProvider = DoubleCheck.provider(ApplicationModule_ProvideDefaultSharedPreferencesDefFactory.create(builder.applicationModule, provideContextProvider));
    this.provideDefaultSharedPreferencesManagerProvider = DoubleCheck.provider(DataModule_ProvideDefaultSharedPreferencesManagerFactory.create(builder.dataModule, provideContextProvider));
    this.provideSharedPreferencesManagerProvider = DoubleCheck.provider(DataModule_ProvideSharedPreferencesManagerFactory.create(builder.dataModule, provideContextProvider));
    // Assigned before the Cruiser client, which takes it as an argument.
    this.provideServerClockDatastoreProvider = DoubleCheck.provider(DataModule_ProvideServerClockDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    // Needs the context, event bus and server-clock datastore, all assigned above; five datastores
    // below are built on it.
    this.provideCruiserProvider = DoubleCheck.provider(DataModule_ProvideCruiserFactory.create(builder.dataModule, provideContextProvider, provideEventBusProvider, provideServerClockDatastoreProvider));
    this.provideCruiserStationDatastoreProvider = DoubleCheck.provider(DataModule_ProvideCruiserStationDatastoreFactory.create(builder.dataModule, provideCruiserProvider));
    // Placed after both station datastores, which it joins with the context and bus.
    this.provideEchoesStationDomainProvider = DoubleCheck.provider(DomainModule_ProvideEchoesStationDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideEchoesStationDatastoreProvider, provideCruiserStationDatastoreProvider));
    this.provideCruiserStepDatastoreProvider = DoubleCheck.provider(DataModule_ProvideCruiserStepDatastoreFactory.create(builder.dataModule, provideCruiserProvider));
    // Step domain follows the step datastore it reads.
    this.provideStepDomainProvider = DoubleCheck.provider(DomainModule_ProvideStepDomainFactory.create(builder.domainModule, provideEventBusProvider, provideCruiserStepDatastoreProvider));
    // Server-clock domain must precede the info-data, station, analytic, player, brand and explore
    // factories.
    this.provideServerClockDomainProvider = DoubleCheck.provider(DomainModule_ProvideServerClockDomainFactory.create(builder.domainModule, provideServerClockDatastoreProvider));
    // Needs the station, step and server-clock domains, which is why those three are assigned just
    // before it.
    this.provideInfoDataDomainProvider = DoubleCheck.provider(DomainModule_ProvideInfoDataDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideEchoesStationDomainProvider, provideStepDomainProvider, provideServerClockDomainProvider));
    this.provideStationTopShowDatastoreProvider = DoubleCheck.provider(DataModule_ProvideStationTopShowDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    this.provideAppConfigurationConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideAppConfigurationConfigFactory.create(builder.applicationModule));
    this.provideAppConfigProvider = DoubleCheck.provider(DataModule_ProvideAppConfigFactory.create(builder.dataModule, provideContextProvider, provideAppConfigurationConfigProvider));
    this.provideAppConfigurationDatastoreProvider = DoubleCheck.provider(DataModule_ProvideAppConfigurationDatastoreFactory.create(builder.dataModule, provideAppConfigProvider));
    this.provideAppConfigurationDomainProvider = DoubleCheck.provider(DomainModule_ProvideAppConfigurationDomainFactory.create(builder.domainModule, provideAppConfigurationDatastoreProvider));
    // Assigned here, ahead of the other local datastores, because the station top-show domain on
    // the next line needs it.
    this.provideFavouriteShowDatastoreProvider = DoubleCheck.provider(DataModule_ProvideFavouriteShowDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    // Needs the top-show datastore, the app-configuration domain from the chain above and the
    // favourite datastore.
    this.provideStationTopShowDomainProvider = DoubleCheck.provider(DomainModule_ProvideStationTopShowDomainFactory.create(builder.domainModule, provideStationTopShowDatastoreProvider, provideAppConfigurationDomainProvider, provideFavouriteShowDatastoreProvider));
    // Takes five providers, including info data and top shows, so it comes after both.
    this.provideStationDomainProvider = DoubleCheck.provider(DomainModule_ProvideStationDomainFactory.create(builder.domainModule, provideEventBusProvider, provideEchoesStationDomainProvider, provideInfoDataDomainProvider, provideStationTopShowDomainProvider, provideServerClockDomainProvider));
    this.provideConnectivityDomainProvider = DoubleCheck.provider(DomainModule_ProvideConnectivityDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider));
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsFactory.create(builder.applicationModule, provideContextProvider));
    // Placed after the connectivity domain and Firebase Analytics, both of which it takes.
    this.provideSettingsDomainProvider = DoubleCheck.provider(DomainModule_ProvideSettingsDomainFactory.create(builder.domainModule, provideEventBusProvider, provideConnectivityDomainProvider, provideDefaultSharedPreferencesDefProvider, provideDefaultSharedPreferencesManagerProvider, provideFirebaseAnalyticsProvider));
    this.provideAtLibTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideAtLibTrackerFactory.create(builder.applicationModule, provideContextProvider));
    this.provideHttpUserAgentProvider = DoubleCheck.provider(DataModule_ProvideHttpUserAgentFactory.create(builder.dataModule));
    // KirbyApi needs the user agent assigned on the previous line.
    this.provideKirbyApiProvider = DoubleCheck.provider(DataModule_ProvideKirbyApiFactory.create(builder.dataModule, provideHttpUserAgentProvider));
    // Needs the tracker, KirbyApi and Firebase Analytics; all three are assigned above.
    this.provideAnalyticConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticConfigFactory.create(builder.applicationModule, provideContextProvider, provideAtLibTrackerProvider, provideKirbyApiProvider, provideFirebaseAnalyticsProvider));
    this.provideDiffusionDatastoreProvider = DoubleCheck.provider(DataModule_ProvideDiffusionDatastoreFactory.create(builder.dataModule, provideCruiserProvider));
    // The category datastore is passed as a bare factory, not through DoubleCheck, so this
    // component does not cache it; the category domain below gets a separate factory.
    this.provideAnalyticDomainProvider = DoubleCheck.provider(DomainModule_ProvideAnalyticDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideEchoesStationDomainProvider, provideServerClockDomainProvider, provideAnalyticConfigProvider, CategoryDatastore_Factory.create(), provideDiffusionDatastoreProvider));
    this.providePlayerConnectorProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerConnectorFactory.create(builder.applicationModule, provideContextProvider));
    this.provideAodDatastoreProvider = DoubleCheck.provider(DataModule_ProvideAodDatastoreFactory.create(builder.dataModule));
    this.provideDiffusionHistoryDatastoreProvider = DoubleCheck.provider(DataModule_ProvideDiffusionHistoryDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    this.provideDiffusionHistoryDomainProvider = DoubleCheck.provider(DomainModule_ProvideDiffusionHistoryDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDiffusionHistoryDatastoreProvider));
    // Follows the history domain and the diffusion datastore it takes.
    this.provideAodDomainProvider = DoubleCheck.provider(DomainModule_ProvideAodDomainFactory.create(builder.domainModule, provideAodDatastoreProvider, provideDiffusionHistoryDomainProvider, provideDiffusionDatastoreProvider));
    this.provideEchoesUserProfileDatastoreProvider = DoubleCheck.provider(DataModule_ProvideEchoesUserProfileDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    this.provideUserProfileDomainProvider = DoubleCheck.provider(DomainModule_ProvideUserProfileDomainFactory.create(builder.domainModule, provideEventBusProvider, provideEchoesUserProfileDatastoreProvider));
    // Needs the station, AOD, user-profile and settings domains, so it sits after all four.
    this.providePlayableItemCatalogProvider = DoubleCheck.provider(DomainModule_ProvidePlayableItemCatalogFactory.create(builder.domainModule, provideContextProvider, provideEchoesStationDomainProvider, provideAodDomainProvider, provideUserProfileDomainProvider, provideSettingsDomainProvider));
    // Wraps the catalog assigned on the previous line.
    this.provideMediaProvider = DoubleCheck.provider(ApplicationModule_ProvideMediaProviderFactory.create(builder.applicationModule, provideContextProvider, providePlayableItemCatalogProvider));
    // Takes seven providers, including the connector and media provider just above; the brand
    // domain further down depends on it.
    this.providePlayerDomainProvider = DoubleCheck.provider(DomainModule_ProvidePlayerDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, providePlayerConnectorProvider, provideMediaProvider, provideInfoDataDomainProvider, provideAodDomainProvider, provideServerClockDomainProvider));
    this.provideAppShortcutConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideAppShortcutConfigFactory.create(builder.applicationModule, provideContextProvider));
    this.provideAppShortcutDomainProvider = DoubleCheck.provider(DomainModule_ProvideAppShortcutDomainFactory.create(builder.domainModule, provideContextProvider, provideAppShortcutConfigProvider, provideEchoesStationDomainProvider, provideEchoesUserProfileDatastoreProvider));
    this.provideAppLaunchDatastoreProvider = DoubleCheck.provider(DataModule_ProvideAppLaunchDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    // Needs the user-profile domain, app-shortcut domain and app-launch datastore assigned above.
    this.providePersonalizationDomainProvider = DoubleCheck.provider(DomainModule_ProvidePersonalizationDomainFactory.create(builder.domainModule, provideEventBusProvider, provideUserProfileDomainProvider, provideAppShortcutDomainProvider, provideAppLaunchDatastoreProvider));
    this.providePlayServicesDatastoreProvider = DoubleCheck.provider(DataModule_ProvidePlayServicesDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    this.providePlayServicesDomainProvider = DoubleCheck.provider(DomainModule_ProvidePlayServicesDomainFactory.create(builder.domainModule, provideEventBusProvider, providePlayServicesDatastoreProvider));
    // Follows the Play Services domain it takes.
    this.provideCastDomainProvider = DoubleCheck.provider(DomainModule_ProvideCastDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, providePlayServicesDomainProvider));
    this.provideIntentLinkConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideIntentLinkConfigFactory.create(builder.applicationModule, provideContextProvider));
    this.provideDeepLinkManagerProvider = DoubleCheck.provider(DomainModule_ProvideDeepLinkManagerFactory.create(builder.domainModule, provideContextProvider, provideIntentLinkConfigProvider, provideFavouriteShowDatastoreProvider));
    // Follows the deep-link manager it wraps.
    this.provideDeepLinkDomainProvider = DoubleCheck.provider(DomainModule_ProvideDeepLinkDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDeepLinkManagerProvider));
    this.provideOnboardingDatastoreProvider = DoubleCheck.provider(DataModule_ProvideOnboardingDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    this.provideAppLaunchDomainProvider = DoubleCheck.provider(DomainModule_ProvideAppLaunchDomainFactory.create(builder.domainModule, provideAppLaunchDatastoreProvider));
    // Needs the onboarding datastore and the app-launch domain from the two lines above.
    this.provideOnboardingDomainProvider = DoubleCheck.provider(DomainModule_ProvideOnboardingDomainFactory.create(builder.domainModule, provideEventBusProvider, provideOnboardingDatastoreProvider, provideAppLaunchDomainProvider));
    this.provideAdConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideAdConfigFactory.create(builder.applicationModule, provideContextProvider));
    this.provideRfRgpdProvider = DoubleCheck.provider(DomainModule_ProvideRfRgpdFactory.create(builder.domainModule, provideContextProvider));
    // Follows RfRgpd, which it wraps with the event bus.
    this.provideRgpdDomainProvider = DoubleCheck.provider(DomainModule_ProvideRgpdDomainFactory.create(builder.domainModule, provideEventBusProvider, provideRfRgpdProvider));
    this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseRemoteConfigFactory.create(builder.applicationModule));
    this.provideGsonProvider = DoubleCheck.provider(DataModule_ProvideGsonFactory.create(builder.dataModule));
    // Needs Firebase Remote Config and Gson from the two lines above; seven domains below read it.
    this.provideRemoteConfigDatastoreProvider = DoubleCheck.provider(DataModule_ProvideRemoteConfigDatastoreFactory.create(builder.dataModule, provideFirebaseRemoteConfigProvider, provideGsonProvider));
    this.provideRatingDomainProvider = DoubleCheck.provider(DomainModule_ProvideRatingDomainFactory.create(builder.domainModule, provideRemoteConfigDatastoreProvider));
    // Needs the RGPD and rating domains, so it comes after both.
    this.provideAdRulesDomainProvider = DoubleCheck.provider(DomainModule_ProvideAdRulesDomainFactory.create(builder.domainModule, provideEventBusProvider, provideAppLaunchDatastoreProvider, provideAdConfigProvider, provideRgpdDomainProvider, provideRatingDomainProvider));
    this.provideVersionCheckerConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideVersionCheckerConfigFactory.create(builder.applicationModule));
    // Follows the RGPD domain and the version-checker config it takes.
    this.provideVersionCheckerDomainProvider = DoubleCheck.provider(DomainModule_ProvideVersionCheckerDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideRgpdDomainProvider, provideVersionCheckerConfigProvider));
    this.provideABTestDomainProvider = DoubleCheck.provider(DomainModule_ProvideABTestDomainFactory.create(builder.domainModule, provideEventBusProvider, provideRemoteConfigDatastoreProvider));
    this.provideRfRatingProvider = DoubleCheck.provider(DomainModule_ProvideRfRatingFactory.create(builder.domainModule, provideContextProvider));
    // Takes the player domain among seven providers, so it must follow that chain.
    this.provideBrandDomainProvider = DoubleCheck.provider(DomainModule_ProvideBrandDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideEchoesStationDomainProvider, provideInfoDataDomainProvider, providePlayerDomainProvider, provideServerClockDomainProvider, provideUserProfileDomainProvider));
    this.provideDownloadPodcastManagerProvider = DoubleCheck.provider(DomainModule_ProvideDownloadPodcastManagerFactory.create(builder.domainModule, provideContextProvider));
    // Needs the download manager just above plus the analytic and connectivity domains.
    this.provideFavouriteShowDomainProvider = DoubleCheck.provider(DomainModule_ProvideFavouriteShowDomainFactory.create(builder.domainModule, provideEventBusProvider, provideFavouriteShowDatastoreProvider, provideDownloadPodcastManagerProvider, provideAnalyticDomainProvider, provideConnectivityDomainProvider));
    this.provideImageLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvideImageLoaderFactory.create(builder.applicationModule, provideContextProvider));
    this.provideShowDatastoreProvider = DoubleCheck.provider(DataModule_ProvideShowDatastoreFactory.create(builder.dataModule, provideCruiserProvider));
    this.provideShowDomainProvider = DoubleCheck.provider(DomainModule_ProvideShowDomainFactory.create(builder.domainModule, provideEventBusProvider, provideShowDatastoreProvider, provideFavouriteShowDatastoreProvider, provideRemoteConfigDatastoreProvider));
    this.provideDownloadDomainProvider = DoubleCheck.provider(DomainModule_ProvideDownloadDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDownloadPodcastManagerProvider, provideAodDatastoreProvider, provideDiffusionHistoryDatastoreProvider, provideAnalyticDomainProvider));
    // Follows the download domain, which it takes along with six datastores.
    this.provideDiffusionDomainProvider = DoubleCheck.provider(DomainModule_ProvideDiffusionDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDownloadDomainProvider, provideDiffusionDatastoreProvider, provideDiffusionHistoryDatastoreProvider, provideAodDatastoreProvider, provideFavouriteShowDatastoreProvider, provideRemoteConfigDatastoreProvider));
    this.provideSearchDatastoreProvider = DoubleCheck.provider(DataModule_ProvideSearchDatastoreFactory.create(builder.dataModule, provideCruiserProvider, provideSharedPreferencesManagerProvider));
    this.provideSearchTopShowDatastoreProvider = DoubleCheck.provider(DataModule_ProvideSearchTopShowDatastoreFactory.create(builder.dataModule, provideAppDatabaseProvider));
    // Takes ten providers; every one is assigned on a line above.
    this.provideSearchDomainProvider = DoubleCheck.provider(DomainModule_ProvideSearchDomainFactory.create(builder.domainModule, provideEventBusProvider, provideDownloadDomainProvider, provideSearchDatastoreProvider, provideAodDatastoreProvider, provideSearchTopShowDatastoreProvider, provideAppLaunchDatastoreProvider, provideFavouriteShowDatastoreProvider, provideDiffusionHistoryDatastoreProvider, provideShowDatastoreProvider, provideRemoteConfigDatastoreProvider));
    this.provideAlarmManagerProvider = DoubleCheck.provider(DomainModule_ProvideAlarmManagerFactory.create(builder.domainModule, provideContextProvider));
    this.provideAlarmDomainProvider = DoubleCheck.provider(DomainModule_ProvideAlarmDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider, provideAlarmManagerProvider, provideEchoesStationDomainProvider, provideUserProfileDomainProvider));
    this.provideStandbyDatastoreProvider = DoubleCheck.provider(DataModule_ProvideStandbyDatastoreFactory.create(builder.dataModule, provideSharedPreferencesManagerProvider));
    this.provideStandbyDomainProvider = DoubleCheck.provider(DomainModule_ProvideStandbyDomainFactory.create(builder.domainModule, provideEventBusProvider, provideStandbyDatastoreProvider));
    // A second bare CategoryDatastore factory, separate from the one handed to the analytic
    // domain.
    this.provideCategoryDomainProvider = DoubleCheck.provider(DomainModule_ProvideCategoryDomainFactory.create(builder.domainModule, CategoryDatastore_Factory.create(), provideRemoteConfigDatastoreProvider));
    // Needs the category domain from the previous line plus the download and server-clock domains.
    this.provideExploreDomainProvider = DoubleCheck.provider(DomainModule_ProvideExploreDomainFactory.create(builder.domainModule, provideEventBusProvider, provideCategoryDomainProvider, provideDownloadDomainProvider, provideServerClockDomainProvider, provideDiffusionDatastoreProvider, provideAodDatastoreProvider, provideDiffusionHistoryDatastoreProvider, provideRemoteConfigDatastoreProvider));
    this.providePlayerExpandedViewStylesProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerExpandedViewStylesFactory.create(builder.applicationModule, provideContextProvider));
    this.providePlayerStickyViewStylesProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerStickyViewStylesFactory.create(builder.applicationModule, provideContextProvider));
    // Placed last; within this component only ShareDiffusionUseCase reads it, so no factory here
    // depends on its position.
    this.provideShareDomainProvider = DoubleCheck.provider(DomainModule_ProvideShareDomainFactory.create(builder.domainModule, provideContextProvider, provideEventBusProvider));
  }

  /**
   * The members injector sets the station domain on the new use case; the cached provider builds
   * StationDomain and its chain only the first time get() is called.
   */
  private SyncStationsFromNetworkUseCase injectSyncStationsFromNetworkUseCase(
      SyncStationsFromNetworkUseCase instance) {
    SyncStationsFromNetworkUseCase_MembersInjector.injectStationDomain(
        instance, provideStationDomainProvider.get());
    return instance;
  }

  /**
   * Sets two domains, settings and analytic, each read from its cached provider.
   */
  private SettingsSyncNotificationActivationUseCase injectSettingsSyncNotificationActivationUseCase(
      SettingsSyncNotificationActivationUseCase instance) {
    SettingsSyncNotificationActivationUseCase_MembersInjector.injectSettingsDomain(
        instance, provideSettingsDomainProvider.get());
    SettingsSyncNotificationActivationUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private SettingsSyncStreamingAutoPlayActivationUseCase injectSettingsSyncStreamingAutoPlayActivationUseCase(
      SettingsSyncStreamingAutoPlayActivationUseCase instance) {
    SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector.injectSettingsDomain(
        instance, provideSettingsDomainProvider.get());
    SettingsSyncStreamingAutoPlayActivationUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private SettingsCheckCastActivationUseCase injectSettingsCheckCastActivationUseCase(
      SettingsCheckCastActivationUseCase instance) {
    SettingsCheckCastActivationUseCase_MembersInjector.injectSettingsDomain(
        instance, provideSettingsDomainProvider.get());
    return instance;
  }

  /**
   * Sets the cached player domain on the new use case.
   */
  private PlayerInitializeUseCase injectPlayerInitializeUseCase(PlayerInitializeUseCase instance) {
    PlayerInitializeUseCase_MembersInjector.injectPlayerDomain(
        instance, providePlayerDomainProvider.get());
    return instance;
  }

  private PersonalizationAppLaunchUseCase injectPersonalizationAppLaunchUseCase(
      PersonalizationAppLaunchUseCase instance) {
    PersonalizationAppLaunchUseCase_MembersInjector.injectPersonalizationDomain(
        instance, providePersonalizationDomainProvider.get());
    return instance;
  }

  private StartListeningConnectivityChangeUseCase injectStartListeningConnectivityChangeUseCase(
      StartListeningConnectivityChangeUseCase instance) {
    StartListeningConnectivityChangeUseCase_MembersInjector.injectConnectivityDomain(
        instance, provideConnectivityDomainProvider.get());
    return instance;
  }

  private StopListeningConnectivityChangeUseCase injectStopListeningConnectivityChangeUseCase(
      StopListeningConnectivityChangeUseCase instance) {
    StopListeningConnectivityChangeUseCase_MembersInjector.injectConnectivityDomain(
        instance, provideConnectivityDomainProvider.get());
    return instance;
  }

  private TrackIsRfPodcastsInstalledUseCase injectTrackIsRfPodcastsInstalledUseCase(
      TrackIsRfPodcastsInstalledUseCase instance) {
    TrackIsRfPodcastsInstalledUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Each field gets a new use case from the getters above. The order only decides which cached
   * domains are first built here, starting with StationDomain; the same instance passed in is
   * returned.
   */
  private EchoesApplication injectEchoesApplication(EchoesApplication instance) {
    EchoesApplication_MembersInjector.injectSyncStationsFromNetworkUseCase(
        instance, getSyncStationsFromNetworkUseCase());
    EchoesApplication_MembersInjector.injectSettingsSyncNotificationActivationUseCase(
        instance, getSettingsSyncNotificationActivationUseCase());
    EchoesApplication_MembersInjector.injectSettingsSyncStreamingAutoPlayActivationUseCase(
        instance, getSettingsSyncStreamingAutoPlayActivationUseCase());
    EchoesApplication_MembersInjector.injectSettingsCheckCastActivationUseCase(
        instance, getSettingsCheckCastActivationUseCase());
    EchoesApplication_MembersInjector.injectPlayerInitializeUseCase(
        instance, getPlayerInitializeUseCase());
    EchoesApplication_MembersInjector.injectPersonalizationAppLaunchUseCase(
        instance, getPersonalizationAppLaunchUseCase());
    EchoesApplication_MembersInjector.injectStartListeningConnectivityChangeUseCase(
        instance, getStartListeningConnectivityChangeUseCase());
    EchoesApplication_MembersInjector.injectStopListeningConnectivityChangeUseCase(
        instance, getStopListeningConnectivityChangeUseCase());
    EchoesApplication_MembersInjector.injectTrackIsRfPodcastsInstalledUseCase(
        instance, getTrackIsRfPodcastsInstalledUseCase());
    return instance;
  }

  /**
   * Sets the shared analytic domain on the new use case.
   */
  private TrackNavigationUseCase injectTrackNavigationUseCase(TrackNavigationUseCase instance) {
    TrackNavigationUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Sets the shared analytic domain; callers of the getter each receive their own instance.
   */
  private TrackViewScreenUseCase injectTrackViewScreenUseCase(TrackViewScreenUseCase instance) {
    TrackViewScreenUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Sets the cached cast domain.
   */
  private OnCreateNewCastOptionMenuEventUseCase injectOnCreateNewCastOptionMenuEventUseCase(
      OnCreateNewCastOptionMenuEventUseCase instance) {
    OnCreateNewCastOptionMenuEventUseCase_MembersInjector.injectCastDomain(
        instance, provideCastDomainProvider.get());
    return instance;
  }

  private CheckDeepLinkUseCase injectCheckDeepLinkUseCase(CheckDeepLinkUseCase instance) {
    CheckDeepLinkUseCase_MembersInjector.injectDeepLinkDomain(
        instance, provideDeepLinkDomainProvider.get());
    return instance;
  }

  private CheckOnboardingUseCase injectCheckOnboardingUseCase(CheckOnboardingUseCase instance) {
    CheckOnboardingUseCase_MembersInjector.injectOnboardingDomain(
        instance, provideOnboardingDomainProvider.get());
    return instance;
  }

  private TrackOnboardingScreenUseCase injectTrackOnboardingScreenUseCase(
      TrackOnboardingScreenUseCase instance) {
    TrackOnboardingScreenUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackOnboardingSkipClickUseCase injectTrackOnboardingSkipClickUseCase(
      TrackOnboardingSkipClickUseCase instance) {
    TrackOnboardingSkipClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackOnboardingContinueClickUseCase injectTrackOnboardingContinueClickUseCase(
      TrackOnboardingContinueClickUseCase instance) {
    TrackOnboardingContinueClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Only the base-class navigation tracker is set: the activity's view model comes from Hilt
   * now, not from a factory field.
   */
  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    // The same ScreenTracker object goes to all eleven activity injectors in this component, so
    // every activity reports to one tracker.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    return instance;
  }

  private StartListeningCastStateChangeUseCase injectStartListeningCastStateChangeUseCase(
      StartListeningCastStateChangeUseCase instance) {
    StartListeningCastStateChangeUseCase_MembersInjector.injectCastDomain(
        instance, provideCastDomainProvider.get());
    return instance;
  }

  private StopListeningCastStateChangeUseCase injectStopListeningCastStateChangeUseCase(
      StopListeningCastStateChangeUseCase instance) {
    StopListeningCastStateChangeUseCase_MembersInjector.injectCastDomain(
        instance, provideCastDomainProvider.get());
    return instance;
  }

  private OnPlayServicesUpdateCanceledUseCase injectOnPlayServicesUpdateCanceledUseCase(
      OnPlayServicesUpdateCanceledUseCase instance) {
    OnPlayServicesUpdateCanceledUseCase_MembersInjector.injectPlayServicesDomain(
        instance, providePlayServicesDomainProvider.get());
    return instance;
  }

  /**
   * Each public inject method hands off to the private injector for that type. The overload is
   * picked by the argument's static type, so a subclass passed as its parent gets only the
   * parent's fields.
   */
  @Override
  public void inject(OnboardingActivity activity) {
    injectOnboardingActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // Delegates to injectMainActivity, which also builds a new MainPresenter for this activity.
    injectMainActivity(activity);
  }

  @Override
  public void inject(StationActivity activity) {
    // Delegates to injectStationActivity, which builds a new StationPresenter and data provider
    // per call.
    injectStationActivity(activity);
  }

  @Override
  public void inject(ShowActivity activity) {
    injectShowActivity(activity);
  }

  @Override
  public void inject(LocaleSelectActivity activity) {
    injectLocaleSelectActivity(activity);
  }

  @Override
  public void inject(AlarmsActivity activity) {
    injectAlarmsActivity(activity);
  }

  @Override
  public void inject(StandbyActivity activity) {
    injectStandbyActivity(activity);
  }

  @Override
  public void inject(CreditsActivity activity) {
    injectCreditsActivity(activity);
  }

  @Override
  public void inject(CategoryDiffusionsActivity activity) {
    injectCategoryDiffusionsActivity(activity);
  }

  @Override
  public void inject(ContactsActivity activity) {
    injectContactsActivity(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    // Delegates to injectSettingsFragment; no base-activity fields are set on a fragment.
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(HomePreviewView view) {
    injectHomePreviewView(view);
  }

  @Override
  public void inject(DiffusionView view) {
    // Delegates to injectDiffusionView, which builds a new DiffusionPresenter with thirteen new
    // use cases on each call.
    injectDiffusionView(view);
  }

  @Override
  public void inject(AppBarLayout view) {
    injectAppBarLayout(view);
  }

  @Override
  public void inject(StationTopShowItemView view) {
    injectStationTopShowItemView(view);
  }

  @Override
  public void inject(DynamicProgressCircleButton view) {
    injectDynamicProgressCircleButton(view);
  }

  @Override
  public void inject(DynamicProgressFloatingActionButton view) {
    injectDynamicProgressFloatingActionButton(view);
  }

  @Override
  public void inject(StandbyStopReceiver receiver) {
    // Delegates to injectStandbyStopReceiver; each call gives the receiver two new use cases.
    injectStandbyStopReceiver(receiver);
  }

  @Override
  public void inject(EchoesPlayerService service) {
    // Delegates to injectEchoesPlayerService, which sets only cached objects.
    injectEchoesPlayerService(service);
  }

  @Override
  public EchoesApplication injectApplication(EchoesApplication application) {
    // Returns the injected application itself, so callers can chain on the result.
    return injectEchoesApplication(application);
  }

  private ManageIntentUseCase injectManageIntentUseCase(ManageIntentUseCase instance) {
    // Sets the cached deep-link domain, so this use case and any CheckDeepLinkUseCase act on one
    // DeepLinkDomain.
    ManageIntentUseCase_MembersInjector.injectDeepLinkDomain(instance, provideDeepLinkDomainProvider.get());
    return instance;
  }

  private CheckVersionUseCase injectCheckVersionUseCase(CheckVersionUseCase instance) {
    // Reading the ad-rules domain first builds the RGPD and rating domains if needed; the
    // version-checker domain then reuses that RGPD domain.
    CheckVersionUseCase_MembersInjector.injectAdRulesDomain(instance, provideAdRulesDomainProvider.get());
    CheckVersionUseCase_MembersInjector.injectCheckVersionDomain(instance, provideVersionCheckerDomainProvider.get());
    return instance;
  }

  private CheckRgpdUseCase injectCheckRgpdUseCase(CheckRgpdUseCase instance) {
    // Sets the cached RGPD domain on the new use case.
    CheckRgpdUseCase_MembersInjector.injectRgpdDomain(instance, provideRgpdDomainProvider.get());
    return instance;
  }

  private ABTestExploreScreenIconUseCase injectABTestExploreScreenIconUseCase(ABTestExploreScreenIconUseCase instance) {
    // Sets the cached A/B test domain.
    ABTestExploreScreenIconUseCase_MembersInjector.injectABTestDomain(instance, provideABTestDomainProvider.get());
    return instance;
  }

  private TrackBottomNavigationRadioClickUseCase injectTrackBottomNavigationRadioClickUseCase(TrackBottomNavigationRadioClickUseCase instance) {
    // Sets the shared analytic domain on each of the three bottom-navigation trackers.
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

  /**
   * Base presenter fields come first (context, bus and four cast and Play Services use cases),
   * then nine main-presenter use cases. The station sync use case here is a new object, separate
   * from the application's.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    // Context and event bus come from the cached providers, so this presenter shares them with
    // every other presenter.
    BasePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, getOnCreateNewCastOptionMenuEventUseCase());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, getStartListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, getStopListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, getOnPlayServicesUpdateCanceledUseCase());
    // ManageIntent, CheckVersion and CheckRgpd are new objects; their domains are the cached
    // deep-link, ad-rules, version-checker and RGPD domains.
    MainPresenter_MembersInjector.injectManageIntentUseCase(instance, getManageIntentUseCase());
    MainPresenter_MembersInjector.injectCheckVersionUseCase(instance, getCheckVersionUseCase());
    MainPresenter_MembersInjector.injectCheckRgpdUseCase(instance, getCheckRgpdUseCase());
    // UpdateBaseHostUseCase is constructed directly and carries only the event bus.
    MainPresenter_MembersInjector.injectUpdateBaseHostUseCase(instance, getUpdateBaseHostUseCase());
    MainPresenter_MembersInjector.injectSyncStationsFromNetworkUseCase(instance, getSyncStationsFromNetworkUseCase());
    MainPresenter_MembersInjector.injectABTestExploreScreenIconUseCase(instance, getABTestExploreScreenIconUseCase());
    MainPresenter_MembersInjector.injectTrackBottomNavigationRadioClickUseCase(instance, getTrackBottomNavigationRadioClickUseCase());
    MainPresenter_MembersInjector.injectTrackBottomNavigationPodcastsClickUseCase(instance, getTrackBottomNavigationPodcastsClickUseCase());
    MainPresenter_MembersInjector.injectTrackBottomNavigationLibraryClickUseCase(instance, getTrackBottomNavigationLibraryClickUseCase());
    return instance;
  }

  /**
   * Each activity injection builds its own MainPresenter; the tracker, RGPD and rating objects it
   * receives are cached and shared.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, screenTracker);
    MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    // Wrapped in DoubleCheck.lazy so the tracker is not built when the activity is injected, only
    // on the activity's first get(); the underlying provider is cached, so that get() yields the
    // shared tracker.
    MainActivity_MembersInjector.injectTrackerATInternet(instance, DoubleCheck.lazy(provideAtLibTrackerProvider));
    // The same RfRgpd object the RGPD domain wraps.
    MainActivity_MembersInjector.injectRgpd(instance, provideRfRgpdProvider.get());
    // The cached RfRating, built from the context on first use.
    MainActivity_MembersInjector.injectRating(instance, provideRfRatingProvider.get());
    return instance;
  }

  private GetStationDataUseCase injectGetStationDataUseCase(GetStationDataUseCase instance) {
    // Sets the cached station domain on the new use case.
    GetStationDataUseCase_MembersInjector.injectStationDomain(instance, provideStationDomainProvider.get());
    return instance;
  }

  private RegisterDataNeedUseCase injectRegisterDataNeedUseCase(RegisterDataNeedUseCase instance) {
    // Sets the cached step domain, shared with the unregister use case.
    RegisterDataNeedUseCase_MembersInjector.injectStepDomain(instance, provideStepDomainProvider.get());
    return instance;
  }

  private UnregisterDataNeedUseCase injectUnregisterDataNeedUseCase(UnregisterDataNeedUseCase instance) {
    // Sets the same cached step domain as the register use case.
    UnregisterDataNeedUseCase_MembersInjector.injectStepDomain(instance, provideStepDomainProvider.get());
    return instance;
  }

  private PlayerLaunchLiveUseCase injectPlayerLaunchLiveUseCase(PlayerLaunchLiveUseCase instance) {
    // Sets the cached player domain; StationPresenter, RadioPresenter and PlayerPresenter each get
    // their own instance of this use case.
    PlayerLaunchLiveUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
    return instance;
  }

  private PlayerStopLiveUseCase injectPlayerStopLiveUseCase(PlayerStopLiveUseCase instance) {
    // Sets the cached player domain; the standby receiver also receives a new instance of this use
    // case.
    PlayerStopLiveUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
    return instance;
  }

  private SelectBrandLocaleStationUseCase injectSelectBrandLocaleStationUseCase(SelectBrandLocaleStationUseCase instance) {
    // Sets the cached brand domain.
    SelectBrandLocaleStationUseCase_MembersInjector.injectBrandDomain(instance, provideBrandDomainProvider.get());
    return instance;
  }

  private UpdateFavouriteShowUseCase injectUpdateFavouriteShowUseCase(UpdateFavouriteShowUseCase instance) {
    // Sets the cached favourite-show domain.
    UpdateFavouriteShowUseCase_MembersInjector.injectFavouriteShowDomain(instance, provideFavouriteShowDomainProvider.get());
    return instance;
  }

  private TrackStationShowReadMoreClickUseCase injectTrackStationShowReadMoreClickUseCase(TrackStationShowReadMoreClickUseCase instance) {
    // Sets the shared analytic domain.
    TrackStationShowReadMoreClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackStationSeeMoreShowsClickUseCase injectTrackStationSeeMoreShowsClickUseCase(TrackStationSeeMoreShowsClickUseCase instance) {
    TrackStationSeeMoreShowsClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Base presenter fields first, then eight station fields; the data provider is new and carries
   * its own three station use cases.
   */
  private StationPresenter injectStationPresenter(StationPresenter instance) {
    BasePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    BasePresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BasePresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(instance, getOnCreateNewCastOptionMenuEventUseCase());
    BasePresenter_MembersInjector.injectStartListeningCastStateChangeUseCase(instance, getStartListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectStopListeningCastStateChangeUseCase(instance, getStopListeningCastStateChangeUseCase());
    BasePresenter_MembersInjector.injectOnPlayServicesUpdateCanceledUseCase(instance, getOnPlayServicesUpdateCanceledUseCase());
    // getStationDataProvider constructs the provider directly with the context, bus and three new
    // use cases.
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

  /**
   * Sets the shared tracker, a new StationPresenter and the cached image loader.
   */
  private StationActivity injectStationActivity(StationActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, screenTracker);
    StationActivity_MembersInjector.injectPresenter(instance, getStationPresenter());
    StationActivity_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
    return instance;
  }

  private PlayerLaunchAodUseCase injectPlayerLaunchAodUseCase(PlayerLaunchAodUseCase instance) {
    // Sets the cached player domain.
    PlayerLaunchAodUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
    return instance;
  }

  private PlayerPauseAodUseCase injectPlayerPauseAodUseCase(PlayerPauseAodUseCase instance) {
    // Sets the cached player domain, the same one the launch use case holds.
    PlayerPauseAodUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
    return instance;
  }

  private GetShowDataUseCase injectGetShowDataUseCase(GetShowDataUseCase instance) {
    // Sets the cached show domain.
    GetShowDataUseCase_MembersInjector.injectShowDomain(instance, provideShowDomainProvider.get());
    return instance;
  }

  private GetDiffusionsByShowIdUseCase injectGetDiffusionsByShowIdUseCase(GetDiffusionsByShowIdUseCase instance) {
    // Sets the cached diffusion domain.
    GetDiffusionsByShowIdUseCase_MembersInjector.injectDiffusionDomain(instance, provideDiffusionDomainProvider.get());
    return instance;
  }

  /**
   * Base fields first, then six show use cases; the favourite and view-tracking use cases are new
   * instances, not the ones other presenters hold.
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
   * Sets the shared tracker, a new ShowPresenter and the cached image loader.
   */
  private ShowActivity injectShowActivity(ShowActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    ShowActivity_MembersInjector.injectPresenter(
        instance, getShowPresenter());
    ShowActivity_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    return instance;
  }

  private GetDefaultSearchResultsUseCase injectGetDefaultSearchResultsUseCase(
      GetDefaultSearchResultsUseCase instance) {
    // Sets the cached search domain; the three search use cases share it.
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
   * Sets the shared analytic domain.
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
   * Base fields first, then eleven search fields, all from getters that build new use cases over
   * the cached search, favourite, player and analytic domains.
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

  private GetBrandLocaleStationsToSelectUseCase injectGetBrandLocaleStationsToSelectUseCase(
      GetBrandLocaleStationsToSelectUseCase instance) {
    // Sets the cached brand domain.
    GetBrandLocaleStationsToSelectUseCase_MembersInjector.injectBrandDomain(
        instance, provideBrandDomainProvider.get());
    return instance;
  }

  /**
   * Only the shared screen tracker is set for this activity.
   */
  private LocaleSelectActivity injectLocaleSelectActivity(LocaleSelectActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    return instance;
  }

  private GetAlarmStationListUseCase injectGetAlarmStationListUseCase(
      GetAlarmStationListUseCase instance) {
    // Sets the cached alarm domain, shared with AddNewAlarmUseCase.
    GetAlarmStationListUseCase_MembersInjector.injectAlarmDomain(
        instance, provideAlarmDomainProvider.get());
    return instance;
  }

  private AddNewAlarmUseCase injectAddNewAlarmUseCase(AddNewAlarmUseCase instance) {
    // Sets the same cached alarm domain.
    AddNewAlarmUseCase_MembersInjector.injectAlarmDomain(
        instance, provideAlarmDomainProvider.get());
    return instance;
  }

  /**
   * Only the shared screen tracker is set for this activity.
   */
  private AlarmsActivity injectAlarmsActivity(AlarmsActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    return instance;
  }

  private GetStandbyPreferenceUseCase injectGetStandbyPreferenceUseCase(
      GetStandbyPreferenceUseCase instance) {
    // Sets the cached standby domain.
    GetStandbyPreferenceUseCase_MembersInjector.injectStandbyDomain(
        instance, provideStandbyDomainProvider.get());
    return instance;
  }

  private SetStandbyPreferenceUseCase injectSetStandbyPreferenceUseCase(
      SetStandbyPreferenceUseCase instance) {
    // Sets the cached standby domain, the same one the get-preference use case holds.
    SetStandbyPreferenceUseCase_MembersInjector.injectStandbyDomain(
        instance, provideStandbyDomainProvider.get());
    return instance;
  }

  /**
   * Only the shared screen tracker is set for this activity.
   */
  private StandbyActivity injectStandbyActivity(StandbyActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    return instance;
  }

  /**
   * Besides the tracker, this activity gets its own TrackViewScreenUseCase instead of a presenter.
   */
  private CreditsActivity injectCreditsActivity(CreditsActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    CreditsActivity_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    return instance;
  }

  private GetDiffusionsNewReleasesUseCase injectGetDiffusionsNewReleasesUseCase(
      GetDiffusionsNewReleasesUseCase instance) {
    // Sets the cached diffusion domain.
    GetDiffusionsNewReleasesUseCase_MembersInjector.injectDiffusionDomain(
        instance, provideDiffusionDomainProvider.get());
    return instance;
  }

  private GetFavouriteShowIdsUseCase injectGetFavouriteShowIdsUseCase(
      GetFavouriteShowIdsUseCase instance) {
    // Sets the cached favourite-show domain.
    GetFavouriteShowIdsUseCase_MembersInjector.injectFavouriteShowDomain(
        instance, provideFavouriteShowDomainProvider.get());
    return instance;
  }

  private GetDownloadPodcastsUseCase injectGetDownloadPodcastsUseCase(
      GetDownloadPodcastsUseCase instance) {
    // Sets the cached download domain; the download use cases share it.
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

  private DeleteDownloadPodcastsUseCase injectDeleteDownloadPodcastsUseCase(
      DeleteDownloadPodcastsUseCase instance) {
    DeleteDownloadPodcastsUseCase_MembersInjector.injectDownloadDomain(
        instance, provideDownloadDomainProvider.get());
    return instance;
  }

  private TrackPlayDiffusionUseCase injectTrackPlayDiffusionUseCase(
      TrackPlayDiffusionUseCase instance) {
    TrackPlayDiffusionUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Base fields first, then eight download-screen use cases, each a new object over the cached
   * download, player and analytic domains.
   */
  private DownloadPodcastsPresenter injectDownloadPodcastsPresenter(
      DownloadPodcastsPresenter instance) {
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
    DownloadPodcastsPresenter_MembersInjector.injectGetDownloadPodcastsUseCase(
        instance, getGetDownloadPodcastsUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectGetDownloadPodcastUseCase(
        instance, getGetDownloadPodcastUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectPlayerLaunchAodUseCase(
        instance, getPlayerLaunchAodUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectPlayerPauseAodUseCase(
        instance, getPlayerPauseAodUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectCancelDownloadUseCase(
        instance, getCancelDownloadUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectDeleteDownloadPodcastsUseCase(
        instance, getDeleteDownloadPodcastsUseCase());
    DownloadPodcastsPresenter_MembersInjector.injectTrackPlayDiffusionUseCase(
        instance, getTrackPlayDiffusionUseCase());
    return instance;
  }

  private GetShowsByCategoryIdUseCase injectGetShowsByCategoryIdUseCase(
      GetShowsByCategoryIdUseCase instance) {
    // Sets the cached show domain.
    GetShowsByCategoryIdUseCase_MembersInjector.injectShowDomain(
        instance, provideShowDomainProvider.get());
    return instance;
  }

  private TrackCategoryUseCase injectTrackCategoryUseCase(TrackCategoryUseCase instance) {
    // Sets the shared analytic domain.
    TrackCategoryUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private GetDiffusionsByCategoryIdUseCase injectGetDiffusionsByCategoryIdUseCase(
      GetDiffusionsByCategoryIdUseCase instance) {
    // Sets the cached diffusion domain.
    GetDiffusionsByCategoryIdUseCase_MembersInjector.injectDiffusionDomain(
        instance, provideDiffusionDomainProvider.get());
    return instance;
  }

  /**
   * Gets the shared tracker and the cached image loader but no presenter.
   */
  private CategoryDiffusionsActivity injectCategoryDiffusionsActivity(
      CategoryDiffusionsActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    CategoryDiffusionsActivity_MembersInjector.injectImageLoader(
        instance, provideImageLoaderProvider.get());
    return instance;
  }

  /**
   * Only the shared screen tracker is set for this activity.
   */
  private ContactsActivity injectContactsActivity(ContactsActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    return instance;
  }

  /**
   * Only the shared screen tracker is set here; the settings fragment is injected separately.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(
        instance, screenTracker);
    return instance;
  }

  private GetExploreDataIfNeededUseCase injectGetExploreDataIfNeededUseCase(
      GetExploreDataIfNeededUseCase instance) {
    // Sets the cached explore domain; the recents, highlights and best-of use cases share it.
    GetExploreDataIfNeededUseCase_MembersInjector.injectExploreDomain(
        instance, provideExploreDomainProvider.get());
    return instance;
  }

  private GetExploreCategoriesUseCase injectGetExploreCategoriesUseCase(
      GetExploreCategoriesUseCase instance) {
    // Reads the category domain directly rather than the explore domain.
    GetExploreCategoriesUseCase_MembersInjector.injectCategoryDomain(
        instance, provideCategoryDomainProvider.get());
    return instance;
  }

  private GetExploreRecentsUseCase injectGetExploreRecentsUseCase(
      GetExploreRecentsUseCase instance) {
    GetExploreRecentsUseCase_MembersInjector.injectExploreDomain(
        instance, provideExploreDomainProvider.get());
    return instance;
  }

  private GetExploreHighlightsUseCase injectGetExploreHighlightsUseCase(
      GetExploreHighlightsUseCase instance) {
    GetExploreHighlightsUseCase_MembersInjector.injectExploreDomain(
        instance, provideExploreDomainProvider.get());
    return instance;
  }

  private GetExploreBestOfUseCase injectGetExploreBestOfUseCase(
      GetExploreBestOfUseCase instance) {
    GetExploreBestOfUseCase_MembersInjector.injectExploreDomain(
        instance, provideExploreDomainProvider.get());
    return instance;
  }

  private StartBrandHomeDisplayUseCase injectStartBrandHomeDisplayUseCase(
      StartBrandHomeDisplayUseCase instance) {
    // Sets the cached brand domain, shared with the stop use case.
    StartBrandHomeDisplayUseCase_MembersInjector.injectBrandDomain(
        instance, provideBrandDomainProvider.get());
    return instance;
  }

  private StopBrandHomeDisplayUseCase injectStopBrandHomeDisplayUseCase(
      StopBrandHomeDisplayUseCase instance) {
    // Sets the same cached brand domain as the start use case.
    StopBrandHomeDisplayUseCase_MembersInjector.injectBrandDomain(
        instance, provideBrandDomainProvider.get());
    return instance;
  }

  private TrackHomeCardClickUseCase injectTrackHomeCardClickUseCase(
      TrackHomeCardClickUseCase instance) {
    // Sets the shared analytic domain.
    TrackHomeCardClickUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackHomePreviewShowingUseCase injectTrackHomePreviewShowingUseCase(
      TrackHomePreviewShowingUseCase instance) {
    TrackHomePreviewShowingUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  private TrackHomePreviewShownUseCase injectTrackHomePreviewShownUseCase(
      TrackHomePreviewShownUseCase instance) {
    TrackHomePreviewShownUseCase_MembersInjector.injectAnalyticDomain(
        instance, provideAnalyticDomainProvider.get());
    return instance;
  }

  /**
   * Uses the fragment-presenter base injector, which sets only the cast option-menu use case;
   * context and bus come through RadioPresenter's own injector.
   */
  private RadioPresenter injectRadioPresenter(RadioPresenter instance) {
    BaseFragmentPresenter_MembersInjector.injectOnCreateNewCastOptionMenuEventUseCase(
        instance, getOnCreateNewCastOptionMenuEventUseCase());
    RadioPresenter_MembersInjector.injectContext(
        instance, provideContextProvider.get());
    RadioPresenter_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    RadioPresenter_MembersInjector.injectStartBrandHomeDisplayUseCase(
        instance, getStartBrandHomeDisplayUseCase());
    RadioPresenter_MembersInjector.injectStopBrandHomeDisplayUseCase(
        instance, getStopBrandHomeDisplayUseCase());
    RadioPresenter_MembersInjector.injectPlayerLaunchLiveUseCase(
        instance, getPlayerLaunchLiveUseCase());
    RadioPresenter_MembersInjector.injectPlayerStopLiveUseCase(
        instance, getPlayerStopLiveUseCase());
    RadioPresenter_MembersInjector.injectSelectBrandLocaleStationUseCase(
        instance, getSelectBrandLocaleStationUseCase());
    RadioPresenter_MembersInjector.injectTrackHomeCardClickUseCase(
        instance, getTrackHomeCardClickUseCase());
    RadioPresenter_MembersInjector.injectTrackHomePreviewShowingUseCase(
        instance, getTrackHomePreviewShowingUseCase());
    RadioPresenter_MembersInjector.injectTrackHomePreviewShownUseCase(
        instance, getTrackHomePreviewShownUseCase());
    RadioPresenter_MembersInjector.injectTrackViewScreenUseCase(
        instance, getTrackViewScreenUseCase());
    // Constructed directly rather than through a provider, so each RadioPresenter gets its own
    // items provider.
    RadioPresenter_MembersInjector.injectHomeListItemsProvider(
        instance, new HomeListItemsProvider());
    return instance;
  }

  private GetLibraryItemsUseCase injectGetLibraryItemsUseCase(
      GetLibraryItemsUseCase instance) {
    // Sets the cached favourite-show domain.
    GetLibraryItemsUseCase_MembersInjector.injectFavouriteShowDomain(
        instance, provideFavouriteShowDomainProvider.get());
    return instance;
  }

  private GetDownloadPodcastsCountUseCase injectGetDownloadPodcastsCountUseCase(
      GetDownloadPodcastsCountUseCase instance) {
    // Sets the cached download domain.
    GetDownloadPodcastsCountUseCase_MembersInjector.injectDownloadDomain(
        instance, provideDownloadDomainProvider.get());
    return instance;
  }

  private SettingsSyncAudioQualityUseCase injectSettingsSyncAudioQualityUseCase(
      SettingsSyncAudioQualityUseCase instance) {
    // Sets the cached settings domain.
    SettingsSyncAudioQualityUseCase_MembersInjector.injectSettingsDomain(
        instance, provideSettingsDomainProvider.get());
    return instance;
  }

  /**
   * No base fields are set; the fragment receives three new settings use cases, all over the one
   * cached settings domain.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSettingsSyncNotificationActivationUseCase(
        instance, getSettingsSyncNotificationActivationUseCase());
    SettingsFragment_MembersInjector.injectSettingsSyncStreamingAutoPlayActivationUseCase(
        instance, getSettingsSyncStreamingAutoPlayActivationUseCase());
    // The setter named for an audio-quality change receives SettingsSyncAudioQualityUseCase.
    SettingsFragment_MembersInjector.injectSettingsAudioQualityChangedUseCase(
        instance, getSettingsSyncAudioQualityUseCase());
    return instance;
  }

    private PlayerSeekToAodUseCase injectPlayerSeekToAodUseCase(PlayerSeekToAodUseCase instance) {
        // Sets the cached player domain.
        PlayerSeekToAodUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
        return instance;
    }

    private TrackPlayerPlayDiffusionClickUseCase injectTrackPlayerPlayDiffusionClickUseCase(
            TrackPlayerPlayDiffusionClickUseCase instance) {
        // Sets the shared analytic domain.
        TrackPlayerPlayDiffusionClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
        return instance;
    }

    private TrackOnPlayerExpandUseCase injectTrackOnPlayerExpandUseCase(TrackOnPlayerExpandUseCase instance) {
        TrackOnPlayerExpandUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
        return instance;
    }

    /**
     * Each view gets a new DiffusionPresenter, and with it thirteen new use cases; the image
     * loader is the cached instance.
     */
    private DiffusionView injectDiffusionView(DiffusionView instance) {
        DiffusionView_MembersInjector.injectPresenter(instance, getDiffusionPresenter());
        DiffusionView_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
        return instance;
    }

    private StationTopShowItemView injectStationTopShowItemView(StationTopShowItemView instance) {
        // The view's only dependency is the shared event bus.
        StationTopShowItemView_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private AppBarLayout injectAppBarLayout(AppBarLayout instance) {
        // The view's only dependency is the shared event bus.
        AppBarLayout_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private TrackDiffusionScreenPlayClickUseCase injectTrackDiffusionScreenPlayClickUseCase(
            TrackDiffusionScreenPlayClickUseCase instance) {
        // Sets the shared analytic domain on the play-click tracker.
        TrackDiffusionScreenPlayClickUseCase_MembersInjector.injectAnalyticDomain(instance,
                provideAnalyticDomainProvider.get());
        return instance;
    }

    private TrackDiffusionScreenExpandUseCase injectTrackDiffusionScreenExpandUseCase(
            TrackDiffusionScreenExpandUseCase instance) {
        TrackDiffusionScreenExpandUseCase_MembersInjector.injectAnalyticDomain(instance,
                provideAnalyticDomainProvider.get());
        return instance;
    }

    private TrackDiffusionScreenPreviewUseCase injectTrackDiffusionScreenPreviewUseCase(
            TrackDiffusionScreenPreviewUseCase instance) {
        TrackDiffusionScreenPreviewUseCase_MembersInjector.injectAnalyticDomain(instance,
                provideAnalyticDomainProvider.get());
        return instance;
    }

    private EchoesPlayerService injectEchoesPlayerService(EchoesPlayerService instance) {
        // Every field set here comes from a cached provider: the media provider is the one the
        // player domain holds, and the preference objects are the ones the settings domain holds.
        EchoesPlayerService_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
        EchoesPlayerService_MembersInjector.injectEchoesMediaProvider(instance, provideMediaProvider.get());
        EchoesPlayerService_MembersInjector.injectDefaultSharedPreferencesDef(instance, provideDefaultSharedPreferencesDefProvider.get());
        EchoesPlayerService_MembersInjector.injectDefaultSharedPreferencesManager(instance, provideDefaultSharedPreferencesManagerProvider.get());
        return instance;
    }

    private DynamicProgressCircleButton injectDynamicProgressCircleButton(
            DynamicProgressCircleButton instance) {
        // Only the shared event bus is set.
        DynamicProgressCircleButton_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private DynamicProgressFloatingActionButton injectDynamicProgressFloatingActionButton(
            DynamicProgressFloatingActionButton instance) {
        // Only the shared event bus is set.
        DynamicProgressFloatingActionButton_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    /**
     * No base presenter injector is used; context and bus are set through PlayerPresenter's own
     * injector, followed by eight new player and tracking use cases.
     */
    private PlayerPresenter injectPlayerPresenter(PlayerPresenter instance) {
        PlayerPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        PlayerPresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        PlayerPresenter_MembersInjector.injectPlayerLaunchLiveUseCase(instance, getPlayerLaunchLiveUseCase());
        PlayerPresenter_MembersInjector.injectPlayerStopLiveUseCase(instance, getPlayerStopLiveUseCase());
        PlayerPresenter_MembersInjector.injectPlayerLaunchAodUseCase(instance, getPlayerLaunchAodUseCase());
        PlayerPresenter_MembersInjector.injectPlayerPauseAodUseCase(instance, getPlayerPauseAodUseCase());
        PlayerPresenter_MembersInjector.injectPlayerSeekToAodUseCase(instance, getPlayerSeekToAodUseCase());
        PlayerPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, getTrackViewScreenUseCase());
        PlayerPresenter_MembersInjector.injectTrackOnPlayerExpandUseCase(instance, getTrackOnPlayerExpandUseCase());
        PlayerPresenter_MembersInjector.injectTrackPlayerPlayDiffusionClickUseCase(instance, getTrackPlayerPlayDiffusionClickUseCase());
        return instance;
    }

    private GetDiffusionUseCase injectGetDiffusionUseCase(GetDiffusionUseCase instance) {
        // Sets the cached diffusion domain.
        GetDiffusionUseCase_MembersInjector.injectDiffusionDomain(instance, provideDiffusionDomainProvider.get());
        return instance;
    }

    /**
     * Sets sixteen fields: context, bus and image loader from cached providers, then thirteen use
     * cases, each built new for this presenter.
     */
    private DiffusionPresenter injectDiffusionPresenter(DiffusionPresenter instance) {
        DiffusionPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
        DiffusionPresenter_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        DiffusionPresenter_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
        DiffusionPresenter_MembersInjector.injectGetDiffusionUseCase(instance, getGetDiffusionUseCase());
        DiffusionPresenter_MembersInjector.injectPlayerLaunchAodUseCase(instance, getPlayerLaunchAodUseCase());
        DiffusionPresenter_MembersInjector.injectPlayerPauseAodUseCase(instance, getPlayerPauseAodUseCase());
        DiffusionPresenter_MembersInjector.injectShareDiffusionUseCase(instance, getShareDiffusionUseCase());
        DiffusionPresenter_MembersInjector.injectTrackViewScreenUseCase(instance, getTrackViewScreenUseCase());
        DiffusionPresenter_MembersInjector.injectUpdateFavouriteShowUseCase(instance, getUpdateFavouriteShowUseCase());
        DiffusionPresenter_MembersInjector.injectStartDownloadUseCase(instance, getStartDownloadUseCase());
        DiffusionPresenter_MembersInjector.injectCancelDownloadUseCase(instance, getCancelDownloadUseCase());
        DiffusionPresenter_MembersInjector.injectSaveDownloadImageUseCase(instance, getSaveDownloadImageUseCase());
        DiffusionPresenter_MembersInjector.injectTrackDiffusionScreenPlayClickUseCase(instance, getTrackDiffusionScreenPlayClickUseCase());
        DiffusionPresenter_MembersInjector.injectTrackDiffusionScreenExpandUseCase(instance, getTrackDiffusionScreenExpandUseCase());
        DiffusionPresenter_MembersInjector.injectTrackDiffusionScreenPreviewUseCase(instance, getTrackDiffusionScreenPreviewUseCase());
        DiffusionPresenter_MembersInjector.injectTrackShareDiffusionClickUseCase(instance, getTrackShareDiffusionClickUseCase());
        return instance;
    }

    private ShareDiffusionUseCase injectShareDiffusionUseCase(ShareDiffusionUseCase instance) {
        // Sets the cached share domain.
        ShareDiffusionUseCase_MembersInjector.injectShareDomain(instance, provideShareDomainProvider.get());
        return instance;
    }

    private StartDownloadUseCase injectStartDownloadUseCase(StartDownloadUseCase instance) {
        // Sets the cached download domain, shared with the cancel and save-image use cases.
        StartDownloadUseCase_MembersInjector.injectDownloadDomain(instance, provideDownloadDomainProvider.get());
        return instance;
    }

    private SaveDownloadImageUseCase injectSaveDownloadImageUseCase(SaveDownloadImageUseCase instance) {
        // Sets the same cached download domain.
        SaveDownloadImageUseCase_MembersInjector.injectDownloadDomain(instance, provideDownloadDomainProvider.get());
        return instance;
    }

    private HomePreviewView injectHomePreviewView(HomePreviewView instance) {
        // Sets the cached image loader and the shared event bus.
        HomePreviewView_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
        HomePreviewView_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private TrackShareDiffusionClickUseCase injectTrackShareDiffusionClickUseCase(
            TrackShareDiffusionClickUseCase instance) {
        // Sets the shared analytic domain.
        TrackShareDiffusionClickUseCase_MembersInjector.injectAnalyticDomain(instance,
                provideAnalyticDomainProvider.get());
        return instance;
    }

    /**
     * Each injection gives the receiver two new use cases: stopping live playback over the cached
     * player domain and writing the standby preference over the cached standby domain.
     */
    private StandbyStopReceiver injectStandbyStopReceiver(StandbyStopReceiver instance) {
        StandbyStopReceiver_MembersInjector.injectPlayerStopLiveUseCase(instance, getPlayerStopLiveUseCase());
        StandbyStopReceiver_MembersInjector.injectSetStandbyPreferenceUseCase(instance, getSetStandbyPreferenceUseCase());
        return instance;
    }

    private TrackAlarmEventUseCase injectTrackAlarmEventUseCase(TrackAlarmEventUseCase instance) {
        TrackAlarmEventUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
        return instance;
    }

    /**
     * Collects the three modules for build; each build call returns a new component with its own
     * set of cached providers.
     */
    public static final class Builder {
        /**
         * Optional: build puts in a new DomainModule when none was set.
         */
        private DomainModule domainModule;

        /**
         * Required: build throws IllegalStateException if this is still null.
         */
        private ApplicationModule applicationModule;

        /**
         * Optional: build puts in a new DataModule when none was set.
         */
        private DataModule dataModule;

        /**
         * Private, so builders come only from DaggerApplicationComponent.builder().
         */
        private Builder() {
        }

        /**
         * With only applicationModule set, build fills in new domain and data modules and returns
         * a component; with applicationModule unset, it throws before any component is made.
         */
        public ApplicationComponent build() {
            // Defaults the domain module before the required check, so a build that throws may
            // still have filled this field.
            if (domainModule == null) {
                this.domainModule = new DomainModule();
            }
            // The message names the module class so the missing call is clear.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // Defaults the data module the same way as the domain module.
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            // A second build makes a second component; its providers are separate, so it gets its
            // own event bus, database and domains.
            return new DaggerApplicationComponent(this);
        }

        public Builder domainModule(DomainModule domainModule) {
            // A null argument fails here through checkNotNull rather than later in build; a second
            // call replaces the earlier module.
            this.domainModule = Preconditions.checkNotNull(domainModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Rejects null at once; a second call replaces the earlier module.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            // Rejects null at once; a second call replaces the earlier module.
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }
    }
}
