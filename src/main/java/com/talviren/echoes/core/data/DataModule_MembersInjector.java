/*
 * Runs every one of a DataModule instance's provide methods, as a Dagger MembersInjector, giving
 * each method the dependencies it takes from Dagger providers. The providers come in once through
 * create or the constructor and are stored. None of them is read until injectMembers runs.
 * injectMembers goes through the provide methods in a fixed order and calls get on the matching
 * providers just before each call. Every call goes through a public static helper that forwards to
 * the module and returns the result, and injectMembers then drops that result.
 */
package com.talviren.echoes.core.data;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.talviren.echoes.core.data.access.local.database.AppDatabase;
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

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one provider for each dependency type the module's provide methods take. The Context,
 * Cruiser, AppDatabase and SharedPreferencesManager providers each feed several provide methods.
 */
public final class DataModule_MembersInjector implements MembersInjector<DataModule> {
  /**
   * Read five times in one injectMembers pass: for the Cruiser, AppConfig and AppDatabase calls
   * and for both shared-preferences calls. Whether each get returns the same Context depends on
   * how the provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Feeds provideCruiser at the start of injectMembers. The module's own
   * provideServerClockDatastore is called later in the same pass, and its result is not what the
   * Cruiser receives.
   */
  private final Provider<ServerClockDatastore> serverClockDatastoreProvider;

  /**
   * Supplies the user-agent string passed to provideKirbyApi. It is not linked to
   * provideHttpUserAgent, which injectMembers calls afterwards with no arguments.
   */
  private final Provider<String> httpUserAgentProvider;

  private final Provider<AppConfigurationConfig> appConfigurationConfigProvider;

  /**
   * Shared by the five Cruiser-backed calls: station, step, show, diffusion and search. This
   * Cruiser comes from the provider, not from the provideCruiser call made first in the pass.
   */
  private final Provider<Cruiser> cruiserProvider;

  /**
   * Shared by the six database-backed calls: Echoes station, user profile, station top shows,
   * search top shows, diffusion history and favourite shows.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Shared by the search, server clock, standby, app launch, Play Services and onboarding calls.
   * Of these, only search also takes the Cruiser.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Feeds only provideAppConfigurationDatastore. The value comes from this provider rather than
   * from the provideAppConfig call made earlier in the same pass.
   */
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Paired with the FirebaseRemoteConfig provider for provideRemoteConfigDatastore. It is separate
   * from the Gson that provideGson returns at the end of injectMembers.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Keeps the eleven providers without calling get on any of them, so building the injector
   * resolves no dependency and a failing provider shows up only in injectMembers.
   */
  public DataModule_MembersInjector(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ServerClockDatastore> serverClockDatastoreProvider,
      Provider<String> httpUserAgentProvider,
      Provider<AppConfigurationConfig> appConfigurationConfigProvider,
      Provider<Cruiser> cruiserProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.serverClockDatastoreProvider = serverClockDatastoreProvider;
    this.httpUserAgentProvider = httpUserAgentProvider;
    this.appConfigurationConfigProvider = appConfigurationConfigProvider;
    this.cruiserProvider = cruiserProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static entry point that takes the same parameters, in the same order, as the constructor. Each
   * call builds a new injector, and two injectors built over the same providers share only those
   * providers.
   */
  public static MembersInjector<DataModule> create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ServerClockDatastore> serverClockDatastoreProvider,
      Provider<String> httpUserAgentProvider,
      Provider<AppConfigurationConfig> appConfigurationConfigProvider,
      Provider<Cruiser> cruiserProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider) {
    return new DataModule_MembersInjector(contextProvider, eventBusProvider, serverClockDatastoreProvider, httpUserAgentProvider, appConfigurationConfigProvider, cruiserProvider, appDatabaseProvider, sharedPreferencesManagerProvider, appConfigProvider, firebaseRemoteConfigProvider, gsonProvider);
  }

