/*
 * Drives playback on a Cast receiver. Play, pause, seek and stop calls become RemoteMediaClient
 * requests, or a fresh load of the current media when the receiver has no media session.
 * setSession must be called first: until then isConnected is false and the calls that need the
 * receiver return early. Status and metadata callbacks reach an inner listener, which first checks
 * which item the receiver holds by comparing an id stored in the load's custom data, then maps the
 * remote player state to integer states reported to the Callback. A cached position covers the
 * disconnected, stopped and reload cases, and a handler retries play() while the receiver stays
 * buffering.
 */
package com.talviren.player.playback;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;

import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.talviren.player.logger.LogHelper;
import com.talviren.player.logger.Logger;
import com.talviren.player.playback.exception.PlaybackCastException;
import com.talviren.player.provider.utils.MediaDescriptionHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link Playback} implementation that plays media on a Cast device through a {@link RemoteMediaClient}.
 */
public class CastPlayback implements Playback {

    private static final String TAG = LogHelper.INSTANCE.makeLogTag(CastPlayback.class);
    /**
     * ItemMediaBrowserId which must be stored in the cast custom data.
     */
    private static final String ITEM_MEDIA_BROWSER_ID = "itemId";

    /**
     * mapCastContentType picks between these two content types: the x-mpegURL one for sources
     * inferred as HLS, and the mpeg one for everything else.
     */
    private static final String MIME_TYPE_AUDIO_MPEG = "audio/mpeg";
    private static final String MIME_TYPE_AUDIO_X_MPEG_URL = "audio/x-mpegURL";

    private final Logger logger;

    /**
     * A single listener instance is reused across sessions. It remembers whether it is registered,
     * so it must be unregistered from the old client before the client is replaced.
     */
    private final CastMediaClientListener remoteMediaClientListener;

    /**
     * Both stay null until setSession. isConnected tests castSession, and the public methods check
     * it before touching remoteMediaClient.
     */
    private CastSession castSession;
    private RemoteMediaClient remoteMediaClient;

    private Callback callback;

    /**
     * Integer playback state reported through Callback. Most changes go through
     * changeStateAndNotify. The error branch, stop and setStateAsConnecting assign it directly, so
     * those changes are not announced through onPlaybackStatusChanged; stop announces only when
     * asked to.
     */
    private int state;
    /**
     * Last known position. It is returned when disconnected and in state 1, it is a lower bound
     * while the state is 6, and it is the start point when media must be reloaded.
     */
    private volatile long currentPositionInMillis;
    private volatile MediaDescriptionCompat currentMediaDescription;
    /**
     * Created by setSession for the current client and null before that, so updatePlaybackState
     * null-checks it.
     */
    private FixStuckInBufferingHandler fixStuckInBufferingHandler;

    /**
     * Local side of the media identity comparison. The description's media id is the same value
     * loadMedia stores under ITEM_MEDIA_BROWSER_ID.
     */
    private String getItemMediaBrowserIdFromMediaDescription(MediaDescriptionCompat mediaDescription) {
        if (mediaDescription == null) {
            return null;
        }

        return mediaDescription.getMediaId();
    }
    /**
     * Remote side of the comparison. Returns null when there is no MediaInfo, no custom data or no
     * itemId key. A missing key makes getString throw JSONException, which is logged and turned
     * into null.
     */
    private String getItemMediaBrowserIdFromMediaInfo(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return null;
        }

        JSONObject customData = mediaInfo.getCustomData();
        if (customData == null) {
            return null;
        }

