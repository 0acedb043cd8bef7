/*
 * Play/pause circle button driven by an AodProgressCircleUiModel: assigning the model sets the
 * loading colors, then picks a state. A null or untitled model, or one neither loading nor
 * playing, shows play. Loading shows pause with the spinner started, and playing shows pause with
 * it stopped. Pause uses station brand colors, while play uses colors read from XML attributes at
 * construction.
 */
package com.talviren.radio.talviren.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.radio.talviren.android.R
import uimodel.AodProgressCircleUiModel

class AodProgressCircleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProgressCircleButton(
    context, attrs, defStyleAttr
) {

    /**
     * Resolved lazily, so each string is read only when a play or pause state first sets it.
     */
    private val playContentDescription by lazy { context.getString(R.string.player_play_aod_content_desc) }
    private val pauseContentDescription by lazy { context.getString(R.string.player_pause_content_desc) }

    var aodProgressCircleUiModel: AodProgressCircleUiModel? = null
        set(value) {
            field = value
            setLoadingColor(value?.station?.brand?.secondaryColorInt ?: getColor(R.color.color_fix_grey_800))
            setBackgroundColorDuringLoading(value?.station?.brand?.primaryDarkColorInt ?: getColor(R.color.color_fix_grey_700))
            applyUiModelState(value)
        }

    /**
     * Defaults that init replaces with the XML attribute values; only the play state uses them.
     */
    private var backgroundColorWithoutProgress: Int = getColor(R.color.color_alt_grey_200)
    private var backgroundColorWithProgress: Int = getColor(R.color.color_alt_grey_200)
    private var imageTintColorWithoutProgress: Int = getColor(R.color.color_fix_grey_900)
    private var imageTintColorWithProgress: Int = getColor(R.color.color_fix_grey_900)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ProgressCircleButton, defStyleAttr, 0).run {
            try {
                backgroundColorWithoutProgress =
                    getColor(R.styleable.ProgressCircleButton_backgroundColorWithoutProgress, getColor(R.color.color_alt_grey_200))
                backgroundColorWithProgress =
                    getColor(R.styleable.ProgressCircleButton_backgroundColorWithProgress, getColor(R.color.color_alt_grey_200))
                imageTintColorWithoutProgress =
                    getColor(R.styleable.ProgressCircleButton_iconColorWithoutProgress, getColor(R.color.color_fix_grey_900))
                imageTintColorWithProgress = getColor(R.styleable.ProgressCircleButton_iconColorWithProgress, getColor(R.color.color_fix_grey_900))
            } finally {
                // Recycling in finally releases the TypedArray even if reading a color throws.
                recycle()
            }
        }
    }

    private fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    /**
     * Pause look: brand primary color (grey fallback) behind a white icon, with the ring turned
     * off.
     */
    private fun applyBrandColors() {
        setBackgroundColorWithoutProgress(aodProgressCircleUiModel?.station?.brand?.primaryColorInt ?: getColor(R.color.color_fix_grey_700))
        setBackgroundColorWithProgress(aodProgressCircleUiModel?.station?.brand?.primaryColorInt ?: getColor(R.color.color_fix_grey_700))
        setImageTintColorWithoutProgress(getColor(R.color.color_fix_white))
        setImageTintColorWithProgress(getColor(R.color.color_fix_white))
        setProgressEnabled(false)
    }

    private fun applyDefaultColors() {
        setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
        setImageTintColorWithoutProgress(imageTintColorWithoutProgress)
        setProgressEnabled(false)
    }

    private fun stopAndShowPlay() {
        stopLoading()
        showPlayState()
    }

    private fun showPauseState() {
        applyBrandColors()
        setImageType(ProgressButton.pauseType)
        contentDescription = pauseContentDescription
    }

    private fun showPlayState() {
        setImageType(ProgressButton.playType)
        contentDescription = playContentDescription
        // The ring appears only when hasProgress is true and duration and position are both above
        // zero, so position 0 falls to the run branch.
        aodProgressCircleUiModel?.takeIf { it.hasProgress && it.duration > 0L && it.position > 0L }?.let {
            progressMax = it.duration.toInt()
            // With isUsingDuration the ring is full (progress equals max); otherwise duration
            // 300000 and position 120000 fill 40 percent.
            progress = if (it.isUsingDuration) it.duration.toInt() else it.position.toInt()
            setProgressEnabled(true)
            setImageTintColorWithProgress(imageTintColorWithProgress)
            setBackgroundColorWithProgress(backgroundColorWithProgress)
        } ?: run {
            // Zeroing max and progress keeps an earlier ring from staying visible once the model
            // has no progress.
            progressMax = 0
            progress = 0
            applyDefaultColors()
        }
    }

    private fun applyUiModelState(media: AodProgressCircleUiModel?) {
        when {
            // A null or untitled model shows play even while loading, and isLoading is checked
            // before isPlaying, so a model with both flags starts the spinner.
            media == null || media.title.isNullOrEmpty() -> stopAndShowPlay()
            media.isLoading -> {
                startLoading()
                showPauseState()
            }
            media.isPlaying -> {
                stopLoading()
                showPauseState()
            }
            else -> stopAndShowPlay()
        }
    }
}
