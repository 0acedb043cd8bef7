/*
 * Plays one video with MediaPlayer onto a TextureView scaled to fit the view, while a blurred copy
 * of the current frame fills the space behind it. setMediaData builds the player, applies the
 * audio setting, attaches the prepared, error, completion, buffering and surface callbacks, and
 * prepares asynchronously; play, pausePlayback and stopPlayback then drive it and report to
 * VideoViewListener and VideoInfoListener. Each new texture frame is copied into a bitmap, blurred
 * with RenderScript and shown in blurImageView. Audio focus is requested while sound is on, a
 * focus listener mutes on loss and restores the saved volume on gain, and release frees the
 * player, bitmaps and RenderScript objects and nulls the views, after which setMediaData would
 * throw on the null progressBar.
 */
package com.soltebex.sdk.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.soltebex.R;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.vast.MNGVastView;
import com.soltebex.sdk.vast.util.MNGCompanionAdConfiguration;
import com.soltebex.sdk.vast.util.MNGVastConfiguration;

import java.io.IOException;

@SuppressLint("ViewConstructor")
public class MNGBlurVideoView extends RelativeLayout {
    /**
     * Created anew by each setMediaData call and null before it and after release, which is why
     * most methods check it first.
     */
    private MediaPlayer mediaPlayer;
    private MNGVideoSettings settings;
    private MNGVideoControlLayer controlLayer;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private ImageView blurImageView;
    private TextureView textureView;
    private VideoViewListener videoViewListener;
    private VideoInfoListener videoInfoListener;
    /**
     * Volume in effect when audio focus was last lost, restored when focus is gained again.
     */
    private float savedVolume;
    /**
     * Current player volume; every path here sets it to 0 or 1, or to savedVolume, which was
     * itself copied from it.
     */
    private float volume;
    /**
     * Set by play and never cleared, so after the first play the surface callbacks restart,
     * re-attach or pause playback.
     */
    private boolean playStarted;
    private int backgroundColor = Color.BLACK;
    /**
     * Lets play tell a resume from a fresh start; pausePlayback sets it and play clears it.
     */
    private boolean paused;
    /**
     * False only until the first play, so videoPlay receives true for every later start.
     */
    private boolean hasPlayed;
    /**
     * Handed to the control layer at completion unless it has been recycled.
     */
    private Bitmap coverPlaceholder;

    private RenderScript renderScript;
    /**
     * Video-sized bitmap shown in blurImageView; each frame is copied into it and then overwritten
     * in place by the blurred result.
     */
    private Bitmap frameBitmap;
    /**
     * Backing store for outputAllocation, the blur script's output.
     */
    private Bitmap blurredBitmap;
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private ScriptIntrinsicBlur blurScript;
    private ProgressBar progressBar;
    private View backgroundView;
    private FrameLayout clickMaskLayer;

