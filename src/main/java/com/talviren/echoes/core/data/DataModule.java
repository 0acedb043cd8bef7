/*
 * Dagger module that builds the data layer as singletons: the HTTP user agent, the Cruiser web
 * service client, the Room database, two shared preferences managers, and the datastores. Each
 * datastore is backed by the shared Cruiser client, a DAO from the one AppDatabase, the
 * SharedPreferencesManager, or Firebase remote config with Gson. Dagger orders construction from
 * method parameters, so a provider runs only after its dependencies exist. Context, EventBus,
 * FirebaseRemoteConfig and AppConfigurationConfig are taken as parameters but are not provided in
 * this module, so the component must bind them.
 */
package com.talviren.echoes.core.data;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.talviren.echoes.core.BuildConfig;
import com.talviren.echoes.core.data.access.local.database.AppDatabase;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;
import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.access.webservice.AppConfig;
import com.talviren.echoes.core.data.access.webservice.Cruiser;
import com.talviren.echoes.core.data.access.webservice.EchoesHttpClient;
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

import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Module to group together the logic to provide the data layer.
 */
@dagger.Module
public class DataModule {

    // Room purpose.
    private static final String ROOM_ECHOES_DEFAULT_DATABASE_NAME = "echoes-database";


    /**
     * The Cruiser depends on ServerClockDatastore, which in turn needs SharedPreferencesManager,
     * so both are built first. This one Cruiser instance is shared by the station, step, show,
     * diffusion and search datastores.
     */
    @Provides
    @Inject
    @Singleton
    Cruiser provideCruiser(Context context, EventBus eventBus, ServerClockDatastore serverClockDatastore) {
        return new Cruiser(context, eventBus, serverClockDatastore);
    }

    @Provides
    @Inject
    @Singleton
    KirbyApi provideKirbyApi(@Named("http.user.agent") String userAgent) {
        return new KirbyApi(userAgent);
    }

    @Provides
    @Inject
    @Singleton
    @Named("http.user.agent")
    String provideHttpUserAgent() {
        // With VERSION_NAME "1.0" and VERSION_CODE 1 this gives "1.0_1", so the result is
        // "Android/Broadcaster 1.0_1/" followed by the http.agent system property. If that
        // property is unset, getProperty returns null and the concatenation appends the text
        // "null".
        final String version = BuildConfig.VERSION_NAME + "_" + String.valueOf(BuildConfig.VERSION_CODE);
        return "Android/Broadcaster " + version + "/" + System.getProperty("http.agent");
    }

    @Provides
    @Inject
    @Singleton
    AppConfig provideAppConfig(Context context, AppConfigurationConfig appConfigurationConfig) {
        return new AppConfig(context, appConfigurationConfig);
    }

    @Provides
    @Inject
    @Singleton
    AppDatabase provideAppDatabase(Context context) {
        // Room chains the listed migrations by their start and end versions when the database is
        // first opened. build() itself does not open it. If no chain of migrations links the
        // installed schema version to the current one, Room fails at open time, so each new schema
        // version needs its migration added here.
        return Room.databaseBuilder(context, AppDatabase.class, ROOM_ECHOES_DEFAULT_DATABASE_NAME)
                .addMigrations(
                        AppDatabase.MIGRATION_5_6
                        , AppDatabase.MIGRATION_6_7
                        , AppDatabase.MIGRATION_7_8
                        , AppDatabase.MIGRATION_8_9
                        , AppDatabase.MIGRATION_9_10
                        , AppDatabase.MIGRATION_10_11
                        , AppDatabase.MIGRATION_11_12
                )
                .build();
    }

    @Provides
    @Inject
    @Singleton
    SharedPreferencesManager provideSharedPreferencesManager(Context context) {
        // This singleton is shared by the server clock, standby, app launch, play services,
        // onboarding and search datastores.
        return new SharedPreferencesManager(context);
    }

    @Provides
    @Inject
    @Singleton
    DefaultSharedPreferencesManager provideDefaultSharedPreferencesManager(Context context) {
        // Kept separate from SharedPreferencesManager; none of the datastores built in this module
        // take it.
        return new DefaultSharedPreferencesManager(context);
    }

    @Provides
    @Inject
    @Singleton
    CruiserStationDatastore provideCruiserStationDatastore(Cruiser cruiser) {
        return new CruiserStationDatastore(cruiser);
    }

    @Provides
    @Inject
    @Singleton
    CruiserStepDatastore provideCruiserStepDatastore(Cruiser cruiser) {
        return new CruiserStepDatastore(cruiser);
    }

