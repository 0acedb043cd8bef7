/*
 * Draws a circular play control that mirrors a media player, and it redraws its icon, colors,
 * progress ring and content description each time a DynamicProgressCircleProperty is assigned. The
 * property setter sets the loading colors and then calls applyPlayerState. applyPlayerState picks
 * one of four looks: disabled, default play (optionally with saved progress), pause, or stop. It
 * also starts or stops the loading spinner. Default colors come from the ProgressCircleButton
 * styleable attributes, which init reads once. Pause and stop swap in the station's primary color
 * with a white icon. Subclasses can change the play description, updateContentDescription and
 * resetToDefaults.
 */
package com.talviren.design.atoms.progressbutton

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.talviren.design.R
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.progresscirclebutton.ProgressCircleButton

/**
 * [DynamicProgressCircleButton] handles displaying [ProgressButton] based on [DynamicProgressCircleProperty].
 */
public open class DynamicProgressCircleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProgressCircleButton(context, attrs, defStyleAttr) {

    public companion object

    /**
     * Read again by updateContentDescription on every default render, so a new value applies from
     * the next property assignment.
     */
    public open var playContentDescription: String? = context.getString(R.string.player_play_aod_content_desc)
    private val pauseContentDescription: String = context.getString(R.string.player_pause_content_desc)
    private val stopContentDescription: String = context.getString(R.string.player_stop_content_desc)
    private val disabledContentDescription: String = context.getString(R.string.player_play_disabled_content_desc)

    /**
     * Initializer values are kept only in edit mode, because init overwrites all four otherwise.
     * Each pair defaults to the same grey.
     */
    private var backgroundColorWithoutProgress: Int = ContextCompat.getColor(context, R.color.color_alt_grey_200)
    private var backgroundColorWithProgress: Int = ContextCompat.getColor(context, R.color.color_alt_grey_200)

    private var imageTintColorWithoutProgress: Int = ContextCompat.getColor(context, R.color.color_alt_grey_900)
    private var imageTintColorWithProgress: Int = ContextCompat.getColor(context, R.color.color_alt_grey_900)

    /**
     * Makes concurrent assignments run one after another, so color and state updates from two
     * properties never interleave.
     */
    private val lock = Any()

    /**
     * Assigning null shows the disabled state. The field is stored before applyPlayerState because
     * updateFromProperty and resetColors read progressCircleProperty rather than the argument.
     */
    public var progressCircleProperty: DynamicProgressCircleProperty? = null
        set(value) {
            synchronized(lock) {
                field = value

                setLoadingColor(value?.stationProperty?.secondaryColorInt
                    ?: ContextCompat.getColor(context, R.color.color_fix_grey_800))
                setBackgroundColorDuringLoading(value?.stationProperty?.primaryDarkColorInt
                    ?: ContextCompat.getColor(context, R.color.color_fix_grey_700))
                // Only an explicit false repaints the ring grey. With null or true, the progress
                // color keeps whatever was set before.
                if (value?.isProgressEnabled == false) {
                    setProgressColor(ContextCompat.getColor(context, R.color.color_alt_grey_200))
                }

                applyPlayerState(value)
            }
        }

    init {
        // In layout preview the styled attributes are skipped and the initializer greys stay.
        if (!isInEditMode) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ProgressCircleButton, defStyleAttr, 0
            )

            backgroundColorWithoutProgress = typedArray.getColor(
                R.styleable.ProgressCircleButton_pcb_backgroundColorWithoutProgress,
                ContextCompat.getColor(context, R.color.color_alt_grey_200)
            )
            backgroundColorWithProgress = typedArray.getColor(
                R.styleable.ProgressCircleButton_pcb_backgroundColorWithProgress,
                ContextCompat.getColor(context, R.color.color_alt_grey_200)
            )

            imageTintColorWithoutProgress = typedArray.getColor(
                R.styleable.ProgressCircleButton_pcb_imageTintColorWithoutProgress,
                ContextCompat.getColor(context, R.color.color_alt_grey_900)
            )
            imageTintColorWithProgress = typedArray.getColor(
                R.styleable.ProgressCircleButton_pcb_imageTintColorWithProgress,
                ContextCompat.getColor(context, R.color.color_alt_grey_900)
            )