  @Override
  public void injectMembers(DataModule instance) {
    injectProvideCruiser(instance, contextProvider.get(), eventBusProvider.get(), serverClockDatastoreProvider.get());
    injectProvideKirbyApi(instance, httpUserAgentProvider.get());
    injectProvideHttpUserAgent(instance);
    injectProvideAppConfig(instance, contextProvider.get(), appConfigurationConfigProvider.get());
    injectProvideAppDatabase(instance, contextProvider.get());
    injectProvideSharedPreferencesManager(instance, contextProvider.get());
    injectProvideDefaultSharedPreferencesManager(instance, contextProvider.get());
    injectProvideCruiserStationDatastore(instance, cruiserProvider.get());
    injectProvideCruiserStepDatastore(instance, cruiserProvider.get());
    injectProvideEchoesStationDatastore(instance, appDatabaseProvider.get());
    injectProvideShowDatastore(instance, cruiserProvider.get());
    injectProvideDiffusionDatastore(instance, cruiserProvider.get());
    injectProvideSearchDatastore(instance, cruiserProvider.get(), sharedPreferencesManagerProvider.get());
    // provideAodDatastore, provideHttpUserAgent, provideOkHttp and provideGson take only the
    // module, so no provider is read for these four calls.
    injectProvideAodDatastore(instance);
    injectProvideEchoesUserProfileDatastore(instance, appDatabaseProvider.get());
    injectProvideServerClockDatastore(instance, sharedPreferencesManagerProvider.get());
    injectProvideStandbyDatastore(instance, sharedPreferencesManagerProvider.get());
    injectProvideAppLaunchDatastore(instance, sharedPreferencesManagerProvider.get());
    injectProvideAppConfigurationDatastore(instance, appConfigProvider.get());
    injectProvideRemoteConfigDatastore(instance, firebaseRemoteConfigProvider.get(), gsonProvider.get());
    injectProvideStationTopShowDatastore(instance, appDatabaseProvider.get());
    injectProvideSearchTopShowDatastore(instance, appDatabaseProvider.get());
    injectProvideDiffusionHistoryDatastore(instance, appDatabaseProvider.get());
    injectProvideFavouriteShowDatastore(instance, appDatabaseProvider.get());
    injectProvidePlayServicesDatastore(instance, sharedPreferencesManagerProvider.get());
    injectProvideOnboardingDatastore(instance, sharedPreferencesManagerProvider.get());
    injectProvideOkHttp(instance);
    injectProvideGson(instance);
  }

  /**
   * Each static helper forwards its arguments unchanged to the module's provide method of the same
   * name and returns the result with no null check, so a null from the module reaches the caller.
   * injectMembers uses the helpers, and other code can call them directly with values it already
   * holds.
   */
  public static Cruiser injectProvideCruiser(DataModule instance, Context context,
      EventBus eventBus, ServerClockDatastore serverClockDatastore) {
    return instance.provideCruiser(context, eventBus, serverClockDatastore);
  }

  /**
   * Takes the user agent as a plain string, so the caller decides which value is passed; it need
   * not be the one provideHttpUserAgent returns.
   */
  public static KirbyApi injectProvideKirbyApi(DataModule instance, String httpUserAgent) {
    return instance.provideKirbyApi(httpUserAgent);
  }

  public static String injectProvideHttpUserAgent(DataModule instance) {
    return instance.provideHttpUserAgent();
  }

  public static AppConfig injectProvideAppConfig(DataModule instance, Context context,
      AppConfigurationConfig config) {
    return instance.provideAppConfig(context, config);
  }

  public static AppDatabase injectProvideAppDatabase(DataModule instance, Context context) {
    return instance.provideAppDatabase(context);
  }

  public static SharedPreferencesManager injectProvideSharedPreferencesManager(DataModule instance,
      Context context) {
    return instance.provideSharedPreferencesManager(context);
  }

  public static DefaultSharedPreferencesManager injectProvideDefaultSharedPreferencesManager(
      DataModule instance, Context context) {
    return instance.provideDefaultSharedPreferencesManager(context);
  }

  /**
   * The Cruiser-backed helpers from here on use the Cruiser exactly as given. Nothing checks that
   * it is the instance provideCruiser returned.
   */
  public static CruiserStationDatastore injectProvideCruiserStationDatastore(DataModule instance,
      Cruiser cruiser) {
    return instance.provideCruiserStationDatastore(cruiser);
  }

