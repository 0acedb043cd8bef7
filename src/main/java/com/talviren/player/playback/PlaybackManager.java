/*
 * Connects a media session to a Playback engine and a MediaProvider. Session commands arrive
 * through MediaSessionCallback on the main looper and become QueueManager changes plus play,
 * pause, seek and stop calls on the engine. Engine events such as state changes, completion and
 * errors come back through the Playback.Callback methods. Those, like every command, end in
 * updatePlaybackState, which builds a PlaybackStateCompat with actions and extras and hands it to
 * the service Callback. Per-item timeshift positions, pending request options and the auto-next
 * and force-stop flags are shared state that these paths read and change. A request's options must
 * be stored after its queue is selected and before playQueueItem applies them.
 */
package com.talviren.player.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talviren.player.action.PlayerAction;
import com.talviren.player.action.PlayerActionData;
import com.talviren.player.logger.LogHelper;
import com.talviren.player.logger.Logger;
import com.talviren.player.playback.configuration.PlaybackConfiguration;
import com.talviren.player.playback.exception.PlaybackException;
import com.talviren.player.playback.handler.AodTimeshiftDelayedStopHandler;
import com.talviren.player.playback.model.Options;
import com.talviren.player.playback.model.Queue;
import com.talviren.player.playback.model.QueueItem;
import com.talviren.player.playback.model.QueueItemWithPosition;
import com.talviren.player.playback.preferences.LiveTimeshiftedPositionManager;
import com.talviren.player.playback.preferences.PlaybackSharedPreferencesManager;
import com.talviren.player.provider.MediaProvider;
import com.talviren.player.provider.exception.ItemNotPresentInCurrentQueueException;
import com.talviren.player.provider.utils.MediaDescriptionHelper;
import com.talviren.player.utils.CarHelper;

import java.util.List;

/**
 * Implements the engine callback and the delayed-stop timer callback. Both feed the same
 * completion and state-publishing paths, so a timer expiry behaves exactly like the engine
 * reporting the end of the media.
 */
public class PlaybackManager implements Playback.Callback, AodTimeshiftDelayedStopHandler.Callback {

    private static final String TAG = LogHelper.makeLogTag(PlaybackManager.class);

    /**
     * Threshold in milliseconds for timeshift seeks. A requested instant at most 200 ms behind the
     * current wall-clock time plays the plain live URI with a saved delta of 0, instead of the
     * timeshift URL.
     */
    private static final long TIMESHIFT_LIVE_DELTA_BETWEEN_TIMESHIFT_AND_LIVE = 200;

    /**
     * Written into each custom action's extras by setCustomAction and read back in onCustomAction,
     * so a tapped action can be routed to the provider with the item it was built for.
     */
    private static final String CUSTOM_ACTION_EXTRA_MEDIA_ID =
            "playback.custom.action.extra.media.id";
    private static final String CUSTOM_ACTION_EXTRA_MEDIA_BROWSER_ID =
            "playback.custom.action.extra.media.browser.id";

    /**
     * Keys of the extras bundle attached to each published PlaybackStateCompat. Session clients
     * read them by these exact strings, so changing a value changes what clients find.
     */
    public static final String PLAYBACK_STATE_EXTRA_MEDIA_ID =
            "playback.state.extra.media.id";
    public static final String PLAYBACK_STATE_EXTRA_MEDIA_BROWSER_ID =
            "playback.state.extra.media.browser.id";
    public static final String PLAYBACK_STATE_EXTRA_ITEM_UUID =
            "playback.state.extra.item.uuid";
    public static final String PLAYBACK_STATE_EXTRA_MEDIA_TYPE_KEY =
            "playback.state.extra.media.type";
    public static final String PLAYBACK_STATE_EXTRA_QUEUE_ITEM_POSITION =
            "playback.state.extra.queue.item.position";
    public static final String PLAYBACK_STATE_EXTRA_SKIP_SILENCE_ENABLE_KEY =
            "playback.state.extra.skip.silence.enable";
    /**
     * Read from the extras passed into updatePlaybackState. When true, the current metadata is
     * re-sent so its advertisement flag follows the ad status.
     */
    public static final String PLAYBACK_STATE_EXTRA_AD_STATUS_CHANGED =
            "playback.state.extra.ad.status_changed";
    /**
     * Set in a published STOPPED state only after onCompletion force-stopped an item;
     * updatePlaybackState clears the flag after one publish.
     */
    public static final String PLAYBACK_STATE_EXTRA_AOD_WAS_FORCE_STOPPED =
            "playback.state.extra.aod.was.force.stopped";
    public static final String PLAYBACK_STATE_EXTRA_MEDIA_DURATION_MILLIS_KEY =
            "playback.state.extra.media.duration";
    public static final String PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_DELTA_MILLIS_KEY =
            "playback.state.extra.media.timeshift.delta";
    /**
     * Holds the wall-clock pause instant saved by handlePauseRequest for a live timeshiftable
     * item. It is written both into the state extras and into the item's own description extras.
     */
    public static final String PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_PAUSE_POS_MILLIS_KEY =
            "playback.state.extra.media.timeshiftlive.pause.timemillis";
    /**
     * Holds the saved delta behind live in milliseconds. It is written into the state extras and
     * into the extras of the description given to the engine or kept by the queue item.
     */
    public static final String PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_LAST_DELTA_MILLIS_KEY =
            "playback.state.extra.media.timeshiftlive.last.delta";
    public static final String PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_CONFIGURATION_DELTA_MILLIS_KEY =
            "playback.state.extra.media.timeshiftlive.configuration.delta";
    /**
     * Put into the SKIPPING_TO_NEXT state that onCompletion publishes, so clients can tell an
     * automatic advance from a user skip.
     */
    public static final String PLAYBACK_STATE_EXTRA_ON_COMPLETION_KEY =
            "playback.state.extra.on.completion";

    /**
     * Receiver of every outward notification: playback start and stop, queue changes, metadata,
     * playback state, and the session callback to install.
     */
    public interface Callback {
        void onPlaybackStart(MediaDescriptionCompat mediaDescription);

        void onPlaybackStop();

        void onQueueUpdated(Queue playingQueue);

        void onCurrentMediaMetadataChanged(MediaMetadataCompat metadata);

        void onPlaybackStateUpdated(PlaybackStateCompat newState);

        /**
         * Called once from the constructor with a main-looper handler, so all session commands run
         * on the main thread.
         */
        void onMediaSessionCallbackReady(MediaSessionCompat.Callback mediaSessionCallback,
                                         Handler handler);
    }

    // Playback options kept until they are applied to the matching queue item.
    private static class PlaybackOptions {
        /**
         * Compared by applyPlaybackOptions with the id being played, so options only ever reach
         * the item they were requested for.
         */
        final String mediaBrowserId;
        final Options options;

        /**
         * Builds the Options from the request's extras bundle through Options.Builder.fromExtras.
         */
        private PlaybackOptions(String mediaBrowserId, Bundle extras) {
            this(mediaBrowserId, new Options.Builder().fromExtras(extras));
        }

        private PlaybackOptions(String mediaBrowserId, Options options) {
            this.mediaBrowserId = mediaBrowserId;
            this.options = options;
        }
    }

    private final Context context;
    private final Logger logger;
    private final Callback serviceCallback;
    private final PlaybackConfiguration configuration;
    private final MediaProvider mediaProvider;
    private final PlaybackManager.MediaProviderCallback mediaProviderCallback;
    private final QueueManager queueManager;
    private final AodPositionManager aodPositionManager;
    private final PlaybackSharedPreferencesManager sharedPreferencesManager;
    private final AodTimeshiftDelayedStopHandler aodTimeshiftDelayedStopHandler;
    /**
     * Saved delta and paused positions for live timeshiftable items, keyed by media id.
     * playQueueItem resets it whenever an id without saved data starts.
     */
    private final LiveTimeshiftedPositionManager timeshiftedPositionManager = new LiveTimeshiftedPositionManager();
    /**
     * Started in the constructor and quit in onServiceDestroyed.
     */
    private final HandlerThread callbackHandlerThread =
            new HandlerThread("PlaybackManager.HandlerThread", Process.THREAD_PRIORITY_FOREGROUND);
    /**
     * Not final because switchToPlayback swaps in another engine and moves the callback to it.
     */
    private Playback playback;

    /**
     * Starts from the configuration and can be changed by the auto-next custom actions or by the
     * options of a play request. When false, onCompletion stops instead of advancing.
     */
    private boolean autoNextInPlaylistEnabled;
    /**
     * Stored by onPlayFromMediaId and onPrepareFromMediaId. A play clears it after applying it,
     * while a prepare keeps it so the play that follows applies the same options again.
     */
    private PlaybackOptions lastPlaybackOptions;
    /**
     * One-shot marker that becomes a STOPPED state extra, then resets.
     */
    private boolean aodWasForceStopped;
    /**
     * Media id whose completion should stop playback instead of advancing. onCompletion clears it
     * once it is used.
     */
    private String forceStopOnCompletionMediaId;

