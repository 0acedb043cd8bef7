/*
 * Drives the player screen from EventBus player events and forwards user input to player use
 * cases. start() stores the view and subscribes, so the last sticky metadata, media-controller and
 * playback-state events are delivered at once. Each event updates the shared playerMetadataDto,
 * mediaController or playerState, then redraws through bindView or refreshPlayerState. A weakly
 * referenced Handler refreshes progress once per second while playback runs, and a seek halts it
 * until a later state event restarts it. Progress is a fraction: live shows take it from the clock
 * and the show times, on-demand media from the controller position and the duration.
 */
package com.talviren.radio.talviren.android.screen.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.talviren.echoes.core.domain.analytic.enums.ViewScreen;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnPlayerExpandUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayerPlayDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto;
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveBufferedEvent;
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStartedEvent;
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStoppedEvent;
import com.talviren.echoes.core.domain.player.event.OnPlayerMetadataChangedEvent;
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent;
import com.talviren.echoes.core.domain.player.event.PlayerMediaControllerOnReadyEvent;
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent;
import com.talviren.echoes.core.domain.player.playlist.Playlist;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerSeekToAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;
import com.talviren.echoes.core.utils.Log;
import com.talviren.player.playback.Playback;
import com.talviren.player.playback.PlaybackErrorType;
import com.talviren.player.utils.PlaybackStateUtils;
import com.talviren.player.view.data.ExpandedViewData;
import com.talviren.player.view.data.StickyViewData;
import com.talviren.radio.talviren.android.screen.player.mapper.ExpandedPlayerViewMapper;
import com.talviren.radio.talviren.android.screen.player.mapper.StickyPlayerViewMapper;
import com.talviren.radio.talviren.android.utils.ProgressUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerPresenter implements PlayerContract.Presenter {

    //region ==================== constants ====================

    private static final String LOG_TAG = PlayerPresenter.class.getSimpleName();

    //endregion

    private static class RefreshProgressHandler extends Handler {

        private static final long REFRESH_TIME_MS = 1000;

        /**
         * Held weakly so queued messages do not keep a discarded presenter alive; once the
         * presenter is collected, the loop ends at the next message.
         */
        private final WeakReference<PlayerPresenter> playerPresenterRef;

        private RefreshProgressHandler(PlayerPresenter presenter) {
            this.playerPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerPresenter presenter = playerPresenterRef.get();
            if (presenter == null || presenter.view == null) {
                return;
            }

            presenter.refreshProgress();

            // Rescheduling happens only after a refresh, so a missing presenter or view ends the
            // loop for good.
            sendEmptyMessageDelayed(0, REFRESH_TIME_MS);
        }

        /**
         * Clears pending ticks first so repeated start() calls never run two loops side by side;
         * the first refresh runs as soon as the queue reaches it.
         */
        void start() {
            removeCallbacksAndMessages(null);
            sendEmptyMessage(0);
        }

        void stop() {
            removeCallbacksAndMessages(null);
        }
    }

    //region ==================== members ====================

    @Inject
    public Context context;
    @Inject
    public EventBus eventBus;

    @Inject
    public TrackOnPlayerExpandUseCase trackOnPlayerExpandUseCase;
    @Inject
    public TrackPlayerPlayDiffusionClickUseCase trackPlayerPlayDiffusionClickUseCase;
    @Inject
    public TrackViewScreenUseCase trackViewScreenUseCase;
    @Inject
    public PlayerPauseAodUseCase playerPauseAodUseCase;
    @Inject
    public PlayerStopLiveUseCase playerStopLiveUseCase;
    @Inject
    public PlayerLaunchAodUseCase playerLaunchAodUseCase;
    @Inject
    public PlayerLaunchLiveUseCase playerLaunchLiveUseCase;
    @Inject
    public PlayerSeekToAodUseCase playerSeekToAodUseCase;

    private com.talviren.player.view.PlayerView.PlayerState playerState;
    private PlayerMetadataDto playerMetadataDto;

    /**
     * Target fraction of the last slider seek. refreshProgress skips a redraw while measured
     * progress equals it, then resets it to 0.
     */
    private float lastSeekedPercentValue = 0f;
    private PlayerContract.View view;
    private StickyPlayerViewMapper stickyViewMapper;
    private ExpandedPlayerViewMapper expandedViewMapper;
    /**
     * Arrives through the sticky PlayerMediaControllerOnReadyEvent; until then on-demand progress
     * reads as 0 and the skip buttons do nothing.
     */
    private MediaControllerCompat mediaController;

    private final RefreshProgressHandler handler = new RefreshProgressHandler(this);

    //endregion

    //region ==================== constructor ====================

    @Inject
    public PlayerPresenter() {
    }

    //endregion

    //region ==================== PlayerContract.Presenter ====================

    @Override
    public void start(PlayerContract.View playerView) {
        Log.v(LOG_TAG, "start");

        // Mappers are built before registering because registration delivers sticky events right
        // away, and bindView uses both mappers.
        stickyViewMapper = new StickyPlayerViewMapper();
        expandedViewMapper = new ExpandedPlayerViewMapper(context.getResources());

        // The view is stored only on first registration, so a start() while already registered
        // keeps the earlier view. Assigning it before register() lets the sticky handlers pass
        // their view null checks.
        if (!eventBus.isRegistered(this)) {
            this.view = playerView;
            eventBus.register(this);
        }
    }

    @Override
    public void stop() {
        Log.v(LOG_TAG, "stop");
        // Only unsubscribes; the progress handler and the stored view stay as they are.
        eventBus.unregister(this);
    }

    @Override
    public void trackExpandedViewScreen() {
        if (playerMetadataDto == null || TextUtils.isEmpty(playerMetadataDto.getShowId())) {
            return;
        }

        // Type 1 is reported as live and type 2 as AOD; any other type sends no tracking at all.
        String chapter2;
        switch (playerMetadataDto.getType()) {
            case 1:
                chapter2 = "live";
                break;
            case 2:
                chapter2 = "AOD";
                break;
            default:
                return;
        }

        // Writes page and chapter2 onto the ViewScreen constant itself before passing it to the
        // tracker.
        ViewScreen playerExpandedViewScreen = ViewScreen.PLAYER_AGRANDI;
        playerExpandedViewScreen.page = playerMetadataDto.getShowTitle();
        playerExpandedViewScreen.chapter2 = chapter2;

        trackViewScreenUseCase.exec(playerExpandedViewScreen);
        trackOnPlayerExpandUseCase.exec();
    }

    @Override
    public void onPlayClick() {
        if (view == null) {
            return;
        }

        if (playerMetadataDto == null) {
            return;
        }

        // Tracking happens before the launch. It also runs when neither launch branch applies,
        // such as on-demand metadata with a null diffusion id.
        trackPlayerPlayDiffusionClickUseCase.exec(playerMetadataDto.isAddedAsRecent());

        if (playerMetadataDto.isLive()) {
            playerLaunchLiveUseCase.exec(playerMetadataDto.getLiveRefStation());
        } else if (playerMetadataDto.isAod() && playerMetadataDto.getAodDiffusionId() != null) {
            String aodDiffusionId = playerMetadataDto.getAodDiffusionId();
            // Launches the single diffusion as a one-item Solo playlist, with the boolean flag
            // passed as false.
            PlayerLaunchDiffusionEvent.LaunchDiffusionContext launchDiffusionContext =
                    new PlayerLaunchDiffusionEvent.LaunchDiffusionContext(aodDiffusionId, false,
                            new Playlist.Solo(aodDiffusionId));
            playerLaunchAodUseCase.exec(launchDiffusionContext);
        }
    }

    @Override
    public void onPauseClick() {
        if (view == null) {
            return;
        }

        playerPauseAodUseCase.exec();
    }

    @Override
    public void onStopClick() {
        if (view == null) {
            return;
        }

        playerStopLiveUseCase.exec();
    }

    @Override
    public void onSeeked(float percentValue) {
        if (playerMetadataDto == null) {
            return;
        }

        // The ticker stays stopped until a playback-state event restarts it. The stored target
        // makes refreshProgress skip a redraw that equals it.
        lastSeekedPercentValue = percentValue;
        handler.stop();

        if (playerMetadataDto.isAod()) {
            PlayerMetadataDto.PlayerMetadataAodDto playerMetadataAodDto =
                    (PlayerMetadataDto.PlayerMetadataAodDto) playerMetadataDto;
            long mediaDurationSeconds = playerMetadataAodDto.getDurationInSec();
            // Fraction times duration gives whole seconds, truncated: 0.25 of a 3600 s show seeks
            // to 900 s. Live metadata only stops the ticker.
            long offset = (long) (percentValue * mediaDurationSeconds);

            playerSeekToAodUseCase.exec(offset);
        }
    }

    @Override
    public void onBackwardClick(int seekToSeconds) {
        onBackwardForwardClick(seekToSeconds, true);
    }

    @Override
    public void onForwardClick(int seekToSeconds) {
        onBackwardForwardClick(seekToSeconds, false);
    }

    private void onBackwardForwardClick(int seekToSeconds, boolean backward) {
        if (playerMetadataDto == null || mediaController == null) {
            return;
        }

        // Unlike a slider seek, skipping clears the stored target, so later ticks are compared
        // against 0.
        lastSeekedPercentValue = 0f;
        handler.stop();

        if (!playerMetadataDto.isAod()) {
            return;
        }

        PlayerMetadataDto.PlayerMetadataAodDto playerMetadataAodDto =
                (PlayerMetadataDto.PlayerMetadataAodDto) playerMetadataDto;

        PlaybackStateCompat state = mediaController.getPlaybackState();
        // Positions and duration are in milliseconds and clamped at 0. seekToSeconds * 1000L is
        // computed as a long, so large skips do not overflow int.
        long currentPosition = Math.max(0L, PlaybackStateUtils.getMediaCurrentPositionMillis(state));
        long duration = Math.max(0L, playerMetadataAodDto.getDurationInSec() * 1000L);

        long newPosition;
        // Backward clamps at 0 and forward at the duration. At 30,000 ms a 45 s rewind gives 0,
        // and at 590,000 ms of a 600 s show a 30 s skip gives 600,000.
        if (backward) {
            newPosition = Math.max(0L, currentPosition - seekToSeconds * 1000L);
        } else {
            newPosition = Math.min(duration, currentPosition + seekToSeconds * 1000L);
        }

        // The slider moves at once to new position over duration, 600,000 / 600,000 = 1.0 in the
        // example, before the seek is requested.
        final float newPositionSeconds = (float) Math.min(newPosition, duration) / duration;

        view.refreshProgress(newPositionSeconds);

        // Converted back to whole seconds by truncation, so 15,500 ms seeks to 15 s.
        playerSeekToAodUseCase.exec(newPosition / 1000L);
    }

    //endregion

    //region ==================== PlayerEvent ====================

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PlayerMediaControllerOnReadyEvent playerMediaControllerOnReadyEvent) {
        // Sticky delivery on the main thread hands over the last controller even if it was posted
        // before start(). bindView does nothing until metadata has arrived.
        this.mediaController = playerMediaControllerOnReadyEvent.mediaController;
        bindView(mediaController, playerMetadataDto);
    }

    /**
     * Stores the new metadata and redraws the full view. Live shows also start the ticker here
     * because their progress comes from the clock, not the playback state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OnPlayerMetadataChangedEvent event) {
        // Ignored until start() has set a view; the sticky copy is delivered at registration once
        // the view is set.
        if (view == null) {
            return;
        }

        PlayerMetadataDto playerMetadataDto = event.getMetadata();

        this.playerMetadataDto = playerMetadataDto;
        bindView(mediaController, playerMetadataDto);

        if (playerMetadataDto.isLive()) {
            handler.start();
        }

        view.showPlayer();
    }

    /**
     * Maps a PlaybackStateCompat state to a PlayerView.PlayerState and adjusts the ticker. After
     * every case it pushes that state to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PlayerPlaybackStateChangedEvent playerPlaybackStateChangedEvent) {
        if (view == null) {
            return;
        }

        int state = playerPlaybackStateChangedEvent.getPlaybackState();
        switch (state) {
            case PlaybackStateCompat.STATE_BUFFERING:
                playerState = com.talviren.player.view.PlayerView.PlayerState.BUFFERING;

                view.flushSnackBar();
                view.showPlayer();
                break;

            // STOPPED also drops the seek target, then shares the default path with every state
            // not listed, such as PAUSED.
            case PlaybackStateCompat.STATE_STOPPED:
                lastSeekedPercentValue = 0f;
                // fall through
            default:
                playerState = com.talviren.player.view.PlayerView.PlayerState.PLAY;

                view.flushSnackBar();
                view.showPlayer();

                // For on-demand media the ticker stops and one final refresh shows where playback
                // halted.
                if (playerMetadataDto != null && playerMetadataDto.isAod()) {
                    handler.stop();
                    refreshProgress();
                }
                break;

            // Live playback gets the STOP state and on-demand gets PAUSE, matching the onStopClick
            // and onPauseClick handlers.
            case PlaybackStateCompat.STATE_PLAYING:
                if (Playback.CheckType.isLive(playerPlaybackStateChangedEvent.getMediaType())) {
                    playerState = com.talviren.player.view.PlayerView.PlayerState.STOP;
                } else {
                    playerState = com.talviren.player.view.PlayerView.PlayerState.PAUSE;
                }

                view.flushSnackBar();
                view.showPlayer();
                handler.start();
                break;

            // NONE shows the player without flushing snackbars.
            case PlaybackStateCompat.STATE_NONE:
                view.showPlayer();
                playerState = com.talviren.player.view.PlayerView.PlayerState.PLAY;
                handler.stop();
                break;

            // Removing the sticky error event keeps a later registration from receiving it again.
            // The live buffered and started events are replaced by a sticky stopped event, so
            // later sticky subscribers get that instead.
            case PlaybackStateCompat.STATE_ERROR:
                showSnackBarPlayerError(playerPlaybackStateChangedEvent.getPlayerErrorType());

                eventBus.removeStickyEvent(playerPlaybackStateChangedEvent);
                eventBus.removeStickyEvent(OnPlayerLiveBufferedEvent.class);
                eventBus.removeStickyEvent(OnPlayerLiveStartedEvent.class);
                eventBus.postSticky(new OnPlayerLiveStoppedEvent());

                lastSeekedPercentValue = 0f;
                playerState = com.talviren.player.view.PlayerView.PlayerState.PLAY;
                view.hidePlayer();
                handler.stop();
                break;
        }

        view.refreshPlayerState(playerState);
    }

    //endregion

    private void bindView(MediaControllerCompat mediaController, @Nullable PlayerMetadataDto playerMetadataDto) {
        // Nothing is drawn without metadata, as when the controller event arrives before any
        // metadata.
        if (playerMetadataDto == null) {
            return;
        }

        float progress = getProgress(mediaController, playerMetadataDto);
        if (progress > 0f) {
            view.showProgress();
        } else {
            view.hideProgress();
        }

        view.refreshUi(playerMetadataDto.getRefStation().getBrand());

        // playerState is whatever the last playback-state event set, and is still null if none has
        // arrived yet.
        StickyViewData stickyViewData = stickyViewMapper.from(playerState, playerMetadataDto, progress);
        ExpandedViewData expandedViewData = expandedViewMapper.from(playerState, playerMetadataDto, progress);

        view.refreshData(stickyViewData, expandedViewData);

    }

    private void refreshProgress() {
        float progress = getProgress(mediaController, playerMetadataDto);

        // Exact float equality with the stored seek target skips the redraw, and any other value
        // clears the target. With the target at 0, a progress of 0 also returns early and leaves
        // the progress bar as it was.
        if (progress == lastSeekedPercentValue) {
            return;
        }

        lastSeekedPercentValue = 0f;

        if (progress > 0f) {
            view.showProgress();
        } else {
            view.hideProgress();
        }

        view.refreshProgress(progress);
    }

    private float getProgress(MediaControllerCompat mediaController, @Nullable PlayerMetadataDto playerMetadataDto) {
        if (playerMetadataDto == null) {
            return 0f;
        }

        if (playerMetadataDto.isLive()) {
            PlayerMetadataDto.PlayerMetadataLiveDto playerMetadataLiveDto =
                    (PlayerMetadataDto.PlayerMetadataLiveDto) playerMetadataDto;
            // The server delta shifts the device clock to server time before it is compared with
            // the show's start and end, both in seconds.
            long now = System.currentTimeMillis() + playerMetadataLiveDto.getServerDeltaMillis();
            long startTimeInSec = playerMetadataLiveDto.getStartTimeInSec();
            long endTimeInSec = playerMetadataLiveDto.getEndTimeInSec();

            return ProgressUtils.getCurrentProgress(now, startTimeInSec, endTimeInSec);

        } else if (playerMetadataDto.isAod()) {
            PlayerMetadataDto.PlayerMetadataAodDto playerMetadataAodDto =
                    (PlayerMetadataDto.PlayerMetadataAodDto) playerMetadataDto;
            if (mediaController == null) {
                return 0f;
            }

            PlaybackStateCompat state = mediaController.getPlaybackState();
            long currentPosition = Math.max(0L, PlaybackStateUtils.getMediaCurrentPositionMillis(state));
            long duration = Math.max(0L, playerMetadataAodDto.getDurationInSec() * 1000L);

            // Position over duration, capped at 1: 90,000 ms into a 180 s show gives 0.5.
            return (float) Math.min(currentPosition, duration) / duration;
        }

        return 0f;
    }

    /**
     * A null error type, and every type other than PLAYER_NETWORK_ACCESS_ERROR, shows the
     * unknown-error snackbar.
     */
    private void showSnackBarPlayerError(@Nullable PlaybackErrorType playerErrorType) {
        if (playerErrorType == null) {
            view.showSnackBarPlayerUnknownError();
            return;
        }

        switch (playerErrorType) {
            case PLAYER_NETWORK_ACCESS_ERROR:
                view.showSnackBarPlayerNetworkError();
                break;
            default:
                view.showSnackBarPlayerUnknownError();
                break;
        }
    }
}
