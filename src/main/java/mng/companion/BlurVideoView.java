/*
 * Plays a video from a data source in a TextureView centred inside a relative layout, while a
 * blurred copy of each rendered frame fills the backdrop. setMediaData must run first: it creates
 * the MediaPlayer, sets the starting volume from the audio setting, wires the player and surface
 * callbacks, and prepares asynchronously. When blur is on, each new frame is copied into a bitmap,
 * blurred in place with RenderScript and shown by a full-size ImageView under a tinted background
 * view. play and pause come from callers, window focus and surface callbacks, and they share the
 * started and paused flags. Audio focus follows the volume, a 50 ms poller reports progress, and
 * release frees the player, views and blur resources.
 */
package mng.companion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.soltebex.R;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.vast.util.MNGCompanionAdConfiguration;
import com.soltebex.sdk.perf.vast.util.MNGVastConfiguration;
import com.soltebex.sdk.video.MNGVideoSettings;
import com.soltebex.sdk.view.MNGCloseButton;

import soltebex.vast.VastTracker;

import java.io.IOException;

import ads.support.util.AdUtils;

/**
 * Class for displaying a blur effect on the backdrop of the video in the player
 */

public class BlurVideoView extends RelativeLayout
{
	
	/**
	 * This field and the three after it are created together on the first blurred frame and
	 * destroyed only in release.
	 */
	private RenderScript renderScript;
	private ScriptIntrinsicBlur blurScript;
	private Allocation inputAllocation;
	private Allocation outputAllocation;
	/**
	 * Holds the copied video frame, which is blurred in place and is also the bitmap frameView
	 * displays; it is sized to the video's pixel dimensions.
	 */
	private Bitmap frameBitmap;
	/**
	 * Used only as the backing of outputAllocation; the blurred result is copied back into
	 * frameBitmap.
	 */
	private Bitmap blurBitmap;

	private VideoListener videoListener;
	private TextureView textureView;
	private MediaPlayer mediaPlayer;
	private ProgressBar progressBar;
	/**
	 * Posts on the main thread; release sets it to null, after which startProgressUpdates and
	 * stopProgressUpdates do nothing.
	 */
	private Handler progressHandler = new Handler(Looper.getMainLooper());
	private View backgroundView;
	private ImageView frameView;
	private MNGVideoSettings settings;
	private CompanionAdView controlView;
	/**
	 * Current player volume, set to 0 or 1 by the code here; savedVolume keeps the level from
	 * before an audio focus loss so a later gain can restore it.
	 */
	private float volume;
	private float savedVolume;
	private AudioManager audioManager;
	private AudioManager.OnAudioFocusChangeListener audioFocusListener;
	/**
	 * Set once playback is requested and cleared on completion; the focus and surface callbacks
	 * resume or pause only while it is true.
	 */
	private boolean started;
	private boolean paused;
	private boolean hasPlayed;
	private boolean windowFocused = true;
	private int backgroundColor = Color.BLACK;
	private Bitmap coverPlaceholder;
	/**
	 * Prevents more than one pending global layout listener from being registered.
	 */
	boolean layoutPending = false;
	private FrameLayout clickMaskView;
	/**
	 * Together these make videoBufferStart and videoBufferEnd alternate: the start event fires
	 * once, and nothing re-arms it until buffering reaches 100 %.
	 */
	private boolean bufferingStarted = false;
	private boolean bufferingEnded = false;
	private VideoInfoListener videoInfoListener;

	public BlurVideoView(Context context, MNGVideoSettings settings, int backgroundColor)
	{
		super(context);
		setKeepScreenOn(true);

		this.settings = settings;
		this.backgroundColor = backgroundColor;
		initViews(context, null);
	}
	
