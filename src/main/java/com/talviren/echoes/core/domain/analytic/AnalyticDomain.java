package com.talviren.echoes.core.domain.analytic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.talviren.core.analytic.attribution.Attribution;

import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.ws.request.ReqStation;
import com.talviren.echoes.core.data.echoes.category.CategoryDatastore;
import com.talviren.echoes.core.data.echoes.category.entity.Category;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.exception.DataException;
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig;
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser;
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen;
import com.talviren.echoes.core.domain.analytic.event.TrackAlarmEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackBottomNavigationLibraryClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackBottomNavigationPodcastsClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackBottomNavigationRadioClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackCategoryEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackDiffusionScreenDetailEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackDiffusionScreenPreviewEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackHomeBrandsOrderEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackHomeCardClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackHomePreviewShowingEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackHomePreviewShownEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackIsRfPodcastsInstalledEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackLaunchAppPrepareRecentAodEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackNavigationEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackOnPlayerExpandEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackOnProgramItemLinkClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackOnProgramSeeMoreClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackOnboardingContinueClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackOnboardingScreenEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackOnboardingSkipClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackPlayDiffusionEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackPlayOnDiffusionScreenEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackPlayerDiffusionPlayClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackPlayerSkipToNextEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackPlayerSkipToPreviousEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackRemoveFavouriteEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackRemovePodcastEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackSearchDiffusionClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackSearchDiffusionPlayClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackSearchQueryEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackSearchShowClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackShareDiffusionClickEvent;
import com.talviren.echoes.core.domain.analytic.event.TrackViewScreenEvent;
import com.talviren.echoes.core.domain.analytic.tracker.AnalyticTracker;
import com.talviren.echoes.core.domain.analytic.tracker.MediaTracker;
import com.talviren.echoes.core.domain.analytic.utils.AnalyticUtils;
import com.talviren.echoes.core.domain.analytic.utils.MediaBundleMapper;
import com.talviren.echoes.core.domain.brand.event.SelectBrandLocaleStationCallEvent;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto;
import com.talviren.echoes.core.domain.player.event.AudioSessionTypeChangedEvent;
import com.talviren.echoes.core.domain.player.event.OnPlayerMetadataChangedEvent;
import com.talviren.echoes.core.domain.player.event.PlayerLaunchLiveEvent;
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.settings.event.SettingsNotificationActivationUpdatedEvent;
import com.talviren.echoes.core.domain.settings.event.SettingsStreamingAutoPlayActivationUpdatedEvent;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.utils.Log;
import com.talviren.player.playback.PlaybackErrorType;
import com.talviren.player.utils.TextUtils;

import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"PMD.GodClass", "PMD.ExcessiveClassLength", "PMD.TooManyMethods"})
public class AnalyticDomain {

	private static final String LOG_TAG = AnalyticDomain.class.getSimpleName();
	private final Context context;
	private final EventBus eventBus;
	private final EchoesStationDomain echoesStationDomain;
	private final ServerClockDomain serverClockDomain;
	private final MediaTracker mediaTracker;
	private final MediaBundleMapper mediaBundleMapper;

	private final List<AnalyticTracker> trackers;
	private CategoryDatastore categoryDatastore;
	private DiffusionDatastore diffusionDatastore;

	// a player metadata to try to enhance analytics with it because player flow exists independently of songs analytics flow
	private PlayerMetadataDto currentPlayerMetadata;

	public AnalyticDomain(Context context,
						  EventBus eventBus,
						  EchoesStationDomain echoesStationDomain,
						  ServerClockDomain serverClockDomain,
						  AnalyticConfig analyticConfig,
						  CategoryDatastore categoryDatastore,
						  DiffusionDatastore diffusionDatastore) {
		this.context = context;
		this.eventBus = eventBus;
		this.echoesStationDomain = echoesStationDomain;
		this.serverClockDomain = serverClockDomain;
		// The tracker list comes from the config once; MediaTracker shares the same list, so both
		// send to the same trackers.
		this.trackers = analyticConfig.getTrackers();
		this.categoryDatastore = categoryDatastore;

		this.diffusionDatastore = diffusionDatastore;
		this.mediaTracker = new MediaTracker(trackers);
		this.mediaBundleMapper = new MediaBundleMapper();

		// Registration comes last so that every field the handlers read is set before the first
		// event, including a sticky one delivered during register().
		this.eventBus.register(this);
	}

