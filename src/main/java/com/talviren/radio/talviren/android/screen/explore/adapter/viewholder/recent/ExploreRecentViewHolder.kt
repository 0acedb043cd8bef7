/*
 * Binds one recent-diffusion row. Its listeners and the play image type are set once in init,
 * because the item view persists while the holder is recycled. Each bind refreshes only the data:
 * the tags the listeners read, the texts, the duration label, the progress button data and the
 * cover art. Because the listeners hold no item state, a click always acts on the tags from the
 * latest bind.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.recent

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreRecentDiffusionScreenDto
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone
import com.talviren.radio.talviren.android.view.DynamicProgressCircleButton

class ExploreRecentViewHolder(
    private val imageLoader: ImageLoader,
    onActionListener: ExploreFragment.OnActionListener,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Resolved the first time it is read, which happens only when a bound item is PLAYING.
     */
    private val inProgressLabel by lazy {
        itemView.resources.getString(R.string.diffusion_player_in_progress)
    }

    /**
     * Attached once per holder and valid for any item bound later, since both listeners look up
     * the item through tags at click time.
     */
    init {
        itemView.setOnClickListener(OnItemClickListener(onActionListener))
        itemView.findViewById<FrameLayout>(R.id.explore_recent_play_pause_wrapper).setOnClickListener(OnPlayClickListener(onActionListener))
        itemView.findViewById<DynamicProgressCircleButton>(R.id.explore_recent_play_pause_button).setImageType(ProgressCircleButton.TYPE_PLAY)
    }

    fun bind(
        dto: ExploreRecentDiffusionScreenDto,
    ) {
        // Station and transition data are tagged on the row itself, where OnItemClickListener
        // reads them back on a row click.
        TransitionDiffusionDto(
            diffusionId = dto.diffusionId,
            diffusionTitle = dto.title,
            diffusionDate = dto.date
        ).let {
            itemView.setTag(R.id.tag_explore_diffusion_refstation, dto.refStation)
            itemView.setTag(R.id.tag_explore_diffusion_transitiondiffusiondto, it)
        }

        // Tags on the wrapper; OnPlayClickListener reads only the diffusion id tag, as a String.
        itemView.findViewById<FrameLayout>(R.id.explore_recent_play_pause_wrapper)
            .setTag(R.id.tag_explore_diffusion_refstation, dto.refStation)
        itemView.findViewById<FrameLayout>(R.id.explore_recent_play_pause_wrapper)
            .setTag(R.id.tag_explore_diffusion_diffusionid, dto.diffusionId)
        itemView
            .findViewById<AppCompatTextView>(R.id.explore_recent_title_textview).setTextElseGone(dto.title)
        itemView
            .findViewById<AppCompatTextView>(R.id.explore_recent_show_title_textview).setTextElseGone(dto.showTitle)
        itemView
            .findViewById<AppCompatTextView>(R.id.explore_recent_date_textview).setTextElseGone(dto.date)
        // A PLAYING item shows the in-progress label in place of its remaining time; every other
        // player state shows the remaining time.
        itemView.findViewById<AppCompatTextView>(R.id.explore_recent_duration_textview)
            .text = if (dto.playerState == IDiffusionScreenDto.PlayerState.PLAYING) {
            inProgressLabel
        } else {
            dto.manifestationRemainingTime
        }
        itemView
            .findViewById<DynamicProgressCircleButton>(R.id.explore_recent_play_pause_button).setProgressCircleScreenDto(
                ProgressCircleScreenDto(
                    dto.diffusionId,
                    dto.refStation,
                    dto.diffusionHistoryDto
                )
            )

        // Unlike the highlight cards, the cover uses the show's art; if loading fails, it falls
        // back to the show's fallback resource.
        imageLoader
            .load(dto.showArtUri)
            .error(dto.showArtFallbackResId)
            .into(itemView.findViewById<AppCompatImageView>(R.id.explore_recent_cover_imageview))
    }

    /**
     * Casts the station and transition tags without checks, so a clicked view lacking either tag
     * would throw.
     */
    private class OnItemClickListener(
        private val onActionListener: ExploreFragment.OnActionListener,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            onActionListener.onDiffusionItemClick(
                station = view.getTag(R.id.tag_explore_diffusion_refstation) as RefStation,
                transitionDiffusionDto = view.getTag(R.id.tag_explore_diffusion_transitiondiffusiondto) as TransitionDiffusionDto,
            )
        }
    }

    /**
     * Reads the diffusion id tag as a String and reports the click with the recent origin.
     */
    private class OnPlayClickListener(
        private val onActionListener: ExploreFragment.OnActionListener,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            onActionListener.onDiffusionItemPlayPauseClick(
                diffusionId = view.getTag(R.id.tag_explore_diffusion_diffusionid) as String,
                origin = PublisherAdvertiser.PUBLISHER_ADVERTISER_RECENT
            )
        }
    }
}