	/**
	 * With an ad response, a close button is also placed in the response's corner and the layout
	 * takes the response's background color.
	 */
	public BlurVideoView(Context context, MNGVideoSettings settings, int backgroundColor, MNGRequestAdResponse adResponse)
	{
		super(context);
		setKeepScreenOn(true);

		this.settings = settings;
		this.backgroundColor = backgroundColor;
		initViews(context, adResponse);
	}

	private void initViews(Context context, MNGRequestAdResponse adResponse)
	{
		setupAudioManager(context);
		setupTextureView(context);
		setupControlLayer(context);

		backgroundView = new View(context);
		backgroundView.setLayoutParams(new LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT));
		backgroundView.setBackgroundColor(Color.BLACK);

		frameView = new ImageView(context);
		frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		frameView.setLayoutParams(new LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT));

		progressBar = new ProgressBar(context);
		LayoutParams progressParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		progressParams.addRule(CENTER_IN_PARENT);
		progressBar.setLayoutParams(progressParams);
		progressBar.setVisibility(GONE);

		// The add order sets the stacking, bottom to top: blurred frame, tint view, video, click
		// mask, spinner, control layer, then any close button.
		addView(frameView);
		addView(backgroundView);
		addView(textureView);
		addView(clickMaskView);
		addView(progressBar);
		addView(controlView);
		
		if (adResponse != null)
		{
			View cardView = new MNGCloseButton(getContext(), adResponse.getCloseUrl());
			// Closing tears the whole player down through release instead of only pausing it.
			cardView.setOnClickListener(this::onViewClicked);
			addView(cardView, AdUtils.createCornerLayoutParams(adResponse.getClosePosition()));
			setBackgroundColor(adResponse.getBackgroundColor());
		}
	}
	
	private void onViewClicked(View view)
	{
		release();
	}

	/**
	 * Audio focus is requested only when not muted. If the player does not exist yet, only the
	 * flags and control layer change; the surface callback later calls play again because started
	 * is true.
	 */
	public void play()
	{
	    if (volume > 0)
			requestAudioFocus();
		controlView.resumeVideo();
		updateVideoLayout();
		started = true;
		
		if (mediaPlayer != null)
		{
			mediaPlayer.start();
			startProgressUpdates();
			// Reports buffering start on the first play, or on a play after buffering reached 100
			// %.
			if (!bufferingStarted && videoInfoListener != null)
			{
				videoInfoListener.videoBufferStart();
				bufferingStarted = true;
				bufferingEnded = false;
			}
		}

		// Tells listeners apart from a resume after pause and a fresh play; hasPlayed lets them
		// see a replay.
		if (paused)
		{
			if (videoListener != null)
				videoListener.videoResumed();
		}
		else
		{
			if (videoListener != null)
				videoListener.videoPlay(hasPlayed);
		}

		paused = false;
		hasPlayed = true;
	}

	public void startProgressUpdates()
	{
		if (progressHandler != null && progressPoller != null)
			progressHandler.post(progressPoller);
	}

	/**
	 * Used by release; unlike pause, it also gives up audio focus.
	 */
	public void stopPlayback()
	{
		if (mediaPlayer != null)
			mediaPlayer.stop();
		stopProgressUpdates();
		releaseAudioFocus();
	}

	public void pause()
	{
		paused = true;
		if (mediaPlayer != null)
			mediaPlayer.pause();
		if (videoListener != null)
			videoListener.videoPaused();
		stopProgressUpdates();
	}

	public void stopProgressUpdates()
	{
		if (progressHandler != null && progressPoller != null)
			progressHandler.removeCallbacks(progressPoller);
	}

	/**
	 * The control layer is reset and playback stopped before the player is released, and every
	 * native and bitmap resource is destroyed and its field set to null.
	 */
	public void release()
	{
		controlView.reset();
		stopPlayback();
		// With the poller and handler gone, later progress start and stop calls are skipped by
		// their null checks.
		progressPoller = null;
		progressHandler = null;
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = null;
		videoListener = null;
		removeAllViews();
		textureView = null;
		progressBar = null;
		frameView = null;
		if (frameBitmap != null && !frameBitmap.isRecycled())
			frameBitmap.recycle();
		frameBitmap = null;
		if (blurBitmap != null && !blurBitmap.isRecycled())
			blurBitmap.recycle();
		blurBitmap = null;
		if (renderScript != null)
			renderScript.destroy();
		renderScript = null;
		if (inputAllocation != null)
			inputAllocation.destroy();
		inputAllocation = null;
		if (outputAllocation != null)
			outputAllocation.destroy();
		outputAllocation = null;
		if (blurScript != null)
			blurScript.destroy();
		blurScript = null;
		progressBar = null;
		backgroundView = null;
		clickMaskView = null;
		audioManager = null;
	}

	/**
	 * The click mask is given the same LayoutParams object as the texture view, so the size that
	 * updateVideoLayout writes into it applies to both.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void setupTextureView(Context context)
	{
		textureView = new TextureView(context);
		LayoutParams textureParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
		textureParams.addRule(CENTER_IN_PARENT);
		textureView.setLayoutParams(textureParams);
		textureView.setId(R.id.blurClickMaskId);

		clickMaskView = new FrameLayout(context);
		clickMaskView.setLayoutParams(textureParams);
		clickMaskView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (videoListener != null)
					videoListener.videoClicked();
			}
		});
	}

	/**
	 * Maps the control layer's string events onto the player: mute and unmute set the volume to 0
	 * or 1 and drop or request audio focus, and replay goes through play.
	 */
	private void setupControlLayer(Context context)
	{
		controlView = new CompanionAdView(context);
		LayoutParams controlParams = new LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);
		controlView.setLayoutParams(controlParams);

		controlView.addListener(new CompanionAdView.VideoEventListener()
		{
			@Override
			public void onEvent(String event)
			{
				// Events are ignored before setMediaData and after release.
				if (mediaPlayer == null)
					return;

				switch (event)
				{
					case "video_audio_event_mute":
						volume = 0f;
						mediaPlayer.setVolume(volume, volume);
						releaseAudioFocus();
						if (videoInfoListener != null)
							videoInfoListener.volumeChange(volume);
						break;
					case "video_audio_event_unmute":
						volume = 1f;
						mediaPlayer.setVolume(volume, volume);
						requestAudioFocus();
						if (videoInfoListener != null)
							videoInfoListener.volumeChange(volume);
						break;
					// Replay needs play to set started again, because completion cleared it.
					case "video_audio_event_replay":
						play();
						break;
				}
			}
		});
		controlView.setFallbackClick(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (videoListener != null)
					videoListener.videoClicked();
			}
		});
	}

	/**
	 * On a transient or permanent loss, the player and controls are silenced, the current volume
	 * is saved and volume becomes 0. On a gain, savedVolume is restored. Example: volume 1, loss
	 * gives savedVolume 1 and volume 0; a gain then sets the player to 1 and reports
	 * volumeChange(1), since 1 differs from 0.
	 */
	private void setupAudioManager(Context context)
	{
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
		{
			@Override
			public void onAudioFocusChange(int focusChange)
			{
				if (mediaPlayer == null)
					return;

				switch (focusChange)
				{
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				        mediaPlayer.setVolume(0, 0);
						// A volume change is reported only if the video was audible before the
						// loss.
						if (videoInfoListener != null && volume != 0f)
							videoInfoListener.volumeChange(0);
						if (controlView != null)
							controlView.mute();
						break;

					case AudioManager.AUDIOFOCUS_LOSS:
				        mediaPlayer.setVolume(0, 0);
						if (videoInfoListener != null && volume != 0f)
							videoInfoListener.volumeChange(0);
						if (controlView != null)
							controlView.mute();
						break;

					case AudioManager.AUDIOFOCUS_GAIN:
						mediaPlayer.setVolume(savedVolume, savedVolume);
						if (videoInfoListener != null && savedVolume != volume)
							videoInfoListener.volumeChange(savedVolume);
						if (controlView != null)
						{
							if (savedVolume == 0)
								controlView.mute();
							else
								controlView.unmute();
						}
						volume = savedVolume;
						// Returns before the save step below, so a gain never overwrites
						// savedVolume; any other focus change, such as ducking, is ignored.
						return;

					default:
						return;
				}
				savedVolume = volume;
				volume = 0;
			}
		};
	}

	/**
	 * Asks for transient focus on the music stream.
	 */
	private void requestAudioFocus()
	{
		if (audioManager != null)
			audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	private void releaseAudioFocus()
	{
		if (audioManager != null)
			audioManager.abandonAudioFocus(audioFocusListener);
	}

	public void seekTo(int msec)
	{
		if (mediaPlayer != null)
			mediaPlayer.seekTo(msec);
	}

	public MNGCompanionAdConfiguration getCompanionConfig()
	{
		return controlView.getCompanionConfig();
	}

	/**
	 * Returns -1 before any player exists, while progress returns 0 in that state.
	 */
	public int getMediaDuration()
	{
		return mediaPlayer != null ? mediaPlayer.getDuration() : -1;
	}

	public int getMediaProgress()
	{
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	public float getMediaVolume()
	{
		return volume;
	}

	public void setVastConfiguration(MNGVastConfiguration vastConfiguration, VastTracker vastTracker)
	{
		controlView.setConfig(vastConfiguration, vastTracker);
	}

	public void setControlListener(CompanionAdView.VideoEventListener listener)
	{
		 controlView.addListener(listener);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		scheduleLayoutUpdate();
	}

	/**
	 * Registers a one-shot listener that reruns updateVideoLayout after the next layout pass, then
	 * removes itself.
	 */
	private void scheduleLayoutUpdate()
	{
		if (layoutPending)
	    	return;

		layoutPending = true;
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				updateVideoLayout();
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				layoutPending = false;
			}
		});
	}

	/**
	 * Resumes or pauses only videos that were started and have not completed.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		windowFocused = hasFocus;
		if (hasFocus)
		{
			if (started)
				play();
		}
		else if (started)
			pause();

	}

	/**
	 * Returns null when the view was built without settings.
	 */
	public Boolean getAutoPlay()
	{
		return settings != null ? settings.isAutoplay() : null;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public void setCoverPlaceholder(Bitmap bitmap)
	{
		coverPlaceholder = bitmap;
	}

	/**
	 * Fits the video inside the view while keeping its aspect ratio, using the smaller of the two
	 * scale factors. Example: a 1080x1920 view and a 1280x720 video give scaleX 0.84375 and scaleY
	 * 2.667, so the video becomes 1080x607 (607.5 truncated). If any size is still zero, the
	 * method retries after the next layout.
	 */
	private void updateVideoLayout()
	{
		float videoWidth = 0, videoHeight = 0;
		if (mediaPlayer != null)
		{
			videoWidth = mediaPlayer.getVideoWidth();
			videoHeight = mediaPlayer.getVideoHeight();
		}

		if (getHeight() == 0 || getWidth() == 0 || videoHeight == 0 || videoWidth == 0)
		{
			scheduleLayoutUpdate();
			return;
		}

		float scaleX = getWidth() / videoWidth;
		float scaleY = getHeight() / videoHeight;
		float scale = Math.min(scaleX, scaleY);

		if (scale == 0)
			return;

		LayoutParams params = (LayoutParams) textureView.getLayoutParams();
		int finalWidth = (int) (videoWidth * scale);
		int finalHeight = (int) (videoHeight * scale);
		params.width = finalWidth;
		params.height = finalHeight;
		textureView.setLayoutParams(params);
		// The control layer gets the same video bounds and the configured opacity for its fade
		// view.
		controlView.setFadeView(params, settings.getOpacity());
	}
	
	/**
	 * Reschedules itself every 50 ms even while paused, but reports the position only while the
	 * player is playing.
	 */
	private Runnable progressPoller = new Runnable()
	{
		@Override
		public void run()
		{
			if (videoListener != null)
			{
				if (mediaPlayer != null && mediaPlayer.isPlaying())
					videoListener.videoProgress(mediaPlayer.getCurrentPosition());
			}
			progressHandler.postDelayed(this, 50);
		}
	};
	
	/**
	 * The spinner shows until the player is prepared. The audio setting "muted", "auto" or "on"
	 * picks the starting volume; any other value sets no volume here. setDataSource may throw
	 * IOException to the caller.
	 */
	public void setMediaData(String data) throws IOException
	{
		progressBar.setVisibility(VISIBLE);
		mediaPlayer = new MediaPlayer();
		
		switch (settings.getAudio())
		{
			case "muted":
				if (controlView != null)
					controlView.mute();
				volume = 0;
				mediaPlayer.setVolume(volume, volume);
				break;
			case "auto":
				// In auto mode the ringer volume decides: a silent ringer starts the video muted.
				// In the audible branch the volume field is set to 1.
				int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
				if (ringVolume == 0)
				{
					if (controlView != null)
						controlView.mute();
					volume = 0;
					mediaPlayer.setVolume(volume, volume);
				}
				else
				{
					if (controlView != null)
						controlView.unmute();
					volume = 1;
					mediaPlayer.setVolume(1, 1);
				}
				break;
			case "on":
				if (controlView != null)
					controlView.unmute();
				volume = 1;
				mediaPlayer.setVolume(1, 1);
				
				break;
		}
		mediaPlayer.setDataSource(data);
		
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				updateVideoLayout();
				progressBar.setVisibility(GONE);

				// Preparation does not start playback itself: with autoplay the controls switch to
				// playing, otherwise the end card is shown, and the caller still has to invoke
				// play.
				if (settings.isAutoplay())
					controlView.resumeVideo();
				else
					controlView.showEndCard();
				if (videoListener != null)
					videoListener.videoPrepared();
			}
		});
		
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				if (videoListener != null)
					videoListener.videoError();

				// Returning false lets MediaPlayer go on to call the completion listener after an
				// error.
				return false;
			}
		});
		
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				//init end card
				if (controlView != null)
				{
					// The last shown frame, and a placeholder only if it has not been recycled,
					// are handed to the control layer for the end card.
					Bitmap bitmap = textureView != null ? textureView.getBitmap() : null;
					controlView.showCompanionAd(bitmap, coverPlaceholder != null && !coverPlaceholder.isRecycled() ? coverPlaceholder : null, backgroundColor);
				}
				if (videoListener != null)
					videoListener.videoCompleted();
				releaseAudioFocus();
				// A finished video is not resumed by a later window focus or new surface; replay
				// starts it again through play().
				started = false;
			}
		});
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
		{
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent)
			{
				// Reports buffering end once, at 100 %, and re-arms the start event for the next
				// play.
				if (!bufferingEnded && percent == 100 && videoInfoListener != null)
				{
					videoInfoListener.videoBufferEnd();
					bufferingEnded = true;
					bufferingStarted = false;
				}
			}
		});
		
		textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener()
		{
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
			{
				// The surface is detached before a new one wrapping this texture is attached.
				mediaPlayer.setSurface(null);
				mediaPlayer.setSurface(new Surface(surface));
				// Starts playback that play requested before the surface existed.
				if (started)
					play();

				// With blur on, the background view tints the blurred frame at the configured
				// opacity; otherwise an opaque solid color covers the frame view.
				if (settings.isBlur())
					backgroundView.setAlpha(settings.getOpacity());
				else
				{
					backgroundView.setBackgroundColor(backgroundColor);
					backgroundView.setAlpha(1f);
				}
			}
			
			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
			{
				// Only pauses; started stays true, so a new surface resumes playback.
				if (started)
					pause();
				return false;
			}
			
			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
			{
			    if (mediaPlayer != null && started)
				{
			        mediaPlayer.setSurface(null);
					mediaPlayer.setSurface(new Surface(surface));
				}
			}
			
			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface)
			{
				// Each new video frame triggers a backdrop refresh when blur is on.
				if (settings.isBlur())
					updateBlurFrame();
			}
		});

		mediaPlayer.prepareAsync();
	}
	
	/**
	 * Copies the current frame into frameBitmap, blurs it in place and redraws the frame view. A
	 * failure in blurring skips the redraw for that frame only.
	 */
	private void updateBlurFrame()
	{
		synchronized (this)
		{
			if (!settings.isBlur())
				return;
			
			synchronized (this)
			{
				createBitmaps();
				if (textureView != null && frameBitmap != null && !frameBitmap.isRecycled())
					textureView.getBitmap(frameBitmap);
				try
				{
					applyBlur();
				}
				catch (Exception e)
				{
					return;
				}
			}
			invalidateFrame();
		}
	}

	/**
	 * The first call builds the RenderScript context, both allocations bound to the bitmaps and
	 * the blur script with the configured radius (ScriptIntrinsicBlur accepts above 0 up to 25).
	 * Later calls reuse them: syncAll loads the new frame pixels, forEach writes the blur into the
	 * output, and copyTo writes it back into the displayed bitmap.
	 */
	private void applyBlur()
	{
		if (renderScript == null)
		{
			renderScript = RenderScript.create(getContext());
			inputAllocation = Allocation.createFromBitmap(renderScript, frameBitmap);
			outputAllocation = Allocation.createFromBitmap(renderScript, blurBitmap);
			blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			if (blurScript != null)
			{
				if (settings != null)
					blurScript.setRadius(settings.getRadius());
				
				if (inputAllocation != null)
					blurScript.setInput(inputAllocation);
			}
		}

		if (inputAllocation != null)
			inputAllocation.syncAll(Allocation.USAGE_SCRIPT);

		if (outputAllocation != null && blurScript != null && frameBitmap != null)
		{
			blurScript.forEach(outputAllocation);
			outputAllocation.copyTo(frameBitmap);
		}
	}

	/**
	 * Creates the bitmaps only once. If the video size is still zero, createBitmap throws
	 * IllegalArgumentException, frameBitmap stays null, and the next frame tries again.
	 */
	private void createBitmaps()
	{
		if (frameBitmap != null)
			return;
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();
		try
		{
			frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
		}
		catch (IllegalArgumentException e)
	    {
			return;
		}
		blurBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
		// frameView shows frameBitmap itself, so blurring into that bitmap updates the backdrop
		// once it is invalidated.
		if (frameView != null)
			frameView.setImageBitmap(frameBitmap);
	}

	private void invalidateFrame()
	{
		if (frameView != null)
			frameView.invalidate();
	}

	public void setVideoInfoListener(VideoInfoListener videoInfoListener)
	{
		this.videoInfoListener = videoInfoListener;
	}

	public void setVideoListener(VideoListener videoListener)
	{
		this.videoListener = videoListener;
	}

	/**
	 * Playback callbacks, delivered on the threads of the player, the handler and the view
	 * callbacks that raise them.
	 */
	public interface VideoListener
	{
		void videoCompleted();
		
		void videoError();
		
		void videoClicked();
		
		void videoPaused();
		
		void videoResumed();
		
		void videoProgress(int progressMillis);
		
		/**
		 * Receives false on the first play and true on every later one, including replays.
		 */
		void videoPlay(boolean hasPlayed);
		
		void videoPrepared();
	}

	/**
	 * Receives buffering start and end pairs and volume changes from the controls and from audio
	 * focus.
	 */
	public interface VideoInfoListener
	{
		void videoBufferStart();
		void videoBufferEnd();
		void volumeChange(float volume);
	}
}
