/*
 * Plays a VAST linear ad inside a RelativeLayout and turns player callbacks into two kinds of
 * reports: Open Measurement events through the OmSessionManager singleton, and VAST tracker URLs
 * through VastEventSender. The constructor sets up the measurement session, reads the media file
 * and settings from the ad response, and builds an MNGBlurVideoView that calls back into this
 * class. Playback position lives in the shared MNGVastConfiguration, which videoProgress updates
 * and most tracker calls read. Errors, clicks, companion clicks and completion are passed on to
 * the optional VastListener, and close releases the player and removes this view from its parent.
 */
package com.soltebex.sdk.vast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soltebex.sdk.MNGAdResponse;
import com.soltebex.sdk.util.ClickTracking;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.viewability.OmSessionManager;
import com.soltebex.sdk.vast.util.MNGMediaFile;
import com.soltebex.sdk.vast.util.MNGVastConfiguration;
import com.soltebex.sdk.vast.util.VastTrackingEvent;
import com.soltebex.sdk.video.MNGBlurVideoView;
import com.soltebex.sdk.video.MNGVideoControlLayer;
import com.soltebex.sdk.video.MNGVideoSettings;

import java.io.IOException;

@SuppressLint({"ViewConstructor"})
public class MNGVastView extends RelativeLayout implements MNGVastWebView.WebViewListener, MNGBlurVideoView.VideoInfoListener, MNGBlurVideoView.VideoViewListener {
    private ClickTracking clickTracking;
    private VastEventSender eventSender;
    private MNGMediaFile mediaFile;
    private MNGVideoSettings videoSettings;
    private VastListener vastListener;
    private MNGVastConfiguration vastConfiguration;
    private MNGBlurVideoView videoView;
    // Holds the last quartile reported to the measurement session: -10 means none yet, and 10, 20
    // and 30 stand for first quartile, midpoint and third quartile.
    private int lastQuarterMark = -10;
    // Cleared in onDetachedFromWindow and checked by the delayed impression task.
    private boolean isAttached = true;

    public interface VastListener {
        void onAdCompanionClicked();

        void onAdError(Exception exc);

        void onAdClicked();

        void onAdCompleted();
    }

    public MNGVastView(Context context, MNGAdResponse adResponse, VastListener vastListener) {
        super(context);
        // The measurement session is set up for this view first, and every later OmSessionManager
        // call passes this same view.
        OmSessionManager.getInstance().createSession(this, true, adResponse.getTrackingPixel(), adResponse.getVerificationScript(), adResponse.getImpressionTrack(), adResponse.getClickTrack());
        OmSessionManager.getInstance().registerAdView(this);
        OmSessionManager.getInstance().startSession(this);
        this.eventSender = VastEventSender.getInstance();
        this.videoSettings = adResponse.getVideoSettings();
        this.vastListener = vastListener;
        this.vastConfiguration = adResponse.getVastConfiguration();
        this.clickTracking = adResponse.getClickType();
        this.mediaFile = this.vastConfiguration.getMediaFile();
        this.videoView = createVideoView(this.videoSettings, adResponse.getBackground());
        try {
            // An IOException from setMediaData is reported as a generic videoError exception, and
            // no tracker fires on this path.
            this.videoView.setMediaData(this.mediaFile.getMediaUrl());
        } catch (IOException e) {
            if (this.vastListener != null) {
                this.vastListener.onAdError(new Exception("videoError"));
            }
        }
    }

    private MNGBlurVideoView createVideoView(MNGVideoSettings videoSettings, int backgroundColor) {
        MNGBlurVideoView videoView = new MNGBlurVideoView(getContext(), videoSettings, backgroundColor);
        // A -1 by -1 size is MATCH_PARENT in both directions and rule 13 is CENTER_IN_PARENT, so
        // the player fills this layout and is centered in it.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.addRule(13);
        videoView.setLayoutParams(layoutParams);
        videoView.setVideoListener(this);
        videoView.setVideoInfoListener(this);
        // This view implements MNGVastWebView.WebViewListener, and its onClick below handles
        // companion clicks.
        videoView.setVastConfiguration(this.vastConfiguration, this);
        videoView.setControlEventListener(new MNGVideoControlLayer.VideoControlEventListener() {
            @Override
            public void onVideoControlEvent(String eventName) {
                // Replay and unknown names send nothing. Companion events fire the creative-view
                // trackers of the companion that matches the orientation, and mute and unmute fire
                // their own trackers, all at the player's current media progress.
                switch (eventName) {
                    case "video_audio_event_replay":
                        return;
                    case "video_companion_event_portrait":
                        MNGVastView.this.eventSender.sendTrackingEvents(MNGVastView.this.vastConfiguration.getPortraitCompanion().getCreativeViewTrackers(), null, Integer.valueOf(MNGVastView.this.videoView.getMediaProgress()), MNGVastView.this.mediaFile.getMediaUrl());
                        return;
                    case "video_companion_event_landscape":
                        MNGVastView.this.eventSender.sendTrackingEvents(MNGVastView.this.vastConfiguration.getLandscapeCompanion().getCreativeViewTrackers(), null, Integer.valueOf(MNGVastView.this.videoView.getMediaProgress()), MNGVastView.this.mediaFile.getMediaUrl());
                        return;
                    case "video_audio_event_mute":
                        MNGVastView.this.eventSender.sendTrackingEvents(MNGVastView.this.vastConfiguration.getMuteTrackers(), null, Integer.valueOf(MNGVastView.this.videoView.getMediaProgress()), MNGVastView.this.mediaFile.getMediaUrl());
                        return;
                    case "video_audio_event_unmute":
                        MNGVastView.this.eventSender.sendTrackingEvents(MNGVastView.this.vastConfiguration.getUnmuteTrackers(), null, Integer.valueOf(MNGVastView.this.videoView.getMediaProgress()), MNGVastView.this.mediaFile.getMediaUrl());
                        return;
                    default:
                        return;
                }
            }
        });
        addView(videoView);
        return videoView;
    }

