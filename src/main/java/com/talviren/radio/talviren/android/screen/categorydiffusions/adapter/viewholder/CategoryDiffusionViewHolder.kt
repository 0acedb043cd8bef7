/*
 * Displays one category diffusion row and routes its taps to
 * CategoryDiffusionsActivity.OnActionListener. The click listeners are created once in init, while
 * bind writes the current item's refStation, diffusionId and a TransitionDiffusionDto into view
 * tags. At click time the listeners read those tags back, so a recycled holder reports the item it
 * was last bound to. bind also fills the texts, progress button, artwork and separator from the
 * DTO.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions.adapter.viewholder

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsActivity
import com.talviren.radio.talviren.android.screen.categorydiffusions.data.dto.CategoryDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone
import com.talviren.radio.talviren.android.view.DynamicProgressCircleButton

class CategoryDiffusionViewHolder(
    private val imageLoader: ImageLoader,
    onActionClickListener: CategoryDiffusionsActivity.OnActionListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Resolved on first access, which happens only when a playing item is bound, then reused for
     * the holder's lifetime.
     */
    private val inProgressLabel: String by lazy {
        itemView.resources.getString(R.string.diffusion_player_in_progress)
    }

    /**
     * Listeners are attached once per holder here instead of in bind. They keep no item state and
     * rely on bind having set the tags they read.
     */
    init {
        itemView.setOnClickListener(OnItemClickListener(onActionClickListener))
        itemView.findViewById<FrameLayout>(R.id.category_diffusion_play_wrapper)!!.setOnClickListener(
            OnPlayPauseClickListener(onActionClickListener)
        )
        itemView.findViewById<DynamicProgressCircleButton>(R.id.category_diffusion_play_button)!!
            .setImageType(ProgressButton.TYPE_PLAY)
    }

    fun bind(dto: CategoryDiffusionScreenDto) {
        val isPlaying = dto.playerState == IDiffusionScreenDto.PlayerState.PLAYING
        itemView.setTag(R.id.tag_category_diffusion_refstation, dto.refStation)
        itemView.setTag(
            R.id.tag_category_diffusion_transitiondiffusiondto, TransitionDiffusionDto(
                dto.diffusionId,
                dto.diffusionTitle,
                dto.diffusionDate
            )
        )
        // Exposes the playing state as the row view's activated state.
        itemView.isActivated = isPlaying
        // The play wrapper carries its own tags because OnPlayPauseClickListener receives that
        // wrapper as v, not the row view.
        itemView.findViewById<FrameLayout>(R.id.category_diffusion_play_wrapper)!!.setTag(
            R.id.tag_category_diffusion_refstation, dto.refStation
        )
        itemView.findViewById<FrameLayout>(R.id.category_diffusion_play_wrapper)!!.setTag(
            R.id.tag_category_diffusion_diffusionid, dto.diffusionId
        )
        itemView.findViewById<AppCompatTextView>(R.id.category_diffusion_title_textview)!!
            .setTextElseGone(dto.diffusionTitle)
        itemView.findViewById<AppCompatTextView>(R.id.category_diffusion_show_title_textview)!!
            .setTextElseGone(dto.showTitle)
        itemView.findViewById<AppCompatTextView>(R.id.category_diffusion_date_textview)!!
            .setTextElseGone(dto.diffusionDate)
        // Assigned directly instead of through setTextElseGone, and while the item is playing it
        // shows the in-progress label in place of the remaining time.
        itemView.findViewById<AppCompatTextView>(R.id.category_diffusion_duration_textview)!!
            .text = if (isPlaying) inProgressLabel else dto.manifestationRemainingTime

        // Gives the progress button this row's id, station and history; its button type was
        // already set to play in init.
        val progressCircleScreenDto = ProgressCircleScreenDto(
            dto.diffusionId,
            dto.refStation,
            dto.diffusionHistoryDto
        )
        itemView.findViewById<DynamicProgressCircleButton>(R.id.category_diffusion_play_button)!!
            .progressCircleScreenDto = progressCircleScreenDto
        // showArtFallbackResId is passed as the error image for this load.
        imageLoader.load(dto.showArtUri)
            .error(dto.showArtFallbackResId)
            .into(itemView.findViewById<AppCompatImageView>(R.id.category_diffusion_art_imageview)!!)
        // Hides the divider only under the row whose DTO is flagged isLastItem.
        itemView.findViewById<View>(R.id.category_diffusion_separator)!!
            .visibility = if (dto.isLastItem) View.GONE else View.VISIBLE
    }

    private class OnItemClickListener(private val onItemClickListener: CategoryDiffusionsActivity.OnActionListener)
        : View.OnClickListener {

        override fun onClick(v: View) {
            // Both tags were set by bind on the row view, which is the v this listener receives.
            val refStation = v.getTag(R.id.tag_category_diffusion_refstation) as RefStation
            val diffusionDto = v.getTag(R.id.tag_category_diffusion_transitiondiffusiondto) as TransitionDiffusionDto
            onItemClickListener.onDiffusionItemClick(refStation, diffusionDto)
        }
    }

    private class OnPlayPauseClickListener(private val onItemClickListener: CategoryDiffusionsActivity.OnActionListener)
        : View.OnClickListener {

        override fun onClick(v: View) {
            // Reads only the diffusionId tag from the play wrapper and forwards it as the
            // play/pause target.
            val diffusionId = v.getTag(R.id.tag_category_diffusion_diffusionid) as String
            onItemClickListener.onDiffusionItemPlayPauseClick(diffusionId)
        }
    }
}
