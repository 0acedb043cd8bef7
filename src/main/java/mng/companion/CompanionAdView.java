/*
 * Builds a full-size overlay for a video ad's end screen. It holds a bottom-right sound toggle, a
 * container with optional portrait and landscape companion views plus a fallback image, a black
 * fade layer and a centered replay button, added in that order, so RelativeLayout draws later ones
 * over earlier ones. setConfig supplies the companions, and the first setFadeView creates the fade
 * animation. showEndCard and showFallback then reveal the end screen, and resumeVideo hides it
 * again. Button clicks and each reveal send a string event to every registered VideoEventListener.
 */
package mng.companion;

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
import com.soltebex.sdk.perf.vast.util.MNGCompanionAdConfiguration;
import com.soltebex.sdk.perf.vast.util.MNGVastConfiguration;

import soltebex.vast.CompanionContentView;
import ads.support.util.AdUtils;

import java.util.ArrayList;

public class CompanionAdView extends RelativeLayout {
    /**
     * Built by setConfig; it is null when the config has no companion for that orientation, and it
     * starts GONE.
     */
    private CompanionContentView landscapeCompanion;
    private CompanionContentView portraitCompanion;
    /**
     * Parent of the fallback image and both companions; resumeVideo hides every child it holds.
     */
    private RelativeLayout companionContainer;
    /**
     * Source of the companion configurations that getCompanionConfig returns.
     */
    private MNGVastConfiguration vastConfig;

    /**
     * Created by the first setFadeView call; until then showEndCard and resumeVideo skip the
     * animation.
     */
    private FadeAnimation fadeAnimation;
    private View fadeView;

    private ImageView soundButton;
    private ImageView replayButton;
    private ImageView fallbackImage;

    /**
     * Events go to listeners in the order they were added; reset empties the list.
     */
    public ArrayList<VideoEventListener> listeners = new ArrayList<>();

    /**
     * The sound button's click handler reads this to decide whether the click mutes or unmutes.
     */
    private boolean muted = false;

    /**
     * Drives the target's alpha between 0 and the peak alpha given at construction; fadeIn ramps
     * it up, while start ramps it down, and the reverse flag records which one is running.
     */
    private class FadeAnimation extends Animation {
        private float alpha;
        private boolean reverse;
        private View target;

        public FadeAnimation(View v, float alpha){
            super();
            setDuration(1000);
            this.target = v;
            this.alpha = alpha;
        }

        public void fadeIn(){
            reverse = false;
            // Example with peak 0.6: at interpolatedTime 0.5 alpha is 0.3 either way, and it ends
            // at 0.6 when fading in or 0 when fading out.
            target.startAnimation(this);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // This checks the outer fadeView field rather than target, so once reset clears
            // fadeView an animation still running stops changing the alpha.
            if(fadeView != null) {
                if (!reverse)
                    target.setAlpha(alpha * interpolatedTime);
                else
                    target.setAlpha(alpha - alpha * interpolatedTime);
            }
        }

        @Override
        public void start(){
            reverse = true;
            target.startAnimation(this);
        }
    }

    /**
     * The setup order fixes the drawing order: the replay button ends up on top and the sound
     * button at the bottom.
     */
    public CompanionAdView(Context context) {
        super(context);
        setupSoundButton(context);
        setupCompanion(context);
        setupFadeView(context);
        setupReplayButton(context);
    }

    /**
     * Returns null when config is null. The new view starts GONE in companionContainer at the
     * config's width by height size, converted from dp to px.
     */
    private CompanionContentView createCompanionView(MNGCompanionAdConfiguration config,
            CompanionContentView.CompanionListener listener) {
        if(config == null) return null;
        // The local variable shadows the field and is used for both orientations.
        CompanionContentView landscapeCompanion = new CompanionContentView(getContext(), config, listener);
        // The cast to int drops any fractional pixel.
        int maxWidth = (int) AdUtils.dpToPx(config.getWidth(), getContext());
        int maxHeight = (int) AdUtils.dpToPx(config.getHeight(), getContext());
        LayoutParams layoutParams = new LayoutParams(maxWidth, maxHeight);
        landscapeCompanion.setLayoutParams(layoutParams);
        landscapeCompanion.setVisibility(GONE);
        // Added after fallbackImage, so it draws over the fallback image inside the container.
        companionContainer.addView(landscapeCompanion);
        return landscapeCompanion;
    }

    private void setupCompanion(Context context) {
        companionContainer = new RelativeLayout(context);
        companionContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        fallbackImage = new ImageView(context);
        RelativeLayout.LayoutParams fallBackCompanionParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Centering matters once showFallback shrinks the image to a bitmap's pixel size.
        fallBackCompanionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fallbackImage.setLayoutParams(fallBackCompanionParams);
        // Keeps the bitmap's aspect ratio when the view scales it.
        fallbackImage.setAdjustViewBounds(true);
        fallbackImage.setVisibility(GONE);

        companionContainer.addView(fallbackImage);
        addView(companionContainer);
    }