	// region View screen

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackViewScreenEvent event) {
		Log.v(LOG_TAG, "onTrackViewScreenEvent");

		// A null viewScreen is ignored and no view screen is sent.
		if (event.viewScreen == null) {
			return;
		}

		sendViewScreen(event.viewScreen);
	}

	// The feature is always put; the chapters and page are put only when not empty, so trackers
	// see their keys missing and not as empty strings.
	private void sendViewScreen(ViewScreen viewScreen) {
		Bundle params = new Bundle();
		params.putInt(VIEW_SCREEN_FEATURE, viewScreen.feature);
		if(!TextUtils.isEmpty(viewScreen.chapter)) params.putString(VIEW_SCREEN_CHAPTER, viewScreen.chapter);
		if(!TextUtils.isEmpty(viewScreen.chapter2)) params.putString(VIEW_SCREEN_CHAPTER2, viewScreen.chapter2);
		if(!TextUtils.isEmpty(viewScreen.chapter3)) params.putString(VIEW_SCREEN_CHAPTER3, viewScreen.chapter3);
		if(!TextUtils.isEmpty(viewScreen.page)) params.putString(VIEW_SCREEN_PAGE, viewScreen.page);
		sendViewScreen(params);
	}

	// endregion

	// region User action

	public static final String ACTION_TYPE_HOME_CARD_CLICK = "ACTION_TYPE_HOME_CARD_CLICK";
	public static final String ACTION_TYPE_HOME_BRANDS_ORDER = "ACTION_TYPE_HOME_BRANDS_ORDER";
	public static final String ACTION_TYPE_HOME_CARD_PLAY_STOP_BUTTON_CLICK = "ACTION_TYPE_HOME_CARD_PLAY_STOP_BUTTON_CLICK";
	public static final String ACTION_TYPE_HOME_PREVIEW_SHOWING = "ACTION_TYPE_HOME_PREVIEW_SHOWING";
	public static final String ACTION_TYPE_HOME_PREVIEW_SHOWN = "ACTION_TYPE_HOME_PREVIEW_SHOWN";
	public static final String ACTION_TYPE_NAVIGATION = "ACTION_TYPE_NAVIGATION";
	public static final String ACTION_TYPE_ALARM_ON_USER_SNOOZE = "ACTION_TYPE_ALARM_ON_USER_SNOOZE";
	public static final String ACTION_TYPE_ALARM_ON_USER_STOP = "ACTION_TYPE_ALARM_ON_USER_STOP";
	public static final String ACTION_TYPE_ALARM_ON_USER_CONTINUE = "ACTION_TYPE_ALARM_ON_USER_CONTINUE";
	public static final String ACTION_TYPE_ALARM_ON_RANG = "ACTION_TYPE_ALARM_ON_RANG";
	public static final String ACTION_TYPE_ALARM_ON_CUSTOM_RANG = "ACTION_TYPE_ALARM_ON_CUSTOM_RANG";
	public static final String ACTION_TYPE_SEARCH_SHOW_CLICK = "ACTION_TYPE_SEARCH_SHOW_CLICK";
	public static final String ACTION_TYPE_SEARCH_DIFFUSION_CLICK = "ACTION_TYPE_SEARCH_DIFFUSION_CLICK";
	public static final String ACTION_TYPE_SEARCH_DIFFUSION_PLAY_CLICK = "ACTION_TYPE_SEARCH_DIFFUSION_PLAY_CLICK";
	public static final String ACTION_TYPE_SELECT_BRAND_LOCALE_STATION = "ACTION_TYPE_SELECT_BRAND_LOCALE_STATION";
	public static final String ACTION_TYPE_ONBOARDING_SCREEN = "ACTION_TYPE_ONBOARDING_SCREEN";
	public static final String ACTION_TYPE_ONBOARDING_CONTINUE_CLICK = "ACTION_TYPE_ONBOARDING_CONTINUE_CLICK";
	public static final String ACTION_TYPE_ONBOARDING_SKIP_CLICK = "ACTION_TYPE_ONBOARDING_SKIP_CLICK";
	public static final String ACTION_TYPE_PLAYER_EXPAND = "ACTION_TYPE_PLAYER_EXPAND";
	public static final String ACTION_TYPE_DIFFUSION_SCREEN_PLAY_CLICK = "ACTION_TYPE_DIFFUSION_SCREEN_PLAY_CLICK";
	public static final String ACTION_TYPE_REMOVE_FAVOURITE_SHOW = "ACTION_TYPE_REMOVE_FAVOURITE_SHOW";
	public static final String ACTION_TYPE_REMOVE_PODCAST = "ACTION_TYPE_REMOVE_PODCAST";
	public static final String ACTION_TYPE_EXPLORE_DIFFUSION_PLAY_CLICK = "ACTION_TYPE_EXPLORE_DIFFUSION_PLAY_CLICK";
	public static final String ACTION_TYPE_DIFFUSION_SCREEN_EXPAND = "ACTION_TYPE_DIFFUSION_SCREEN_EXPAND";
	public static final String ACTION_TYPE_DIFFUSION_SCREEN_PREVIEW = "ACTION_TYPE_DIFFUSION_SCREEN_PREVIEW";
	public static final String ACTION_TYPE_STATION_SHOW_READ_MORE_CLICK = "ACTION_TYPE_STATION_SHOW_READ_MORE_CLICK";
	public static final String ACTION_TYPE_STATION_SEE_NEXT_SHOWS_CLICK = "ACTION_TYPE_STATION_SEE_NEXT_SHOWS_CLICK";
	public static final String ACTION_TYPE_BOTTOM_NAVIGATION_RADIO_CLICK = "ACTION_TYPE_BOTTOM_NAVIGATION_RADIO_CLICK";
	public static final String ACTION_TYPE_BOTTOM_NAVIGATION_PODCASTS_CLICK = "ACTION_TYPE_BOTTOM_NAVIGATION_PODCASTS_CLICK";
	public static final String ACTION_TYPE_BOTTOM_NAVIGATION_LIBRARY_CLICK = "ACTION_TYPE_BOTTOM_NAVIGATION_LIBRARY_CLICK";
	public static final String ACTION_TYPE_DIFFUSION_SCREEN_SHARE_CLICK = "ACTION_TYPE_DIFFUSION_SCREEN_SHARE_CLICK";
	public static final String ACTION_TYPE_LAUNCH_APP_PREPARE_RECENT_AOD = "ACTION_TYPE_LAUNCH_APP_PREPARE_RECENT_AOD";
	public static final String ACTION_TYPE_PLAYER_NOTIFICATION_PREVIOUS_CLICK = "ACTION_TYPE_PLAYER_NOTIFICATION_PREVIOUS_CLICK";
	public static final String ACTION_TYPE_PLAYER_NOTIFICATION_NEXT_CLICK = "ACTION_TYPE_PLAYER_NOTIFICATION_NEXT_CLICK";
	public static final String ACTION_TYPE_PLAYER_RECENT_DIFFUSION_PLAY_CLICK = "ACTION_TYPE_PLAYER_RECENT_DIFFUSION_PLAY_CLICK";
	public static final String ACTION_TYPE_DOWNLOAD_PODCAST = "ACTION_TYPE_DOWNLOAD_PODCAST";
	public static final String ACTION_TYPE_ADD_FAVOURITE_SHOW = "ACTION_TYPE_ADD_FAVOURITE_SHOW";
	public static final String USER_PROPERTY_ATTRIBUTION_NETWORK = "USER_PROPERTY_ATTRIBUTION_NETWORK";
	public static final String USER_PROPERTY_ATTRIBUTION_CAMPAIGN = "USER_PROPERTY_ATTRIBUTION_CAMPAIGN";

	public static final String KEY_HOME_CARD_TAG = "KEY_HOME_CARD_TAG";
	public static final String KEY_HOME_BRANDS_ORDER_LIST = "KEY_HOME_BRANDS_ORDER_LIST";
	public static final String KEY_HOME_PREVIEW_STATION_TAG = "KEY_HOME_PREVIEW_STATION_TAG";
	public static final String NAVIGATION_FROM = "NAV_FROM";
	public static final String NAVIGATION_TO = "NAV_TO";
	public static final String KEY_SHOW_TITLE = "KEY_SHOW_TITLE";
	public static final String KEY_SELECT_BRAND_LOCALE_STATION_TAG = "KEY_SELECT_BRAND_LOCALE_STATION_TAG";
	public static final String KEY_ONBOARDING_SKIP_PAGE_NUMBER = "KEY_ONBOARDING_SKIP_PAGE_NUMBER";
	public static final String KEY_FAVOURITE_SHOW_TAG = "KEY_FAVOURITE_SHOW_TAG";
	public static final String KEY_DOWNLOAD_PODCAST_TAG = "KEY_DOWNLOAD_PODCAST_TAG";
	public static final String KEY_CATEGORY = "KEY_CATEGORY";
	public static final String KEY_AOD_PERCENT_LISTENED = "KEY_AOD_PERCENT_LISTENED";

	// Publisher
	private static final String PUBLISHER_FORMAT_SHOW = "Fiche_emission";
	private static final String PUBLISHER_FORMAT_DIFFUSION = "Fiche_diffusion";
	private static final String PUBLISHER_FORMAT_DIFFUSION_PLAY = "Lecture_diffusion";
	private static final String PUBLISHER_GENERAL_PLACEMENT_SEARCH = "Recherche";
	private static final String PUBLISHER_IDENTIFIER_GESTURES = "2[Gestures]";
	private static final String PUBLISHER_VARIANT_PLAY = "play";
	private static final String PUBLISHER_VARIANT_DOWNLOAD = "telechargement";
	private static final String PUBLISHER_VARIANT_FAVOURITE = "favoris";
	private static final String PUBLISHER_CREATION_DIFFUSION = "diffusion";

	public static final String PUBLISHER_IDENTIFIER = "PUBLISHER_IDENTIFIER";
	public static final String PUBLISHER_CREATION = "PUBLISHER_CREATION";
	public static final String PUBLISHER_VARIANT = "PUBLISHER_VARIANT";
	public static final String PUBLISHER_FORMAT = "PUBLISHER_FORMAT";
	public static final String PUBLISHER_GENERAL_PLACEMENT = "PUBLISHER_GENERAL_PLACEMENT";
	public static final String PUBLISHER_DETAIL_PLACEMENT = "PUBLISHER_DETAIL_PLACEMENT";
	public static final String PUBLISHER_ADVERTISER_ID = "PUBLISHER_ADVERTISER_ID";

	// Kirby trackers
	public static final String KIRBY_CATEGORY = "KIRBY_CATEGORY";
	public static final String KIRBY_STATION_ID = "KIRBY_STATION_ID";
	public static final String KIRBY_CONCEPT_UUID = "KIRBY_CONCEPT_UUID";
	public static final String KIRBY_EXPRESSION_UUID = "KIRBY_EXPRESSION_UUID";
	public static final String KIRBY_DURATION = "KIRBY_DURATION";

	// Play bundle
	public static final String USER_PROPERTY_TYPE_PLAYLIST_AUTOPLAY_NEXT = "USER_PROPERTY_TYPE_PLAYLIST_AUTOPLAY_NEXT";
	public static final String VIEW_SCREEN_PAGE = "VIEW_SCREEN_PAGE";
	public static final String VIEW_SCREEN_CHAPTER = "VIEW_SCREEN_CHAPTER";
	public static final String VIEW_SCREEN_CHAPTER2 = "VIEW_SCREEN_CHAPTER2";
	public static final String VIEW_SCREEN_CHAPTER3 = "VIEW_SCREEN_CHAPTER3";
	public static final String VIEW_SCREEN_FEATURE = "VIEW_SCREEN_FEATURE";
	public static final int DEFAULT_FEATURE_VALUE = 1;
	public static final String MEDIA_CHAPTER_ONE = "MEDIA_CHAPTER_ONE";
	public static final String MEDIA_CHAPTER_TWO = "MEDIA_CHAPTER_TWO";
	public static final String MEDIA_CHAPTER_THREE = "MEDIA_CHAPTER_THREE";
	public static final String MEDIA_DURATION_IN_SEC = "MEDIA_DURATION_IN_SEC";
	public static final String MEDIA_FEATURE = "MEDIA_FEATURE";
	public static final String MEDIA_NAME = "MEDIA_NAME";

	@SuppressWarnings("StringOperationCanBeSimplified")
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackNavigationEvent event) {
		Log.v(LOG_TAG, "onTrackNavigationEvent: from " + event.getNavFromTag() + " to " + event.getNavToTag());
		Bundle params = new Bundle();
		params.putString(NAVIGATION_FROM, event.getNavFromTag());
		params.putString(NAVIGATION_TO, event.getNavToTag());
		sendUserAction(ACTION_TYPE_NAVIGATION, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackSearchQueryEvent event) {
		// Search queries always carry the RECHERCHE screen context; chapter2 and chapter3 are not
		// sent here.
		Log.v(LOG_TAG, "onTrackSearchQueryEvent");
		ViewScreen viewScreen = ViewScreen.RECHERCHE;
		Bundle params = new Bundle();
		params.putInt(VIEW_SCREEN_FEATURE, viewScreen.feature);
		if(!TextUtils.isEmpty(viewScreen.chapter)) params.putString(VIEW_SCREEN_CHAPTER, viewScreen.chapter);
		if(!TextUtils.isEmpty(viewScreen.page)) params.putString(VIEW_SCREEN_PAGE, viewScreen.page);
		sendSearchQuery(event.getQuery(), event.getHasResults(), params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackSearchShowClickEvent event) {
		Log.v(LOG_TAG, "onTrackSearchShowClickEvent");
		// An unknown station returns with no event, so the search click is not sent.
		EchoesStation station = echoesStationDomain.getStation(event.getRefStation());
		if (station == null) {
			return;
		}

		Bundle params = new Bundle();
		params.putString(PUBLISHER_IDENTIFIER, PUBLISHER_IDENTIFIER_GESTURES);
		// Station name and title are slugified so the publisher fields follow one string form.
		params.putString(PUBLISHER_CREATION, AnalyticUtils.slugify(station.getStationName()));
		params.putString(PUBLISHER_VARIANT, AnalyticUtils.slugify(event.getShowTitle()));
		params.putString(PUBLISHER_FORMAT, PUBLISHER_FORMAT_SHOW);
		params.putString(PUBLISHER_GENERAL_PLACEMENT, PUBLISHER_GENERAL_PLACEMENT_SEARCH);
		sendUserAction(ACTION_TYPE_SEARCH_SHOW_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackSearchDiffusionClickEvent event) {
		Log.v(LOG_TAG, "onTrackSearchDiffusionClickEvent");
		EchoesStation station = echoesStationDomain.getStation(event.getRefStation());
		if (station == null) {
			return;
		}

		Bundle params = new Bundle();
		params.putString(PUBLISHER_IDENTIFIER, PUBLISHER_IDENTIFIER_GESTURES);
		params.putString(PUBLISHER_CREATION, AnalyticUtils.slugify(station.getStationName()));
		params.putString(PUBLISHER_VARIANT, AnalyticUtils.slugify(event.getDiffusionTitle()));
		params.putString(PUBLISHER_FORMAT, PUBLISHER_FORMAT_DIFFUSION);
		params.putString(PUBLISHER_GENERAL_PLACEMENT, PUBLISHER_GENERAL_PLACEMENT_SEARCH);
		sendUserAction(ACTION_TYPE_SEARCH_DIFFUSION_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackSearchDiffusionPlayClickEvent event) {
		Log.v(LOG_TAG, "onTrackSearchDiffusionPlayClickEvent");
		EchoesStation station = echoesStationDomain.getStation(event.getRefStation());
		if (station == null) {
			return;
		}

		Bundle params = new Bundle();
		params.putString(PUBLISHER_IDENTIFIER, PUBLISHER_IDENTIFIER_GESTURES);
		params.putString(PUBLISHER_CREATION, AnalyticUtils.slugify(station.getStationName()));
		params.putString(PUBLISHER_VARIANT, AnalyticUtils.slugify(event.getDiffusionTitle()));
		params.putString(PUBLISHER_FORMAT, PUBLISHER_FORMAT_DIFFUSION_PLAY);
		params.putString(PUBLISHER_GENERAL_PLACEMENT, PUBLISHER_GENERAL_PLACEMENT_SEARCH);
		sendUserAction(ACTION_TYPE_SEARCH_DIFFUSION_PLAY_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackHomeCardClickEvent event) {
		Log.v(LOG_TAG, "onTrackHomeCardClickEvent");
		Bundle params = new Bundle();
		params.putString(KEY_HOME_CARD_TAG, event.tag);
		sendUserAction(ACTION_TYPE_HOME_CARD_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackHomeBrandsOrderEvent event) {
		Log.v(LOG_TAG, "onTrackHomeBrandsOrderEvent");
		// A null brand list sends nothing, while an empty list still sends an order event.
		if (event.orderedBrands == null) {
			return;
		}

		// The array keeps list order because index i is filled from element i; walking backwards
		// does not reverse it. An empty list sends an empty array.
		String[] brandsOrderList = new String[event.orderedBrands.size()];
		int i = 0;
		for (i = event.orderedBrands.size() - 1; i >= 0; i--) {
			brandsOrderList[i] = event.orderedBrands.get(i).name();
		}
		Bundle params = new Bundle();
		params.putStringArray(KEY_HOME_BRANDS_ORDER_LIST, brandsOrderList);
		sendUserAction(ACTION_TYPE_HOME_BRANDS_ORDER, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackHomePreviewShowingEvent event) {
		Log.v(LOG_TAG, "onTrackHomePreviewShowingEvent");
		Bundle params = new Bundle();
		params.putString(KEY_HOME_PREVIEW_STATION_TAG, event.refStation.name());
		sendUserAction(ACTION_TYPE_HOME_PREVIEW_SHOWING, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackHomePreviewShownEvent event) {
		Log.v(LOG_TAG, "onTrackHomePreviewShownEvent");
		Bundle params = new Bundle();
		params.putString(KEY_HOME_PREVIEW_STATION_TAG, event.refStation.name());
		sendUserAction(ACTION_TYPE_HOME_PREVIEW_SHOWN, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackAlarmEvent event) {
		Log.v(LOG_TAG, "onTrackAlarmEvent");
		Bundle params = new Bundle();

		// Each pair becomes a string entry; a repeated key keeps the last value because
		// Bundle.putString overwrites.
		for (Pair<String, String> entry : event.getParams()) {
			params.putString(entry.getFirst(), entry.getSecond());
		}

		// The alarm event provides its own action type, so any of the ACTION_TYPE_ALARM_* values
		// can pass through this handler.
		sendUserAction(event.getType(), params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackIsRfPodcastsInstalledEvent event) {
		Log.v(LOG_TAG, "onTrackIsRfPodcastsInstalledEvent");
		boolean isInstalled;
		try {
			// The package lookup counts as installed only when it gives back info;
			// NameNotFoundException means not installed.
			isInstalled = context.getPackageManager().getPackageInfo("fr.talviren.rfpodcasts", 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}

		sendIsRfPodcastsInstalled(isInstalled);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackOnboardingScreenEvent event) {
		Log.v(LOG_TAG, "onTrackOnboardingScreenEvent");
		// Bundle.EMPTY is a shared read-only bundle; trackers that get it must not add entries to
		// it.
		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_ONBOARDING_SCREEN, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackOnboardingSkipClickEvent event) {
		Log.v(LOG_TAG, "onTrackOnboardingSkipClickEvent");
		Bundle params = new Bundle();
		params.putInt(KEY_ONBOARDING_SKIP_PAGE_NUMBER, event.getPageNumber());
		sendUserAction(ACTION_TYPE_ONBOARDING_SKIP_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackOnboardingContinueClickEvent event) {
		Log.v(LOG_TAG, "onTrackOnboardingContinueClickEvent");
		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_ONBOARDING_CONTINUE_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackOnPlayerExpandEvent event) {
		Log.v(LOG_TAG, "onTrackOnPlayerExpandEvent");
		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_PLAYER_EXPAND, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackDiffusionScreenPreviewEvent event) {
		// The log tag here repeats the player-expand name although this handler sends the
		// diffusion screen preview action.
		Log.v(LOG_TAG, "onTrackOnPlayerExpandEvent");
		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_DIFFUSION_SCREEN_PREVIEW, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(PlayerLaunchLiveEvent event) {
		Log.v(LOG_TAG, "onPlayerLaunchLiveEvent");
		// Without a station there is no tag to report, so the live launch is not tracked.
		if (event.refStation == null) {
			return;
		}

		Bundle params = new Bundle();
		params.putString(KEY_HOME_CARD_TAG, event.refStation.name());
		sendUserAction(ACTION_TYPE_HOME_CARD_PLAY_STOP_BUTTON_CLICK, params);
	}

	//
	//region Media Session
	//

	@SuppressWarnings("MagicConstant")
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(PlayerPlaybackStateChangedEvent event) {
		Log.v(LOG_TAG, "onEvent: " + event);

		try {

			// check if trackers exists
		if (trackers.isEmpty()) {
			Log.v(LOG_TAG, "Media tracking aborted, no tracker initialized.");
					return;
				}

			// check state
			MediaTracker.MediaTrackerState state = getMediaTrackerStateFromPlaybackState(event.getPlaybackState());

			// Playback states outside the five mapped below (for example connecting or skipping)
			// return null and are dropped without reaching any tracker.
			if (state == null) {
				Log.v(LOG_TAG, "Media tracking aborted, state is null so is not tracked.");
				return;
			}

			// An ERROR state is still tracked as a media state after the error event, so every
			// tracker gets both the error and the ERROR state.
			if (state == MediaTracker.MediaTrackerState.ERROR) {
				// send player error
				if (event.getPlayerErrorType() != null) {
		                    sendPlayerError(event.getPlayerErrorType());
			}
			}

			// put to bundle
			Bundle bundle = null;

			// track
			PlayerMetadataDto playerMetadataDto = currentPlayerMetadata;

			// currentPlayerMetadata is written on the main thread by the sticky metadata handler
			// and read here on an async thread; a state change that arrives before any metadata
			// event lands in the catch below and is only logged.
			if (playerMetadataDto == null) {
				throw new IllegalStateException("CurrentPlayerMetadata is null");
			} else if (playerMetadataDto.isLive()) {
				// Live metadata is mapped with the server-synced date, so the live bundle follows
				// the server clock and not the device clock.
				bundle = mediaBundleMapper.from((PlayerMetadataDto.PlayerMetadataLiveDto) playerMetadataDto, serverClockDomain.getServerSyncDate());
				mediaTracker.trackLive(playerMetadataDto.getLiveRefStation(), state, bundle);
			} else if (playerMetadataDto.isAod()) {
				bundle = mediaBundleMapper.from((PlayerMetadataDto.PlayerMetadataAodDto) playerMetadataDto);
				mediaTracker.trackAod(playerMetadataDto.getAodDiffusionId(), state, bundle);
			}

		} catch (IllegalStateException e) {
			Log.w(LOG_TAG, "Error when trying to track player state changed event: ", e);
		}

	}

	// Sticky delivery on registration hands over the last metadata published before this domain
	// existed, so currentPlayerMetadata can be filled as soon as the constructor registers.
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(OnPlayerMetadataChangedEvent event) {
		Log.v(LOG_TAG, "onOnPlayerMetadataChangedEvent");
		currentPlayerMetadata = event.getMetadata();
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(SelectBrandLocaleStationCallEvent event) {
		Log.v(LOG_TAG, "onSelectBrandLocaleStationCallEvent");
		if (event.refStation == null) {
			return;
		}

		Bundle params = new Bundle();
		params.putString(KEY_SELECT_BRAND_LOCALE_STATION_TAG, event.refStation.name());
		sendUserAction(ACTION_TYPE_SELECT_BRAND_LOCALE_STATION, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(AudioSessionTypeChangedEvent event) {
		Log.v(LOG_TAG, "onAudioSessionTypeChangedEvent: " + event.audioSessionType);
		// With no trackers configured this returns early, as every send helper below does.
		if (trackers.isEmpty()) {
			return;
		}

		// set user property on each tracker
		for (AnalyticTracker tracker : trackers) {
			tracker.onAudioSessionTypeChange(event.audioSessionType);
		}
	}

	// Sticky delivery sends the current setting to the trackers right after registration, not only
	// when it changes.
	@Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
	public void onEvent(SettingsNotificationActivationUpdatedEvent event) {
		Log.v(LOG_TAG, "onSettingsNotificationActivationUpdatedEvent");

		if (trackers.isEmpty()) {
			return;
		}

		// set user property on each tracker
		for (AnalyticTracker tracker : trackers) {
			tracker.onNotificationActivationChange(event.getEnable());
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
	public void onEvent(SettingsStreamingAutoPlayActivationUpdatedEvent event) {
		Log.v(LOG_TAG, "onSettingsStreamingAutoPlayActivationUpdatedEvent");

		if (trackers.isEmpty()) {
			return;
		}

		// set user property on each tracker
		for (AnalyticTracker tracker : trackers) {
			// The boolean is sent as the text "true" or "false".
			tracker.sendUserProperty(USER_PROPERTY_TYPE_PLAYLIST_AUTOPLAY_NEXT, "" + event.getEnable());
		}
	}


	//
	//endregion
	//

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackCategoryEvent event) {
		Log.v(LOG_TAG, "onTrackCategoryEvent");

		// An unknown category id returns without sending any view screen.
		Category category = categoryDatastore.getCategoryById(event.getCategoryId());
		if(category == null) {
			return;
		}

		// The ViewScreen from the event is changed in place; if it is a shared enum constant, the
		// new chapter2 stays for every later use of that screen.
		ViewScreen viewScreen = event.getViewScreen();
		// replace category by the tracking category
		viewScreen.chapter2 = category.getTrackingTitle();

		// track viewscreen
		sendViewScreen(viewScreen);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackRemoveFavouriteEvent event) {
		Log.v(LOG_TAG, "onTrackRemoveFavouriteEvent");
		Bundle params = new Bundle();
		params.putString(KEY_FAVOURITE_SHOW_TAG, event.getTag());
		sendUserAction(ACTION_TYPE_REMOVE_FAVOURITE_SHOW, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackRemovePodcastEvent event) {
		Log.v(LOG_TAG, "onTrackRemovePodcastEvent");
		Bundle params = new Bundle();
		params.putString(KEY_DOWNLOAD_PODCAST_TAG, event.getTag());
		sendUserAction(ACTION_TYPE_REMOVE_PODCAST, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackPlayDiffusionEvent event) {
		Log.v(LOG_TAG, "onTrackPlayDiffusionExplorerEvent");
		try {
			// get diffusion
			Diffusion diffusion = diffusionDatastore.getDiffusionById(event.getDiffusionId(), null);
			if (diffusion == null) {
				throw new DomainException("diffusion cannot be null");
			}

			// req station
			ReqStation station = ReqStation.valueFromId(diffusion.getStation().getId());
			if (station == null) {
				throw new DomainException("reqStation cannot be null");
			}

			// ref station
			RefStation refStation = RefStation.valueFromReqStation(station);
			if (refStation == null) {
				throw new DomainException("refStation cannot be null");
			}

			Bundle params = new Bundle();
			params.putString(PUBLISHER_IDENTIFIER, PUBLISHER_IDENTIFIER_GESTURES);
			params.putString(PUBLISHER_CREATION, PUBLISHER_CREATION_DIFFUSION);
			params.putString(PUBLISHER_VARIANT, PUBLISHER_VARIANT_PLAY);
			params.putString(PUBLISHER_FORMAT, AnalyticUtils.slugify(refStation.getBrand().name()));
			params.putString(PUBLISHER_GENERAL_PLACEMENT, AnalyticUtils.slugify(diffusion.getShow().getTitle()));
			params.putString(KEY_SHOW_TITLE, AnalyticUtils.slugify(diffusion.getShow().getTitle()));
			params.putString(PUBLISHER_DETAIL_PLACEMENT, AnalyticUtils.slugify(diffusion.getTitle()));

			// track come from
			params.putString(PUBLISHER_ADVERTISER_ID, getComeFrom(event.getPublisherAdvertiser(), categoryDatastore.getCategoryById(event.getCategoryId())));
			params.putString(KEY_CATEGORY, getComeFrom(event.getPublisherAdvertiser(), categoryDatastore.getCategoryById(event.getCategoryId())));

			sendUserAction(ACTION_TYPE_EXPLORE_DIFFUSION_PLAY_CLICK, params);
		} catch (DomainException | DataException e) {
			// possible exception thrown by datastore
			Log.w(LOG_TAG, "Error when trying to track diffusion with id: " + event.getDiffusionId(), e);
		}

	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackPlayOnDiffusionScreenEvent event) {
		Log.v(LOG_TAG, "onTrackPlayOnDiffusionScreenEvent");

		Bundle params = new Bundle();
		sendUserAction(ACTION_TYPE_DIFFUSION_SCREEN_PLAY_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackShareDiffusionClickEvent event) {
		Log.v(LOG_TAG, "onTrackShareDiffusionEvent");

		Bundle params = new Bundle();
		sendUserAction(ACTION_TYPE_DIFFUSION_SCREEN_SHARE_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackDiffusionScreenDetailEvent event) {
		Log.v(LOG_TAG, "TrackDiffusionScreenDetailEvent");

		Bundle params = new Bundle();
		sendUserAction(ACTION_TYPE_DIFFUSION_SCREEN_EXPAND, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackOnProgramItemLinkClickEvent event) {
		Log.v(LOG_TAG, "onTrackOnProgramItemLinkClickEvent");

		Bundle params = new Bundle();
		sendUserAction(ACTION_TYPE_STATION_SHOW_READ_MORE_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackOnProgramSeeMoreClickEvent event) {
		Log.v(LOG_TAG, "onTrackOnProgramSeeMoreClickEvent");

		Bundle params = new Bundle();
		sendUserAction(ACTION_TYPE_STATION_SEE_NEXT_SHOWS_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackBottomNavigationRadioClickEvent event) {
		Log.v(LOG_TAG, "onTrackBottomNavigationRadioClickEvent");

		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_BOTTOM_NAVIGATION_RADIO_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackBottomNavigationPodcastsClickEvent event) {
		Log.v(LOG_TAG, "onTrackBottomNavigationPodcastsClickEvent");

		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_BOTTOM_NAVIGATION_PODCASTS_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackBottomNavigationLibraryClickEvent event) {
		Log.v(LOG_TAG, "onTrackBottomNavigationLibraryClickEvent");

		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_BOTTOM_NAVIGATION_LIBRARY_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackLaunchAppPrepareRecentAodEvent event) {
		Log.v(LOG_TAG, "onTrackLaunchAppPrepareRecentAodEvent");

		Bundle params = new Bundle();
		params.putInt(KEY_AOD_PERCENT_LISTENED, event.getPercentageListened());
		sendUserAction(ACTION_TYPE_LAUNCH_APP_PREPARE_RECENT_AOD, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackPlayerSkipToPreviousEvent event) {
		Log.v(LOG_TAG, "onTrackPlayerNotificationPreviousClickEvent");

		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_PLAYER_NOTIFICATION_PREVIOUS_CLICK, params);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackPlayerSkipToNextEvent event) {
		Log.v(LOG_TAG, "onTrackPlayerNotificationNextClickEvent");

		Bundle params = Bundle.EMPTY;
		sendUserAction(ACTION_TYPE_PLAYER_NOTIFICATION_NEXT_CLICK, params);
	}

	private boolean shouldTrackPlayerRecentDiffusionPlayClick = true;
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(TrackPlayerDiffusionPlayClickEvent event) {
		Log.v(LOG_TAG, "onTrackPlayerDiffusionPlayClickEvent");

		// The flag is set once per instance and never reset, so only the first recent-AOD play
		// click in the process lifetime is sent; later clicks and non-recent clicks are ignored.
		if (event.isRecentAod() && shouldTrackPlayerRecentDiffusionPlayClick) {
			// track only the first time the player was launch while a recent aod is displayed
			Bundle params = Bundle.EMPTY;
			sendUserAction(ACTION_TYPE_PLAYER_RECENT_DIFFUSION_PLAY_CLICK, params);
			// The check and the write happen on async threads without a lock, so two clicks that
			// run at once can both be sent.
			shouldTrackPlayerRecentDiffusionPlayClick = false;
		}
	}

	// The brand enum name is sent as the raw tag and also in slugified form as the publisher
	// format.
	public void trackDownloadPodcast(@NotNull RefBrand brand, @NotNull String title, @NotNull String description) {

		Bundle params = new Bundle();
		params.putString(KEY_DOWNLOAD_PODCAST_TAG, brand.name());
		params.putString(PUBLISHER_IDENTIFIER, PUBLISHER_IDENTIFIER_GESTURES);
		params.putString(PUBLISHER_CREATION, PUBLISHER_CREATION_DIFFUSION);
		params.putString(PUBLISHER_VARIANT, PUBLISHER_VARIANT_DOWNLOAD);
		params.putString(PUBLISHER_FORMAT, AnalyticUtils.slugify(brand.name()));
		params.putString(PUBLISHER_GENERAL_PLACEMENT, AnalyticUtils.slugify(title));
		params.putString(PUBLISHER_DETAIL_PLACEMENT, AnalyticUtils.slugify(description));

		sendUserAction(ACTION_TYPE_DOWNLOAD_PODCAST, params);
	}

	// The favourite tag holds the raw title, while the general placement holds its slug.
	public void trackAddFavourite(@NotNull RefBrand brand, @NotNull String title) {

		Bundle params = new Bundle();
		params.putString(KEY_FAVOURITE_SHOW_TAG, title);
		params.putString(PUBLISHER_IDENTIFIER, PUBLISHER_IDENTIFIER_GESTURES);
		params.putString(PUBLISHER_CREATION, PUBLISHER_CREATION_DIFFUSION);
		params.putString(PUBLISHER_VARIANT, PUBLISHER_VARIANT_FAVOURITE);
		params.putString(PUBLISHER_FORMAT, AnalyticUtils.slugify(brand.name()));
		params.putString(PUBLISHER_GENERAL_PLACEMENT, AnalyticUtils.slugify(title));

		sendUserAction(ACTION_TYPE_ADD_FAVOURITE_SHOW, params);
	}

	// The install attribution's network and campaign become user properties of every tracker.
	public void trackAttribution(@NotNull Attribution attribution) {
		for (AnalyticTracker tracker : trackers) {
			tracker.sendUserProperty(USER_PROPERTY_ATTRIBUTION_NETWORK, attribution.getNetwork());
			tracker.sendUserProperty(USER_PROPERTY_ATTRIBUTION_CAMPAIGN, attribution.getCampaign());
		}
	}

	@NonNull
	private String getComeFrom(PublisherAdvertiser publisherAdvertiser, Category category) {
		String comeFrom = publisherAdvertiser.getTrackingTitle();
		if (category != null) {
			comeFrom += "_" + category.getTrackingTitle();
		}
		return AnalyticUtils.slugify(comeFrom);
	}

	//endregion

	//region Tracking methods

	/**
	 * Send user action analytic event to all trackers.
	 * @param action Action tag.
	 * @param params Params.
	 */
	private void sendUserAction(@NonNull String action, @NonNull Bundle params) {
		if (trackers.isEmpty()) {
			Log.v(LOG_TAG, "sendUserAction aborted, no tracker initialized.");
			return;
		}

		for (AnalyticTracker tracker : trackers) {
			tracker.sendUserAction(action, params);
		}
	}

	/**
	 * Send view screen analytic event to all trackers.
	 * @param params Params.
	 */
	private void sendViewScreen(Bundle params) {
		if (trackers.isEmpty()) {
			Log.v(LOG_TAG, "sendViewScreen aborted, no tracker initialized.");
			return;
		}

		for (AnalyticTracker tracker : trackers) {
			tracker.sendViewScreen(params);
		}
	}

	/**
	 * Send search analytic event to all trackers.
	 * @param query Query.
	 * @param hasResults Result(s) is/are displayed.
	 * @param params Params.
	 */
	private void sendSearchQuery(String query, boolean hasResults, Bundle params) {
		if (trackers.isEmpty()) {
			Log.v(LOG_TAG, "sendSearchQuery aborted, no tracker initialized.");
			return;
		}

		for (AnalyticTracker tracker : trackers) {
			tracker.sendSearchQuery(query, hasResults, params);
		}
	}

	/**
	 * Send is RfPodcasts installed analytic event to all trackers.
	 * @param isInstalled Is app installed.
	 */
	private void sendIsRfPodcastsInstalled(boolean isInstalled) {

		if (trackers.isEmpty()) {
			Log.v(LOG_TAG, "sendIsRfPodcastsInstalled aborted, no tracker initialized.");
			return;
		}

		for (AnalyticTracker tracker : trackers) {
			tracker.sendIsRfPodcastsInstalled(isInstalled);
		}
	}

	private void sendPlayerError(PlaybackErrorType errorType) {
		if (trackers.isEmpty()) {
			Log.v(LOG_TAG, "sendPlayerError aborted, no tracker initialized.");
			return;
		}

		for (AnalyticTracker tracker : trackers) {
			tracker.sendPlayerError(errorType);
		}
	}

	//
	// region App internal oriented methods
	//

	@SuppressWarnings("MagicConstant")
	private MediaTracker.MediaTrackerState getMediaTrackerStateFromPlaybackState(int playbackState) {
		switch (playbackState) {
			case (PlaybackState.STATE_PLAYING):
				return MediaTracker.MediaTrackerState.PLAYING;

			case (PlaybackState.STATE_PAUSED):
				return MediaTracker.MediaTrackerState.PAUSED;

			case (PlaybackState.STATE_BUFFERING):
				return MediaTracker.MediaTrackerState.BUFFERING;

			case (PlaybackState.STATE_STOPPED):
				return MediaTracker.MediaTrackerState.STOPPED;

			case (PlaybackState.STATE_ERROR):
				return MediaTracker.MediaTrackerState.ERROR;

			default:
				return null;

		}
	}

	//
	// endregion
	//

	//endregion
}
