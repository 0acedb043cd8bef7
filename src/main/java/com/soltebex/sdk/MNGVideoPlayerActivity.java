/*
 * Plays a video URL full screen inside a closeable container, and closes when the video ends,
 * fails or is closed by the user. onCreate sets the window flags before any content is added, and
 * getAdView then builds the container around a video view with media controls. The video view's
 * callbacks start playback once the video is prepared.
 */
package com.soltebex.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import ads.support.util.Corner;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.view.MNGCloseableContainer;

public class MNGVideoPlayerActivity extends Activity implements MNGVideoView.VideoViewListener {
	private final static String TAG = MNGVideoPlayerActivity.class.getSimpleName();
    public static final String VIDEO_URL = "video_url";
    private MNGVideoView mVideoView;
    private MNGCloseableContainer mMNGClosebleContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call stays ahead of
		// getAdView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Bundle bundle = getIntent().getExtras();
		// Without extras nothing is built, and mVideoView stays null.
		if (bundle == null)
			finish();
		else {
	        setContentView(getAdView());
		}
	}
	
	public View getAdView() {
		mMNGClosebleContainer = new MNGCloseableContainer(this, null, Corner.TOPRIGHT);
		String mUrl = getIntent().getStringExtra(VIDEO_URL);
		// The activity is passed as the listener, so videoPrepared and the other callbacks arrive
		// here.
		mVideoView = new MNGVideoView(this, mUrl,this);
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(mVideoView);
		mediaController.setMediaPlayer(mVideoView);
		mVideoView.setMediaController(mediaController);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMNGClosebleContainer.addView(mVideoView, layoutParams);
        mMNGClosebleContainer.setVisibility(true);
        mMNGClosebleContainer.setOnCloseListener(new MNGCloseableContainer.CloseListener() {
            @Override
            public void onClose() {
                finish();
            }

        });
        return mMNGClosebleContainer;
	}

	@Override
	protected void onDestroy() {
		// Playback is stopped only if it is still running, and the container's children are
		// removed before the activity is destroyed.
		if (mVideoView != null && mVideoView.isPlaying())
			mVideoView.stopPlayback();
		if (mMNGClosebleContainer != null)
			mMNGClosebleContainer.removeAllViews();
		super.onDestroy();
	}

	@Override
	public void videoError() {
		Logger2.error(TAG, "Error: video can not be played.");
		finish();
	}
	
	@Override
	public void videoCompleted() {
		finish();

	}
	
	@Override
	public void videoClicked() {
		Logger2.debug(TAG, "videoClicked.");
	}

	@Override
	public void videoPrepared() {
			// Relies on getAdView having set mVideoView before any callback arrives.
			mVideoView.start();
	}
	
	@Override
	public void videoPlay() {
		Logger2.error(TAG, "videoPlay.");
	}

}