    @Override
    public void videoError() {
        Logger2.debug("MNGVastViewTAG", "videoError");
        // This is the only tracker call that passes a VastTrackingEvent; the others pass null. The
        // player is released and removed before the listener hears of the failure.
        this.eventSender.sendTrackingEvents(this.vastConfiguration.getErrorTrackers(), VastTrackingEvent.VAST_LINEAR_AD_ERROR, Integer.valueOf(this.vastConfiguration.getProgress()), this.mediaFile.getMediaUrl());
        this.videoView.release();
        removeView(this.videoView);
        if (this.vastListener != null) {
            this.vastListener.onAdError(new Exception("videoError"));
        }
    }

    @Override
    public void videoPlay(boolean isRestarted) {
        Logger2.debug("MNGVastViewTAG", "Video " + (isRestarted ? "Restarted" : "Started"));
        OmSessionManager.getInstance().onVideoStart(this, this.videoView.getMediaDuration(), this.videoView.getMediaVolume());
        // isRestarted selects restart trackers instead of start trackers, while the measurement
        // start event is sent in both cases with the player's duration and volume.
        if (isRestarted) {
            this.eventSender.sendTrackingEvents(this.vastConfiguration.getRestartTrackers(), null, Integer.valueOf(this.vastConfiguration.getProgress()), this.vastConfiguration.getMediaFile().getMediaUrl());
        } else {
            this.eventSender.sendTrackingEvents(this.vastConfiguration.getStartTrackers(), null, Integer.valueOf(this.vastConfiguration.getProgress()), this.vastConfiguration.getMediaFile().getMediaUrl());
        }
    }

    @Override
    public void videoPaused() {
        Logger2.debug("MNGVastViewTAG", "Video Paused");
        OmSessionManager.getInstance().onVideoPause(this);
        // Pause trackers carry the player's current position, while resume trackers below use the
        // stored VAST progress.
        this.eventSender.sendTrackingEvents(this.vastConfiguration.getPauseTrackers(), null, Integer.valueOf(this.videoView.getMediaProgress()), this.mediaFile.getMediaUrl());
    }

    @Override
    public void videoResumed() {
        Logger2.debug("MNGVastViewTAG", "Video Resumed");
        OmSessionManager.getInstance().onVideoResume(this);
        this.eventSender.sendTrackingEvents(this.vastConfiguration.getResumeTrackers(), null, Integer.valueOf(this.vastConfiguration.getProgress()), this.mediaFile.getMediaUrl());
    }

    @Override
    public void videoCompleted() {
        Logger2.debug("MNGVastViewTAG", "Video Completed");
        OmSessionManager.getInstance().onVideoComplete(this);
        // Measurement and VAST completion are reported before onAdCompleted is called.
        this.eventSender.sendTrackingEvents(this.vastConfiguration.getCompleteTrackers(), null, Integer.valueOf(this.vastConfiguration.getProgress()), this.mediaFile.getMediaUrl());
        if (this.vastListener != null) {
            this.vastListener.onAdCompleted();
        }
    }

    @Override
    public void videoClicked() {
        Logger2.debug("MNGVastViewTAG", "video Clicked");
        // Opens the VAST click-through URL with the ad's click tracking type, then fires click
        // trackers at the current player position; onAdClicked runs only when a listener is set.
        DensityUtils.handleClick(this.vastConfiguration.getClickThroughUrl(), this.clickTracking, getContext());
        this.eventSender.sendTrackingEvents(this.vastConfiguration.getClickTrackers(), null, Integer.valueOf(this.videoView.getMediaProgress()), this.mediaFile.getMediaUrl());
        if (this.vastListener != null) {
            Logger2.debug("MNGVastViewTAG", "video clicked, media progress: " + this.videoView.getMediaProgress());
            this.vastListener.onAdClicked();
        }
    }