            // The TypedArray must be recycled after its last read. Reading from it after this line
            // is not allowed.
            typedArray.recycle()
        }
    }

    private fun applyPlayerState(progressCircleProperty: DynamicProgressCircleProperty?) {
        if (progressCircleProperty == null) {
            showDisabledState()
            return
        }

        val playerState = progressCircleProperty.playerStateProperty
        // Any missing piece falls back to the default play look. For example, an empty
        // playingItemId shows play with saved progress even if the player is PLAYING.
        if (progressCircleProperty.playingItemId.isNullOrEmpty() || playerState == null || playerState.state == null) {
            showDefaultState()
        } else {
            val mediaLiveStationId = playerState.mediaLiveStationId
            // When the player reports a live station, this button reacts only if it is LIVE and
            // its stationId matches. A LIVE button for station "a" while the player is on "b"
            // stays on play.
            if (mediaLiveStationId != null) {
                if (progressCircleProperty.mediaType != DynamicProgressCircleProperty.ProgressCircleMediaType.LIVE ||
                    mediaLiveStationId != progressCircleProperty.stationProperty.stationId
                ) {
                    // The player is on another live station
                    showDefaultState()
                    return
                }
            }

            val mediaAodDiffusionId = playerState.mediaAodDiffusionId
            // This is the same check for on-demand media, matched against playingItemId. If the
            // player reports both ids, both checks must pass to reach the state switch.
            if (mediaAodDiffusionId != null) {
                if (progressCircleProperty.mediaType != DynamicProgressCircleProperty.ProgressCircleMediaType.AOD ||
                    mediaAodDiffusionId != progressCircleProperty.playingItemId
                ) {
                    // The player is on another diffusion
                    showDefaultState()
                    return
                }
            }

            // While buffering or connecting, the spinner runs under the icon the user would press
            // to interrupt. Live streams get stop and on-demand media get pause.
            when (playerState.state) {
                DynamicProgressCircleProperty.State.BUFFERING,
                DynamicProgressCircleProperty.State.CONNECTING,
                -> {
                    startLoading()
                    if (playerState.isLive) {
                        showStopState()
                    } else {
                        showPauseState()
                    }
                }
                DynamicProgressCircleProperty.State.PLAYING -> {
                    stopLoading()
                    if (playerState.isLive) {
                        showStopState()
                    } else {
                        showPauseState()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The default look always uses the play icon and play description. Saved progress is drawn
     * only when a history exists and isn't flagged as default; otherwise the ring is zeroed.
     */
    private fun updateFromProperty() {
        val diffusionHistoryProperty = progressCircleProperty?.diffusionHistoryProperty
        setImageType(ProgressButton.playType)
        updateContentDescription()
        if (diffusionHistoryProperty != null && !diffusionHistoryProperty.isDefaultState) {
            // For example, progressMax 120 and progress 30 fill a quarter of the ring, drawn in
            // the styled with-progress colors.
            progressMax = diffusionHistoryProperty.progressMax
            progress = diffusionHistoryProperty.progress
            setProgressEnabled(true)
            setImageTintColorWithProgress(imageTintColorWithProgress)
            setBackgroundColorWithProgress(backgroundColorWithProgress)
        } else {
            progressMax = 0
            progress = 0
            // Zeroing progress and max first means a later enabled ring starts empty rather than
            // showing a stale value.
            resetToDefaults()
        }
    }

    protected open fun updateContentDescription() {
        setContentDescription(playContentDescription)
    }

    private fun showDefaultState() {
        stopLoading()
        updateFromProperty()
    }

    /**
     * Pause and stop share resetColors, so both show the station primary color with a white icon
     * and no progress ring.
     */
    private fun showPauseState() {
        resetColors()
        setImageType(ProgressButton.pauseType)
        setContentDescription(pauseContentDescription)
    }

    private fun showStopState() {
        resetColors()
        setImageType(ProgressButton.stopType)
        setContentDescription(stopContentDescription)
    }

    /**
     * Only the spinner, icon and description change. Colors and progress stay as the previous
     * state left them.
     */
    private fun showDisabledState() {
        stopLoading()
        setImageType(ProgressButton.playType)
        setContentDescription(disabledContentDescription)
    }

    /**
     * Both background slots get the same station color, falling back to a fixed grey when no
     * property is set.
     */
    private fun resetColors() {
        setBackgroundColorWithoutProgress(progressCircleProperty?.stationProperty?.primaryColorInt
            ?: ContextCompat.getColor(context, R.color.color_fix_grey_700))
        setBackgroundColorWithProgress(progressCircleProperty?.stationProperty?.primaryColorInt
            ?: ContextCompat.getColor(context, R.color.color_fix_grey_700))
        setImageTintColorWithoutProgress(ContextCompat.getColor(context, R.color.color_fix_white))
        setImageTintColorWithProgress(ContextCompat.getColor(context, R.color.color_fix_white))
        setProgressEnabled(false)
    }

    /**
     * Only the without-progress colors are restored. The with-progress colors keep the station
     * values set by resetColors until updateFromProperty applies saved progress.
     */
    protected open fun resetToDefaults() {
        setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
        setImageTintColorWithoutProgress(imageTintColorWithoutProgress)
        setProgressEnabled(false)
    }
}