  public static CruiserStepDatastore injectProvideCruiserStepDatastore(DataModule instance,
      Cruiser cruiser) {
    return instance.provideCruiserStepDatastore(cruiser);
  }

  public static EchoesStationDatastore injectProvideEchoesStationDatastore(DataModule instance,
      AppDatabase appDatabase) {
    return instance.provideEchoesStationDatastore(appDatabase);
  }

  public static ShowDatastore injectProvideShowDatastore(DataModule instance, Cruiser cruiser) {
    return instance.provideShowDatastore(cruiser);
  }

  public static DiffusionDatastore injectProvideDiffusionDatastore(DataModule instance,
      Cruiser cruiser) {
    return instance.provideDiffusionDatastore(cruiser);
  }

  /**
   * Passes both the Cruiser and the SharedPreferencesManager to provideSearchDatastore, in that
   * order.
   */
  public static SearchDatastore injectProvideSearchDatastore(DataModule instance, Cruiser cruiser,
      SharedPreferencesManager sharedPreferencesManager) {
    return instance.provideSearchDatastore(cruiser, sharedPreferencesManager);
  }

  public static AodDatastore injectProvideAodDatastore(DataModule instance) {
    return instance.provideAodDatastore();
  }

  public static EchoesUserProfileDatastore injectProvideEchoesUserProfileDatastore(
      DataModule instance, AppDatabase appDatabase) {
    return instance.provideEchoesUserProfileDatastore(appDatabase);
  }

  public static ServerClockDatastore injectProvideServerClockDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    return instance.provideServerClockDatastore(sharedPreferencesManager);
  }

  public static StandbyDatastore injectProvideStandbyDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    return instance.provideStandbyDatastore(sharedPreferencesManager);
  }

  public static AppLaunchDatastore injectProvideAppLaunchDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    return instance.provideAppLaunchDatastore(sharedPreferencesManager);
  }

  public static AppConfigurationDatastore injectProvideAppConfigurationDatastore(
      DataModule instance, AppConfig appConfig) {
    return instance.provideAppConfigurationDatastore(appConfig);
  }

  /**
   * Passes the remote-config client first and the Gson second, matching the order of the module's
   * parameters.
   */
  public static RemoteConfigDatastore injectProvideRemoteConfigDatastore(DataModule instance,
      FirebaseRemoteConfig firebaseRemoteConfig, Gson gson) {
    return instance.provideRemoteConfigDatastore(firebaseRemoteConfig, gson);
  }

  public static StationTopShowDatastore injectProvideStationTopShowDatastore(DataModule instance,
      AppDatabase appDatabase) {
    return instance.provideStationTopShowDatastore(appDatabase);
  }

  public static SearchTopShowDatastore injectProvideSearchTopShowDatastore(DataModule instance,
      AppDatabase appDatabase) {
    return instance.provideSearchTopShowDatastore(appDatabase);
  }

  public static DiffusionHistoryDatastore injectProvideDiffusionHistoryDatastore(
      DataModule instance, AppDatabase appDatabase) {
    return instance.provideDiffusionHistoryDatastore(appDatabase);
  }

  public static FavouriteShowDatastore injectProvideFavouriteShowDatastore(DataModule instance,
      AppDatabase appDatabase) {
    return instance.provideFavouriteShowDatastore(appDatabase);
  }

  public static PlayServicesDatastore injectProvidePlayServicesDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    return instance.providePlayServicesDatastore(sharedPreferencesManager);
  }

  public static OnboardingDatastore injectProvideOnboardingDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    return instance.provideOnboardingDatastore(sharedPreferencesManager);
  }

  /**
   * provideOkHttp and provideGson take no dependencies, and the OkHttpClient and Gson they return
   * are not passed to any other call in this class.
   */
  public static OkHttpClient injectProvideOkHttp(DataModule instance) {
    return instance.provideOkHttp();
  }

  public static Gson injectProvideGson(DataModule instance) {
    return instance.provideGson();
  }
}