    @Override
    public void videoPrepared() {
        Logger2.debug("MNGVastViewTAG", "Video prepared");
        OmSessionManager.getInstance().onVideoLoaded(this, this.videoView.getAutoPlay().booleanValue());
        int mediaDuration = this.videoView.getMediaDuration();
        // The VAST duration is filled from the player only when the VAST data gave none and the
        // player knows the duration (it is not -1).
        if (this.vastConfiguration.getDuration() == null && mediaDuration != -1) {
            this.vastConfiguration.setDuration(Integer.valueOf(mediaDuration));
        }
        // Seeking to the stored progress makes a re-prepared player continue from the last
        // position saved by videoProgress.
        this.videoView.seekTo(this.vastConfiguration.getProgress());
        // Without autoplay the prepared video waits at that position for an explicit play.
        if (this.videoSettings.isAutoplay()) {
            this.videoView.play();
        }
        // Impression trackers fire after a short delay, only if the view is still attached
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MNGVastView.this.isAttached) {
                    MNGVastView.this.eventSender.sendTrackingEvents(MNGVastView.this.vastConfiguration.getImpressionTrackers(), null, Integer.valueOf(MNGVastView.this.vastConfiguration.getProgress()), MNGVastView.this.mediaFile.getMediaUrl());
                }
            }
        }, 600L);
    }

    @Override
    public void videoProgress(int progress) {
        // Progress is stored and the configuration is notified before the guards, so a zero
        // position or a missing player still updates it.
        this.vastConfiguration.setProgress(progress);
        this.vastConfiguration.onProgressUpdated();
        if (this.videoView == null || progress == 0) {
            return;
        }
        // For example, a duration of 20000 and a progress of 6000 give 0.3, which lies between
        // 0.25 and 0.5, so the first quartile is sent and lastQuarterMark becomes 10; a later tick
        // at 6500 sends nothing.
        float progressRatio = (float) progress / this.videoView.getMediaDuration();
        // The bounds are exclusive and only a repeat of the most recent mark is held back, so
        // moving back into an earlier range reports that quartile again.
        if (progressRatio > 0.25f && progressRatio < 0.5f && this.lastQuarterMark != 10) {
            OmSessionManager.getInstance().onFirstQuartile(this);
            this.lastQuarterMark = 10;
        }
        if (progressRatio > 0.5f && progressRatio < 0.75f && this.lastQuarterMark != 20) {
            OmSessionManager.getInstance().onMidpoint(this);
            this.lastQuarterMark = 20;
        }
        if (progressRatio > 0.75f && this.lastQuarterMark != 30) {
            OmSessionManager.getInstance().onThirdQuartile(this);
            this.lastQuarterMark = 30;
        }
    }

    @Override
    public void videoBufferStart() {
        OmSessionManager.getInstance().onBufferStart(this);
    }

    @Override
    public void videoBufferEnd() {
        OmSessionManager.getInstance().onBufferEnd(this);
    }

    @Override
    public void volumeChange(float deviceVolume) {
        OmSessionManager.getInstance().onVolumeChange(this, deviceVolume);
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger2.debug("MNGVastViewTAG", "Detached From Window");
        // Cleared before the superclass call, so a pending impression task that runs after
        // detaching sends nothing.
        this.isAttached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(String url) {
        // A companion click opens the given URL and fires the companion's own click trackers from
        // the player's companion configuration, not the linear click trackers.
        DensityUtils.handleClick(url, this.clickTracking, getContext());
        this.eventSender.sendTrackingEvents(this.videoView.getCompanionConfig().getClickTrackers(), null, Integer.valueOf(this.videoView.getMediaProgress()), this.mediaFile.getMediaUrl());
        if (this.vastListener != null) {
            Logger2.debug("MNGVastViewTAG", "Companion Ad clicked " + url);
            this.vastListener.onAdCompanionClicked();
        }
    }

    public void close() {
        // Close is reported to measurement and to the VAST close trackers before the player is
        // released and this view leaves its parent; the parent check lets close run when there is
        // no parent.
        OmSessionManager.getInstance().onVideoClose(this);
        this.eventSender.sendTrackingEvents(this.vastConfiguration.getCloseTrackers(), null, Integer.valueOf(this.vastConfiguration.getProgress()), this.mediaFile.getMediaUrl());
        this.videoView.release();
        if (getParent() != null && (getParent() instanceof ViewGroup)) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
