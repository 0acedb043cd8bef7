/*
 * A compact player bar that inflates its own layout, then takes a StickyViewStyle through
 * bindStyle and content through bindData. Later updates go through bindProgress and
 * bindPlayerState. bindData loads cover art through the optional imageLoader and attaches the
 * button's click listener. Clicks are routed by the button's current image-type tag to the
 * matching Callback method, together with the button's loading flag. Progress arrives as a
 * fraction and is scaled onto a fixed 1000-step bar. imageLoader must be set before bindData, or
 * no art is loaded.
 */
package com.talviren.player.view

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talviren.android.imageloader.ImageLoader
import com.talviren.android.imageloader.listener.BitmapImageViewFetchListener
import com.talviren.player.view.PlayerView.Callback
import com.talviren.player.view.PlayerView.MediaType
import com.talviren.player.view.PlayerView.PlayerState
import com.talviren.player.view.components.ProgressBar
import com.talviren.player.view.data.StickyViewData
import com.talviren.player.view.extension.bind
import com.talviren.player.view.style.StickyViewStyle
import com.talviren.player.view.style.StickyViewStyle.Theme
import com.talviren.player.view.style.StickyViewStyle.Theme.TWO_LINES_SUBTITLE
import com.talviren.player.view.style.StickyViewStyle.Theme.TWO_LINES_TITLE
import com.talviren.progresscirclebutton.ProgressButton.Companion.TYPE_PAUSE
import com.talviren.progresscirclebutton.ProgressButton.Companion.TYPE_PLAY
import com.talviren.progresscirclebutton.ProgressButton.Companion.TYPE_STOP
import com.talviren.progresscirclebutton.ProgressCircleButton
import java.lang.ref.WeakReference

class StickyPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private val LOG_TAG = StickyPlayerView::class.java.simpleName
        /**
         * Resolution of the progress bar; a fraction of 0.25 becomes 250 of 1000.
         */
        private const val PROGRESS_MAX = 1000
    }

    /**
     * Read only inside bindData; if it is null then, the safe-call chain skips the art load
     * entirely.
     */
    var imageLoader: ImageLoader? = null
    /**
     * Read at click time rather than bind time, so it may be assigned after bindData; clicks while
     * it is null are ignored.
     */
    var callback: Callback? = null

    /**
     * Passed as both width and height to resize, so the loaded art is requested as a square.
     */
    private val artSize = context.resources.getDimensionPixelSize(R.dimen.view_player_sticky_art_size)
    private val titleTextView: TextView by bind(R.id.view_sticky_player_title_textview)
    private val subtitleTextView: TextView by bind(R.id.view_sticky_player_subtitle_textview)
    private val artImageView: ImageView by bind(R.id.view_sticky_player_art_imageview)
    private val playPauseStopButton: ProgressCircleButton by bind(R.id.view_sticky_player_play_pause_stop_button)
    private val progressProgressBar: ProgressBar by bind(R.id.view_sticky_player_progress_progressbar)

    init {
        // Attaches the layout as children of this view, which is where the ids used by the bound
        // properties below are looked up.
        inflate(context, R.layout.view_player_sticky, this)
    }

    /**
     * Applies every field of the style through the private setters below, and can be called again
     * to restyle an already bound view.
     */
    fun bindStyle(style: StickyViewStyle) {
        setTheme(style.theme)
        setBackgroundColor(style.backgroundColor)
        setTitleTextAppearance(style.titleTextAppearance)
        setSubtitleTextAppearance(style.subtitleTextAppearance)
        setPlayPauseStopButtonBackgroundColorNormal(style.playPauseStopButtonBackgroundColorNormal)
        setPlayPauseStopButtonBackgroundColorDuringLoading(style.playPauseStopButtonBackgroundColorDuringLoading)
        setPlayPauseStopButtonImageTintColor(style.playPauseStopButtonImageTintColor)
        setPlayPauseStopButtonLoadingColor(style.playPauseStopButtonLoadingColor)
        setProgressBackgroundColor(style.progressBackgroundColor)
        setProgressColor(style.progressColor)
    }

    fun bindData(data: StickyViewData) {
        titleTextView.text = data.title
        subtitleTextView.text = data.subtitle
        // The primary URI wins and the fallback is used only when it is null; if both are null, no
        // load starts and whatever image was shown before stays.
        val artUri = data.artUri ?: data.artFallbackUri
        if (artUri != null) {
            imageLoader?.load(artUri)
                ?.resize(artSize, artSize)
                ?.intoImageTarget(artImageView, BitmapImageViewFetchListenerImpl())
        }
        // Each call installs a fresh listener, replacing the previous one on the button.
        playPauseStopButton.setOnClickListener(OnPlayPauseStopClickListener(this))
        // A missing progress value is shown as an empty bar.
        bindProgress(data.progress ?: 0f)
        bindPlayerState(data.playerState, data.mediaType)
    }

    fun bindProgress(progress: Float) {
        progressProgressBar.max = PROGRESS_MAX
        // toInt truncates toward zero, e.g. 0.3337 gives 333.7 and shows 333.
        progressProgressBar.progress = (PROGRESS_MAX * progress).toInt()
    }

    /**
     * mediaType is consulted only in the BUFFERING branch; the other states ignore it.
     */
    fun bindPlayerState(playerState: PlayerState, mediaType: MediaType) {
        when (playerState) {
            PlayerState.PLAY -> {
                playPauseStopButton.stopLoading()
                playPauseStopButton.setImageType(TYPE_PLAY)
            }
            PlayerState.PAUSE -> {
                playPauseStopButton.stopLoading()
                playPauseStopButton.setImageType(TYPE_PAUSE)
            }
            PlayerState.STOP -> {
                playPauseStopButton.stopLoading()
                playPauseStopButton.setImageType(TYPE_STOP)
            }
            // While buffering, the spinner runs and the icon shows the action a tap would take:
            // STOP for a LIVE stream, PAUSE for anything else.
            PlayerState.BUFFERING -> {
                playPauseStopButton.startLoading()
                if (mediaType == MediaType.LIVE) {
                    playPauseStopButton.setImageType(TYPE_STOP)
                } else {
                    playPauseStopButton.setImageType(TYPE_PAUSE)
                }
            }
        }
    }

    fun setProgressEnabled(enabled: Boolean) {
        // GONE also removes the bar from layout, so surrounding views can take its space.
        progressProgressBar.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Each theme gives a second line to either the title or the subtitle, and the other is limited
     * to one line.
     */
    private fun setTheme(theme: Theme) {
        when (theme) {
            TWO_LINES_TITLE -> {
                titleTextView.maxLines = 2
                subtitleTextView.maxLines = 1
            }
            TWO_LINES_SUBTITLE -> {
                titleTextView.maxLines = 1
                subtitleTextView.maxLines = 2
            }
        }
    }

    private fun setTitleTextAppearance(@StyleRes textAppearance: Int) {
        TextViewCompat.setTextAppearance(titleTextView, textAppearance)
    }

    private fun setSubtitleTextAppearance(@StyleRes textAppearance: Int) {
        TextViewCompat.setTextAppearance(subtitleTextView, textAppearance)
    }

    private fun setPlayPauseStopButtonBackgroundColorNormal(@ColorInt backgroundColor: Int) {
        playPauseStopButton.setBackgroundColorWithoutProgress(backgroundColor)
    }

    private fun setPlayPauseStopButtonBackgroundColorDuringLoading(@ColorInt backgroundColor: Int) {
        playPauseStopButton.setBackgroundColorDuringLoading(backgroundColor)
    }

    private fun setPlayPauseStopButtonImageTintColor(@ColorInt iconColor: Int) {
        playPauseStopButton.setImageTintColorWithoutProgress(iconColor)
    }

    private fun setPlayPauseStopButtonLoadingColor(@ColorInt loaderColor: Int) {
        playPauseStopButton.setLoadingColor(loaderColor)
    }

    private fun setProgressBackgroundColor(@ColorInt backgroundColor: Int) {
        progressProgressBar.setBackgroundColor(backgroundColor)
    }

    private fun setProgressColor(@ColorInt progressColor: Int) {
        progressProgressBar.setProgressColor(progressColor)
    }

    private fun onPlayPauseStopButtonClick() {
        // Dispatches on the value stored under the eavd_current_type tag, matched against the same
        // TYPE constants passed to setImageType. Any other value, including no tag at all, does
        // nothing. isLoading lets the callback tell taps made during buffering apart from normal
        // ones.
        when (playPauseStopButton.getTag(R.id.eavd_current_type)) {
            TYPE_PLAY -> callback?.onPlayButtonClick(playPauseStopButton.isLoading)
            TYPE_PAUSE -> callback?.onPauseButtonClick(playPauseStopButton.isLoading)
            TYPE_STOP -> callback?.onStopButtonClick(playPauseStopButton.isLoading)
        }
    }

    /**
     * Each bindData creates its own instance, so it holds no state between loads.
     */
    private class BitmapImageViewFetchListenerImpl : BitmapImageViewFetchListener {
        override fun onPreLoad(imageView: ImageView, path: String?) {
            // Clears the previous art before a new load, so an earlier item's image is not shown
            // while this one loads.
            imageView.setImageBitmap(null)
        }

        override fun onLoadStarted(imageView: ImageView, path: String?, loadingDrawable: Bitmap?) {
            imageView.setImageBitmap(loadingDrawable)
        }

        /**
         * A null bitmap leaves whatever is already showing, such as the loading placeholder.
         */
        override fun onLoaded(imageView: ImageView, path: String?, loadedDrawable: Bitmap?) {
            loadedDrawable?.let {
                imageView.setImageBitmap(it)
            }
        }

        /**
         * As with onLoaded, a null error bitmap keeps the current image instead of blanking it.
         */
        override fun onLoadError(imageView: ImageView, path: String?, errorDrawable: Bitmap?) {
            errorDrawable?.let {
                imageView.setImageBitmap(it)
            }
        }
    }

    // Holds the view weakly so the click listener does not keep it alive
    private class OnPlayPauseStopClickListener(stickyPlayerView: StickyPlayerView) : View.OnClickListener {
        private val stickyPlayerViewRef = WeakReference(stickyPlayerView)

        override fun onClick(v: View?) {
            // Once the view has been collected, get() returns null and the click is dropped.
            stickyPlayerViewRef.get()?.onPlayPauseStopButtonClick()
        }
    }
}