    @Provides
    @Inject
    @Singleton
    EchoesStationDatastore provideEchoesStationDatastore(AppDatabase appDatabase) {
        // Each DAO-backed datastore takes its DAO from the single AppDatabase, so they all share
        // one Room database instance.
        return new EchoesStationDatastore(appDatabase.echoesStationDao());
    }

    @Provides
    @Inject
    @Singleton
    ShowDatastore provideShowDatastore(Cruiser cruiser) {
        return new ShowDatastore(cruiser);
    }

    @Provides
    @Inject
    @Singleton
    DiffusionDatastore provideDiffusionDatastore(Cruiser cruiser) {
        return new DiffusionDatastore(cruiser);
    }

    @Provides
    @Inject
    @Singleton
    SearchDatastore provideSearchDatastore(Cruiser cruiser, SharedPreferencesManager sharedPreferencesManager) {
        // Search is the one datastore here that combines the network client with local
        // preferences.
        return new SearchDatastore(cruiser, sharedPreferencesManager);
    }

    @Provides
    @Inject
    @Singleton
    AodDatastore provideAodDatastore() {
        // Built with no dependencies.
        return new AodDatastore();
    }

    @Provides
    @Inject
    @Singleton
    EchoesUserProfileDatastore provideEchoesUserProfileDatastore(AppDatabase appDatabase) {
        return new EchoesUserProfileDatastore(appDatabase.userProfileDao());
    }

    @Provides
    @Inject
    @Singleton
    ServerClockDatastore provideServerClockDatastore(SharedPreferencesManager sharedPreferencesManager) {
        // The same instance is also passed to the Cruiser.
        return new ServerClockDatastore(sharedPreferencesManager);
    }

    @Provides
    @Inject
    @Singleton
    StandbyDatastore provideStandbyDatastore(SharedPreferencesManager sharedPreferencesManager) {
        return new StandbyDatastore(sharedPreferencesManager);
    }

    @Provides
    @Inject
    @Singleton
    AppLaunchDatastore provideAppLaunchDatastore(SharedPreferencesManager sharedPreferencesManager) {
        return new AppLaunchDatastore(sharedPreferencesManager);
    }


    @Provides
    @Inject
    @Singleton
    AppConfigurationDatastore provideAppConfigurationDatastore(AppConfig appConfig) {
        return new AppConfigurationDatastore(appConfig);
    }

    @Provides
    @Inject
    @Singleton
    RemoteConfigDatastore provideRemoteConfigDatastore(FirebaseRemoteConfig firebaseRemoteConfig, Gson gson) {
        // Receives the Gson singleton from provideGson, not a separate instance.
        return new RemoteConfigDatastore(firebaseRemoteConfig, gson);
    }

    @Provides
    @Inject
    @Singleton
    StationTopShowDatastore provideStationTopShowDatastore(AppDatabase appDatabase) {
        return new StationTopShowDatastore(appDatabase.stationTopShowDao());
    }

    @Provides
    @Inject
    @Singleton
    SearchTopShowDatastore provideSearchTopShowDatastore(AppDatabase appDatabase) {
        return new SearchTopShowDatastore(appDatabase.searchTopShowDao());
    }

    @Provides
    @Inject
    @Singleton
    DiffusionHistoryDatastore provideDiffusionHistoryDatastore(AppDatabase appDatabase) {
        return new DiffusionHistoryDatastore(appDatabase.diffusionHistoryDao());
    }

    @Provides
    @Inject
    @Singleton
    FavouriteShowDatastore provideFavouriteShowDatastore(AppDatabase appDatabase) {
        return new FavouriteShowDatastore(appDatabase.favouriteShowDao());
    }

    @Provides
    @Inject
    @Singleton
    PlayServicesDatastore providePlayServicesDatastore(SharedPreferencesManager sharedPreferencesManager) {
        return new PlayServicesDatastore(sharedPreferencesManager);
    }

    @Provides
    @Inject
    @Singleton
    OnboardingDatastore provideOnboardingDatastore(SharedPreferencesManager sharedPreferencesManager) {
        return new OnboardingDatastore(sharedPreferencesManager);
    }

    @Provides
    @Inject
    @Singleton
    OkHttpClient provideOkHttp() {
        // Only the client field of the built EchoesHttpClient is kept, and the wrapper is dropped.
        return new EchoesHttpClient.Builder().build().client;
    }

    @Provides
    @Inject
    @Singleton
    Gson provideGson() {
        // A default-configured Gson with no custom adapters, shared by every consumer of this
        // component.
        return new Gson();
    }

}
