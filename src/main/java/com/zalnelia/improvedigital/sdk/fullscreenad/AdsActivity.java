/*
 * Shows a full-screen ad in an Activity whose Intent carries two keys: one selects an
 * AdEventChannel from the shared registry and the other selects cached AdData. onCreate picks an
 * HTML, VAST video or image presenter from the ad type, places the presenter's view in the layout,
 * and reports any failure on the channel as an AdErrorEvent before finishing. Afterwards each
 * lifecycle callback is forwarded to the presenter, and closing goes through the presenter's close
 * with an AdCloseEvent. A five-second countdown, started through showCountdown, hides its text and
 * reveals the close button when it ends.
 */
package com.zalnelia.improvedigital.sdk.fullscreenad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.improvedigital.sdk.R;
import com.zalnelia.improvedigital.sdk.core.models.error.AdsError;
import com.zalnelia.improvedigital.sdk.core.models.error.ErrorCodes;

import events.AdCloseEvent;
import events.AdErrorEvent;
import events.AdEventChannel;
import events.AdEventChannelRegistry;

import data.AdData;

import callback.AdActivityCallback;

import display.HtmlBridge;
import display.HtmlWebViewClient;
import display.ImageAdLoader;

import logging.Logger2;

import registry.InternalApiRegistry;

import video.VideoAdPresenter;
import video.VideoPlayerFactory;

/**
 * AdsActivity class is used to show full screen ads.
 */

public class AdsActivity extends Activity implements AdActivityCallback {

    public ImageButton closeButton;
    public TextView countdownText;
    public FrameLayout contentContainer;
    public FrameLayout countdownContainer;
    public LinearLayout privacyPolicyLayout;
    public ImageView privacyPolicyImage;
    public TextView privacyPolicyText;
    public CountDownTimer countdownTimer;

    /**
     * Stays null when onCreate finishes early, which is why every lifecycle hook checks it before
     * forwarding.
     */
    public FullScreenAdPresenter presenter;

    @Override
    public final void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.handleLifecycle(FullScreenAdPresenter.LifecycleEvent.PAUSE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hides status and navigation bars in sticky immersive mode; it is reapplied on every
        // resume.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        // Locks to the sensor variant of the current orientation, so the ad can flip 180 degrees
        // but not rotate between portrait and landscape; any exception is printed and resume
        // continues.
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (presenter != null) {
            presenter.handleLifecycle(FullScreenAdPresenter.LifecycleEvent.RESUME);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.handleLifecycle(FullScreenAdPresenter.LifecycleEvent.START);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.handleLifecycle(FullScreenAdPresenter.LifecycleEvent.STOP);
        }
    }

