/*
 * Builds a RelativeLayout overlay for a video player with a mute toggle, a centered replay button,
 * a black fade view and a container for companion ads or a fallback image. Button clicks and
 * companion choices go to each registered VideoControlEventListener as plain event strings.
 * Children are added as sound button, companion container, fade view, then replay button, so the
 * replay button draws on top and the fade view dims the companions beneath it. configureFade must
 * run before showEndCard or resetForReplay can animate anything. loadCompanions must run before
 * displayCompanion can pick a web companion over the fallback.
 */
package com.soltebex.sdk.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltebex.R;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.vast.MNGVastWebView;
import com.soltebex.sdk.vast.util.MNGCompanionAdConfiguration;
import com.soltebex.sdk.vast.util.MNGVastConfiguration;

import java.util.ArrayList;

public class MNGVideoControlLayer extends RelativeLayout {
    /**
     * Listeners are called in insertion order, and release clears the list.
     */
    public ArrayList<VideoControlEventListener> listeners = new ArrayList<>();

    /**
     * Only a click on the sound button emits audio events; mute and unmute change this flag and
     * the icon silently.
     */
    private boolean muted = false;
    private ImageView soundButton;
    private ImageView replayButton;
    private RelativeLayout companionContainer;

    private MNGVastWebView portraitCompanion;
    private MNGVastWebView landscapeCompanion;
    private ImageView fallbackImage;
    private MNGVastConfiguration vastConfiguration;

    /**
     * Created by the first configureFade call; while null, the fade steps in showEndCard and
     * resetForReplay do nothing.
     */
    private FadeAnimation fadeAnimation;
    private View fadeView;

    public MNGVideoControlLayer(Context context) {
        super(context);

        setupSoundButton(context);
        setupCompanion(context);
        setupFadeView(context);
        setupReplayButton(context);
    }

    private void setupFadeView(Context context) {
        fadeView = new View(context);
        fadeView.setBackgroundColor(Color.BLACK);
        // Fully transparent at first, so nothing is dimmed until configureFade sets an alpha or a
        // fade runs.
        fadeView.setAlpha(0);
        addView(fadeView);
    }

    private void setupCompanion(Context context) {
        companionContainer = new RelativeLayout(context);
        companionContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The fallback image is the container's first child; companion web views appended later
        // sit after it, and resetForReplay hides them all together.
        fallbackImage = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        fallbackImage.setLayoutParams(params);
        fallbackImage.setAdjustViewBounds(true);
        fallbackImage.setVisibility(GONE);

        companionContainer.addView(fallbackImage);

        addView(companionContainer);
    }

    public void setFallbackClick(OnClickListener listener) {
        fallbackImage.setOnClickListener(listener);
    }

