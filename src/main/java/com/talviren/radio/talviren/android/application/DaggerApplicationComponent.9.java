package com.talviren.radio.talviren.android.application;

import android.content.Context;
import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.DataModule;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef;
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager;
import com.talviren.echoes.core.domain.DomainModule;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.usecase.TrackAlarmEventUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackAlarmEventUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenExpandUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenExpandUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPlayClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPlayClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPreviewUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPreviewUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnPlayerExpandUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnPlayerExpandUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayerPlayDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayerPlayDiffusionClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.analytic.usecase.TrackShareDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackShareDiffusionClickUseCase_MembersInjector;
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionUseCase;
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.DownloadDomain;
import com.talviren.echoes.core.domain.download.usecase.SaveDownloadImageUseCase;
import com.talviren.echoes.core.domain.download.usecase.SaveDownloadImageUseCase_MembersInjector;
import com.talviren.echoes.core.domain.download.usecase.StartDownloadUseCase;
import com.talviren.echoes.core.domain.download.usecase.StartDownloadUseCase_MembersInjector;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase_MembersInjector;
import com.talviren.echoes.core.domain.share.ShareDomain;
import com.talviren.echoes.core.domain.share.usecase.ShareDiffusionUseCase;
import com.talviren.echoes.core.domain.share.usecase.ShareDiffusionUseCase_MembersInjector;
import com.talviren.radio.talviren.android.receiver.AppAlarmCallbackReceiver;
import com.talviren.radio.talviren.android.receiver.AppAlarmCallbackReceiver_MembersInjector;
import com.talviren.radio.talviren.android.receiver.AppDownloadPodcastActionsReceiver;
import com.talviren.radio.talviren.android.receiver.AppDownloadPodcastActionsReceiver_MembersInjector;
import com.talviren.radio.talviren.android.receiver.StandbyStopReceiver;
import com.talviren.radio.talviren.android.receiver.StandbyStopReceiver_MembersInjector;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionPresenter;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView_MembersInjector;
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView;
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView_MembersInjector;
import com.talviren.radio.talviren.android.screen.player.PlayerPresenter;
import com.talviren.radio.talviren.android.screen.player.PlayerPresenter_MembersInjector;
import com.talviren.radio.talviren.android.screen.player.PlayerView;
import com.talviren.radio.talviren.android.screen.player.PlayerView_MembersInjector;
import com.talviren.radio.talviren.android.screen.player.style.PlayerExpandedViewStyles;
import com.talviren.radio.talviren.android.screen.player.style.PlayerStickyViewStyles;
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
import dagger.internal.Preconditions;
import fr.talviren.download.podcast.DownloadPodcastManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Bindings are read through these providers at the moment an inject method runs, with one
     * get() per field. Whether two targets end up sharing an instance depends on the provider
     * behind the field, not on the inject methods.
     */
    private Provider<Context> provideContextProvider;

    private Provider<EventBus> provideEventBusProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<PlayerDomain> providePlayerDomainProvider;

    private Provider<AnalyticDomain> provideAnalyticDomainProvider;

    private Provider<DiffusionDomain> provideDiffusionDomainProvider;

    private Provider<ShareDomain> provideShareDomainProvider;

    private Provider<DownloadDomain> provideDownloadDomainProvider;

    private Provider<DownloadPodcastManager> provideDownloadPodcastManagerProvider;

    private Provider<EchoesMediaProvider> provideMediaProvider;

    private Provider<PlayerExpandedViewStyles> providePlayerExpandedViewStylesProvider;

    private Provider<PlayerStickyViewStyles> providePlayerStickyViewStylesProvider;

    private Provider<DefaultSharedPreferencesDef> provideDefaultSharedPreferencesDefProvider;

    private Provider<DefaultSharedPreferencesManager> provideDefaultSharedPreferencesManagerProvider;

    private Provider<IntentLinkConfig> provideIntentLinkConfigProvider;

    /**
     * Every inject method hands back the same instance it received, so a caller can inject and use
     * the result in one expression. A caller must not use the object's injected fields before this
     * returns.
     */
    private PlayerSeekToAodUseCase injectPlayerSeekToAodUseCase(PlayerSeekToAodUseCase instance) {
        PlayerSeekToAodUseCase_MembersInjector.injectPlayerDomain(instance, providePlayerDomainProvider.get());
        return instance;
    }

    private TrackPlayerPlayDiffusionClickUseCase injectTrackPlayerPlayDiffusionClickUseCase(
            TrackPlayerPlayDiffusionClickUseCase instance) {
        TrackPlayerPlayDiffusionClickUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
        return instance;
    }

    private TrackOnPlayerExpandUseCase injectTrackOnPlayerExpandUseCase(TrackOnPlayerExpandUseCase instance) {
        TrackOnPlayerExpandUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
        return instance;
    }

    /**
     * The presenter comes from getDiffusionPresenter(), not from a provider field. Its own members
     * are therefore resolved during this call, before the image loader is set.
     */
    private DiffusionView injectDiffusionView(DiffusionView instance) {
        DiffusionView_MembersInjector.injectPresenter(instance, getDiffusionPresenter());
        DiffusionView_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
        return instance;
    }

    private StationTopShowItemView injectStationTopShowItemView(StationTopShowItemView instance) {
        StationTopShowItemView_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private AppBarLayout injectAppBarLayout(AppBarLayout instance) {
        AppBarLayout_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private TrackDiffusionScreenPlayClickUseCase injectTrackDiffusionScreenPlayClickUseCase(
            TrackDiffusionScreenPlayClickUseCase instance) {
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

    /**
     * The service receives both the preferences definition and the preferences manager. Code in
     * the service that reads preferences must run only after this injection.
     */
    private EchoesPlayerService injectEchoesPlayerService(EchoesPlayerService instance) {
        EchoesPlayerService_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
        EchoesPlayerService_MembersInjector.injectEchoesMediaProvider(instance, provideMediaProvider.get());
        EchoesPlayerService_MembersInjector.injectDefaultSharedPreferencesDef(instance, provideDefaultSharedPreferencesDefProvider.get());
        EchoesPlayerService_MembersInjector.injectDefaultSharedPreferencesManager(instance, provideDefaultSharedPreferencesManagerProvider.get());
        return instance;
    }

    private DynamicProgressCircleButton injectDynamicProgressCircleButton(
            DynamicProgressCircleButton instance) {
        DynamicProgressCircleButton_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private DynamicProgressFloatingActionButton injectDynamicProgressFloatingActionButton(
            DynamicProgressFloatingActionButton instance) {
        DynamicProgressFloatingActionButton_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    /**
     * The presenter gets a separate getter result for each use case: launch, stop, pause, seek and
     * tracking. Adding a member to PlayerPresenter needs a matching injector call here, or that
     * field stays unset.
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

    /**
     * The view's presenter is resolved through getPlayerPresenter(), which in turn runs
     * injectPlayerPresenter-style wiring. The view's other fields are then taken from the provider
     * fields.
     */
    private PlayerView injectPlayerView(PlayerView instance) {
        PlayerView_MembersInjector.injectPresenter(instance, getPlayerPresenter());
        PlayerView_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        PlayerView_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
        PlayerView_MembersInjector.injectPlayerExpandedViewStyles(instance, providePlayerExpandedViewStylesProvider.get());
        PlayerView_MembersInjector.injectPlayerStickyViewStyles(instance, providePlayerStickyViewStylesProvider.get());
        return instance;
    }

    private GetDiffusionUseCase injectGetDiffusionUseCase(GetDiffusionUseCase instance) {
        GetDiffusionUseCase_MembersInjector.injectDiffusionDomain(instance, provideDiffusionDomainProvider.get());
        return instance;
    }

    /**
     * This is the widest injection in the component, with fifteen members. Download, share,
     * favourite and tracking use cases all come from their own getter methods, so each one is
     * resolved while this method runs.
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
        ShareDiffusionUseCase_MembersInjector.injectShareDomain(instance, provideShareDomainProvider.get());
        return instance;
    }

    private StartDownloadUseCase injectStartDownloadUseCase(StartDownloadUseCase instance) {
        StartDownloadUseCase_MembersInjector.injectDownloadDomain(instance, provideDownloadDomainProvider.get());
        return instance;
    }

    private SaveDownloadImageUseCase injectSaveDownloadImageUseCase(SaveDownloadImageUseCase instance) {
        SaveDownloadImageUseCase_MembersInjector.injectDownloadDomain(instance, provideDownloadDomainProvider.get());
        return instance;
    }

    private HomePreviewView injectHomePreviewView(HomePreviewView instance) {
        HomePreviewView_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
        HomePreviewView_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private TrackShareDiffusionClickUseCase injectTrackShareDiffusionClickUseCase(
            TrackShareDiffusionClickUseCase instance) {
        TrackShareDiffusionClickUseCase_MembersInjector.injectAnalyticDomain(instance,
                provideAnalyticDomainProvider.get());
        return instance;
    }

    /**
     * The receiver only needs the podcast download manager. Injection has to happen before the
     * receiver handles its first action.
     */
    private AppDownloadPodcastActionsReceiver injectAppDownloadPodcastActionsReceiver(
            AppDownloadPodcastActionsReceiver instance) {
        AppDownloadPodcastActionsReceiver_MembersInjector.injectDownloadPodcastManager(instance,
                provideDownloadPodcastManagerProvider.get());
        return instance;
    }

    /**
     * The receiver is given both stopping live playback and saving the standby preference. Both
     * members are set here in one pass.
     */
    private StandbyStopReceiver injectStandbyStopReceiver(StandbyStopReceiver instance) {
        StandbyStopReceiver_MembersInjector.injectPlayerStopLiveUseCase(instance, getPlayerStopLiveUseCase());
        StandbyStopReceiver_MembersInjector.injectSetStandbyPreferenceUseCase(instance, getSetStandbyPreferenceUseCase());
        return instance;
    }

    /**
     * The alarm receiver gets both the launch-live and stop-live use cases, plus tracking and the
     * intent link config. All six members are set before it returns.
     */
    private AppAlarmCallbackReceiver injectAppAlarmCallbackReceiver(AppAlarmCallbackReceiver instance) {
        AppAlarmCallbackReceiver_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        AppAlarmCallbackReceiver_MembersInjector.injectAppIntentLinkConfig(instance, provideIntentLinkConfigProvider.get());
        AppAlarmCallbackReceiver_MembersInjector.injectTrackViewScreenUseCase(instance, getTrackViewScreenUseCase());
        AppAlarmCallbackReceiver_MembersInjector.injectTrackAlarmEventUseCase(instance, getTrackAlarmEventUseCase());
        AppAlarmCallbackReceiver_MembersInjector.injectPlayerLaunchLiveUseCase(instance, getPlayerLaunchLiveUseCase());
        AppAlarmCallbackReceiver_MembersInjector.injectPlayerStopLiveUseCase(instance, getPlayerStopLiveUseCase());
        return instance;
    }

    private TrackAlarmEventUseCase injectTrackAlarmEventUseCase(TrackAlarmEventUseCase instance) {
        TrackAlarmEventUseCase_MembersInjector.injectAnalyticDomain(instance, provideAnalyticDomainProvider.get());
        return instance;
    }

    /**
     * Collects the modules for one component. Setters may be called in any order, and a later call
     * to the same setter replaces the earlier module.
     */
    public static final class Builder {
        private DomainModule domainModule;

        private ApplicationModule applicationModule;

        private DataModule dataModule;

        /**
         * A private constructor means builders can only be created from inside
         * DaggerApplicationComponent.
         */
        private Builder() {
        }

        /**
         * Checks the modules and creates a component. Each call to build makes a new component,
         * but modules already set on this builder are reused by every component it builds.
         */
        public ApplicationComponent build() {
            // DomainModule can be created with no arguments, so a default is supplied when none
            // was set.
            if (domainModule == null) {
                this.domainModule = new DomainModule();
            }
            // ApplicationModule has no default and must be passed in. Leaving it out fails here
            // with an IllegalStateException that names the module class, rather than failing later
            // during injection.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // DataModule can also be created with no arguments and gets the same default treatment
            // as DomainModule.
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            // Defaults are filled in before this line, so the component always sees a non-null
            // module of each kind.
            return new DaggerApplicationComponent(this);
        }

        /**
         * Passing null throws a NullPointerException right away through
         * Preconditions.checkNotNull. Null is never stored, so build's default check only applies
         * when this setter was never called.
         */
        public Builder domainModule(DomainModule domainModule) {
            this.domainModule = Preconditions.checkNotNull(domainModule);
            return this;
        }

        /**
         * Null is rejected here, just like in the other setters. Leaving this setter uncalled is
         * what triggers the IllegalStateException in build.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Null is rejected here. If this setter is never called, build creates a default
         * DataModule.
         */
        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }
    }
}
