/*
 * Shows one diffusion in a highlight card and sends its two click targets to
 * ExploreFragment.OnActionListener. The listeners are built once in init and hold no item data.
 * Instead, bind writes the station, diffusion id and a TransitionDiffusionDto into view tags on
 * each call, and the listeners read them back when clicked. Because they cast those tags to
 * non-null types, bind must run before either view can be clicked. The play/pause button gets its
 * image type in init and its progress state from every bind.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.highlight

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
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
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightScreenDto
import com.talviren.radio.talviren.android.view.DynamicProgressCircleButton

/**
 * ViewHolder to display a Diffusion in a "highlight" box
 */
@Suppress("ClickableViewAccessibility")
class ExploreHighlightViewHolder(
    private val imageLoader: ImageLoader,
    onActionListener: ExploreFragment.OnActionListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * cached in progress label.
     */
    private val inProgressLabel by lazy { itemView.resources.getString(R.string.diffusion_player_in_progress) }

    /**
     * Reads the card's tags when clicked, so one instance serves every diffusion this recycled
     * holder displays.
     */
    private class OnHighlightItemClickListener(
        private val onActionListener: ExploreFragment.OnActionListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Both tags are written onto the card view by bind, and that card is the view passed
            // here.
            val refStation = view.getTag(R.id.tag_explore_diffusion_refstation) as RefStation
            val transitionDiffusionDto =
                view.getTag(R.id.tag_explore_diffusion_transitiondiffusiondto) as TransitionDiffusionDto

            onActionListener.onDiffusionItemClick(refStation, transitionDiffusionDto)
        }
    }

    /**
     * Always passes PUBLISHER_ADVERTISER_HIGHLIGHT alongside the id for clicks from this holder.
     */
    private class OnHighlightItemPlayPauseClickListener(
        private val onActionListener: ExploreFragment.OnActionListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // The wrapper also holds a refStation tag from bind, but only the id is read here.
            val diffusionId = view.getTag(R.id.tag_explore_diffusion_diffusionid) as String

            onActionListener.onDiffusionItemPlayPauseClick(
                diffusionId,
                PublisherAdvertiser.PUBLISHER_ADVERTISER_HIGHLIGHT
            )
        }
    }

    /**
     * Listeners are attached here rather than in bind, so rebinding never allocates new ones.
     */
    init {
        // click on cardview
        itemView.findViewById<CardView>(R.id.explore_highlight_cardview)
            .setOnClickListener(OnHighlightItemClickListener(onActionListener))

        // play or pause button
        itemView.findViewById<FrameLayout>(R.id.explore_highlight_play_pause_wrapper)
            .setOnClickListener(OnHighlightItemPlayPauseClickListener(onActionListener))

            // Sets the starting image type once. Later binds only update the state through
            // setProgressCircleScreenDto.
            itemView.findViewById<DynamicProgressCircleButton>(R.id.explore_highlight_play_pause_button).setImageType(ProgressCircleButton.TYPE_PLAY)
    }

    /**
     * Bind data to the given holder
     */
    fun bind(
        dto: ExploreHighlightScreenDto,
        bottomMargin: Int
    ) {
        val diffusion = dto.diffusion

        // diffusion title
        itemView.findViewById<AppCompatTextView>(R.id.explore_highlight_title_textview)
            .text = diffusion.title

        // show title and remaining time (or in progress label)
        itemView.findViewById<AppCompatTextView>(R.id.explore_highlight_show_title_and_duration_textview).text =
            itemView.resources.getString(
                R.string.explore_highlight_show_title_and_duration,
                diffusion.showTitle,
                if (diffusion.playerState == IDiffusionScreenDto.PlayerState.PLAYING) {
                    // While the diffusion is playing, the cached label takes the remaining time's
                    // place as the format's second argument. The label is loaded on first use and
                    // reused afterwards.
                    inProgressLabel
                } else {
                    // Used for every player state other than PLAYING.
                    diffusion.manifestationRemainingTime
                }
            )

        // load image
        imageLoader
            .load(diffusion.diffusionMainArtUri)
            .error(diffusion.showArtFallbackResId)
            .into(itemView.findViewById<AppCompatImageView>(R.id.explore_highlight_art_imageview))

        // play pause button state
        itemView
            .findViewById<DynamicProgressCircleButton>(R.id.explore_highlight_play_pause_button)
            .setProgressCircleScreenDto(
                ProgressCircleScreenDto(
                    diffusion.diffusionId,
                    diffusion.refStation,
                    diffusion.diffusionHistoryDto
                )
            )

        // play pause button tag
        itemView
            .findViewById<FrameLayout>(R.id.explore_highlight_play_pause_wrapper)
            .setTag(R.id.tag_explore_diffusion_refstation, diffusion.refStation)
        // Tags are rewritten on every bind so that a recycled holder never reports the previous
        // diffusion's id when clicked.
        itemView.findViewById<FrameLayout>(R.id.explore_highlight_play_pause_wrapper)
            .setTag(R.id.tag_explore_diffusion_diffusionid, diffusion.diffusionId)

        // cardview parent tag
        val transitionDiffusionDto =
            TransitionDiffusionDto(diffusion.diffusionId, diffusion.title, diffusion.date)
        // These card tags feed OnHighlightItemClickListener. The TransitionDiffusionDto built
        // above carries id, title and date to onDiffusionItemClick.
        itemView
            .findViewById<CardView>(R.id.explore_highlight_cardview)
            .setTag(R.id.tag_explore_diffusion_refstation, diffusion.refStation)
        itemView
            .findViewById<CardView>(R.id.explore_highlight_cardview)
            .setTag(R.id.tag_explore_diffusion_transitiondiffusiondto, transitionDiffusionDto)

        // Margin is reset each bind because the caller chooses it per position. The cast requires
        // MarginLayoutParams from the parent.
        itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }
    }
}
