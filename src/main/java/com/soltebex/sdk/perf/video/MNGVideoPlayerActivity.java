/*
 * Shows one video full screen inside a closeable container, and ends itself when playback
 * completes, fails or the user closes it. onCreate builds the view through getAdView, using the
 * video URL from the launching intent. When the video is prepared, playback starts; onDestroy
 * stops playback and clears the container.
 */
package com.soltebex.sdk.perf.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.view.CloseableContainer;

import ads.support.util.Corner;

public class MNGVideoPlayerActivity extends Activity implements ClickableVideoView.VideoListener {

    /**
     * Intent extra key for the video path or URL that is passed to ClickableVideoView.
     */
    public static final String VIDEO_URL = "video_url";
    private static final String TAG = "MNGVideoPlayerActivity";
    private ClickableVideoView mVideoView;
    private CloseableContainer mMNGClosebleContainer;

    public View getAdView() {
        // The close control sits in the top-right corner; closing finishes the activity.
        mMNGClosebleContainer = new CloseableContainer(this, null, Corner.TOPRIGHT, false);
        String videoPath = getIntent().getStringExtra(VIDEO_URL);
        mVideoView = new ClickableVideoView(this, videoPath, this);
        MediaController mediaController = new MediaController(this);
        // The controller is anchored to the video view and drives it as its media player, which
        // gives the user pause and seek controls.
        mediaController.setAnchorView(mVideoView);
        mediaController.setMediaPlayer(mVideoView);
        mVideoView.setMediaController(mediaController);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMNGClosebleContainer.addView(mVideoView, layoutParams);
        mMNGClosebleContainer.setVisibility(true);
        mMNGClosebleContainer.setOnCloseListener(new CloseableContainer.CloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        return mMNGClosebleContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this step comes
        // before the view is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Without extras there is no video to play, so the activity closes before any view is
        // created. mVideoView and the container stay null, and onDestroy allows for that.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        setContentView(getAdView());
    }

    @Override
    protected void onDestroy() {
        if (this.mVideoView != null && this.mVideoView.isPlaying()) {
            this.mVideoView.stopPlayback();
        }
        ViewGroup viewGroup = this.mMNGClosebleContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void videoPrepared() {
        // Playback starts as soon as the video is prepared, and the start call is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mVideoView.start();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void videoCompleted() {
        // The activity closes when the video ends, so no replay is offered.
        finish();
    }

    @Override
    public void videoError() {
        finish();
    }

    @Override
    public void videoClicked() {
    }

    @Override
    public void videoPlay() {

    }
}
