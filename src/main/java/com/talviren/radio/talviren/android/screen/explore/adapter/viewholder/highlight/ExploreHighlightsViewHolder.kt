/*
 * Builds one horizontal row of highlighted diffusions. On each bind it clears the row's container
 * and inflates one fixed-size card per diffusion, filling in its text, art and play button. It
 * then stores the station, diffusion id and transition data as view tags. The two nested listeners
 * carry no item data: at click time they read those tags back and forward them to the fragment's
 * action listener, so each tag must sit on the view whose listener reads it. The caller's bottom
 * margin is applied to the whole row last.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.highlight

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightsScreenDto
import com.talviren.radio.talviren.android.view.DynamicProgressCircleButton

class ExploreHighlightsViewHolder(
    private val imageLoader: ImageLoader,
    private val onActionListener: ExploreFragment.OnActionListener,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Pixel size given to every inflated card, read once per holder; maxHeight comes from the
     * highlight height dimension.
     */
    private val maxWidth =
        itemView.resources.getDimensionPixelSize(R.dimen.explore_highlight_max_width)
    private val maxHeight =
        itemView.resources.getDimensionPixelSize(R.dimen.explore_highlight_height)

    fun bind(
        dto: ExploreHighlightsScreenDto.ExploreHighlightsSucceedScreenDto,
        bottomMargin: Int,
    ) {

        // A recycled holder still holds the cards of its previous bind, so without this clear the
        // cards would pile up on each rebind.
        itemView.findViewById<LinearLayoutCompat>(R.id.explore_highlights_items_linearlayout).removeAllViews()

        // One card per diffusion, in list order; an empty list leaves the row with no cards.
        dto.diffusions.forEach { diffusionDto ->

            LayoutInflater.from(itemView.context).inflate(R.layout.item_view_explore_highlight, null).apply {
                // The card is inflated with a null parent, so its layout root params are dropped;
                // these explicit params give it the fixed maxWidth by maxHeight size.
                layoutParams = ViewGroup.LayoutParams(maxWidth, maxHeight)
                findViewById<AppCompatTextView>(R.id.explore_highlight_title_textview).text = diffusionDto.title
                // Show title and remaining time are passed as format arguments to one string
                // resource.
                findViewById<AppCompatTextView>(R.id.explore_highlight_show_title_and_duration_textview).text = itemView.resources.getString(
                    R.string.explore_highlight_show_title_and_duration,
                    diffusionDto.showTitle,
                    diffusionDto.manifestationRemainingTime
                )
                // Loads the diffusion's main art into the card; if loading fails, the show's
                // fallback resource is shown instead.
                imageLoader
                    .load(diffusionDto.diffusionMainArtUri)
                    .error(diffusionDto.showArtFallbackResId)
                    .into(findViewById<AppCompatImageView>(R.id.explore_highlight_art_imageview))
                // A new stateless listener per card; which diffusion was clicked is known only
                // from the tags set on this card view below.
                findViewById<CardView>(R.id.explore_highlight_cardview)
                    .setOnClickListener(OnHighlightItemClickListener(onActionListener))
                // The same button receives the play image type first, then the id, station and
                // history of the diffusion it is bound to.
                findViewById<DynamicProgressCircleButton>(R.id.explore_highlight_play_pause_button)
                    .setImageType(ProgressCircleButton.TYPE_PLAY)
                findViewById<DynamicProgressCircleButton>(R.id.explore_highlight_play_pause_button)
                    .setProgressCircleScreenDto(
                        ProgressCircleScreenDto(
                            diffusionDto.diffusionId,
                            diffusionDto.refStation,
                            diffusionDto.diffusionHistoryDto
                        )
                    )
                // Tags on the wrapper; OnHighlightItemPlayPauseClickListener reads only the
                // diffusion id tag, as a String.
                findViewById<FrameLayout>(R.id.explore_highlight_play_pause_wrapper)
                    .setTag(R.id.tag_explore_diffusion_refstation, diffusionDto.refStation)
                findViewById<FrameLayout>(R.id.explore_highlight_play_pause_wrapper)
                    .setTag(R.id.tag_explore_diffusion_diffusionid, diffusionDto.diffusionId)
                findViewById<FrameLayout>(R.id.explore_highlight_play_pause_wrapper)
                    .setOnClickListener(OnHighlightItemPlayPauseClickListener(onActionListener))
                // set tags for onItemClicked
                TransitionDiffusionDto(
                    diffusionId = diffusionDto.diffusionId,
                    diffusionTitle = diffusionDto.title,
                    diffusionDate = diffusionDto.date
                ).let {
                    // These two tags on the card are read back and cast by
                    // OnHighlightItemClickListener when the card is clicked.
                    findViewById<CardView>(R.id.explore_highlight_cardview)
                        .setTag(R.id.tag_explore_diffusion_refstation, diffusionDto.refStation)
                    findViewById<CardView>(R.id.explore_highlight_cardview)
                        .setTag(R.id.tag_explore_diffusion_transitiondiffusiondto, it)
                }
            }.also {
                // The card is added only after all its views, tags and listeners are set.
                itemView.findViewById<LinearLayoutCompat>(R.id.explore_highlights_items_linearlayout).addView(it)
            }

        }

        (itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Assumes the row's params are margin params, which RecyclerView.LayoutParams are;
            // reassigning them requests a layout so the new margin takes effect.
            it.bottomMargin = bottomMargin
            itemView.layoutParams = it
        }
    }

    /**
     * Casts the station and transition tags without checks, so a clicked view lacking either tag
     * would throw.
     */
    private class OnHighlightItemClickListener(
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
     * Reads the diffusion id tag as a String and reports the click with the highlight origin.
     */
    private class OnHighlightItemPlayPauseClickListener(
        private val onActionListener: ExploreFragment.OnActionListener,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            onActionListener.onDiffusionItemPlayPauseClick(
                diffusionId = view.getTag(R.id.tag_explore_diffusion_diffusionid) as String,
                origin = PublisherAdvertiser.PUBLISHER_ADVERTISER_HIGHLIGHT
            )
        }
    }
}
