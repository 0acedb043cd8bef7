/*
 * Hosts a BlurVideoView for one ad response and relays the player's events to viewability
 * measurement through OmidManager and to the ad's AdEventListener. The constructor builds the
 * player, registers its measurement session and loads the media. From then on, player callbacks
 * drive the loaded, shown, click, completion and quartile reports. release ends the measurement
 * session for the player before freeing it and clearing the layout.
 */
package com.soltebex.sdk.perf.video;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iab.omid.library.madvertise.adsession.media.InteractionType;
import com.iab.omid.library.madvertise.adsession.media.PlayerState;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.view.HtmlAdView;

import ads.support.util.AdUtils;

import app.viewability.OmidManager;

import mng.companion.BlurVideoView;

import soltebex.vast.VastTracker;

import java.io.IOException;

public class VideoAdView extends RelativeLayout implements BlurVideoView.VideoListener, BlurVideoView.VideoInfoListener {

    private HtmlAdView.AdEventListener adListener;

    private BlurVideoView player;
    private MNGRequestAdResponse adResponse;
    /**
     * Last quartile reported: 10, 20 and 30 mark the first quartile, the midpoint and the third
     * quartile, and -10 means none yet.
     */
    private int reportedQuartile = -10;

    public VideoAdView(Context context, MNGRequestAdResponse adResponse, HtmlAdView.AdEventListener adListener) {
        super(context);
        this.adListener = adListener;
        this.adResponse = adResponse;
        initAd(context);
    }

    /**
     * Sessions are finished while the player still exists, because they are looked up by that
     * view. A second call only clears the child views.
     */
    public void release() {
        if (player != null) {
            OmidManager.getInstance().finishSessionsForView(player);
            player.release();
            player = null;
        }
        removeAllViews();
    }

    @Override
    public void videoBufferEnd() {
        OmidManager.getInstance().onBufferFinish(player);
    }

    @Override
    public void videoBufferStart() {
        // onAdShown is sent on every buffer start, not only on the first one.
        notifyShown();
        OmidManager.getInstance().onBufferStart(player);
    }

    @Override
    public void videoClicked() {
        // With no click URL, the tap is reported as an accepted invitation and nothing is opened.
        // In both cases the listener then gets onAdClicked.
        if ((adResponse.getClickUrl() == null) || adResponse.getClickUrl().isEmpty()) {
            OmidManager.getInstance().onInteraction(player, InteractionType.INVITATION_ACCEPTED);
        } else {
            OmidManager.getInstance().onInteraction(player, InteractionType.CLICK);
            AdUtils.openUrl(adResponse.getClickUrl(), adResponse.getClickType(), getContext());
        }
        notifyClicked();
    }

    @Override
    public void videoCompleted() {
        notifyCompleted();
        OmidManager.getInstance().onComplete(player);
    }

    @Override
    public void videoError() {
        notifyError("Video failed to load");
    }

    @Override
    public void videoPaused() {
        OmidManager.getInstance().onPause(player);
    }

    @Override
    public void videoPlay(boolean fromAutoPlay) {
        OmidManager.getInstance().onStart(player, player.getMediaDuration(), player.getMediaVolume());
        OmidManager.getInstance().onPlayerStateChange(player, PlayerState.NORMAL);
    }

    @Override
    public void videoPrepared() {
        // With autoplay on, playback starts before the load is reported, and the session records
        // whether the player autoplays.
        if (adResponse.getVideoSettings().isAutoplay()) {
            player.play();
        }
        OmidManager.getInstance().onVideoLoaded(player, player.getAutoPlay());
        notifyPrepared();
    }

    @Override
    public void videoProgress(int progress) {
        reportProgress(progress);
    }

    @Override
    public void videoResumed() {
        OmidManager.getInstance().onResume(player);
    }

    @Override
    public void volumeChange(float volume) {
        OmidManager.getInstance().onVolumeChange(player, volume);
    }

    /**
     * Turns elapsed time into a fraction of the duration and reports each quartile on entering its
     * range. Example: with a 20000 ms video, 6000 ms gives 0.3 and the first quartile, and 11000
     * ms gives 0.55 and the midpoint. The bounds are strict, so exactly 0.25, 0.5 or 0.75 reports
     * nothing, and a quartile is reported again only if another one was reported in between.
     */
    private void reportProgress(int msSinceStart) {
        float videoElapsedRatio = (float) msSinceStart / player.getMediaDuration();
        if (videoElapsedRatio > 0.25f && videoElapsedRatio < 0.5f && reportedQuartile != 10) {
            OmidManager.getInstance().onFirstQuartile(player);
            reportedQuartile = 10;
        }
        if (videoElapsedRatio > 0.5f && videoElapsedRatio < 0.75f && reportedQuartile != 20) {
            OmidManager.getInstance().onMidpoint(player);
            reportedQuartile = 20;
        }
        if (videoElapsedRatio > 0.75f && reportedQuartile != 30) {
            OmidManager.getInstance().onThirdQuartile(player);
            reportedQuartile = 30;
        }
    }

    private void notifyError(String message) {
        if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    private void notifyCompleted() {
        if (adListener != null) {
            adListener.onAdCompleted();
        }
    }

    private void initAd(Context context) {
        if (adResponse != null) {
            // With no response the player is never created, so player stays null.
            setupPlayer(context);
        } else {
            notifyError("No Ad Response");
        }
    }

    private void notifyClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    private void notifyPrepared() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void notifyShown() {
        if (adListener != null) {
            adListener.onAdShown();
        }
    }

    private void setupPlayer(Context context) {
        player = new BlurVideoView(getContext(), adResponse.getVideoSettings(), adResponse.getBackgroundColor());
        // The measurement session is registered right after the player is created, before it is
        // laid out or given any media.
        OmidManager.getInstance()
                .registerSession(player,
                        true,
                        VastTracker.loadOmSdkScript(context, adResponse.getImpressionUrl()),
                        adResponse.getErrorUrl(),
                        adResponse.getViewabilityUrl(),
                        adResponse.getVerificationUrl(),
                        adResponse.getContentUrl(), false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        player.setLayoutParams(layoutParams);
        // Both listeners are set before setMediaData, so preparation and error callbacks reach
        // this view.
        player.setVideoListener(this);
        player.setVideoInfoListener(this);
        addView(player);
        try {
            player.setMediaData(adResponse.getContentUrl());
        } catch (IOException e) {
            // A failure to set the media source is reported as an ad failure; the player stays
            // attached to the layout.
            notifyError("Media played error: " + e);
        }
    }
}
