/*
 * A play, pause or stop floating button whose icon, loading ring, colours and accessibility label
 * follow the item and player state held in progressCircleScreenDto. Assigning that property,
 * directly or through setProgressCircleScreenDto, applies the station colours and then runs
 * updatePlayState. updatePlayState chooses a PlayType and whether the loading animation runs.
 * setPlayType turns that type into an animated icon plus a content description, and subclasses can
 * change the description by overriding applyContentDescription.
 */
package com.talviren.radio.talviren.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blunderer.easyanimatedvectordrawable.EasyAnimatedVectorDrawable
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleScreenDto as ProgressCircleScreenDto
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto as CommonProgressCircleScreenDto
import com.talviren.progresscirclebutton.ProgressFloatingActionButton
import com.talviren.radio.talviren.android.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

open class DynamicProgressFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressFloatingActionButton(context, attrs, defStyleAttr) {

    companion object

    /** Set by its Dagger members injector; the button reads its player state from the DTO. */
    @Inject
    lateinit var eventBus: EventBus

    /**
     * Guards the progressCircleScreenDto setter so that two assignments cannot interleave their
     * colour and state updates.
     */
    private val lock = Any()

    enum class PlayType constructor(
        val animationType: EasyAnimatedVectorDrawable.Type,
        @StringRes val contentDescriptionResId: Int
    ) {
        // Each type pairs an icon animation with its spoken label. DISABLED reuses the play
        // animation and differs only in its label.
        PLAY(EasyAnimatedVectorDrawable.Type.PLAY, R.string.player_play_aod_content_desc),
        PAUSE(EasyAnimatedVectorDrawable.Type.PAUSE, R.string.player_pause_content_desc),
        STOP(EasyAnimatedVectorDrawable.Type.STOP, R.string.player_stop_content_desc),
        DISABLED(EasyAnimatedVectorDrawable.Type.PLAY, R.string.player_play_disabled_content_desc)
    }

    var progressCircleScreenDto: ProgressCircleScreenDto? = null
        set(progressCircleScreenDto) {
            synchronized(lock) {
                field = progressCircleScreenDto
                // Colours fall back to greys when there is no DTO or no station: secondary for the
                // loading ring, primary for both backgrounds, and primary dark while loading.
                setLoadingColor(
                    progressCircleScreenDto?.stationDto?.secondaryColorInt
                        ?: ContextCompat.getColor(context, R.color.background_grey_800)
                )
                setBackgroundColorWithoutProgress(
                    progressCircleScreenDto?.stationDto?.primaryColorInt
                        ?: ContextCompat.getColor(context, R.color.background_grey_700)
                )
                setBackgroundColorWithProgress(
                    progressCircleScreenDto?.stationDto?.primaryColorInt
                        ?: ContextCompat.getColor(context, R.color.background_grey_700)
                )
                setBackgroundColorDuringLoading(
                    progressCircleScreenDto?.stationDto?.primaryDarkColorInt
                        ?: ContextCompat.getColor(context, R.color.background_grey_700)
                )
                updatePlayState(field)
            }
        }

    /**
     * The older screens' item: its station's colours, its id as the playing item and its media
     * type; the player state is not part of it.
     */
    fun setProgressCircleScreenDto(item: CommonProgressCircleScreenDto) {
        // The player state is left null, so the result is disabled for an unavailable media type
        // and play for any other type. mediaType is matched by constant name, and valueOf throws
        // IllegalArgumentException if the design enum lacks that name. isProgressEnabled only
        // records whether the item has a diffusion history, and the history itself is not passed
        // on.
        progressCircleScreenDto = ProgressCircleScreenDto(
            playingItemId = item.id,
            stationDto = ProgressCircleScreenDto.ProgressStationDto(
                item.refStation?.cruiserStation?.id.orEmpty(),
                ContextCompat.getColor(context, item.refStation?.brand?.primaryColorResId ?: R.color.background_grey_700),
                ContextCompat.getColor(context, item.refStation?.brand?.primaryDarkColorResId ?: R.color.background_grey_700),
                ContextCompat.getColor(context, item.refStation?.brand?.accentColorResId ?: R.color.background_grey_800),
            ),
            diffusionHistoryDto = null,
            playerStateDto = null,
            mediaType = ProgressCircleScreenDto.ProgressCircleMediaType.valueOf(item.mediaType.name),
            isProgressEnabled = item.diffusionHistoryDto != null,
        )
    }

    private fun showDisabled() {
        stopLoading()
        setPlayType(PlayType.DISABLED)
    }

    private fun showPlay() {
        stopLoading()
        setPlayType(PlayType.PLAY)
    }

    private fun updatePlayState(progressCircleScreenDto: ProgressCircleScreenDto?) {
        val playerStateDto = progressCircleScreenDto?.playerStateDto

        // Checks run in order and the first match wins. No item or an unavailable one disables the
        // button, and no player state shows play. An item of the wrong media type, or one whose id
        // differs from what is playing, also shows play.
        if (progressCircleScreenDto == null ||
            progressCircleScreenDto.mediaType == ProgressCircleScreenDto.ProgressCircleMediaType.UNAVAILABLE) {
            showDisabled()
        } else if (playerStateDto == null || playerStateDto.state == null) {
            showPlay()
        } else if (playerStateDto.mediaLiveStationId != null &&
            (progressCircleScreenDto.mediaType != ProgressCircleScreenDto.ProgressCircleMediaType.LIVE ||
             playerStateDto.mediaLiveStationId != progressCircleScreenDto.stationDto.stationId)) {
                // a radio is playing and cannot be this item
                showPlay()
            } else if (playerStateDto.mediaAodDiffusionId != null &&
            (progressCircleScreenDto.mediaType != ProgressCircleScreenDto.ProgressCircleMediaType.AOD ||
             playerStateDto.mediaAodDiffusionId != progressCircleScreenDto.playingItemId)) {
                // another AOD diffusion is playing
                showPlay()
            } else {
                // Reached when neither id check above chose play, including when both ids are
                // null. For example, a LIVE item of station A, with mediaLiveStationId A, state
                // PLAYING and isLive true, stops the loading ring and shows STOP.
                when (playerStateDto.state) {
                    // Buffering or connecting runs the loading ring, while the icon already shows
                    // the action that would end playback: STOP for live and PAUSE otherwise.
                    ProgressCircleScreenDto.State.BUFFERING, ProgressCircleScreenDto.State.CONNECTING -> {
                        startLoading()
                        if (playerStateDto.isLive) {
                            setPlayType(PlayType.STOP)
                        } else {
                            setPlayType(PlayType.PAUSE)
                        }
                    }
                    ProgressCircleScreenDto.State.PLAYING -> {
                        stopLoading()
                        if (playerStateDto.isLive) {
                            setPlayType(PlayType.STOP)
                        } else {
                            setPlayType(PlayType.PAUSE)
                        }
                    }
                    else -> showPlay()
                }
            }
    }

    private fun setPlayType(type: PlayType) {
        setImageType(type.animationType)
        applyContentDescription(type)
    }

    protected open fun applyContentDescription(playType: PlayType) {
        contentDescription = context.getString(playType.contentDescriptionResId)
    }
}