    private void setupFadeView(Context context){
        fadeView = new View(context);
        fadeView.setBackgroundColor(Color.BLACK);
        // The layer stays invisible until setFadeView or the animation raises its alpha.
        fadeView.setAlpha(0.0f);
        addView(fadeView);
    }

    private void setupReplayButton(Context context){
        replayButton = new ImageView(context);
        replayButton.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Centered and added last, so it sits over the companions and the fade layer.
        layoutParams.addRule(CENTER_IN_PARENT);
        replayButton.setLayoutParams(layoutParams);
        replayButton.setImageResource(R.drawable.video_replay_normal);
        replayButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(VideoEventListener listener : listeners) {
                        // Listeners hear the replay before resumeVideo hides the end screen.
                        listener.onEvent("video_audio_event_replay");
                    }
                    resumeVideo();
                }
        });
        addView(replayButton);
    }

    private void setupSoundButton(Context context) {
        soundButton = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        soundButton.setLayoutParams(layoutParams);
        soundButton.setImageResource(R.drawable.video_unmuted);
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listeners!=null) {
                    // Each click flips the state; listeners get the event for the new state before
                    // mute or unmute swaps the icon.
                    if (muted) {
                        for(VideoEventListener listener : listeners) {
                            listener.onEvent("video_audio_event_unmute");
                        }
                        unmute();
                    } else {
                        for(VideoEventListener listener : listeners) {
                            listener.onEvent("video_audio_event_mute");
                        }
                        mute();
                    }
                }
            }
        });
        addView(soundButton);
    }

    /**
     * Removes every child, empties listeners and drops the view and config references;
     * fadeAnimation and muted are kept. No setup method runs again, so the null-checked methods
     * afterwards do nothing to views.
     */
    public void reset(){
        this.removeAllViews();
        if(listeners != null){
            listeners.clear();
        }
        if(soundButton != null){
            soundButton = null;
        }
        if(replayButton != null){
            replayButton = null;
        }
        if(companionContainer != null){
            companionContainer = null;
        }
        if(portraitCompanion != null){
            portraitCompanion = null;
        }
        if(landscapeCompanion != null) {
            landscapeCompanion = null;
        }
        if(fallbackImage != null){
            fallbackImage = null;
        }
        if(vastConfig != null){
            vastConfig = null;
        }
        if(fadeView != null){
            fadeView = null;
        }
    }

    /**
     * The fade layer and replay button appear first, then the companion or fallback is chosen.
     */
    public void showCompanionAd(Bitmap landscape, Bitmap portrait, int backgroundColor) {
        showEndCard();
        showFallback(landscape, portrait, backgroundColor);
    }

    /**
     * Only the first call sets the animation's peak alpha. For example, a first call with 0.5 and
     * a later one with 0.8 sets the layer to 0.8, but later fades still run between 0 and 0.5.
     */
    public void setFadeView(LayoutParams params, float alpha) {
        if (fadeView != null) {
            fadeView.setLayoutParams(params);
            fadeView.setAlpha(alpha);
            if(fadeAnimation == null){
                fadeAnimation = new FadeAnimation(fadeView, alpha);
            }
        }
    }

    /**
     * Each call builds new companion views into the container, passing the same listener to both.
     */
    public void setConfig(MNGVastConfiguration vastConfiguration,
            CompanionContentView.CompanionListener listener) {
        this.vastConfig = vastConfiguration;
        if(vastConfig != null) {
            this.portraitCompanion = createCompanionView(vastConfig.getPortraitCompanion(), listener);
            this.landscapeCompanion = createCompanionView(vastConfig.getLandscapeCompanion(), listener);
        }
    }

    public void addListener(VideoEventListener listener){
        listeners.add(listener);
    }

    /**
     * The visible companion decides the result, with portrait checked first; it returns null when
     * neither is visible, for example while the fallback image is showing.
     */
    public MNGCompanionAdConfiguration getCompanionConfig() {
        if(vastConfig != null) {
            if(portraitCompanion != null && portraitCompanion.getVisibility() ==
                    VISIBLE) {
                return vastConfig.getPortraitCompanion();
            }
            else if(landscapeCompanion != null && landscapeCompanion.getVisibility() ==
                    VISIBLE){
                return vastConfig.getLandscapeCompanion();
            }
        }
        return null;
    }

    /**
     * Changes only the flag and the icon.
     */
    public void mute(){
        muted = true;
        if(soundButton != null) {
            soundButton.setImageResource(R.drawable.video_muted);
        }
    }

    /**
     * Shows the companion matching the current orientation if it is ready,
     * otherwise falls back to the given bitmaps.
     */
    public void showFallback(Bitmap landscape, Bitmap portrait, int backgroundColor){
        // Orientation is read on each call, and any value other than portrait or landscape goes to
        // the fallback branch.
        int orientation = getContext().getResources()
                                      .getConfiguration().orientation;
        // A companion is used only once its page has loaded, so a portrait device with an unloaded
        // portrait page falls back even if the landscape page is ready.
        if(orientation == Configuration.ORIENTATION_PORTRAIT && portraitCompanion != null && portraitCompanion.isPageLoaded()){
            portraitCompanion.setVisibility(VISIBLE);
            if(fadeView != null) {
                // The fade layer draws above the container, so it is hidden to leave the companion
                // undimmed.
                fadeView.setVisibility(GONE);
            }
            for(VideoEventListener listener : listeners) {
                listener.onEvent("video_companion_event_portrait");
            }
        }
        else if(orientation == Configuration.ORIENTATION_LANDSCAPE && landscapeCompanion != null && landscapeCompanion.isPageLoaded()){
            landscapeCompanion.setVisibility(VISIBLE);
            if(fadeView != null) {
                fadeView.setVisibility(GONE);
            }
            for(VideoEventListener listener : listeners) {
                listener.onEvent("video_companion_event_landscape");
            }
        }
        else{
            if(fallbackImage != null){
                fallbackImage.setVisibility(VISIBLE);
                fallbackImage.setBackgroundColor(backgroundColor);
            }
            // New params replace the image's earlier ones on every fallback.
            RelativeLayout.LayoutParams fallBackCompanionParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            fallBackCompanionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // With both bitmaps the portrait one is shown, and it is sized to its pixels only when
            // the dimensions match. For example, two 300x250 bitmaps give params of 300 wide by
            // 250 high, while 320x480 and 480x320 keep MATCH_PARENT.
            if(portrait != null && landscape != null) {
                if(portrait.getHeight() == landscape.getHeight() && portrait.getWidth() ==
                        landscape.getWidth()) {
                    fallBackCompanionParams.height = landscape.getHeight();
                    fallBackCompanionParams.width = landscape.getWidth();
                }
                if (fallbackImage != null) {
                    fallbackImage.setImageBitmap(portrait);
                }
            }
            else if(landscape != null){
                fallBackCompanionParams.height = landscape.getHeight();
                fallBackCompanionParams.width = landscape.getWidth();
                if (fallbackImage != null) {
                    fallbackImage.setImageBitmap(landscape);
                }
            }
            else if(portrait != null){
                if (fallbackImage != null) {
                    fallbackImage.setImageBitmap(portrait);
                }
            }
            // With neither bitmap, the image shows only the background color, and the fallback
            // event is still sent.
            if(fallbackImage != null) {
                fallbackImage.setLayoutParams(fallBackCompanionParams);
            }
            for(VideoEventListener listener : listeners) {
                listener.onEvent("video_companion_event_fallback");
            }
        }
    }

    /**
     * Undoes the end screen: hides the replay button and every container child, shows the fade
     * layer and fades it from its peak alpha to 0, leaving it VISIBLE but transparent.
     */
    public void resumeVideo(){
        if(replayButton != null){
            replayButton.setVisibility(GONE);
        }

        if (companionContainer != null) {
            // The child count is read once; setVisibility does not change it.
            int count = companionContainer.getChildCount();
            for(int i = 0; i < count; i++) {
                 companionContainer.getChildAt(i).setVisibility(GONE);
            }
        }

        if (fadeView != null) {
            fadeView.setVisibility(VISIBLE);
        }

        if (fadeAnimation != null) {
            fadeAnimation.start();
        }
    }

    /**
     * Shows the replay button and fades the black layer in; it does not touch the companions,
     * which showFallback handles.
     */
    public void showEndCard(){
        if(replayButton != null){
            replayButton.setVisibility(VISIBLE);
        }
        if (fadeView != null) {
            fadeView.setVisibility(VISIBLE);
        }
        if (fadeAnimation != null) {
            fadeAnimation.fadeIn();
        }
    }

    /**
     * Changes only the flag and the icon.
     */
    public void unmute(){
        muted = false;
        if(soundButton != null) {
            soundButton.setImageResource(R.drawable.video_unmuted);
        }
    }

    /**
     * Applies only to the fallback image; companions get their listener through setConfig.
     */
    public void setFallbackClick(OnClickListener listener){
        if(fallbackImage != null) {
            fallbackImage.setOnClickListener(listener);
        }
    }

    /**
     * Receives plain event names such as the mute, replay, companion and fallback strings used in
     * this class.
     */
    public interface VideoEventListener{
        void onEvent(String event);
    }
}