    private void setupReplayButton(Context context) {
        replayButton = new ImageView(context);
        replayButton.setVisibility(GONE);
        LayoutParams params = new LayoutParams(-2, -2);
        params.addRule(CENTER_IN_PARENT);
        replayButton.setLayoutParams(params);
        replayButton.setImageResource(R.drawable.video_replay_normal);
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners hear about the replay before the reset, while the end card is still on
                // screen.
                for (VideoControlEventListener listener : listeners) {
                    listener.onVideoControlEvent(
                            "video_audio_event_replay");
                }
                resetForReplay();
            }
        });
        addView(replayButton);
    }

    private void setupSoundButton(Context context) {
        soundButton = new ImageView(context);
        LayoutParams params = new LayoutParams(-2, -2);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        soundButton.setLayoutParams(params);
        soundButton.setImageResource(R.drawable.video_unmuted);
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listeners != null) {
                    // Listeners get the new state (unmute when currently muted, mute otherwise)
                    // before the flag and icon flip.
                    if (muted) {
                        for (VideoControlEventListener listener : listeners) {
                            listener.onVideoControlEvent(
                                    "video_audio_event_unmute");
                        }
                        unmute();
                    } else {
                        for (VideoControlEventListener listener : listeners) {
                            listener.onVideoControlEvent(
                                    "video_audio_event_mute");
                        }
                        mute();
                    }
                }
            }
        });
        addView(soundButton);
    }

    public void mute() {
        muted = true;
        soundButton.setImageResource(R.drawable.video_muted);
    }

    public void unmute() {
        muted = false;
        soundButton.setImageResource(R.drawable.video_unmuted);
    }

    /**
     * Hides the replay button and every companion child, including the fallback image, then fades
     * the black view from its configured alpha down to zero so the video shows again.
     */
    public void resetForReplay() {
        replayButton.setVisibility(GONE);
        for (int i = 0; i < companionContainer.getChildCount(); i++) {
            companionContainer.getChildAt(i).setVisibility(GONE);
        }
        if (fadeView != null) {
            fadeView.setVisibility(View.VISIBLE);
        }
        if (fadeAnimation != null) {
            fadeAnimation.start();
        }
    }

    /**
     * Fades the black view in from zero to the alpha given to configureFade, dimming the last
     * frame behind the replay button.
     */
    public void showEndCard() {
        replayButton.setVisibility(View.VISIBLE);
        if (fadeView != null) {
            fadeView.setVisibility(View.VISIBLE);
        }
        if (fadeAnimation != null) {
            fadeAnimation.fadeIn();
        }
    }

    public void addEventListener(VideoControlEventListener listener) {
        listeners.add(listener);
    }

    public void showCompanion(Bitmap portraitFallback, Bitmap landscapeFallback, int fallbackBackgroundColor) {
        // Dims first; displayCompanion then hides the fade view again if a web companion is shown.
        showEndCard();
        displayCompanion(portraitFallback, landscapeFallback, fallbackBackgroundColor);
    }

    /**
     * Params and alpha apply on every call, but the animation is built once, so its target alpha
     * stays the first one. Example: configureFade(p, 0.6f) then configureFade(p, 0.8f) shows 0.8
     * at once, yet showEndCard still fades in to 0.6.
     */
    public void configureFade(LayoutParams params, float alpha) {
        fadeView.setLayoutParams(params);
        fadeView.setAlpha(alpha);
        if (fadeAnimation == null)
            fadeAnimation = new FadeAnimation(fadeView, alpha);
    }

    /**
     * Sets the fade view's alpha directly instead of through the Transformation, over 1000 ms, in
     * the direction chosen by start or fadeIn.
     */
    private class FadeAnimation extends Animation {
        private boolean fadingOut;
        private float targetAlpha;
        private View target;

        public FadeAnimation(View target, float targetAlpha) {
            super();
            setDuration(1000);
            this.target = target;
            this.targetAlpha = targetAlpha;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (fadeView != null) {
                if (!fadingOut) {
                    // Example with targetAlpha 0.6 at interpolatedTime 0.25: fading in gives 0.15,
                    // fading out gives 0.45. At time 1 the view ends at 0.6 or at 0.
                    target.setAlpha(interpolatedTime * targetAlpha);
                } else {
                    target.setAlpha(targetAlpha - (interpolatedTime * targetAlpha));
                }
            }
        }

        @Override
        public void start() {
            fadingOut = true;
            target.startAnimation(this);
        }

        public void fadeIn() {
            fadingOut = false;
            target.startAnimation(this);
        }
    }

    /**
     * Both web views are created up front and hidden so displayCompanion can later check whether
     * each page finished loading; either stays null when its configuration is missing.
     */
    public void loadCompanions(MNGVastConfiguration config, MNGVastWebView.WebViewListener listener) {
        vastConfiguration = config;
        portraitCompanion = createCompanionView(vastConfiguration.getPortraitCompanion(), listener);
        landscapeCompanion = createCompanionView(vastConfiguration.getLandscapeCompanion(), listener);
    }

    private MNGVastWebView createCompanionView(MNGCompanionAdConfiguration companionConfig, MNGVastWebView.WebViewListener listener) {
        Logger2.log("MNGVideoControlLayerTAG", "adding companion ad: " + companionConfig);
        // No configuration means no view is added and null is returned; otherwise the view is
        // sized from the configured dp values and appended hidden.
        if (companionConfig == null) {
            return null;
        }

        MNGVastWebView companionWebView = new MNGVastWebView(getContext(), companionConfig, listener);
        int companionWidth = (int) DensityUtils.dpToPx(companionConfig.getWidth(), getContext());
        int companionHeight = (int) DensityUtils.dpToPx(companionConfig.getHeight(), getContext());
        companionWebView.setLayoutParams(new LayoutParams(companionWidth, companionHeight));
        companionWebView.setVisibility(GONE);
        companionContainer.addView(companionWebView);
        return companionWebView;
    }

    public void displayCompanion(Bitmap portrait, Bitmap landscape, int fallbackBackgroundColor) {
        int orientation = getContext().getResources().getConfiguration().orientation;
        // A web companion is shown only when it matches the current orientation and its page has
        // finished; any other case, including a page still loading, falls to the fallback image.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && portraitCompanion != null && portraitCompanion.isPageFinished()) {
            portraitCompanion.setVisibility(VISIBLE);
            fadeView.setVisibility(GONE);
            for (VideoControlEventListener listener : listeners) {
                listener.onVideoControlEvent("video_companion_event_portrait");
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE && landscapeCompanion != null && landscapeCompanion.isPageFinished()) {
            landscapeCompanion.setVisibility(VISIBLE);
            fadeView.setVisibility(GONE);
            for (VideoControlEventListener listener : listeners) {
                listener.onVideoControlEvent("video_companion_event_landscape");
            }
        } else { // fallback
            fallbackImage.setVisibility(VISIBLE);
            fallbackImage.setBackgroundColor(fallbackBackgroundColor);

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_IN_PARENT);
            // With both bitmaps the landscape one is shown, and the view takes its pixel size only
            // if both match; 320x480 with 480x320 stays match-parent. Only portrait sizes the view
            // to it, only landscape stays match-parent, and with neither only the background color
            // shows.
            if (landscape != null && portrait != null) {
                if (landscape.getHeight() == portrait.getHeight() && landscape.getWidth() == portrait.getWidth()) {
                    params.height = portrait.getHeight();
                    params.width = portrait.getWidth();
                }
                fallbackImage.setImageBitmap(landscape);
            } else if (portrait != null) {
                params.height = portrait.getHeight();
                params.width = portrait.getWidth();
                fallbackImage.setImageBitmap(portrait);
            } else if (landscape != null) {
                fallbackImage.setImageBitmap(landscape);
            }

            fallbackImage.setLayoutParams(params);
            for (VideoControlEventListener listener : listeners) {
                listener.onVideoControlEvent("video_companion_event_fallback");
            }
        }

    }

    /**
     * Portrait is checked first; returns null while the fallback or nothing is visible, or before
     * loadCompanions.
     */
    public MNGCompanionAdConfiguration getCompanionConfig() {
        if (vastConfiguration != null) {
            if (portraitCompanion != null && portraitCompanion.getVisibility() == VISIBLE) {
                return vastConfiguration.getPortraitCompanion();
            } else if (landscapeCompanion != null && landscapeCompanion.getVisibility() == VISIBLE) {
                return vastConfiguration.getLandscapeCompanion();
            }
        }
        return null;
    }

    public interface VideoControlEventListener {
        void onVideoControlEvent(String event);
    }

    /**
     * Detaches all children, clears listeners and drops view references; methods that use the
     * buttons, container or fade view must not be called afterwards.
     */
    public void release() {
        removeAllViews();
        listeners.clear();
        soundButton = null;
        replayButton = null;
        companionContainer = null;
        portraitCompanion = null;
        landscapeCompanion = null;
        fallbackImage = null;
        vastConfiguration = null;
        fadeView = null;
    }
}