    @Override
    public final void onDestroy() {
        // The presenter gets DESTROY before the countdown is cancelled and the reference dropped,
        // so it can still clean up through this activity.
        if (presenter != null) {
            presenter.handleLifecycle(FullScreenAdPresenter.LifecycleEvent.DESTROY);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        presenter = null;
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back does nothing unless the presenter is marked closable, which keeps the user on the
        // ad until then.
        if (presenter != null && presenter.closable) {
            presenter.close(new AdCloseEvent());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // A missing extra is looked up as the empty-string key; the registry's map is read while
        // holding the registry's lock.
        String channelKey = intent.getStringExtra("extra_ad_event_channel_key");
        AdEventChannelRegistry channelRegistry = InternalApiRegistry.eventChannelRegistry;
        String lookupKey = channelKey != null ? channelKey : "";
        AdEventChannel eventChannel;
        synchronized (channelRegistry) {
            eventChannel = channelRegistry.channels.get(lookupKey);
        }
        // With no channel there is nowhere to send an error event, so this failure is only logged.
        if (eventChannel == null) {
            String message = "No AdEventChannel found for adEventKey: " + channelKey;
            Logger2.error(message, 3);
            finish();
            return;
        }

        String cacheKey = intent.getStringExtra("extra_ad_cache_key");
        AdData adData = InternalApiRegistry.adDataCache.getAdData(cacheKey != null ? cacheKey : "");
        if (adData == null) {
            String message = "No AdData found for adCacheKey : " + cacheKey;
            eventChannel.dispatcher.dispatch(new AdErrorEvent(new AdsError(ErrorCodes.NoAdData, message)));
            Logger2.error(message, 3);
            finish();
            return;
        }

        // Only "html", "vast" and "image" build a presenter; any other value leaves presenter null
        // and falls to the InvalidAdType branch below.
        switch (adData.adType) {
            case "html":
                presenter = new HtmlAdPresenter(this, eventChannel, InternalApiRegistry.taskExecutor, InternalApiRegistry.logger,
                        new HtmlWebViewClient(this, new HtmlBridge(this)), adData);
                break;

            case "vast":
                presenter = new VideoAdPresenter(this, eventChannel, InternalApiRegistry.taskExecutor, this, adData,
                        new VideoPlayerFactory(), new Handler(Looper.getMainLooper()), InternalApiRegistry.logger);
                break;

            case "image":
                presenter = new ImageAdPresenter(this, eventChannel, InternalApiRegistry.taskExecutor, InternalApiRegistry.logger,
                        adData, new ImageAdLoader(this));
                break;
        }

        if (presenter == null) {
            String message = "Unable to create FullScreenAdPresenter for AdType: " + adData.adType;
            eventChannel.dispatcher.dispatch(new AdErrorEvent(new AdsError(ErrorCodes.InvalidAdType, message)));
            Logger2.error(message, 3);
            finish();
            return;
        }

        setContentView(R.layout.activity_zalnelia_ads);
        countdownContainer = findViewById(R.id.countdownContainerView);
        contentContainer = findViewById(R.id.contentContainerView);
        countdownText = findViewById(R.id.countdownTextView);
        closeButton = findViewById(R.id.closeButton);
        // The close button's visibility is not set here; onFinish of the countdown makes it
        // visible.
        closeButton.setOnClickListener(this::onCloseClicked);

        // With a 5000 ms total and 1000 ms interval, onTick shows about 5, 4, 3, 2, 1 before
        // onFinish.
        int timerInSeconds = 5;
        countdownTimer = new CountDownTimer(timerInSeconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Adds one so the display never shows 0 while time remains: 4300 ms left gives 4 +
                // 1 = 5, and 300 ms gives 0 + 1 = 1.
                long secondsLeft = (millisUntilFinished / 1000) + 1;
                countdownText.setText(String.valueOf(secondsLeft));
            }

            public void onFinish() {
                countdownText.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
        };

        // The view is created only after the layout and countdown exist, since the presenter may
        // call back into this activity, for example through showCountdown.
        View adView = presenter.createView();
        if (adView == null) {
            String message = "Unable to create FullScreenAdView for AdType: " + adData.adType;
            Logger2.error(message, 3);
            eventChannel.dispatcher.dispatch(new AdErrorEvent(new AdsError(ErrorCodes.InvalidAdType, message)));
            finish();
            return;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        contentContainer.addView(adView);
        // CREATE is sent last, once the ad view and privacy-policy views are attached.
        bindPrivacyPolicy();

        if (presenter != null) {
            presenter.handleLifecycle(FullScreenAdPresenter.LifecycleEvent.CREATE);
        }
    }

    /**
     * Binds the attribution row under the ad and opens the privacy-policy page in an external
     * viewer when tapped.
     */
    public final void bindPrivacyPolicy() {
        privacyPolicyLayout = findViewById(R.id.privacyPolicy);
        privacyPolicyImage = findViewById(R.id.privacyPolicyImage);
        privacyPolicyText = findViewById(R.id.privacyPolicyText);
        privacyPolicyImage.setBackground(getDrawable(R.drawable.ic_improve_digital));
        privacyPolicyText.setText("Ads by Sample Ad Network");
        privacyPolicyLayout.setOnClickListener(this::openPrivacyPolicy);
    }

    private void openPrivacyPolicy(View view) {
        try {
            String privacyPolicyUrl = "https://www.sampleadnetwork.example/privacy-policy/";
            Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl));
            startActivity(privacyPolicyIntent);
        } catch (NullPointerException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * After the presenter handles the close event, the activity referenced by the presenter's
     * callback is finished, if one is set.
     */
    private void onCloseClicked(View view) {
        if (presenter != null) {
            presenter.close(new AdCloseEvent());
            AdActivityCallback callback = presenter.callback;
            if (callback != null) {
                ((AdsActivity) callback).finish();
            }
        }
    }

    /**
     * Moves the countdown to the given gravity within its container, shows the text and starts the
     * five-second timer; onCreate must have completed so the views and the timer exist.
     */
    public final void showCountdown(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) countdownContainer.getLayoutParams();
        params.gravity = gravity;
        countdownContainer.setLayoutParams(params);
        countdownText.setVisibility(View.VISIBLE);
        countdownTimer.start();
    }

}