    /**
     * Keeps at most one pending global-layout listener at a time.
     */
    boolean layoutListenerAttached = false;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself every 50 ms whatever the state, so it runs until stopProgressUpdates removes
     * it; ticks while not playing report nothing.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoViewListener != null && mediaPlayer != null &&
                    mediaPlayer.isPlaying()) {
                videoViewListener.videoProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, 50);
        }
    };

    /**
     * Together these make buffer start and end alternate: start fires on play only when none is
     * pending, end fires once when buffering reaches 100 percent.
     */
    private boolean bufferStarted = false;
    private boolean bufferEnded = false;

    public MNGBlurVideoView(Context context, MNGVideoSettings settings, int backgroundColor) {
        super(context);
        setKeepScreenOn(true);
        this.settings = settings;
        // Used behind the video when blur is off, and passed to the companion at completion.
        this.backgroundColor = backgroundColor;
        setupViews(context);
    }

    private void setupViews(Context context) {
        setupAudioManager(context);
        setupTextureView(context);
        setupControlLayer(context);

        backgroundView = new View(context);
        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Starts black; once the surface exists it is either dimmed via alpha over the blur or
        // made opaque with backgroundColor.
        backgroundView.setBackgroundColor(Color.BLACK);

        blurImageView = new ImageView(context);
        blurImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context);
        LayoutParams progressBarParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressBarParams);
        progressBar.setVisibility(GONE);

        // Add order sets stacking from bottom to top: blur, dimming layer, video, click mask,
        // spinner, then controls on top.
        addView(blurImageView);
        addView(backgroundView);
        addView(textureView);
        addView(clickMaskLayer);
        addView(progressBar);
        addView(controlLayer);
    }

    private void setupAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Loss of focus, transient or not, stores the current volume and mutes; gain restores it.
        // Example: volume 1, transient loss gives savedVolume 1, volume 0 and volumeChange(0); the
        // next gain sets volume back to 1 and reports 1, since 1 differs from 0. Other focus
        // codes, and any change before a player exists, are ignored.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int i) {
                if (mediaPlayer != null) {
                    switch (i) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Logger2.debug("MNGBlurVideoViewTAG", "AUDIOFOCUS_GAIN");
                            mediaPlayer.setVolume(savedVolume, savedVolume);
                            // The info listener hears only actual changes, hence the comparison
                            // with the current volume.
                            if (videoInfoListener != null && savedVolume != volume) {
                                videoInfoListener.volumeChange(savedVolume);
                            }
                            if (controlLayer != null) {

                                if (savedVolume == 0f) {
                                    controlLayer.mute();

                                } else {
                                    controlLayer.unmute();

                                }
                            }
                            volume = savedVolume;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            Logger2.debug("MNGBlurVideoViewTAG", "AUDIOFOCUS_LOSS_TRANSIENT");
                            mediaPlayer.setVolume(0f, 0f);
                            if (videoInfoListener != null && volume != 0f) {
                                videoInfoListener.volumeChange(0f);
                            }
                            if (controlLayer != null) {

                                controlLayer.mute();

                            }
                            // Saved before zeroing so that the following gain can bring the same
                            // level back.
                            savedVolume = volume;
                            volume = 0f;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            Logger2.debug("MNGBlurVideoViewTAG", "AUDIOFOCUS_LOSS");
                            mediaPlayer.setVolume(0f, 0f);
                            if (videoInfoListener != null && volume != 0f) {
                                videoInfoListener.volumeChange(0f);
                            }
                            if (controlLayer != null) {

                                controlLayer.mute();

                            }
                            savedVolume = volume;
                            volume = 0f;
                            break;
                    }
                }
            }
        };
    }

    private void setupControlLayer(Context context) {
        controlLayer = new MNGVideoControlLayer(context);
        controlLayer.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Mute and unmute force the volume to exactly 0 or 1 and give up or request focus to
        // match; replay restarts through play. Events are ignored while there is no player.
        controlLayer.addEventListener(new MNGVideoControlLayer.VideoControlEventListener() {
            @Override
            public void onVideoControlEvent(String event) {
                if (mediaPlayer != null) {
                    switch (event) {
                        case "video_audio_event_mute":
                            volume = 0f;
                            mediaPlayer.setVolume(0f, 0f);
                            abandonAudioFocus();
                            if (videoInfoListener != null) {
                                videoInfoListener.volumeChange(0f);
                            }
                            break;

                        case "video_audio_event_unmute":
                            volume = 1f;
                            mediaPlayer.setVolume(1f, 1f);
                            requestAudioFocus();
                            if (videoInfoListener != null) {
                                videoInfoListener.volumeChange(1f);
                            }
                            break;

                        case "video_audio_event_replay":
                            play();
                            break;
                    }
                }
            }
        });
        // Clicks not handled by the control layer still count as a video click.
        controlLayer.setFallbackClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoViewListener != null) {
                    videoViewListener.videoClicked();
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTextureView(Context context) {
        // Width starts as WRAP_CONTENT; updateVideoSize later writes explicit pixel sizes into
        // these params.
        textureView = new TextureView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        textureView.setLayoutParams(params);
        textureView.setId(R.id.blurClickMaskId);

        clickMaskLayer = new FrameLayout(context);
        // The mask shares the same LayoutParams object, so sizes written by updateVideoSize also
        // apply to it on its next layout, keeping the click area over the video.
        clickMaskLayer.setLayoutParams(params);
        clickMaskLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.debug("MNGBlurVideoViewTAG", "Video clicked.");
                if (videoViewListener != null) {
                    videoViewListener.videoClicked();
                }
            }
        });
    }

    /**
     * Entry point for loading: shows the spinner and creates a new player, configures it, and
     * returns while preparation runs; setDataSource can throw IOException before any callback is
     * attached.
     */
    public void setMediaData(String mediaPath) throws IOException {

        Logger2.debug("MNGBlurVideoViewTAG", "setting media url: " + mediaPath);

        progressBar.setVisibility(VISIBLE);
        mediaPlayer = new MediaPlayer();

        // "auto" mutes when the ringer stream volume is 0; a value matching none of the cases
        // leaves the control layer and volume untouched.
        switch (settings.getAudio()) {
            case "auto":
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
                    controlLayer.mute();

                    volume = 0f;
                    mediaPlayer.setVolume(0f, 0f);

                } else {


                    controlLayer.unmute();

                    volume = 1f;
                    mediaPlayer.setVolume(1f, 1f);
                }

                break;

            case "muted":
                controlLayer.mute();
                volume = 0f;
                mediaPlayer.setVolume(0f, 0f);
                break;

            case "on":
                controlLayer.unmute();

                volume = 1f;
                mediaPlayer.setVolume(1f, 1f);
                break;
        }

        mediaPlayer.setDataSource(mediaPath);
        // Preparation does not start playback itself: with autoplay the controls are reset for
        // playing, otherwise the end card is shown, and the caller decides when to call play.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Force UI to update when the TextureView changes dimensions
                updateVideoSize();
                progressBar.setVisibility(GONE);
                if (settings.isAutoplay()) {
                    controlLayer.resetForReplay();
                } else {
                    controlLayer.showEndCard();
                }
                if (videoViewListener != null) {
                    videoViewListener.videoPrepared();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // extra carries the detailed error code; known ones are logged by name before the
                // raw pair.
                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        Logger2.error("MNGBlurVideoViewTAG", "MEDIA_ERROR_UNSUPPORTED");
                        break;

                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        Logger2.error("MNGBlurVideoViewTAG", "MEDIA_ERROR_MALFORMED");
                        break;

                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        Logger2.error("MNGBlurVideoViewTAG", "MEDIA_ERROR_TIMED_OUT");
                        break;

                    case MediaPlayer.MEDIA_ERROR_IO:
                        Logger2.error("MNGBlurVideoViewTAG", "MEDIA_ERROR_IO");
                        break;
                }
                Logger2.error("MNGBlurVideoViewTAG", "Error code: " + what + ", code extra: " + extra);

                if (videoViewListener != null) {
                    videoViewListener.videoError();
                }

                // Returning false lets the completion listener run as well
                return false;
            }
        });
        // The last frame is grabbed from the texture before the companion is shown, with the cover
        // passed only while still usable.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controlLayer != null) {
                    Bitmap frame = textureView != null ? textureView.getBitmap() : null;
                    Bitmap useCover = (coverPlaceholder != null && !coverPlaceholder.isRecycled())
                            ? coverPlaceholder
                            : null;
                    controlLayer.showCompanion(frame, useCover, backgroundColor);
                }
                if (videoViewListener != null) {
                    videoViewListener.videoCompleted();
                }
                abandonAudioFocus();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Flags change only when a listener is set, so with no listener neither event is
                // marked as sent.
                if (!bufferEnded && percent == 100) {
                    if (videoInfoListener != null) {
                        videoInfoListener.videoBufferEnd();
                        bufferEnded = true;
                        bufferStarted = false;
                    }
                }
            }
        });
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Logger2.debug("MNGBlurVideoViewTAG", "providing surface when available");
                // Detaches any earlier surface before attaching the new one.
                mediaPlayer.setSurface(null);
                mediaPlayer.setSurface(new Surface(surface));
                if (playStarted) {
                    play();
                }
                // With blur on API 17 and up, the black layer's alpha comes from the opacity
                // setting, so 0.6 lays 60 percent black over the blur; otherwise an opaque
                // backgroundColor hides the blur image entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && settings.isBlur()) {
                    backgroundView.setAlpha(settings.getOpacity());
                } else {
                    backgroundView.setBackgroundColor(backgroundColor);
                    backgroundView.setAlpha(1.0f);
                }



            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // A resized texture gets a fresh Surface for the player, but only once playback
                // has been started.
                if (mediaPlayer != null && playStarted) {
                    Logger2.debug("MNGBlurVideoViewTAG", "providing surface when changed");
                    mediaPlayer.setSurface(null);
                    mediaPlayer.setSurface(new Surface(surface));
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Losing the surface pauses playback, which also reports videoPaused.
                if (playStarted) {
                    pausePlayback();
                }
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // Every new video frame triggers a blur pass, so blur cost scales with frame rate.
                applyBlur();
            }
        });
        mediaPlayer.prepareAsync();
    }

    public void startProgressUpdates() {
        if (handler != null && progressRunnable != null) {
            // removeCallbacks in stopProgressUpdates clears every pending post of this runnable.
            handler.post(progressRunnable);
        }
    }

    public void stopProgressUpdates() {
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation the new size is known only after layout, so fitting waits for the next
        // layout pass.
        scheduleLayoutUpdate();
    }

    private void scheduleLayoutUpdate() {
        if (layoutListenerAttached) return;
        // The one-shot listener removes itself and clears the flag, so later calls can schedule
        // again.
        layoutListenerAttached = true;
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        updateVideoSize();
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        layoutListenerAttached = false;
                    }
                });
    }

    /**
     * Sizes the texture to the largest fit-inside box with the video's aspect ratio. Example: a
     * 1080x1920 view and a 1280x720 video give scales 0.84375 and 2.67; the smaller wins, so the
     * texture becomes 1080x607 after truncating 607.5.
     */
    private void updateVideoSize() {
        float videoWidth = 0f;
        float videoHeight = 0f;
        if (mediaPlayer != null) {
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
        }

        // If we haven't completed measuring yet, schedule updates later
        if (getHeight() == 0 || getWidth() == 0 || videoHeight == 0 || videoWidth == 0) {
            scheduleLayoutUpdate();
            return;
        }

        // Largest scale at which the whole video still fits in the container
        float expectedScaleFactor = Math.min(getWidth() / videoWidth, getHeight() / videoHeight);

        if (expectedScaleFactor == 0) {
            return;
        }

        int newWidth = (int) (videoWidth * expectedScaleFactor);
        int newHeight = (int) (videoHeight * expectedScaleFactor);
        LayoutParams layoutParams = (LayoutParams) textureView.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;

        Logger2.debug("MNGBlurVideoViewTAG",
                "Changing video width: " + layoutParams.width + " , height: " + layoutParams.height);
        textureView.setLayoutParams(layoutParams);
        // The control layer receives the fitted size and opacity so its fade matches the video
        // area.
        controlLayer.configureFade(layoutParams, settings.getOpacity());
    }

    /**
     * Runs for each frame. The first pass allocates both bitmaps at video size; createBitmap
     * rejects a size of 0, so until the size is known it returns and tries again on the next
     * frame. Each pass copies the texture into frameBitmap, builds the RenderScript objects on
     * first use with the radius from settings, blurs input into output, copies the result back
     * into frameBitmap and invalidates the image view. Any exception skips only that frame.
     */
    private void applyBlur() {
        synchronized (this) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && settings.isBlur()) {
                synchronized (this) {
                    if (frameBitmap == null) {
                        int width = mediaPlayer.getVideoWidth();
                        int height = mediaPlayer.getVideoHeight();
                        try {
                            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        } catch (IllegalArgumentException ex) {
                            return;
                        }
                        blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // The image view holds frameBitmap itself, so in-place writes show after
                        // invalidate without setting the bitmap again.
                        blurImageView.setImageBitmap(frameBitmap);
                    }
                    if (frameBitmap != null && !frameBitmap.isRecycled()) {
                        // getBitmap fills the existing bitmap, scaling the frame to its size,
                        // instead of allocating a new one each frame.
                        textureView.getBitmap(frameBitmap);
                    }
                    try {
                        if (renderScript == null) {
                            renderScript = RenderScript.create(getContext());
                            inputAllocation = Allocation.createFromBitmap(renderScript, frameBitmap);
                            outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
                            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                            blurScript.setRadius(settings.getRadius());
                            blurScript.setInput(inputAllocation);
                        }
                        // Pushes the freshly copied pixels into the input allocation before the
                        // script reads them.
                        inputAllocation.syncAll(Allocation.USAGE_SCRIPT);
                        blurScript.forEach(outputAllocation);
                        // Overwrites the raw frame with the blurred one; the next frame's copy
                        // refills it.
                        outputAllocation.copyTo(frameBitmap);
                    } catch (Exception ex) {
                        return;
                    }
                }
                blurImageView.invalidate();
            }
        }
    }

    public void release() {
        controlLayer.release();
        // Stopping first removes pending progress ticks and gives up focus while the player and
        // handler still exist.
        stopPlayback();
        progressRunnable = null;
        handler = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        videoViewListener = null;
        removeAllViews();
        textureView = null;
        progressBar = null;
        blurImageView = null;
        // Bitmaps are recycled only after the views are removed, so nothing on screen still draws
        // them.
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        frameBitmap = null;
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
        }
        blurredBitmap = null;
        if (renderScript != null) {
            renderScript.destroy();
        }
        renderScript = null;
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        inputAllocation = null;
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
        outputAllocation = null;
        if (blurScript != null) {
            blurScript.destroy();
        }
        blurScript = null;
        progressBar = null;
        backgroundView = null;
        clickMaskLayer = null;
        audioManager = null;
        Logger2.debug("MNGBlurVideoViewTAG", "destroyed blurred video view.");
    }

    /**
     * Requests focus only when sound is on, resets controls and refits the video. Example: the
     * first call reports videoPlay(false), a call after pausePlayback reports videoResumed, and a
     * replay after completion reports videoPlay(true).
     */
    public void play() {
        Logger2.debug("MNGBlurVideoViewTAG", "Execute media start command");
        if (volume > 0f) {
            requestAudioFocus();
        }
        controlLayer.resetForReplay();
        updateVideoSize();
        // Set before starting so that a surface arriving later also triggers playback.
        playStarted = true;
        if (mediaPlayer != null) {
            mediaPlayer.start();
            startProgressUpdates();
            // A buffer-start event goes out only when no start is pending, and it clears the end
            // flag so the next full buffer is reported again.
            if (!bufferStarted && videoInfoListener != null) {
                videoInfoListener.videoBufferStart();
                bufferStarted = true;
                bufferEnded = false;
            }
        }
        if (paused) {
            if (videoViewListener != null) {
                videoViewListener.videoResumed();
            }
        } else {
            if (videoViewListener != null) {
                videoViewListener.videoPlay(hasPlayed);
            }
        }
        paused = false;
        hasPlayed = true;
    }

    private void requestAudioFocus() {
        if (audioManager != null) {
            // Transient gain on the music stream; changes in focus come back through
            // audioFocusListener.
            audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Reports nothing to the view listener. MediaPlayer must be prepared again after stop before
     * it can start, and this class prepares only in setMediaData.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            Logger2.debug("MNGBlurVideoViewTAG", "Execute media stop command");
            mediaPlayer.stop();
        }
        stopProgressUpdates();
        abandonAudioFocus();
    }

    public void pausePlayback() {
        // Marked before pausing so the next play reports a resume.
        paused = true;
        if (mediaPlayer != null) {
            Logger2.debug("MNGBlurVideoViewTAG", "Execute media pause command");
            mediaPlayer.pause();
        }
        if (videoViewListener != null) {
            videoViewListener.videoPaused();
        }
        stopProgressUpdates();
    }

    /**
     * Position in milliseconds, or 0 when there is no player.
     */
    public int getMediaProgress() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * -1 marks "no player", distinct from a real duration.
     */
    public int getMediaDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    public void seekTo(int millis) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(millis);
        }
    }

    public float getMediaVolume() {
        return volume;
    }

    /**
     * Boxed so that a missing settings object yields null rather than false.
     */
    public Boolean getAutoPlay() {
        if (settings != null) return settings.isAutoplay();
        return null;
    }

    public void setVideoListener(VideoViewListener videoViewListener) {
        this.videoViewListener = videoViewListener;
    }

    public void setVastConfiguration(MNGVastConfiguration configuration, MNGVastView view) {
        // Companion ads live in the control layer; they are shown at completion.
        controlLayer.loadCompanions(configuration, view);
    }

    public void setControlEventListener(MNGVideoControlLayer.VideoControlEventListener listener) {
        controlLayer.addEventListener(listener);
    }

    public MNGCompanionAdConfiguration getCompanionConfig() {
        return controlLayer.getCompanionConfig();
    }

    /**
     * Read only at completion, so it may be set or replaced at any time before then.
     */
    public void setCoverPlaceholder(Bitmap bitmap) {
        this.coverPlaceholder = bitmap;
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
        this.videoInfoListener = listener;
    }

    /**
     * Playback callbacks for the ad's host; videoProgress arrives about every 50 ms while playing,
     * and videoPlay's flag is true for any start after the first.
     */
    public interface VideoViewListener {

        void videoPrepared();

        void videoPlay(boolean replay);

        void videoPaused();

        void videoResumed();

        void videoProgress(int msec);

        void videoCompleted();

        void videoClicked();

        void videoError();
    }

    /**
     * Measurement callbacks; volumeChange receives 0 or 1, and buffer start and end events
     * alternate.
     */
    public interface VideoInfoListener {

        void volumeChange(float volume);

        void videoBufferStart();

        void videoBufferEnd();
    }
}