        try {
            return customData.getString(ITEM_MEDIA_BROWSER_ID);
        } catch (JSONException e) {
            logger.e(TAG, e, "Exception while trying to extract item media browser id from MediaInfo=" + mediaInfo);
            return null;
        }
    }

    /**
     * Sends a full load request to the receiver. Callers catch the JSONException and
     * IllegalArgumentException it can throw and report them as CAST_PLAYBACK_ERROR through the
     * callback.
     */
    private void loadMedia(MediaDescriptionCompat mediaDescription, boolean autoPlay, long playPositionInMillis) throws JSONException {
        logger.d(TAG, "loadMedia - media=" + mediaDescription + " - autoPlay=" + autoPlay + " - playPositionInMillis=" + playPositionInMillis);
        final Uri sourceUri = MediaDescriptionHelper.buildSourceUriForCast(mediaDescription);
        // A description without a usable cast source cannot be loaded. The exception lets the
        // caller report the failure instead of sending a load with no content URL.
        if (sourceUri == null) {
            throw new IllegalArgumentException("Cannot define sourceUri from media.");
        }

        String itemMediaBrowserId = mediaDescription.getMediaId();
        // The media id is stored in custom data so that later status updates can tell whether the
        // receiver still holds the item this instance loaded.
        JSONObject customData = new JSONObject();
        customData.put(ITEM_MEDIA_BROWSER_ID, itemMediaBrowserId);

        final MediaInfo mediaInfo =
                toCastMediaMetadata(
                        itemMediaBrowserId,
                        sourceUri.toString(),
                        mapCastStreamType(MediaDescriptionHelper.extractMediaType(mediaDescription)),
                        mapCastContentType(sourceUri),
                        mapCastMetadata(mediaDescription),
                        customData
                );

        logger.d(TAG, "remoteMediaClient.load(" + mediaInfo + ")");
        // The same custom data goes on both the MediaInfo and the load options. pause and seekTo
        // pass autoPlay false, so the receiver loads the item paused at playPositionInMillis.
        remoteMediaClient.load(mediaInfo, new MediaLoadOptions.Builder()
                                                              .setAutoplay(autoPlay)
                                                              .setCustomData(customData)
                                                              .setPlayPosition(playPositionInMillis)
                                                              .build()
        );
    }

    /**
     * Assigns first and then notifies, so a callback that reads getState sees the new value. No
     * duplicate check is made here; callers compare with the current state where repeated
     * notifications are unwanted.
     */
    private void changeStateAndNotify(int newState) {
        state = newState;

        if (callback != null) {
            callback.onPlaybackStatusChanged(newState);
        }
    }

    private String mapCastContentType(Uri sourceUri) {
        // ExoPlayer infers the type from the URI. For example, a path ending in .m3u8 gives the
        // HLS constant 2 and maps to audio/x-mpegURL, while an .mp3 path falls to the default
        // audio/mpeg.
        final int contentType = Util.inferContentType(sourceUri);
        switch(contentType) {
            case 2: // HLS
                return MIME_TYPE_AUDIO_X_MPEG_URL;
            default:
                return MIME_TYPE_AUDIO_MPEG;
        }
    }

    /**
     * Builds the Cast metadata shown by the receiver. A null description still gives an empty
     * generic metadata object rather than null.
     */
    private MediaMetadata mapCastMetadata(MediaDescriptionCompat mediaDescription) {
        if (mediaDescription == null) {
            return new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        } else {
            final int mediaType = MediaDescriptionHelper.extractCastMediaType(mediaDescription);
            final MediaMetadata mediaMetadata = new MediaMetadata(mediaType);

            final String castImageUri = MediaDescriptionHelper.extractCastImageUri(mediaDescription);
            if (!TextUtils.isEmpty(castImageUri)) {
                // The image URI string is set as an encoded path, so it is passed on without
                // further escaping.
                final WebImage image = new WebImage(new Uri.Builder().encodedPath(castImageUri).build());
                mediaMetadata.addImage(image);
                mediaMetadata.addImage(image);
            }

            // Without extras, only the type and image are set. Each extra is copied only when its
            // key is present, with the Cast key names used as Bundle keys.
            final Bundle mediaDescriptionExtras = mediaDescription.getExtras();
            if (mediaDescriptionExtras == null) {
                return  mediaMetadata;
            }

            if (mediaDescriptionExtras.containsKey(MediaMetadata.KEY_TITLE)) {
                mediaMetadata.putString(MediaMetadata.KEY_TITLE, mediaDescriptionExtras.getString(MediaMetadata.KEY_TITLE));
            }
            if (mediaDescriptionExtras.containsKey(MediaMetadata.KEY_SUBTITLE)) {
                mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, mediaDescriptionExtras.getString(MediaMetadata.KEY_SUBTITLE));
            }
            if (mediaDescriptionExtras.containsKey(MediaMetadata.KEY_ARTIST)) {
                mediaMetadata.putString(MediaMetadata.KEY_ARTIST, mediaDescriptionExtras.getString(MediaMetadata.KEY_ARTIST));
            }
            if (mediaDescriptionExtras.containsKey(MediaMetadata.KEY_RELEASE_DATE)) {
                final Calendar releaseDate = Calendar.getInstance();
                // The extra is read as seconds and multiplied by 1000 because Date expects
                // milliseconds: 1500000000 becomes 1500000000000 ms.
                releaseDate.setTime(new Date(mediaDescriptionExtras.getLong(MediaMetadata.KEY_RELEASE_DATE) * 1000));
                mediaMetadata.putDate(MediaMetadata.KEY_RELEASE_DATE, releaseDate);
            }
            if (mediaDescriptionExtras.containsKey(MediaMetadata.KEY_ALBUM_ARTIST)) {
                mediaMetadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, mediaDescriptionExtras.getString(MediaMetadata.KEY_ALBUM_ARTIST));
            }
            if (mediaDescriptionExtras.containsKey(MediaMetadata.KEY_ALBUM_TITLE)) {
                mediaMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, mediaDescriptionExtras.getString(MediaMetadata.KEY_ALBUM_TITLE));
            }

            return mediaMetadata;
        }
    }

    /**
     * Timeshiftable types are tested before plain live ones, so a type that passes both checks is
     * sent as buffered. Only live types that are not timeshiftable become STREAM_TYPE_LIVE.
     */
    private int mapCastStreamType(int mediaType) {
        if (Playback.CheckType.isLiveTimeshiftable(mediaType)) {
            return MediaInfo.STREAM_TYPE_BUFFERED;
        } else if (Playback.CheckType.isLive(mediaType)) {
            return MediaInfo.STREAM_TYPE_LIVE;
        } else { // isReplay / isPodcast / undefined
            return MediaInfo.STREAM_TYPE_BUFFERED;
        }
    }

    /**
     * Runs on every status and metadata update. When the receiver holds a different item than
     * currentMediaDescription, it asks the callback to switch to that id; currentMediaDescription
     * itself is not assigned here.
     */
    private void setMetadataFromRemote() {
        logger.d(TAG, "setMetadataFromRemote");

        boolean isConnected = isConnected();
        logger.d(TAG, "isConnected=" + isConnected);
        if (!isConnected) {
            return;
        }

        final MediaInfo remoteMediaInfo = remoteMediaClient.getMediaInfo();
        final String remoteMediaItemBrowserId = getItemMediaBrowserIdFromMediaInfo(remoteMediaInfo);
        logger.d(TAG, "remoteMediaBrowserId=" + remoteMediaItemBrowserId);

        // An absent remote id is treated as nothing loaded, and local state is left alone.
        if (remoteMediaItemBrowserId == null) { //consider that there is no media on Cast device
            return;
        }

        final String currentMediaItemBrowserId = getItemMediaBrowserIdFromMediaDescription(currentMediaDescription);
        logger.d(TAG, "currentMediaBrowserId=" + currentMediaItemBrowserId);

        // TextUtils.equals accepts nulls, so a null local description against a remote id counts
        // as different and triggers synchronization.
        if (TextUtils.equals(currentMediaItemBrowserId, remoteMediaItemBrowserId)) { //no synchronization needed
            return;
        }

        //media on remote is different from the current media on local
        //synchronizing...
        if (callback != null) {
            logger.d(TAG, "setMetadataFromRemote - setCurrentMediaBrowserId: " + remoteMediaItemBrowserId);
            callback.setCurrentMediaBrowserId(remoteMediaItemBrowserId);
        }

        // Raises the cached position to the receiver's approximate position when that is larger;
        // it never lowers it.
        updateLastKnownStreamPosition();
    }

    /**
     * Assembles the MediaInfo from values that are already mapped. The media id doubles as the
     * content id passed to the builder.
     */
    private MediaInfo toCastMediaMetadata(String mediaBrowserId, String musicUrl, int streamType, String contentType,
                                          MediaMetadata mediaMetadata, JSONObject customData) {
        return new MediaInfo.Builder(mediaBrowserId)
                .setContentUrl(musicUrl)
                .setContentType(contentType)
                .setStreamType(streamType)
                .setMetadata(mediaMetadata)
                .setCustomData(customData)
                .build();
    }

    /**
     * Translates the receiver's player state into this class's integer states. It is called after
     * setMetadataFromRemote on each status update, and it always ends by handing the raw status to
     * the buffering watchdog.
     */
    private void updatePlaybackState() {
        int status = remoteMediaClient.getPlayerState();
        int idleReason = remoteMediaClient.getIdleReason();
        logger.d(TAG, "updatePlaybackState -  status=" + status + " - idleReason=" + idleReason);

        // Convert the remote playback states to media playback states.
        switch (status) {
            case MediaStatus.PLAYER_STATE_IDLE:
                // This occurs:
                // - when initializing or switching from another Cast Session
                // - when playback has finished
                // - when exception occurs: check LoadRequestData with setAutoPlay -> idleReason=MediaStatus.IDLE_REASON_ERROR and playerState=MediaStatus.PLAYER_STATE_IDLE

                switch (idleReason) {
                    case MediaStatus.IDLE_REASON_FINISHED:
                        // On completion, the position is pinned to the stream duration. The state
                        // change and onCompletion are sent every time, without the duplicate check
                        // that the other branches use.
                        currentPositionInMillis = getStreamDurationInMillis();
                        changeStateAndNotify(1);
                        if (callback != null) {
                            callback.onCompletion();
                        }
                        break;
                    case MediaStatus.IDLE_REASON_CANCELED:
                        // Cancel, interruption, playing, paused and buffering notify only when the
                        // state actually changes, so repeated status updates with the same player
                        // state stay silent.
                        if (state != 1) {
                            changeStateAndNotify(1);
                        }
                        break;
                    case MediaStatus.IDLE_REASON_INTERRUPTED:
                        if (state != 6) {
                            changeStateAndNotify(6);
                        }
                        break;
                    case MediaStatus.IDLE_REASON_ERROR:
                        // The error state is assigned without onPlaybackStatusChanged, so the
                        // callback learns of it only through onError.
                        state = 7;
                        if (callback != null) {
                            callback.onError(PlaybackErrorType.CAST_PLAYBACK_ERROR, new PlaybackCastException(
                                    "Remote cast client is in error state.")
                            );
                        }
                        break;
                    // With no idle reason, the state and position are left unchanged.
                    case MediaStatus.IDLE_REASON_NONE:
                        break;
                }

                break;
            case MediaStatus.PLAYER_STATE_PLAYING:
                if (state != 3) {
                    changeStateAndNotify(3);
                }
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                if (state != 2) {
                    changeStateAndNotify(2);
                }
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                if (state != 6) {
                    changeStateAndNotify(6);
                }
                break;
            // Unknown or unlisted states are only logged, and the state stays as it was.
            case MediaStatus.PLAYER_STATE_UNKNOWN:
            default:
                logger.d(TAG, "State Unknown : ", status);
        }

        // Null before the first setSession. Every status is passed, not only buffering, so that
        // leaving buffering cancels a pending retry.
        if (fixStuckInBufferingHandler != null) {
            fixStuckInBufferingHandler.onPlayerStatusUpdate(status);
        }

    }

    /**
     * The listener exists from construction, but nothing is registered and no session is set until
     * setSession is called.
     */
    public CastPlayback(Logger logger) {
        this.logger = logger;
        this.remoteMediaClientListener = new CastMediaClientListener();
    }

    @Override
    public void play(MediaDescriptionCompat media, long playPositionInMillis) {
        logger.d(TAG, "play - media=" + media + " - startPositionInMillis=" + playPositionInMillis);

        // A null media is reported even when disconnected, because this check comes before the
        // connection check.
        if (media == null) {
            if (this.callback != null) {
                this.callback.onError(PlaybackErrorType.PLAYER_UNEXPECTED_ERROR, new PlaybackCastException(
                        "Cannot play a null media")
                );
            }

            return;
        }

        if (!isConnected()) {
            return;
        }

        // Registration is restored here, which matters after stop has unregistered the listener.
        // The flag inside the listener prevents a double registration.
        this.remoteMediaClientListener.registerToRemoteMediaClientIfNeeded(this.remoteMediaClient);

        try {
            // Current media and position are saved before the load so that pause, play and seekTo
            // can reload the same item at the same point when the receiver has no media session.
            this.currentMediaDescription = media;
            this.currentPositionInMillis = playPositionInMillis;

            // State 6 is announced before the load request, and the receiver's later status
            // updates move it on from there.
            changeStateAndNotify(6);
            loadMedia(media, true, playPositionInMillis);
        } catch (JSONException | IllegalArgumentException e) {
            if (this.callback != null) {
                this.callback.onError(PlaybackErrorType.CAST_PLAYBACK_ERROR, new PlaybackCastException(
                        "Exception while playing cast playback", e)
                );
            }
        }
    }

    @Override
    public void pause() {
        logger.d(TAG, "pause");
        if (!isConnected()) {
            return;
        }

        try {
            // With an active media session, the receiver is paused directly and the cached
            // position updated. Without one, the current media is loaded paused at the cached
            // position instead.
            if (this.remoteMediaClient.hasMediaSession()) {
                this.remoteMediaClient.pause();
                this.currentPositionInMillis = (int) this.remoteMediaClient.getApproximateStreamPosition();
            } else {
                loadMedia(this.currentMediaDescription, false, this.currentPositionInMillis);
            }
        } catch (JSONException | IllegalArgumentException e) {
            if (this.callback != null) {
                this.callback.onError(PlaybackErrorType.CAST_PLAYBACK_ERROR, new PlaybackCastException(
                        "Exception while pausing cast playback", e)
                );
            }
        }

    }

    @Override
    public void stop(boolean notifyCallbacks, boolean doNotChangePlaybackPosition) {
        logger.d(TAG, "stop - notifyCallacks: " + notifyCallbacks);
        // When disconnected, only the cached position is reset to 0. State and callbacks are
        // untouched, whatever the arguments.
        if (!isConnected()) {
            this.currentPositionInMillis = 0;
            return;
        }

        if (this.remoteMediaClient.hasMediaSession()) {
            this.remoteMediaClient.stop();
        }

        // Once the listener is unregistered, receiver updates no longer change the state until
        // play(media) or setSession registers it again.
        this.remoteMediaClientListener.unregisterFromRemoteMediaClientIfNeeded(this.remoteMediaClient);

        // The position is captured after the stop request. It is kept only when
        // doNotChangePlaybackPosition is true; otherwise it is reset to 0 at the end.
        this.currentPositionInMillis = (int) this.remoteMediaClient.getApproximateStreamPosition();
        this.state = 1;

        // Callbacks hear of state 1 only when notifyCallbacks is set, but the field changes either
        // way.
        if (notifyCallbacks && this.callback != null) {
            this.callback.onPlaybackStatusChanged(this.state);
        }

        if (!doNotChangePlaybackPosition) {
            this.currentPositionInMillis = 0;
        }
    }

    @Override
    public void seekTo(long positionInMillis) {
        logger.d(TAG, "seekTo(" + positionInMillis + ")");

        if (!isConnected()) {
            return;
        }

        // Without a current media there is nothing to reload if the receiver lacks a session, so
        // the request is rejected with an error.
        if (this.currentMediaDescription == null) {
            //seekTo cannot be calling in the absence of current media
            if (this.callback != null) {
                this.callback.onError(PlaybackErrorType.CAST_PLAYBACK_ERROR, new PlaybackCastException(
                        "seekTo cannot be calling in the absence of current media.")
                );
            }
            return;
        }

        try {
            // The target position is cached first, so the reload branch starts from it and later
            // reads fall back to it.
            this.currentPositionInMillis = positionInMillis;
            if (this.remoteMediaClient.hasMediaSession()) {
                // State 4 is announced before the seek, and status updates from the receiver then
                // replace it.
                changeStateAndNotify(4);
                this.remoteMediaClient.seek(new MediaSeekOptions.Builder()
                                                                .setPosition(positionInMillis)
                                                                .build()
                );
            } else {
                loadMedia(this.currentMediaDescription, false, this.currentPositionInMillis);
            }
        } catch (JSONException | IllegalArgumentException e) {
            if (this.callback != null) {
                this.callback.onError(PlaybackErrorType.CAST_PLAYBACK_ERROR, new PlaybackCastException(
                        "Exception while seeking cast playback", e)
                );
            }
        }

    }

    @Override
    public void play() {
        logger.d(TAG, "play");
        if (!isConnected()) {
            return;
        }

        try {
            // Resumes on the receiver when it has a media session; otherwise it reloads the
            // current media with autoplay from the cached position. Unlike play(media), it neither
            // registers the listener nor sets a state itself.
            if (this.remoteMediaClient.hasMediaSession()) {
                this.remoteMediaClient.play();
            } else {
                loadMedia(this.currentMediaDescription, true, this.currentPositionInMillis);
            }
        } catch (JSONException | IllegalArgumentException e) {
            if (this.callback != null) {
                this.callback.onError(PlaybackErrorType.CAST_PLAYBACK_ERROR, new PlaybackCastException(
                        "Exception while playing cast playback", e)
                );
            }
        }
    }

    @Override
    public void setSpeedAndPitchParams(float speed, float pitch) {
        logger.v(TAG, "setSpeedAndPitchParams is not implemented on CastPlayback");
        // Not applicable.
    }

    /**
     * These getters return fixed values whatever the setters received: speed and pitch 1.0f, and
     * skip silence false.
     */
    @Override
    public float getSpeedParam() {
        // Not applicable.
        return 1.0f;
    }

    @Override
    public float getPitchParam() {
        // Not applicable.
        return 1.0f;
    }

    @Override
    public void setSkipSilenceParam(boolean skipSilence) {
        logger.v(TAG, "setSkipSilenceParam is not implemented on CastPlayback");
        // Not applicable.
    }

    @Override
    public boolean getSkipSilenceParam() {
        // Not applicable.
        return false;
    }

    @Override
    public void setStateAsConnecting() {
        logger.d(TAG, "setStateAsConnecting");
        // Set without notifying the callback.
        this.state = 8;
    }

    @Override
    public long getCurrentStreamPositionInMillis() {
        logger.d(TAG, "getCurrentStreamPositionInMillis");
        if (!this.isConnected()) {
            return this.currentPositionInMillis;
        }

        // Connected, state 1 returns the cache. State 6 returns the larger of the cache and the
        // receiver value, so cache 12000 and receiver 11500 gives 12000 and the position does not
        // go back while loading. Other states read the receiver, except timeshiftable live media,
        // which reports 0.
        switch (this.state) {
            case 1:
                return this.currentPositionInMillis;
            case 6:
                return Math.max(this.currentPositionInMillis, this.remoteMediaClient.getApproximateStreamPosition());
            default:
                final MediaDescriptionCompat currentMedia = this.currentMediaDescription;
                final int currentMediaType = MediaDescriptionHelper.extractMediaType(currentMedia);
                return Playback.CheckType.isLiveTimeshiftable(currentMediaType) ? 0 : this.remoteMediaClient.getApproximateStreamPosition();
        }
    }

    @Override
    public long getBufferedStreamPositionInMillis() {
        // Reports the same value as the current position.
        return getCurrentStreamPositionInMillis();
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public boolean isConnected() {
        // Connection is judged from the session alone. remoteMediaClient is read after this check
        // because setSession assigns both together.
        return (this.castSession != null) && this.castSession.isConnected();
    }

    @Override
    public boolean isPlaying() {
        // The short-circuit keeps remoteMediaClient from being read before any session is set.
        return isConnected() && this.remoteMediaClient.isPlaying();
    }

    @Override
    public MediaDescriptionCompat getCurrentMedia() {
        return this.currentMediaDescription;
    }

    @Override
    public long getStreamDurationInMillis() {
        if (!this.isConnected()) {
            // Returns -1 while disconnected; when connected, the receiver's value is returned as
            // is.
            return -1;
        }

        return this.remoteMediaClient.getStreamDuration();
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSession(CastSession session) {
        logger.d(TAG, "setSession");
        // The listener leaves the old client first, because its single registered flag would
        // otherwise block registering with the new one. The session must be non-null, since it is
        // dereferenced below.
        this.remoteMediaClientListener.unregisterFromRemoteMediaClientIfNeeded(this.remoteMediaClient);

        this.castSession = session;
        this.remoteMediaClient = this.castSession.getRemoteMediaClient();

        this.remoteMediaClientListener.registerToRemoteMediaClientIfNeeded(this.remoteMediaClient);

        // A new watchdog is bound to the new client. Handler's no-argument constructor ties it to
        // the looper of the thread that calls setSession.
        this.fixStuckInBufferingHandler = new FixStuckInBufferingHandler(this.remoteMediaClient);
    }

    @Override
    public void updateLastKnownStreamPosition() {
        logger.d(TAG, "updateLastKnownStreamPosition");
        // Only raises the cached position: with cache 30000 and receiver 25000 it stays 30000.
        // With no client, the receiver side counts as 0.
        this.currentPositionInMillis = Math.max(this.currentPositionInMillis, this.remoteMediaClient != null ? this.remoteMediaClient.getApproximateStreamPosition() : 0);
        logger.d(TAG, "currentPositionInMillis is set to " + this.currentPositionInMillis);
    }

    /**
     * The ad-related methods below do nothing, and isPlayingAdvertisement reports false.
     */
    @Override
    public void updateAdUserConsent(String adParams) {

    }

    @Override
    public void updateAdDeviceId(String adParams) {

    }

    @Override
    public boolean isPlayingAdvertisement() {
        return false;
    }

    @Override
    public void stopAd() {

    }

    /**
     * Receives receiver callbacks and forwards them to the enclosing instance. The atomic flag
     * makes register and unregister idempotent, so repeated calls from play, stop and setSession
     * do not add or remove the callback twice.
     */
    private class CastMediaClientListener extends RemoteMediaClient.Callback {

        private AtomicBoolean isRegistered;

        public CastMediaClientListener() {
            this.isRegistered = new AtomicBoolean(false);
        }

        /**
         * Synchronizes the loaded item before mapping the player state, so the callback hears
         * about a media switch before the state change.
         */
        @Override
        public void onStatusUpdated() {
            logger.d(TAG, "RemoteMediaClient.onStatusUpdated");

            setMetadataFromRemote();
            updatePlaybackState();
        }

        /**
         * Metadata changes only resynchronize the item; the playback state is left as is.
         */
        @Override
        public void onMetadataUpdated() {
            logger.d(TAG, "RemoteMediaClient.onMetadataUpdated");

            setMetadataFromRemote();
        }

        void registerToRemoteMediaClientIfNeeded(RemoteMediaClient remoteMediaClient) {
            if (remoteMediaClient == null) {
                return;
            }

            // compareAndSet flips the flag and registers in one step only when the flag was false,
            // so a second call does nothing. The flag is not tied to a particular client.
            if (this.isRegistered.compareAndSet(false, true)) {
                remoteMediaClient.registerCallback(this);
            }
        }

        void unregisterFromRemoteMediaClientIfNeeded(RemoteMediaClient remoteMediaClient) {
            if (remoteMediaClient == null) {
                return;
            }

            // Unregisters only when the flag was set, so stop and setSession can both call this
            // without removing the callback twice.
            if (this.isRegistered.compareAndSet(true, false)) {
                remoteMediaClient.unregisterCallback(this);
            }
        }
    }

    /**
     * Watchdog for a receiver stuck buffering: after 3000 ms of buffering it calls play, and it
     * keeps retrying every 3000 ms while the client still reports buffering.
     */
    private static class FixStuckInBufferingHandler extends Handler {
        private static final long TIME_IN_BUFFERING_BEFORE_TRYING_A_PLAY_MS = 3000;
        private final RemoteMediaClient remoteMediaClient;

        private FixStuckInBufferingHandler(RemoteMediaClient remoteMediaClient) {
            this.remoteMediaClient = remoteMediaClient;
        }

        /**
         * Runs 3000 ms after a buffering status. If the client has left buffering, no further
         * message is posted and the loop ends.
         */
        @Override
        public void handleMessage(Message msg) {
            // While the remote client is still buffering, try a play() in order to quit the buffering mode
            if (this.remoteMediaClient.isBuffering()) { //if still buffering
                this.remoteMediaClient.play();
                sendEmptyMessageDelayed(0, FixStuckInBufferingHandler.TIME_IN_BUFFERING_BEFORE_TRYING_A_PLAY_MS);
            }
        }

        void onPlayerStatusUpdate(int newStatus) {
            // Any status update cancels a pending check, and only a new buffering status schedules
            // another, so the first retry comes 3000 ms after the latest buffering update.
            removeCallbacksAndMessages(null);

            if (newStatus == MediaStatus.PLAYER_STATE_BUFFERING) {
                sendEmptyMessageDelayed(0, FixStuckInBufferingHandler.TIME_IN_BUFFERING_BEFORE_TRYING_A_PLAY_MS);
            }
        }
    }
}
