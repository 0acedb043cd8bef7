/*
 * Keeps a play, pause or stop progress button in step with the player for the one item it is bound
 * to. The view injects an EventBus, registers on attach, unregisters on detach, and receives
 * sticky player metadata, playback state and history events. Each handler caches its piece and
 * calls syncButtonWithPlayer, and so does assigning progressCircleScreenDto. That method decides
 * whether the player is on this item and picks stop for live, pause for on-demand, or play with
 * the saved listening progress. Colours come from styled attributes with grey fallbacks, or from
 * the bound station's brand while the item plays.
 */
package com.talviren.radio.talviren.android.view

import android.content.Context
import androidx.core.content.ContextCompat
import android.util.AttributeSet

import com.talviren.echoes.core.domain.history.event.DiffusionHistoryUpdatedEvent
import com.talviren.echoes.core.domain.history.model.isListened
import com.talviren.echoes.core.domain.history.model.isStarted
import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto
import com.talviren.echoes.core.domain.player.event.OnPlayerMetadataChangedEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.application.EchoesApplication
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleMediaType
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicProgressCircleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressCircleButton(context, attrs, defStyleAttr) {

    /**
     * These greys apply until init reads the styled attributes, and init uses the same greys when
     * an attribute is absent.
     */
    private var backgroundNormalWithoutProgress: Int = ContextCompat.getColor(context, R.color.grey_200)
    private var backgroundNormalWithProgress: Int = ContextCompat.getColor(context, R.color.grey_200)
    private var iconTintColorWithoutProgress: Int = ContextCompat.getColor(context, R.color.grey_900)
    private var iconTintColorWithProgress: Int = ContextCompat.getColor(context, R.color.grey_900)

    init {
        (context.applicationContext as EchoesApplication).applicationComponent.inject(this)

        // Reads the four custom colours; the recycle in finally returns the TypedArray even if a
        // read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressCircleButton, defStyleAttr, 0)
        if (typedArray != null) {
            try {
                backgroundNormalWithoutProgress = typedArray.getColor(R.styleable.ProgressCircleButton_background_color_normal_without_progress, ContextCompat.getColor(context, R.color.grey_200))
                backgroundNormalWithProgress = typedArray.getColor(R.styleable.ProgressCircleButton_background_color_normal_with_progress, ContextCompat.getColor(context, R.color.grey_200))
                iconTintColorWithoutProgress = typedArray.getColor(R.styleable.ProgressCircleButton_image_tint_color_without_progress, ContextCompat.getColor(context, R.color.grey_900))
                iconTintColorWithProgress = typedArray.getColor(R.styleable.ProgressCircleButton_image_tint_color_with_progress, ContextCompat.getColor(context, R.color.grey_900))
            } finally {
                typedArray.recycle()
            }
        }
    }

    @Inject
    lateinit var eventBus: EventBus

    var progressCircleScreenDto: ProgressCircleScreenDto? = null
        set(value) {
            field = value

            // Binding an item applies its station's brand loading colours, falling back to greys
            // when there is no station or brand.
            setLoadingColor(ContextCompat.getColor(context, value?.refStation?.brand?.accentColorResId ?: R.color.grey_800))
            setBackgroundColorDuringLoading(ContextCompat.getColor(context, value?.refStation?.brand?.primaryDarkColorResId ?: R.color.grey_700))

            // Re-syncs with the player state already cached, so a newly bound view renders
            // correctly without waiting for a new event.
            syncButtonWithPlayer(field, currentState, currentPlayerMetadata)
        }

    // -1 means no playback state received yet
    private var currentState = -1
    private var currentPlayerMetadata: PlayerMetadataDto? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering immediately delivers the sticky events, which fills currentState and
        // currentPlayerMetadata right after attach.
        eventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        eventBus.unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: DiffusionHistoryUpdatedEvent) {
        progressCircleScreenDto?.let {
            // Only history for the bound item is kept; it is stored on the DTO itself, so
            // showPlayerPlayButton later reads the new progress.
            if (it.id == event.diffusionHistory.diffusionId) {
                it.diffusionHistoryDto = event.diffusionHistory
                syncButtonWithPlayer(progressCircleScreenDto, currentState, currentPlayerMetadata)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: OnPlayerMetadataChangedEvent) {
        currentPlayerMetadata = event.metadata
        syncButtonWithPlayer(progressCircleScreenDto, currentState, currentPlayerMetadata)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: PlayerPlaybackStateChangedEvent) {
        currentState = event.playbackState
        syncButtonWithPlayer(progressCircleScreenDto, currentState, currentPlayerMetadata)
    }

    private fun syncButtonWithPlayer(progressCircleScreenDto: ProgressCircleScreenDto?, playbackState: Int, playerMetadata: PlayerMetadataDto?) {
        // Any missing input (no item, empty id, no playback state yet, or no metadata) falls back
        // to the idle play button.
        if (progressCircleScreenDto == null || progressCircleScreenDto.id.isEmpty() || playbackState == -1 || playerMetadata == null) {
            showNotConcernedButton()
            return
        }

        if (playerMetadata.isLive) {
            // A live stream matches only a LIVE item from the same station; any other item shows
            // play.
            if (progressCircleScreenDto.mediaType != ProgressCircleMediaType.LIVE || playerMetadata.refStation != progressCircleScreenDto.refStation) {
                showNotConcernedButton()
                return
            }
        }
        // On-demand audio matches only an AOD item with the same diffusion id; metadata that is
        // neither live nor AOD passes both checks.
        if (playerMetadata.isAod) {
            if (progressCircleScreenDto.mediaType != ProgressCircleMediaType.AOD) {
                showNotConcernedButton()
                return
            } else {
                if (playerMetadata.aodDiffusionId != progressCircleScreenDto.id) {
                    showNotConcernedButton()
                    return
                }
            }
        }

        // Example: while its station is playing, a bound live item in state 3 shows stop with no
        // spinner, and in state 6 shows stop with the spinner running.
        when (playbackState) {
            // ready
            3 -> {
                stopLoading()
                if (playerMetadata.isLive)
                    showPlayerStopButton()
                else
                    showPlayerPauseButton()
            }
            // buffering or connecting
            6,
            8 -> {
                startLoading()
                if (playerMetadata.isLive)
                    showPlayerStopButton()
                else
                    showPlayerPauseButton()
            }
            else -> showNotConcernedButton()
        }
    }

    private fun showNotConcernedButton() {
        stopLoading()
        showPlayerPlayButton()
    }

    private fun showPlayerPlayButton() {
        setImageType(ProgressButton.TYPE_PLAY)

        val diffusionHistoryDto = progressCircleScreenDto?.diffusionHistoryDto
        // A progress arc is drawn only when the history says the item was started and both
        // duration and position are positive.
        if (diffusionHistoryDto != null &&
            diffusionHistoryDto.isStarted() &&
            diffusionHistoryDto.durationInMillis > 0 &&
            diffusionHistoryDto.progressPositionInMillis > 0
        ) {
            progressMax = diffusionHistoryDto.durationInMillis.toInt()
            // A listened item shows a full arc. For example, with duration 600000 and position
            // 420000, progressMax is 600000 and progress is 600000 if listened, otherwise 420000.
            progress = if (diffusionHistoryDto.isListened()) diffusionHistoryDto.durationInMillis.toInt() else diffusionHistoryDto.progressPositionInMillis.toInt()
            setProgressEnabled(true)
            setImageTintColorWithProgress(iconTintColorWithProgress)
            setBackgroundColorWithProgress(backgroundNormalWithProgress)
        } else {
            // Zeroing both clears any arc left over from an item this view showed before.
            progressMax = 0
            progress = 0
            setDefaultTheme()
        }
    }

    private fun showPlayerPauseButton() {
        setBrandTheme()
        setImageType(ProgressButton.TYPE_PAUSE)
    }

    private fun showPlayerStopButton() {
        setBrandTheme()
        setImageType(ProgressButton.TYPE_STOP)
    }

    private fun setDefaultTheme() {
        setBackgroundColorWithoutProgress(backgroundNormalWithoutProgress)
        setImageTintColorWithoutProgress(iconTintColorWithoutProgress)
        setProgressEnabled(false)
    }

    private fun setBrandTheme() {
        // Both background states use the station's primary brand colour, so toggling the progress
        // arc cannot change the colour while the item is playing.
        setBackgroundColorWithoutProgress(ContextCompat.getColor(context, progressCircleScreenDto?.refStation?.brand?.primaryColorResId ?: R.color.grey_700))
        setBackgroundColorWithProgress(ContextCompat.getColor(context, progressCircleScreenDto?.refStation?.brand?.primaryColorResId ?: R.color.grey_700))
        setImageTintColorWithoutProgress(ContextCompat.getColor(context, R.color.white))
        setImageTintColorWithProgress(ContextCompat.getColor(context, R.color.white))
        // The arc is hidden while playing or loading, and it reappears only through
        // showPlayerPlayButton.
        setProgressEnabled(false)
    }
}