    /**
     * Wires the engine, the provider and the queue together. The initial updatePlaybackState at
     * the end reads queueManager, the delayed-stop handler and the engine, so it must stay after
     * all of them are assigned. Provider callbacks and session callbacks are both posted to the
     * main looper.
     */
    public PlaybackManager(Context context,
                           PlaybackConfiguration playbackConfiguration,
                           Logger logger,
                           MediaProvider mediaProvider,
                           Callback serviceCallback,
                           Playback playback) {
        this.context = context;
        this.configuration = playbackConfiguration;
        this.logger = logger;
        this.mediaProvider = mediaProvider;
        this.serviceCallback = serviceCallback;
        this.playback = playback;
        // Every queue change made through QueueManager is forwarded straight to the service's
        // onQueueUpdated.
        queueManager = new QueueManager(logger, serviceCallback::onQueueUpdated);
        callbackHandlerThread.start();
        this.playback.setCallback(this);
        mediaProviderCallback = new PlaybackManager.MediaProviderCallback(this);
        mediaProvider.addCallback(mediaProviderCallback, new Handler(Looper.getMainLooper()));
        autoNextInPlaylistEnabled = playbackConfiguration.autoNextInPlaylistEnable;
        aodPositionManager = new AodPositionManager(playbackConfiguration, logger);
        aodTimeshiftDelayedStopHandler = new AodTimeshiftDelayedStopHandler(this);
        sharedPreferencesManager = new PlaybackSharedPreferencesManager(context);

        // Hands the service the session callback; until the service installs it, no session
        // command reaches this class.
        serviceCallback.onMediaSessionCallbackReady(new MediaSessionCallback(),
                new Handler(Looper.getMainLooper()));
        // Publishes the engine's current state right away, so the session has a state and the
        // skip-silence extra before any command arrives.
        updatePlaybackState(this.playback.getState(), null, null);
    }

    /**
     * Copies the metadata and sets METADATA_KEY_ADVERTISEMENT to 1 while the engine plays an ad
     * and 0 otherwise. Every metadata sent to the service passes through here.
     */
    private MediaMetadataCompat addMetadataAdvertisementFlag(MediaMetadataCompat metadata) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(metadata);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT, getMetadataAdvertisementKeyValue());

        return builder.build();
    }

    /**
     * Called on {@link #playQueueItem(QueueItem, long)} or
     * {@link MediaSessionCallback#onPrepareFromMediaId(String, Bundle)}.
     * <p>
     * Guidelines:
     * - it must be called after {@link #setQueueFromMediaBrowserId(String)}
     * - It must never affect the queue. It is just options to apply to current queue item.
     */
    private void applyPlaybackOptions(String mediaBrowserId, int mediaType, boolean isPreparePlayback) {
        logger.d(TAG, "applyPlaybackOptions: " + mediaBrowserId);

        try {
            // Options stored for another browser id are neither applied nor cleared. For example,
            // options stored for id "a" while item "b" plays return here unchanged.
            if (lastPlaybackOptions == null || !lastPlaybackOptions.mediaBrowserId.equals(mediaBrowserId)) {
                return;
            }

            Options options = lastPlaybackOptions.options;
            if (options != null) {
                // Only a positive start position seeks; null or 0 leaves the position that
                // playQueueItem already gave the engine.
                if (options.getStartPositionInMillis() != null && options.getStartPositionInMillis() > 0) {
                    handleSeekToRequest(options.getStartPositionInMillis());
                }

                // Auto-next only changes on a real play, so a prepare cannot switch off automatic
                // advancing before playback starts.
                if (!isPreparePlayback && options.getAutoNextInPlaylist() != null) {
                    autoNextInPlaylistEnabled = options.getAutoNextInPlaylist();
                }

                // An idle engine emits no state change during prepare, so the NONE state is
                // republished here to carry the newly selected item's extras.
                if (isPreparePlayback && playback.getState() == PlaybackStateCompat.STATE_NONE) {
                    updatePlaybackState(PlaybackStateCompat.STATE_NONE, null, null);
                }

                // Live items always run at normal speed and pitch, whatever the options or the
                // saved preferences say.
                if (Playback.CheckType.isLive(mediaType)) {
                    playback.setSpeedAndPitchParams(1.0F, 1.0F);
                } else {
                    if (options.getSkipSilence() != null) {
                        playback.setSkipSilenceParam(options.getSkipSilence());
                    }

                    if (options.getSpeed() == null && options.getPitch() == null) {
                        // No speed or pitch in options: restore the user's last saved values if enabled.
                        if (configuration.aodResumeSpeedAndPitchEnable) {
                            float userLastSavedSpeedValue = sharedPreferencesManager.getPlaybackSpeed();
                            float userLastSavedPitchValue = sharedPreferencesManager.getPlaybackPitch();
                            playback.setSpeedAndPitchParams(userLastSavedSpeedValue, userLastSavedPitchValue);
                        }
                    } else {
                        // Negative values clamp to 0, and a missing value defaults to 1.0. Options
                        // with speed 1.5 and no pitch set (1.5, 1.0), and that pair is stored as
                        // the user's preference when resuming is enabled.
                        float speed = options.getSpeed() != null
                                ? Math.max(0.0F, options.getSpeed())
                                : 1.0F;
                        float pitch = options.getPitch() != null
                                ? Math.max(0.0F, options.getPitch())
                                : 1.0F;
                        playback.setSpeedAndPitchParams(speed, pitch);
                        saveAodSpeedAndPitchParamsIfNeeded(speed, pitch);
                    }
                }
            }

            // Prepare keeps the options for the play that follows; play drops them, so a later
            // play of the same id starts without them.
            if (!isPreparePlayback) {
                // On onPlayFromMediaId, reset immediately cache.
                lastPlaybackOptions = null;
            }
        } catch (NullPointerException e) {
            // A NullPointerException raised while applying leaves the remaining options unapplied
            // and is only logged, so playback itself continues.
            logger.w(TAG, e, "Applied playback option failed");
        }
    }

    private MediaDescriptionCompat createMediaDescriptionCompatForTimeshift(MediaDescriptionCompat mediaDescription,
                                                                            Bundle mediaDescriptionExtras,
                                                                            Uri mediaUri) {
        // Builds a separate description with replaced extras and URI. The queue item keeps its own
        // description, so later calls still see the item's original live URI.
        return new MediaDescriptionCompat.Builder()
                .setMediaId(mediaDescription.getMediaId())
                .setTitle(mediaDescription.getTitle())
                .setSubtitle(mediaDescription.getSubtitle())
                .setDescription(mediaDescription.getDescription())
                .setIconBitmap(mediaDescription.getIconBitmap())
                .setIconUri(mediaDescription.getIconUri())
                .setExtras(mediaDescriptionExtras)
                .setMediaUri(mediaUri)
                .build();
    }

    /**
     * Computes the action bitmask for the current item. With next/prev enabled, loop off, no ad
     * and the first item of several, the result is PLAY, SEEK_TO, PLAY_FROM_MEDIA_ID,
     * PLAY_FROM_SEARCH and SKIP_TO_NEXT, plus STOP and, outside car mode, PAUSE. Seek and skip are
     * only offered in the first branch.
     */
    private long getAvailableActions(boolean isFirstItemInQueue, boolean isLastItemInQueue, boolean isTimeshiftItem, boolean isPlayingAdvertisement) {
        long availableActions = 0;
        if (!isTimeshiftItem && configuration.nextPrevActionEnable && !isPlayingAdvertisement) {
            availableActions = PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_SEEK_TO
                    | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                    | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH;

            if (configuration.loopEnable || !isFirstItemInQueue) {
                availableActions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
            }
            if (configuration.loopEnable || !isLastItemInQueue) {
                availableActions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
            }
        } else {
            availableActions = PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                    | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH;
        }

        // STOP is always offered. PAUSE is withheld when a car mode is enabled in the
        // configuration and the device is in car UI mode.
        availableActions |= PlaybackStateCompat.ACTION_STOP;
        if (!isConnectedToCarAppAuto() && !isConnectedToCarAutomotive()) {
            availableActions |= PlaybackStateCompat.ACTION_PAUSE;
        }
        return availableActions;
    }

    /**
     * Only AOD items get a nonzero start. If the engine already holds the item, playback resumes
     * at the engine's position, or at 0 during an ad or when the position equals the duration.
     * Otherwise the position remembered by aodPositionManager is used.
     */
    private long getItemStartTimeInMillis(QueueItem currentPlayingQueueItem) {
        if (Playback.CheckType.isAod(currentPlayingQueueItem.mediaType)) {
            // Already playing media
            if (MediaDescriptionHelper.compareMediaDescriptionIds(playback.getCurrentMedia(), currentPlayingQueueItem.mediaDescription)) {
                if (playback.isPlayingAdvertisement()
                        || playback.getCurrentStreamPositionInMillis() == playback.getStreamDurationInMillis()) {
                    // Playing an ad OR the media is already at the end -> start at position 0
                    return 0;
                } else {
                    return playback.getCurrentStreamPositionInMillis();
                }
            } else {
                return aodPositionManager.getAodStartTimeInMillis(currentPlayingQueueItem);
            }
        }

        return 0;
    }

    private long getMetadataAdvertisementKeyValue() {
        return playback.isPlayingAdvertisement() ? 1L : 0L;
    }

    /**
     * Live timeshiftable items save a pause instant and keep the item loaded, plain live items are
     * stopped rather than paused, and all other items are paused only if the engine is playing.
     */
    private void handlePauseRequest() {
        logger.d(TAG, "handlePauseRequest: mState=" + playback.getState());
        QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
        if (currentPlayingQueueItem != null && Playback.CheckType.isLiveTimeshiftable(currentPlayingQueueItem.mediaType)) {
            String currentMediaId = currentPlayingQueueItem.mediaId;
            long currentPausedTimeMillis = 0;
            if (timeshiftedPositionManager.isSavedId(currentMediaId)) {
                currentPausedTimeMillis = timeshiftedPositionManager.getSavedDeltaPosition(currentMediaId);
            }
            // Turns the saved delta into the wall-clock instant being heard. With a delta of
            // 30,000 ms at time T, the saved pause position is T − 30,000; with no saved delta it
            // is T itself.
            currentPausedTimeMillis = System.currentTimeMillis() - currentPausedTimeMillis;
            timeshiftedPositionManager.savePausedPositionForId(currentPlayingQueueItem.mediaId, currentPausedTimeMillis);
            if (playback.isPlaying()) {
                playback.pause();
            }
            MediaMetadataCompat currentPlayingMediaMetadata = mediaProvider.getMediaMetadata(currentPlayingQueueItem.mediaDescription);
            // Re-sends metadata after the pause, with the ad flag recomputed.
            serviceCallback.onCurrentMediaMetadataChanged(addMetadataAdvertisementFlag(currentPlayingMediaMetadata));
        } else if (currentPlayingQueueItem != null && Playback.CheckType.isLive(currentPlayingQueueItem.mediaType)) {
            handleStopRequest();
        } else if (playback.isPlaying()) {
            playback.pause();
        }
    }

    /**
     * For live timeshiftable items positionMillis is a wall-clock instant, and the distance from
     * now becomes the delta behind live. For media type 257 it is also stored as a delta in
     * seconds. For other items it is a plain stream offset passed to the engine.
     */
    private void handleSeekToRequest(long positionMillis) {
        logger.d(TAG, "handleSeekToRequest: state=\n" + playback.getState() + "\npositionMillis=\n" + positionMillis);
        // A seek while the engine is in NONE only records the new delta for type 257 and does not
        // start playback.
        boolean isPlayCommand = playback.getState() != PlaybackStateCompat.STATE_NONE;

        QueueItem queueItem = queueManager.getCurrentQueueItem();

        if (queueItem != null && queueItem.mediaType == 257) {
            // Stores the seek as a delta in seconds on the queue item's description; 90,000 ms
            // becomes 90. playQueueItem then starts type 257 at 0 and relies on this stored delta.
            MediaDescriptionHelper.updateTimeshiftDeltaTimeInSec(queueItem.mediaDescription, positionMillis / 1000);
            if (isPlayCommand) {
                playQueueItem(queueItem, positionMillis);
            }
        } else if (queueItem != null && Playback.CheckType.isLiveTimeshiftable(queueItem.mediaType)) {
            // Prepare
            MediaDescriptionCompat mediaDescription = queueItem.mediaDescription;
            Bundle mediaDescriptionExtras;
            MediaDescriptionHelper.ExtrasBuilder extrasBuilder = new MediaDescriptionHelper.ExtrasBuilder();
            Uri mediaUri;

            // Check max possible delta
            long maxTimeshiftPossibleDeltaMillis = MediaDescriptionHelper.extractTimeshiftableMaxSeekableTime(queueItem.mediaDescription);
            long timeshiftPositionWithDeltaMilis = System.currentTimeMillis();
            // Future instants clamp to a delta of 0. With now at 1,000,000 and a requested
            // 999,900, the delta is 100, which is within the 200 ms threshold, so the live URI
            // plays.
            long deltaPositionMillis = Math.max(0, timeshiftPositionWithDeltaMilis - positionMillis);

            // Validate request
            if (deltaPositionMillis >= maxTimeshiftPossibleDeltaMillis) {
                handleStopRequest(PlaybackErrorType.LIVE_TIMESHIFT_DELTA_INVALID_ERROR,
                        "Error when trying to seek with timeshift, delta is too high: " + deltaPositionMillis, false);
                return;
            }

            // Play timeshift or live, depending delta position or positon requested
            if (deltaPositionMillis <= TIMESHIFT_LIVE_DELTA_BETWEEN_TIMESHIFT_AND_LIVE) {
                mediaUri = queueItem.mediaDescription.getMediaUri();
                timeshiftedPositionManager.saveDeltaPositionForId(queueItem.mediaId, 0);
                extrasBuilder.setMediaType(17);
            } else {
                String originalUri = MediaDescriptionHelper.extractTimeshiftableUrl(queueItem.mediaDescription);
                mediaUri = Uri.parse(originalUri);
                // The delta is capped at the time elapsed since the item's start. With a start of
                // 1,000 s, now at 1,600,000 ms and a requested delta of 900,000, the delta becomes
                // 600,000, exported as −600 seconds.
                deltaPositionMillis = Math.min(deltaPositionMillis,
                        System.currentTimeMillis() - (queueItem.startTimeSec * 1000));

                timeshiftedPositionManager.saveDeltaPositionForId(queueItem.mediaId, deltaPositionMillis);
                extrasBuilder.setMediaTimeshiftDeltaTimeInSec(deltaPositionMillis * -1 / 1000);
                extrasBuilder.setMediaType(17);
            }

            // Generate Media Description Extras and description
            mediaDescriptionExtras = extrasBuilder.build(mediaDescription.getExtras());
            // Read back after saving, so the extra holds 0 on the live branch and the capped delta
            // on the timeshift branch.
            mediaDescriptionExtras.putLong(PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_LAST_DELTA_MILLIS_KEY,
                    timeshiftedPositionManager.getSavedDeltaPosition(queueItem.mediaId));
            MediaDescriptionCompat tmpMediaDescriptionCompat =
                    createMediaDescriptionCompatForTimeshift(mediaDescription, mediaDescriptionExtras, mediaUri);
            // Plays a temporary description from an unknown position. onMusicCatalogReady(true)
            // then resyncs the queue and republishes state and metadata around the new delta.
            playback.play(tmpMediaDescriptionCompat, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN);
            onMusicCatalogReady(true);
        } else {
            // Other items seek inside the engine. An idle engine reports no change, so the state
            // is republished here to reach session clients.
            playback.seekTo(positionMillis);
            if (playback.getState() == PlaybackStateCompat.STATE_NONE) {
                updatePlaybackState(PlaybackStateCompat.STATE_NONE, null, null);
            }
        }
    }

    private void handleSkipAdRequest() {
        playback.stopAd();
    }

    /**
     * Plain stop with no error and no kept position.
     */
    private void handleStopRequest() {
        logger.d(TAG, "handleStopRequest: mState=" + playback.getState());
        handleStopRequest(null, null, false);
    }

    /**
     * With an error type, the engine is stopped with both flags false and onError publishes an
     * ERROR state. Without one, keepPosition is passed as the second flag and saved timeshift data
     * is cleared if the current item owns it. Both paths end by telling the service playback
     * stopped.
     */
    private void handleStopRequest(PlaybackErrorType errorType, String errorMessage, boolean keepPosition) {
        logger.d(TAG, "handleStopRequest: errorType=" + errorType + " - errorMessage=" + errorMessage + " - keepPosition=" + keepPosition);
        if (errorType != null) {
            playback.stop(false, false);
            onError(errorType, new PlaybackException(errorMessage));
        } else {
            playback.stop(true, keepPosition);
            QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
            if (currentPlayingQueueItem != null && timeshiftedPositionManager.isSavedId(currentPlayingQueueItem.mediaId)) {
                timeshiftedPositionManager.reset();
            }
        }
        onPlaybackStopped();
    }

    /**
     * True only when car app support is enabled in the configuration and the context is in car UI
     * mode.
     */
    private boolean isConnectedToCarAppAuto() {
        if (!configuration.carAppAutoEnable) {
            return false;
        }
        return CarHelper.isCarUiMode(context);
    }

    /**
     * Uses the same car UI mode check, gated by its own configuration flag.
     */
    private boolean isConnectedToCarAutomotive() {
        if (!configuration.carAutomotiveEnable) {
            return false;
        }
        return CarHelper.isCarUiMode(context);
    }

    /**
     * Sends the item's metadata at once. On API 21 and up, when the art exists only as a URI,
     * Glide then fetches a square bitmap of albumArtSizePx in the background, and
     * BitmapFetchListenerImpl pushes it later. An IllegalArgumentException from either step
     * becomes an error state instead of propagating.
     */
    private void loadCurrentMediaMetadataToSession(QueueItem currentPlayingQueueItem) {
        try {
            MediaMetadataCompat currentPlayingMediaMetadata = mediaProvider.getMediaMetadata(currentPlayingQueueItem.mediaDescription);
            serviceCallback.onCurrentMediaMetadataChanged(addMetadataAdvertisementFlag(currentPlayingMediaMetadata));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Media art
                if (currentPlayingMediaMetadata.getDescription().getIconBitmap() == null
                        && currentPlayingMediaMetadata.getDescription().getIconUri() != null) {
                    // Add downloaded art to the lock screen
                    String imageUrl = currentPlayingMediaMetadata.getDescription().getIconUri().toString();
                    RequestBuilder<Bitmap> glideBuilder = Glide.with(context)
                            .asBitmap();
                    glideBuilder.load(imageUrl);
                    BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
                    glideBuilder.apply(requestOptions
                            .override(configuration.albumArtSizePx, configuration.albumArtSizePx))
                            .into(new BitmapFetchListenerImpl(this, currentPlayingQueueItem.mediaDescription, imageUrl));
                }
            }
        } catch (IllegalArgumentException exception) {
            onError(PlaybackErrorType.LOAD_MEDIA_METADATA_TO_SESSION_FAILED,
                    new PlaybackException("Load media metadata failed for item : " + currentPlayingQueueItem.itemUuid + " caused by :" + exception.getMessage(), exception));
        }
    }

    // Handle standard onCustomAction. Can be use by custom player.
    private boolean onAction(String action, Bundle extras) {
        logger.d(TAG, "onAction: action=" + action + " extras=" + extras);

        // Unknown action strings parse to null and return false, which lets onCustomAction forward
        // them to the media provider.
        PlayerAction playerAction = PlayerAction.Parser.parseCustomPlayerAction(action, extras);

        if (playerAction == null) {
            return false;
        }

        switch (playerAction.getType()) {
            case ENABLE_AUTO_NEXT_IN_PLAYLIST:
                autoNextInPlaylistEnabled = true;
                return true;

            case DISABLE_AUTO_NEXT_IN_PLAYLIST:
                autoNextInPlaylistEnabled = false;
                return true;

            // The skip-silence flag is part of the state extras, so the state is republished after
            // each toggle.
            case PLAYBACK_ENABLE_SKIP_SILENCE:
                playback.setSkipSilenceParam(true);
                updatePlaybackState(playback.getState(), null, null);
                return true;

            case PLAYBACK_DISABLE_SKIP_SILENCE:
                playback.setSkipSilenceParam(false);
                updatePlaybackState(playback.getState(), null, null);
                return true;

            case PLAYBACK_CUSTOM_STOP:
                PlayerAction.PlaybackCustomStop stopAction = (PlayerAction.PlaybackCustomStop) playerAction;
                // Keeping the position only applies to AOD items; any other item, or no item, gets
                // a plain stop.
                if (stopAction.getKeepAodPosition()) {
                    QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
                    if (currentPlayingQueueItem == null || !Playback.CheckType.isAod(currentPlayingQueueItem.mediaType)) {
                        handleStopRequest();
                    } else {
                        handleStopRequest(null, null, true);
                    }
                } else {
                    handleStopRequest();
                }
                return true;

            case PLAYBACK_FORCE_STOP_ON_COMPLETION:
                PlayerAction.PlaybackForceStopOnCompletion forceStopAction = (PlayerAction.PlaybackForceStopOnCompletion) playerAction;
                // A null media id cancels any pending force stop and clears the force-stopped
                // marker.
                forceStopOnCompletionMediaId = forceStopAction.getMediaId();
                if (forceStopOnCompletionMediaId == null) {
                    aodWasForceStopped = false;
                }
                return true;

            case PLAYBACK_UPDATE_SPEED_AND_PITCH:
                // Without extras the action is ignored but still reported as handled, so it is not
                // forwarded.
                if (extras == null) {
                    return true;
                }
                PlayerAction.PlaybackUpdateSpeedAndPitch updateSpeedAndPitchAction = (PlayerAction.PlaybackUpdateSpeedAndPitch) playerAction;
                playback.setSpeedAndPitchParams(updateSpeedAndPitchAction.getSpeed(), updateSpeedAndPitchAction.getPitch());
                saveAodSpeedAndPitchParamsIfNeeded(updateSpeedAndPitchAction.getSpeed(),
                        updateSpeedAndPitchAction.getPitch());
                updatePlaybackState(playback.getState(), null, null);
                return true;

            case RETURN_TO_LIVE:
                QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
                // Only acts when the current item has saved timeshift data. Seeking to now gives a
                // delta of 0, which selects the live URI.
                if (currentPlayingQueueItem == null
                        || !timeshiftedPositionManager.isSavedId(currentPlayingQueueItem.mediaId)) {
                    return true;
                }
                handleSeekToRequest(System.currentTimeMillis());
                return true;

            case REPLAY:
                currentPlayingQueueItem = queueManager.getCurrentQueueItem();
                if (currentPlayingQueueItem == null) {
                    return true;
                }
                // Seeks to the item's start converted to milliseconds. For a live timeshiftable
                // item the delta becomes now minus that start, so it replays from the beginning.
                long currentPlayingQueueItemTimeshiftStartTimeMillis = currentPlayingQueueItem.startTimeSec * 1000;
                handleSeekToRequest(currentPlayingQueueItemTimeshiftStartTimeMillis);
                return true;

            case SKIP_AD:
                handleSkipAdRequest();
                return true;

            case AD_USER_CONSENT_CHANGE:
                PlayerAction.AdUserConsentChange adUserConsentChangeAction = (PlayerAction.AdUserConsentChange) playerAction;
                // The consent string and device id go straight to the engine; no state is
                // republished.
                playback.updateAdUserConsent(adUserConsentChangeAction.getConsentString());
                return true;

            case AD_DEVICE_ID_CHANGED:
                PlayerAction.AdDeviceIdChange adDeviceIdChange = (PlayerAction.AdDeviceIdChange) playerAction;
                playback.updateAdDeviceId(adDeviceIdChange.getDeviceId());
                return true;

            // Parsed action types not handled here return false and are forwarded like unknown
            // actions.
            default:
                return false;
        }
    }

    /**
     * Runs on the main thread when the provider finishes refreshing. A failure only publishes an
     * error. A success resyncs the queue, republishes state unless the engine is in ERROR so an
     * error message stays visible, and reloads metadata. A non-timeshiftable item whose URI
     * changed while playing is then restarted.
     */
    private void onMusicCatalogReady(boolean success) {
        logger.d(TAG, "onMusicCatalogReady - success: " + success);
        if (!success) {
            onError(PlaybackErrorType.MUSIC_PROVIDER_INVALIDATE_FAILED_ERROR,
                    new PlaybackException("MusicProvider invalidate failed, music catalog not ready."));
            return;
        }

        syncPlaybackQueue();

        if (playback.getState() != PlaybackStateCompat.STATE_ERROR) {
            updatePlaybackState(playback.getState(), null, null);
        }

        QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
        if (playback == null || currentPlayingQueueItem == null) {
            return;
        }

        // Set the proper album artwork on the media session, so it can be shown in the
        // locked screen and in other places.
        loadCurrentMediaMetadataToSession(currentPlayingQueueItem);

        // Live timeshiftable items stop here, because their URI is chosen from the saved delta and
        // not from the refreshed description.
        if (Playback.CheckType.isLiveTimeshiftable(currentPlayingQueueItem.mediaType)) {
            if (currentPlayingQueueItem.mediaDescription.getExtras() == null) {
                // Live timeshiftable item without extras.
                return;
            }
            return;
        }

        boolean isPlaybackStarted =
                (playback.getState() == PlaybackStateCompat.STATE_PLAYING
                        || playback.getState() == PlaybackStateCompat.STATE_BUFFERING);

        // Same media id but a different URI while playing or buffering means the provider changed
        // the stream. The item is replayed from getItemStartTimeInMillis, which for an AOD item
        // resumes at the engine's current position.
        if (MediaDescriptionHelper.compareMediaDescriptionIds(currentPlayingQueueItem.mediaDescription,
                playback.getCurrentMedia())
                && !MediaDescriptionHelper.compareMediaDescriptionIdsAndUris(currentPlayingQueueItem.mediaDescription,
                playback.getCurrentMedia())
                && isPlaybackStarted) {
            playQueueItem(currentPlayingQueueItem);
        }
    }

    private void onPlaybackStopped() {
        logger.d(TAG, "onPlaybackStopped");
        serviceCallback.onPlaybackStop();
    }

    /**
     * Start position comes from getItemStartTimeInMillis: 0 for non-AOD items, and the resumed or
     * remembered position for AOD items.
     */
    private void playQueueItem(QueueItem item) {
        playQueueItem(item, getItemStartTimeInMillis(item));
    }

    private void playQueueItem(QueueItem item, long positionInMillis) {
        logger.d(TAG, "play queue item: " + item.mediaId);

        // Starting an id with no saved timeshift data wipes the data of every other id, so the
        // manager only holds data for the item being played.
        if (!timeshiftedPositionManager.isSavedId(item.mediaId)) {
            timeshiftedPositionManager.reset();
        }

        if (item.mediaType == 257) {
            // Type 257 always starts at 0 and ignores positionInMillis; its offset travels in the
            // description's delta extra.
            playback.play(item.mediaDescription, 0);
        } else if (item.mediaType == 17) {
            Bundle mediaDescriptionExtras;
            Uri mediaUri;

            MediaDescriptionCompat mediaDescription = item.mediaDescription;
            long deltaPositionMillis = timeshiftedPositionManager.getSavedDeltaPosition(item.mediaId);

            if (deltaPositionMillis == 0L) {
                mediaUri = mediaDescription.getMediaUri();
            } else {
                String originalUri = MediaDescriptionHelper.extractTimeshiftableUrl(mediaDescription);
                mediaUri = Uri.parse(originalUri);
            }

            MediaDescriptionHelper.ExtrasBuilder extrasBuilder = new MediaDescriptionHelper.ExtrasBuilder();
            extrasBuilder.setMediaType(17);
            if (deltaPositionMillis != 0) {
                // With now at 5,000,000 ms and a delta of 120,000, the start becomes (5,000,000 −
                // 120,000) / 1000 = 4,880 seconds.
                long updatedStartTimeSec = (System.currentTimeMillis() - deltaPositionMillis) / 1000;
                extrasBuilder.setMediaTimeshiftStartTimeSec(updatedStartTimeSec);
            }
            mediaDescriptionExtras = extrasBuilder.build(mediaDescription.getExtras());
            if (deltaPositionMillis != 0) {
                mediaDescriptionExtras.putLong(PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_LAST_DELTA_MILLIS_KEY,
                        deltaPositionMillis);
            }

            MediaDescriptionCompat tmpMediaDescriptionCompat =
                    createMediaDescriptionCompatForTimeshift(mediaDescription, mediaDescriptionExtras, mediaUri);

            playback.play(tmpMediaDescriptionCompat, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN);
        } else {
            playback.play(item.mediaDescription, positionInMillis);
        }

        // Options are applied after the engine has the item, so a start position in them seeks the
        // new media. The service is then told playback started with the queue item's own
        // description.
        applyPlaybackOptions(item.mediaBrowserId, item.mediaType, false);
        loadCurrentMediaMetadataToSession(item);
        serviceCallback.onPlaybackStart(item.mediaDescription);
    }

    /**
     * Stores speed and pitch as the user's preference only when resuming them is enabled.
     */
    private void saveAodSpeedAndPitchParamsIfNeeded(float speed, float pitch) {
        // Save user preferences
        if (configuration.aodResumeSpeedAndPitchEnable) {
            sharedPreferencesManager.storePlaybackSpeed(speed);
            sharedPreferencesManager.storePlaybackPitch(pitch);
        }
    }

    /**
     * Asks the provider for the current item's custom actions, given its media id, description and
     * current speed. A null or empty list adds nothing.
     */
    private void setCustomAction(PlaybackStateCompat.Builder stateBuilder, PlayerActionData playerActionData) {
        if (playerActionData == null) {
            return;
        }

        List<PlaybackStateCompat.CustomAction> customPlayerActions =
                mediaProvider.getCustomActions(playerActionData);

        if (customPlayerActions == null || customPlayerActions.isEmpty()) {
            return;
        }

        for (PlaybackStateCompat.CustomAction customAction : customPlayerActions) {
            // Extras are filled in place, as CustomAction has no setters; an action without extras
            // is rebuilt with a new bundle
            Bundle customActionExtras = customAction.getExtras();
            if (customActionExtras == null) {
                customActionExtras = new Bundle();
                customAction = new PlaybackStateCompat.CustomAction.Builder(customAction.getAction(),
                        customAction.getName(), customAction.getIcon())
                        .setExtras(customActionExtras)
                        .build();
            }

            // Tags each action with the action data's media id and its description's media id,
            // which onCustomAction requires before forwarding.
            customActionExtras.putString(CUSTOM_ACTION_EXTRA_MEDIA_ID, playerActionData.getMediaId());
            customActionExtras.putString(CUSTOM_ACTION_EXTRA_MEDIA_BROWSER_ID, playerActionData.getMediaDescription().getMediaId());
            stateBuilder.addCustomAction(customAction);
        }
    }

    /**
     * Reuses the queue when the provider says the new id shares the browsing context of the
     * current item, and only moves the current item. Otherwise it clears remembered AOD positions
     * and loads a new queue. Positions saved just before by the session callbacks therefore
     * survive only when the queue is reused.
     */
    private void setQueueFromMediaBrowserId(String mediaBrowserId) {
        logger.d(TAG, "setQueueFromMediaBrowserId: " + mediaBrowserId);

        String currentQueueMediaBrowserId = null;
        QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
        if (currentPlayingQueueItem != null) {
            currentQueueMediaBrowserId = currentPlayingQueueItem.mediaBrowserId;
        }

        // If queue is the same, it can be re-used and no need to be reload.
        if (null != mediaBrowserId
                && null != currentQueueMediaBrowserId
                && mediaProvider.hasSameBrowsingContext(currentQueueMediaBrowserId, mediaBrowserId)) {
            logger.d(TAG, "Queue is the same, so it can be reused and no need to be reload.");
            queueManager.setCurrentItemFromMediaBrowserId(mediaBrowserId);
            return;
        }

        // Clear the known AOD positions before changing the current queue
        aodPositionManager.clearAodKnownPositions();

        // A null id selects the provider's default queue.
        if (mediaBrowserId == null) {
            queueManager.setCurrentQueue(mediaProvider.getDefaultPlayingQueue(), null);
        } else {
            try {
                Queue playingQueue = mediaProvider.getPlayingQueue(mediaBrowserId);
                // A queue with null items is only logged and still becomes the current queue.
                if (playingQueue.items == null) {
                    logger.w(TAG, "Unrecognized queue context for mediaBrowserId: ", mediaBrowserId);
                }

                queueManager.setCurrentQueue(playingQueue, mediaBrowserId);
            } catch (ItemNotPresentInCurrentQueueException e) {
                logger.w(TAG, "Error when trying to get playing queue, catching ItemNotPresentInCurrentQueueException: " + e.getMessage());
                // Without a recovery queue, the current queue is left unchanged.
                if (e.recoveryQueue != null) {
                    queueManager.setCurrentQueue(e.recoveryQueue);
                }
            }
        }
    }

    /**
     * Reloads the queue around the current item's browser id. With no current item, the default
     * queue is used instead. If the provider no longer has the item, the engine stops with an
     * error first, and only then is any recovery queue set.
     */
    private void syncPlaybackQueue() {
        logger.d(TAG, "syncPlaybackQueue");

        QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
        if (currentPlayingQueueItem == null) {
            logger.d(TAG, "CurrentQueueItem is null, set default queue.");
            queueManager.setCurrentQueue(mediaProvider.getDefaultPlayingQueue());

        } else {
            String mediaBrowserId = currentPlayingQueueItem.mediaBrowserId;
            logger.d(TAG, "syncPlaybackQueue around current item: " + mediaBrowserId);
            try {
                Queue playingQueue = mediaProvider.getPlayingQueue(mediaBrowserId);

                // Keep the timeshift start and delta times of the current item in the synced queue
                for (QueueItem syncQueueItem : playingQueue.items) {
                    // Copies the current item's timeshift start and delta seconds onto the first
                    // refreshed item of type 257 with the same id, so a resync does not drop the
                    // timeshift offset.
                    if (MediaDescriptionHelper.extractMediaType(syncQueueItem.mediaDescription) == 257
                            && MediaDescriptionHelper.compareMediaDescriptionIds(syncQueueItem.mediaDescription, currentPlayingQueueItem.mediaDescription)) {
                        MediaDescriptionHelper.updateTimeshiftStartTimeInSec(syncQueueItem.mediaDescription,
                                MediaDescriptionHelper.extractTimeshiftStartTimeSec(currentPlayingQueueItem.mediaDescription));
                        MediaDescriptionHelper.updateTimeshiftDeltaTimeInSec(syncQueueItem.mediaDescription,
                                MediaDescriptionHelper.extractTimeshiftDeltaTimeSec(currentPlayingQueueItem.mediaDescription));
                        break;
                    }
                }

                queueManager.setCurrentQueue(playingQueue, mediaBrowserId);
            } catch (ItemNotPresentInCurrentQueueException e) {
                String errorMessage = e.getMessage();
                handleStopRequest(PlaybackErrorType.MUSIC_PROVIDER_CURRENT_ITEM_NOT_FOUND_IN_QUEUE,
                        "Error when trying to get playing queue, catching ItemNotPresentInCurrentQueueException: " + errorMessage,
                        false);
                if (e.recoveryQueue != null) {
                    queueManager.setCurrentQueue(e.recoveryQueue);
                }
            }
        }
    }

    /**
     * The provider always receives the bitmap. The session only gets new metadata when the
     * bitmap's media id matches the current item and metadata came back, so art arriving late for
     * a previous item is not shown for the current one.
     */
    private void updateMetatataAlbumArt(MediaDescriptionCompat mediaDescription, Bitmap bitmap) {
        logger.i(TAG, "updateMetatataAlbumArt : " + mediaDescription + " : " + bitmap);
        MediaMetadataCompat metadata = mediaProvider.updateMediaMetadataAlbumArt(mediaDescription, bitmap);

        QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
        if (currentPlayingQueueItem == null) {
            return;
        }

        String currentMediaId = currentPlayingQueueItem.mediaId;
        String extractedMediaId = MediaDescriptionHelper.extractMediaId(mediaDescription);

        if (extractedMediaId.equals(currentMediaId) && metadata != null) {
            serviceCallback.onCurrentMediaMetadataChanged(addMetadataAdvertisementFlag(metadata));
        }
    }

    /**
     * Central state publisher: position comes from the connected engine or is unknown, extras
     * describe the current item, and actions depend on queue position. Passed-in extras are copied
     * first, so keys computed here replace any of the same name.
     */
    private void updatePlaybackState(int state,
                                     PlaybackErrorType errorType,
                                     Bundle extras) {
        logger.d(TAG, "updatePlaybackState, state=" + state + " - errorType=" + errorType + " - extras=" + extras);
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        if (playback != null && playback.isConnected()) {
            position = playback.getCurrentStreamPositionInMillis();
        }

        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        Bundle stateBuilderExtras = new Bundle();
        stateBuilder.setExtras(stateBuilderExtras);
        if (extras != null) {
            stateBuilderExtras.putAll(extras);
        }

        stateBuilderExtras.putBoolean(PLAYBACK_STATE_EXTRA_SKIP_SILENCE_ENABLE_KEY, playback.getSkipSilenceParam());
        if (state == PlaybackStateCompat.STATE_STOPPED && aodWasForceStopped) {
            stateBuilderExtras.putBoolean(PlaybackManager.PLAYBACK_STATE_EXTRA_AOD_WAS_FORCE_STOPPED, true);
            aodWasForceStopped = false;
        }

        // Cancels the delayed-stop timer on every publish. It is rearmed below only for a
        // timeshift AOD item in PLAYING with a positive duration, so pausing or changing state
        // disarms it.
        aodTimeshiftDelayedStopHandler.cancel();
        QueueItemWithPosition currentPlayingQueueItemWithPosition =
                queueManager.getCurrentQueueItemWithPosition();
        if (currentPlayingQueueItemWithPosition != null) {
            long bufferedPosition = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
            long duration = 0;
            QueueItem currentPlayingQueueItem = currentPlayingQueueItemWithPosition.item;
            if (Playback.CheckType.isAod(currentPlayingQueueItem.mediaType)) {
                // Duration from the stream, or from the item if the stream gives none
                duration = Math.max(0, playback.getStreamDurationInMillis());
                if (duration == 0 && currentPlayingQueueItem.mediaDurationSec > 0) {
                    // Set media duration also if API does not provide it
                    duration = currentPlayingQueueItem.mediaDurationSec * 1000;
                }

                long knownPositionInMillis;
                // Timeshift AOD items always take the item's duration and add the delta to the
                // stream position. With a duration of 3,600,000 ms, a delta of 600 s and a
                // position of 60,000, the known position is 660,000 and the stop timer is set to
                // 2,940,000 ms.
                if (Playback.CheckType.isTimeshift(currentPlayingQueueItem.mediaType)) {
                    duration = currentPlayingQueueItem.mediaDurationSec * 1000;
                    long timeshitDeltaWithPositionInMillis = Math.max(0, MediaDescriptionHelper.extractTimeshiftDeltaTimeSec(currentPlayingQueueItem.mediaDescription)) * 1000;
                    long timeshiftPositionToDurationMillis = duration - (position + timeshitDeltaWithPositionInMillis);
                    if (duration > 0) {
                        if (state == PlaybackStateCompat.STATE_PLAYING) {
                            aodTimeshiftDelayedStopHandler.setStopDelayMillis(timeshiftPositionToDurationMillis);
                        }
                    }

                    stateBuilderExtras.putLong(PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_DELTA_MILLIS_KEY, timeshitDeltaWithPositionInMillis);
                    knownPositionInMillis = position + timeshitDeltaWithPositionInMillis;

                    // Leaving the item through a stop, error or skip zeroes its stored delta, so
                    // the next play of that item starts without the old offset.
                    if (state == PlaybackStateCompat.STATE_STOPPED
                            || state == PlaybackStateCompat.STATE_ERROR
                            || state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT
                            || state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS) {
                        MediaDescriptionHelper.updateTimeshiftDeltaTimeInSec(currentPlayingQueueItem.mediaDescription, 0);
                    }
                } else {
                    bufferedPosition = playback.getBufferedStreamPositionInMillis();
                    stateBuilder.setBufferedPosition(bufferedPosition);
                    knownPositionInMillis = position;
                }

                // Positions are remembered only in active states and never during an ad, so an
                // ad's playhead is not saved as the item's resume point.
                if ((state == PlaybackStateCompat.STATE_PLAYING
                        || state == PlaybackStateCompat.STATE_PAUSED
                        || state == PlaybackStateCompat.STATE_BUFFERING
                        || state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT
                        || state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS) && !playback.isPlayingAdvertisement()) {
                    aodPositionManager.saveAodKnownPositionInMillis(currentPlayingQueueItem.mediaBrowserId, knownPositionInMillis, duration);
                }
            } else if (Playback.CheckType.isLiveTimeshiftable(currentPlayingQueueItem.mediaType)
                    && timeshiftedPositionManager.isSavedId(currentPlayingQueueItem.mediaId)) {
                Bundle mediaDescriptionExtras = currentPlayingQueueItem.mediaDescription.getExtras();
                long deltaPositionInMillis = timeshiftedPositionManager.getSavedDeltaPosition(currentPlayingQueueItem.mediaId);
                if (deltaPositionInMillis != 0) {
                    if (mediaDescriptionExtras != null) {
                        mediaDescriptionExtras.putLong(PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_LAST_DELTA_MILLIS_KEY, deltaPositionInMillis);
                    }
                    stateBuilderExtras.putLong(PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_LAST_DELTA_MILLIS_KEY, deltaPositionInMillis);
                } else {
                    position = 0;
                }

                // A saved pause instant of 0 is treated as none and not exported.
                long pausedPositionMillis = timeshiftedPositionManager.getSavedPausedPositionInMillis(currentPlayingQueueItem.mediaId);
                if (pausedPositionMillis != 0L) {
                    if (mediaDescriptionExtras != null) {
                        mediaDescriptionExtras.putLong(PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_PAUSE_POS_MILLIS_KEY, pausedPositionMillis);
                    }
                    stateBuilderExtras.putLong(PLAYBACK_STATE_EXTRA_MEDIA_TIMESHIT_LIVE_PAUSE_POS_MILLIS_KEY, pausedPositionMillis);
                }
            } else {
                // Any other item reports position 0.
                position = 0;
            }

            // The type check passed as the timeshift flag controls whether seek and skip actions
            // are offered.
            long availableActions = getAvailableActions(currentPlayingQueueItemWithPosition.isFirstInQueue,
                    currentPlayingQueueItemWithPosition.isLastInQueue,
                    Playback.CheckType.isTimeshift(currentPlayingQueueItem.mediaType),
                    playback.isPlayingAdvertisement());
            stateBuilder.setActions(availableActions);

            // Custom actions from the media provider
            setCustomAction(stateBuilder,
                    new PlayerActionData.Builder()
                            .build(currentPlayingQueueItem.mediaId,
                                    currentPlayingQueueItem.mediaDescription,
                                    playback.getSpeedParam()));

            stateBuilderExtras.putString(PLAYBACK_STATE_EXTRA_MEDIA_ID, currentPlayingQueueItem.mediaId);
            stateBuilderExtras.putString(PLAYBACK_STATE_EXTRA_MEDIA_BROWSER_ID, currentPlayingQueueItem.mediaBrowserId);
            stateBuilderExtras.putString(PLAYBACK_STATE_EXTRA_ITEM_UUID, currentPlayingQueueItem.itemUuid);
            stateBuilderExtras.putInt(PLAYBACK_STATE_EXTRA_MEDIA_TYPE_KEY, currentPlayingQueueItem.mediaType);
            stateBuilderExtras.putLong(PLAYBACK_STATE_EXTRA_MEDIA_DURATION_MILLIS_KEY, duration);

            stateBuilderExtras.putInt(PLAYBACK_STATE_EXTRA_QUEUE_ITEM_POSITION, currentPlayingQueueItemWithPosition.index);

            //  The PlaybackStateCompat objects activeQueueItemId is not what
            //  you've assigned to MediaMetadatCompat's mediaDescription id.
            //  You need the id that you passed into QueueItem's constructor.
            //  Use getQueueId() from MediaSessionCompat.QueueItem object to get the queue id.
            stateBuilder.setActiveQueueItemId(currentPlayingQueueItem.item.getQueueId());

            // Re-sends metadata when the caller reports an ad status change, so the advertisement
            // flag follows the ad.
            if (extras != null && extras.getBoolean(PLAYBACK_STATE_EXTRA_AD_STATUS_CHANGED, false)) {
                MediaMetadataCompat metadata = mediaProvider.getMediaMetadata(currentPlayingQueueItemWithPosition.item.mediaDescription);
                serviceCallback.onCurrentMediaMetadataChanged(addMetadataAdvertisementFlag(metadata));
            }
        }

        // Set the error message
        if (state == PlaybackStateCompat.STATE_ERROR) {
            // An ERROR state with no type is reported as UNKNOWN_ERROR; the message text comes
            // from the type's string resource.
            if (errorType == null) {
                errorType = PlaybackErrorType.UNKNOWN_ERROR;
            }
            stateBuilder.setErrorMessage(errorType.errorCode, context.getString(errorType.errorMessageResId));
        }

        // The timestamp uses elapsedRealtime, as clients extrapolate the live position from it and
        // the speed.
        stateBuilder.setState(state, position, playback.getSpeedParam(), SystemClock.elapsedRealtime());
        serviceCallback.onPlaybackStateUpdated(stateBuilder.build());
    }

    @Override
    public void onAodTimeshiftDelayedStopReceived() {
        // The timeshift stop timer firing is handled exactly like the engine reaching the end.
        onCompletion();
    }

    @Override
    public void onAudioBecomeNoisy(boolean becomeNoisyForLongTime) {
        // Only a long-lasting noisy event pauses; a short one is ignored.
        if (becomeNoisyForLongTime) {
            handlePauseRequest();
        }
    }

    @Override
    public void onAudioFocusLost() {
        handlePauseRequest();
    }

    /**
     * Decides what follows the end of an item. Type 257 gets a full stop where other types only
     * notify the service. The item at the end of a non-looping queue stops, non-AOD items stop,
     * and a force-stop id stops once. Otherwise, for example an AOD item at index 2 of 5 with
     * auto-next on, the queue moves to index 3 and plays from its start position.
     */
    @Override
    public void onCompletion() {
        logger.d(TAG, "onCompletion - autoNextInPlaylistEnabled: " + autoNextInPlaylistEnabled);
        QueueItemWithPosition currentQueueItemWithPosition = queueManager.getCurrentQueueItemWithPosition();
        if (currentQueueItemWithPosition == null) {
            onPlaybackStopped();
            return;
        }

        if (!autoNextInPlaylistEnabled) {
            if (currentQueueItemWithPosition.item.mediaType == 257) {
                handleStopRequest();
            } else {
                onPlaybackStopped();
            }
            return;
        }

        if (currentQueueItemWithPosition.isLastInQueue && !configuration.loopEnable) {
            if (currentQueueItemWithPosition.item.mediaType == 257) {
                handleStopRequest();
            } else {
                onPlaybackStopped();
            }
            return;
        }

        // Only AOD items advance automatically; every other type just reports a stop.
        if (!Playback.CheckType.isAod(currentQueueItemWithPosition.item.mediaType)) {
            onPlaybackStopped();
            return;
        }

        if (forceStopOnCompletionMediaId != null
                && forceStopOnCompletionMediaId.equals(currentQueueItemWithPosition.item.mediaId)) {
            // Force stop playback on completion of this item.
            aodWasForceStopped = true;
            // The stop publishes STOPPED while aodWasForceStopped is true, so that state carries
            // the force-stopped extra.
            handleStopRequest();
            forceStopOnCompletionMediaId = null;
            return;
        }

        Bundle extras = new Bundle();
        extras.putBoolean(PlaybackManager.PLAYBACK_STATE_EXTRA_ON_COMPLETION_KEY, true);
        // Publishing before the queue moves makes the skipping state describe the finished item.
        // That publish saves its position and zeroes its timeshift delta.
        updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, null, extras);
        if (!queueManager.skipQueuePosition(1)) {
            onPlaybackStopped();
            return;
        }

        QueueItem nextItemInQueue = queueManager.getCurrentQueueItem();
        if (nextItemInQueue != null) {
            playQueueItem(nextItemInQueue);
        } else {
            onError(PlaybackErrorType.PLAYBACK_CANNOT_SKIP_ERROR,
                    new PlaybackException("Error onCompletion to get following media"));
        }
    }

    @Override
    public void onError(PlaybackErrorType errorType, PlaybackException playbackException) {
        logger.w(TAG, playbackException, "onError: ");
        // Every error is published as an ERROR state, with the type's code and message.
        updatePlaybackState(PlaybackStateCompat.STATE_ERROR, errorType, null);

        // Automatically retry playback on a specific HLS error.
        if (errorType == PlaybackErrorType.PLAYER_HLS_BEHIND_LIVE_WINDOW_ERROR) {
            QueueItem currentQueueItem = queueManager.getCurrentQueueItem();
            if (currentQueueItem != null) {
                playQueueItem(currentQueueItem);
            } else {
                logger.w(TAG, "No current queue item found, cannot retry play on specific HLS BehindLiveWindowException.");
            }
        }
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        updatePlaybackState(state, null, null);
    }

    @Override
    public void onPlaybackStatusChanged(int state, Bundle extras) {
        updatePlaybackState(state, null, extras);
    }

    /**
     * Stops the engine only if it is playing, detaches both callbacks and quits the thread; no
     * other call should reach the manager afterwards.
     */
    public void onServiceDestroyed() {
        logger.d(TAG, "onServiceDestroyed");
        if (playback != null) {
            if (playback.isPlaying()) {
                playback.stop(true, false);
                serviceCallback.onPlaybackStop();
            }
            playback.setCallback(null);
        }
        mediaProvider.removeCallback(mediaProviderCallback);
        callbackHandlerThread.quit();
    }

    @Override
    public void setCurrentMediaBrowserId(String mediaBrowserId) {
        logger.d(TAG, "setCurrentMediaBrowserId - mediaBrowserId: " + mediaBrowserId);
        setQueueFromMediaBrowserId(mediaBrowserId);

        QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
        if (currentPlayingQueueItem == null) {
            logger.w(TAG, "No queue item found after setCurrentMediaBrowserId: " + mediaBrowserId);
            return;
        }

        loadCurrentMediaMetadataToSession(currentPlayingQueueItem);
    }

    /**
     * The old engine's position is read before it is stopped, and only for AOD items. The new
     * engine receives the callback and replays the same item from that position. When not
     * resuming, AOD items are paused and live items stopped. With no current item, nothing plays
     * on the new engine.
     */
    public void switchToPlayback(Playback playback, boolean resumePlaying) {
        QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();
        long currentPlayingTimeInMillis = 0;
        if (currentPlayingQueueItem != null && Playback.CheckType.isAod(currentPlayingQueueItem.mediaType)) {
            currentPlayingTimeInMillis = this.playback.getCurrentStreamPositionInMillis();
        }

        this.playback.stop(false, false);
        this.playback = playback;
        this.playback.setCallback(this);

        if (currentPlayingQueueItem != null) {
            playQueueItem(currentPlayingQueueItem, currentPlayingTimeInMillis);

            // Pause if it has to pause playback after switching
            if (!resumePlaying) {
                if (Playback.CheckType.isAod(currentPlayingQueueItem.mediaType)) {
                    handlePauseRequest();
                } else if (Playback.CheckType.isLive(currentPlayingQueueItem.mediaType)) {
                    handleStopRequest();
                }
            }
        }
    }

    /**
     * Glide target that remembers the description and URL it was started for, so a bitmap that
     * arrives late is still matched to the right item.
     */
    private static class BitmapFetchListenerImpl extends CustomTarget<Bitmap> {
        private final PlaybackManager playbackManager;
        private final MediaDescriptionCompat mediaDescription;
        private final String path;

        BitmapFetchListenerImpl(PlaybackManager playbackManager, MediaDescriptionCompat mediaDescription, String path) {
            this.playbackManager = playbackManager;
            this.mediaDescription = mediaDescription;
            this.path = path;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // A failed art load is only logged; the metadata keeps its URI-only art.
            playbackManager.logger.w(TAG, "An error occured when trying to fetch album art: " + path);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Nothing to do but still required to override
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
            playbackManager.updateMetatataAlbumArt(mediaDescription, resource);
        }
    }

    /**
     * Registered on the main looper in the constructor and removed in onServiceDestroyed; it only
     * forwards the catalog-ready result.
     */
    private static class MediaProviderCallback extends MediaProvider.Callback {
        private final PlaybackManager playbackManager;

        MediaProviderCallback(PlaybackManager playbackManager) {
            this.playbackManager = playbackManager;
        }

        @Override
        public void onMusicCatalogReady(boolean success) {
            playbackManager.onMusicCatalogReady(success);
        }
    }

    /**
     * Handles media session commands on the main looper handler passed to the service in the
     * constructor.
     */
    private class MediaSessionCallback extends MediaSessionCompat.Callback {

        /**
         * Remembers the outgoing AOD item's position before the queue changes. Timeshift items add
         * their delta to the stream position and take the duration from the item's seconds,
         * clamped at 0. Items without a browser id, and any call during an ad, are skipped.
         */
        private void saveAodPositionIfNeeded(QueueItem newQueueItem) {
            if (newQueueItem == null || newQueueItem.mediaBrowserId == null) {
                return;
            }

            if (playback.isPlayingAdvertisement()) {
                return;
            }

            if (Playback.CheckType.isAod(newQueueItem.mediaType)) {
                long position;
                long duration;
                if (Playback.CheckType.isTimeshift(newQueueItem.mediaType)) {
                    long timeshitDeltaWithPositionInMillis = Math.max(0, MediaDescriptionHelper.extractTimeshiftDeltaTimeSec(newQueueItem.mediaDescription)) * 1000;
                    position = playback.getCurrentStreamPositionInMillis() + timeshitDeltaWithPositionInMillis;
                    duration = Math.max(0, newQueueItem.mediaDurationSec) * 1000;
                } else {
                    position = playback.getCurrentStreamPositionInMillis();
                    duration = playback.getStreamDurationInMillis();
                }

                aodPositionManager.saveAodKnownPositionInMillis(newQueueItem.mediaBrowserId,
                        position,
                        duration);
            }
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
            if (description == null) {
                return;
            }
            mediaProvider.onAddQueueItem(description);
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description, int index) {
            if (description == null) {
                return;
            }
            mediaProvider.onAddQueueItem(description, index);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            // Standard actions are handled by onAction, others are forwarded to the media provider.
            if (onAction(action, extras)) {
                logger.d(TAG, "Action is intercept by PlaybackManager as a standard action. " + action);
                return;
            } else if (extras == null) {
                logger.d(TAG, "Error on custom action, extras is null. " + action);
                return;
            } else if (!extras.containsKey(CUSTOM_ACTION_EXTRA_MEDIA_ID)) {
                logger.d(TAG, "Error on custom action, mediaId not found in extras. " + action);
                return;
            } else if (!extras.containsKey(CUSTOM_ACTION_EXTRA_MEDIA_BROWSER_ID)) {
                logger.d(TAG, "Error on custom action, mediaBrowserId not found in extras. " + action);
                return;
            }

            mediaProvider.onCustomAction(
                    action,
                    extras.getString(CUSTOM_ACTION_EXTRA_MEDIA_ID),
                    extras.getString(CUSTOM_ACTION_EXTRA_MEDIA_BROWSER_ID),
                    extras);
        }

        @Override
        public void onPause() {
            logger.d(TAG, "onPause. current state=" + playback.getState());
            handlePauseRequest();
        }

        @Override
        public void onPlay() {
            logger.d(TAG, "onPlay");

            QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();

            // Resumes only when the engine is paused on the current item. A saved live pause
            // instant resumes through a seek to that instant, so the delta grows by the time spent
            // paused. Otherwise the engine simply plays.
            if (currentPlayingQueueItem != null
                    && playback.getState() == PlaybackStateCompat.STATE_PAUSED
                    && MediaDescriptionHelper.compareMediaDescriptionIds(playback.getCurrentMedia(), currentPlayingQueueItem.mediaDescription)) {
                long pausedPositionTimeMillis = timeshiftedPositionManager.getSavedPausedPositionInMillis(currentPlayingQueueItem.mediaId);
                if (pausedPositionTimeMillis != 0) {
                    onSeekTo(pausedPositionTimeMillis);
                    return;
                }
                playback.play();
            } else {
                // With no current item, the default queue is loaded; an empty default queue ends
                // in an error state.
                if (currentPlayingQueueItem == null) {
                    queueManager.setCurrentQueue(mediaProvider.getDefaultPlayingQueue());
                    currentPlayingQueueItem = queueManager.getCurrentQueueItem();

                    if (currentPlayingQueueItem == null) {
                        onError(PlaybackErrorType.PLAYBACK_MEDIA_NOT_FOUND_ERROR,
                                new PlaybackException("Could not found and play any item, default queue is empty"));
                        return;
                    }
                }
                playQueueItem(currentPlayingQueueItem);
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaBrowserId, Bundle extras) {
            logger.d(TAG, "onPlayFromMediaId mediaBrowserId: ", mediaBrowserId, "  extras=", extras);

            // Saves the outgoing position, selects the queue, then stores the options. They must
            // come after the queue, since playQueueItem applies them by browser id and then clears
            // them.
            saveAodPositionIfNeeded(queueManager.getCurrentQueueItem());
            setQueueFromMediaBrowserId(mediaBrowserId);
            lastPlaybackOptions = new PlaybackOptions(mediaBrowserId, extras);

            QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();

            if (currentPlayingQueueItem == null) {
                onError(PlaybackErrorType.PLAYBACK_MEDIA_NOT_FOUND_ERROR,
                        new PlaybackException("Could not found and play media with mediaBrowserId: " + mediaBrowserId));
                return;
            }

            playQueueItem(currentPlayingQueueItem);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            logger.d(TAG, "playFromSearch  query=", query, " extras=", extras);

            // Sets the engine to connecting before the search, which may take time, and clears
            // remembered AOD positions because the search results replace the queue.
            playback.setStateAsConnecting();

            aodPositionManager.clearAodKnownPositions();
            Queue playingQueueFromSearch = mediaProvider.getPlayingQueueFromSearch(query, extras);
            queueManager.setCurrentQueue(playingQueueFromSearch);

            QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();

            if (currentPlayingQueueItem == null) {
                onError(PlaybackErrorType.PLAYBACK_MEDIA_NOT_FOUND_ERROR,
                        new PlaybackException("Could not find media for search query=" + query + " extras=" + extras));
                return;
            }

            playQueueItem(currentPlayingQueueItem);
        }

        @Override
        public void onPrepareFromMediaId(String mediaBrowserId, Bundle extras) {
            logger.d(TAG, "onPrepareFromMediaId mediaBrowserId: ", mediaBrowserId, "  extras=", extras);

            // Stops current playback before selecting the new item, then stores and applies
            // options in prepare mode, so auto-next is untouched and the options stay for the next
            // play.
            saveAodPositionIfNeeded(queueManager.getCurrentQueueItem());
            handleStopRequest();
            setQueueFromMediaBrowserId(mediaBrowserId);

            QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();

            if (currentPlayingQueueItem == null) {
                onError(PlaybackErrorType.PLAYBACK_MEDIA_NOT_FOUND_ERROR,
                        new PlaybackException("Could not found and prepare media with mediaBrowserId: " + mediaBrowserId));
                return;
            }

            lastPlaybackOptions = new PlaybackOptions(mediaBrowserId, extras);
            applyPlaybackOptions(mediaBrowserId, currentPlayingQueueItem.mediaType, true);
            loadCurrentMediaMetadataToSession(currentPlayingQueueItem);

            // AOD items with a positive start seconds seek to that start in milliseconds.
            if (Playback.CheckType.isAod(currentPlayingQueueItem.mediaType)) {
                if (currentPlayingQueueItem.startTimeSec > 0) {
                    logger.d(TAG, "onPrepareFromMediaId -> handleSeekToRequest(" + currentPlayingQueueItem.startTimeSec + ")");
                    handleSeekToRequest(currentPlayingQueueItem.startTimeSec * 1000);
                }
            }
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            logger.d(TAG, "prepareFromSearch  query=", query, " extras=", extras);

            // Same as play-from-search except that it stops first and only loads metadata. No
            // options are applied, and only an AOD item with a start time seeks.
            handleStopRequest();
            playback.setStateAsConnecting();

            aodPositionManager.clearAodKnownPositions();

            Queue playingQueueFromSearch = mediaProvider.getPlayingQueueFromSearch(query, extras);
            queueManager.setCurrentQueue(playingQueueFromSearch);
            QueueItem currentPlayingQueueItem = queueManager.getCurrentQueueItem();

            if (currentPlayingQueueItem == null) {
                onError(PlaybackErrorType.PLAYBACK_MEDIA_NOT_FOUND_ERROR,
                        new PlaybackException("Could not found and prepare media for search query=" + query + " extras=" + extras));
                return;
            }

            loadCurrentMediaMetadataToSession(currentPlayingQueueItem);

            if (Playback.CheckType.isAod(currentPlayingQueueItem.mediaType)) {
                if (currentPlayingQueueItem.startTimeSec > 0) {
                    logger.d(TAG, "onPrepareFromSearch -> handleSeekToRequest(" + currentPlayingQueueItem.startTimeSec + ")");
                    handleSeekToRequest(currentPlayingQueueItem.startTimeSec * 1000);
                }
            }
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            if (description == null) {
                return;
            }
            mediaProvider.onRemoveQueueItem(description);
        }

        @Override
        public void onSeekTo(long positionMillis) {
            logger.d(TAG, "onSeekTo:", positionMillis);
            handleSeekToRequest(positionMillis);
        }

        @Override
        public void onSkipToNext() {
            logger.d(TAG, "onSkipToNext");
            QueueItemWithPosition currentPlayingQueueItemWithPosition =
                    queueManager.getCurrentQueueItemWithPosition();

            // Without looping, a skip from the last item is ignored and publishes nothing.
            if (!configuration.loopEnable
                    && currentPlayingQueueItemWithPosition != null
                    && currentPlayingQueueItemWithPosition.isLastInQueue) {
                return;
            }

            // Publishing SKIPPING_TO_NEXT before moving saves the outgoing AOD position and zeroes
            // its timeshift delta. A failed move stops with an error.
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, null, null);
            boolean canSkipToNext = queueManager.skipQueuePosition(1);
            QueueItem nextItemInQueue = queueManager.getCurrentQueueItem();

            if (!canSkipToNext || nextItemInQueue == null) {
                handleStopRequest(PlaybackErrorType.PLAYBACK_CANNOT_SKIP_ERROR,
                        "Cannot skip to next", false);
                return;
            }

            playQueueItem(nextItemInQueue);
        }

        @Override
        public void onSkipToPrevious() {
            logger.d(TAG, "onSkipToPrevious");
            QueueItemWithPosition currentPlayingQueueItemWithPosition =
                    queueManager.getCurrentQueueItemWithPosition();

            // Mirrors onSkipToNext: without looping, the first item ignores the request, and a
            // failed move stops with an error.
            if (!configuration.loopEnable
                    && currentPlayingQueueItemWithPosition != null
                    && currentPlayingQueueItemWithPosition.isFirstInQueue) {
                return;
            }

            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, null, null);
            boolean canSkipToPrev = queueManager.skipQueuePosition(-1);
            QueueItem previousItemInQueue = queueManager.getCurrentQueueItem();

            if (!canSkipToPrev || previousItemInQueue == null) {
                handleStopRequest(PlaybackErrorType.PLAYBACK_CANNOT_SKIP_ERROR,
                        "Cannot skip to previous", false);
                return;
            }

            playQueueItem(previousItemInQueue);
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            // Saves the outgoing position, then selects by session queue id. No item after the
            // selection is reported as an error.
            saveAodPositionIfNeeded(queueManager.getCurrentQueueItem());
            queueManager.setCurrentItemFromQueueId(queueId);

            QueueItem queueItem = queueManager.getCurrentQueueItem();
            if (queueItem == null) {
                onError(PlaybackErrorType.PLAYBACK_CANNOT_SKIP_ERROR,
                        new PlaybackException("Could not skip to queueId: " + queueId));
                return;
            }
            playQueueItem(queueItem);
        }

        @Override
        public void onStop() {
            logger.d(TAG, "onStop. current state=" + playback.getState());
            // Plain stop, with no error and no kept position.
            handleStopRequest();
        }
    }
}
