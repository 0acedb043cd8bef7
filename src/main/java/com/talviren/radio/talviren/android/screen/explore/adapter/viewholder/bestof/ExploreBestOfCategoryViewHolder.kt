/*
 * Binds one "best of" category row in the explore list: a category title, a "see more" link and up
 * to three diffusion slots. bind fills each slot from the matching entry of dto.diffusions, or
 * hides the slot when there is no entry. It stores what the click handlers need as view tags: a
 * category navigation dto on "see more", station and transition dto on each slot group, and
 * station and diffusion id on each play/pause wrapper. The nested listeners read those tags back
 * at click time and forward them to ExploreFragment.OnActionListener. They cast the tags without
 * null checks, so bind must set them before any click arrives.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.bestof

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.categorydiffusions.navigation.NavigationCategoryDiffusionsDto
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfCategoryScreenDto
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone

/**
 * ViewHolder for BestOf item.
 */
class ExploreBestOfCategoryViewHolder(
    private val imageLoader: ImageLoader,
    private val onActionListener: ExploreFragment.OnActionListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Resolved on first use and then shared by all three slots for the life of this holder, so the
     * string resource is looked up at most once however often the row is rebound.
     */
    private val inProgressLabel by lazy {
        itemView.context.getString(R.string.diffusion_progress_label)
    }
    /**
     * Runs once per holder. The "see more" listener holds no row data and reads its tag only when
     * clicked, so one instance stays correct across rebinds. The three play/pause buttons get
     * their play icon type here because bind never changes it.
     */
    init {
        itemView.findViewById<TextView>(R.id.explore_best_of_category_see_more_textview).setOnClickListener(
            OnBestOfSeeMoreClickListener(onActionListener)
        )
        itemView.findViewById<ProgressCircleButton>(R.id.explore_best_of_category_diffusion_first_play_pause_button).imageType =
            ProgressCircleButton.TYPE_PLAY
        itemView.findViewById<ProgressCircleButton>(R.id.explore_best_of_category_diffusion_second_play_pause_button).imageType =
            ProgressCircleButton.TYPE_PLAY
        itemView.findViewById<ProgressCircleButton>(R.id.explore_best_of_category_diffusion_third_play_pause_button).imageType =
            ProgressCircleButton.TYPE_PLAY
    }

    /**
     * Called on every (re)use of the holder. Each of the three slots is either fully rewritten or
     * hidden, so fields left over from a previously bound row never stay visible. The slot code is
     * repeated per index and differs only in view ids and list position.
     */
    fun bind(dto: ExploreBestOfCategoryScreenDto) {

        with(itemView) {
            findViewById<TextView>(R.id.explore_best_of_category_title_textview).text = dto.category.title

            // Built once and used twice: as the shared-element source of the category screen
            // transition and as the payload of the "see more" click.
            val categoryNextScreenTransition =
                NavigationCategoryDiffusionsDto(
                    dto.category.id,
                    dto.category.title,
                    dto.category.bestOfFullTitle
                )

            // Registers the category title as the shared element, so the transition to the
            // category screen starts from this view.
            with(findViewById<TextView>(R.id.explore_best_of_category_title_textview)) {
                categoryNextScreenTransition.addSharedElement(this)
            }

            // OnBestOfSeeMoreClickListener casts this tag back to NavigationCategoryDiffusionsDto,
            // so its type must stay in step with that cast.
            with(findViewById<TextView>(R.id.explore_best_of_category_see_more_textview)) {
                setTag(
                    R.id.tag_category_transitioncategorydto,
                    categoryNextScreenTransition
                )
            }

            // FIRST DIFFUSION
            dto.diffusions.getOrNull(0)?.let {firstExploreBestOfDiffusionScreenDto ->
                val isInProgress = firstExploreBestOfDiffusionScreenDto.playerState ==
                    IDiffusionScreenDto.PlayerState.PLAYING
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_first_title_textview).setTextElseGone(
                    firstExploreBestOfDiffusionScreenDto.title
                )

                findViewById<TextView>(R.id.explore_best_of_category_diffusion_first_show_title_textview).setTextElseGone(
                    firstExploreBestOfDiffusionScreenDto.showTitle
                )
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_first_date_textview).setTextElseGone(
                    firstExploreBestOfDiffusionScreenDto.date
                )
                // A diffusion in the PLAYING state shows the in-progress label instead of its
                // remaining time. Any other state, including paused, shows
                // manifestationRemainingTime.
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_first_duration_textview).text =
                    if (isInProgress) inProgressLabel else
                        firstExploreBestOfDiffusionScreenDto.manifestationRemainingTime

                // If the show art at showArtUri fails to load, the diffusion's own fallback
                // drawable resource is shown instead.
                imageLoader.load(firstExploreBestOfDiffusionScreenDto.showArtUri)
                    .error(firstExploreBestOfDiffusionScreenDto.showArtFallbackResId)
                    .into(findViewById<ImageView>(R.id.explore_best_of_category_diffusion_first_art_imageview))

                // Visibility is restored because an earlier bind with fewer diffusions may have
                // set this group to GONE. The activated flag mirrors the playing state, so
                // state-based drawables in the layout can mark the item that is currently playing.
                findViewById<View>(R.id.explore_best_of_category_diffusion_first_group).also {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener(
                        OnBestOfItemClickListener(onActionListener)
                    )
                    it.isActivated = isInProgress
                }

                // The progress button receives the diffusion id, its station and its history dto,
                // which it can use to draw its own progress state.
                findViewById<ProgressCircleButton>(R.id.explore_best_of_category_diffusion_first_play_pause_button).progressCircleScreenDto =
                    ProgressCircleScreenDto(
                        firstExploreBestOfDiffusionScreenDto.diffusionId,
                        firstExploreBestOfDiffusionScreenDto.refStation,
                        firstExploreBestOfDiffusionScreenDto.diffusionHistoryDto
                    )

                // The wrapper, not the button, takes the play/pause click. The station tag is
                // stored here as well, but OnBestOfItemPlayPauseClickListener reads only the
                // diffusion id tag.
                findViewById<FrameLayout>(R.id.explore_best_of_category_diffusion_first_play_pause_wrapper).also { frameLayout ->
                    frameLayout.setTag(
                        R.id.tag_explore_diffusion_refstation,
                        firstExploreBestOfDiffusionScreenDto.refStation
                    )
                    frameLayout.setTag(
                        R.id.tag_explore_diffusion_diffusionid,
                        firstExploreBestOfDiffusionScreenDto.diffusionId
                    )
                    frameLayout.setOnClickListener(
                        OnBestOfItemPlayPauseClickListener(onActionListener)
                    )
                }

                // Payload for opening the diffusion detail screen. It is stored on the slot group
                // and handed to onDiffusionItemClick.
                val nextScreenTransition =
                    TransitionDiffusionDto(
                        firstExploreBestOfDiffusionScreenDto.diffusionId,
                        firstExploreBestOfDiffusionScreenDto.title,
                        firstExploreBestOfDiffusionScreenDto.date
                    )

                // Both tags are read by the OnBestOfItemClickListener attached to this same group
                // above. A missing tag would make that listener's cast fail.
                with(findViewById<View>(R.id.explore_best_of_category_diffusion_first_group)) {
                    setTag(
                        R.id.tag_explore_diffusion_refstation,
                        firstExploreBestOfDiffusionScreenDto.refStation
                    )
                    setTag(
                        R.id.tag_explore_diffusion_transitiondiffusiondto,
                        nextScreenTransition
                    )
                }
            } ?: kotlin.run {
                // Reached when dto.diffusions is empty, because getOrNull(0) returns null. The
                // whole slot is hidden. Its old tags stay in place but cannot be clicked while the
                // view is GONE.
                itemView.findViewById<View>(R.id.explore_best_of_category_diffusion_first_group).visibility = View.GONE
            }

            // SECOND DIFFUSION
            dto.diffusions.getOrNull(1)?.let {secondExploreBestOfDiffusionScreenDto ->
                val isInProgress = secondExploreBestOfDiffusionScreenDto.playerState ==
                    IDiffusionScreenDto.PlayerState.PLAYING
                // Second slot, bound from dto.diffusions[1] with the same rules as the first slot.
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_second_title_textview).setTextElseGone(
                    secondExploreBestOfDiffusionScreenDto.title
                )

                findViewById<TextView>(R.id.explore_best_of_category_diffusion_second_show_title_textview).setTextElseGone(
                    secondExploreBestOfDiffusionScreenDto.showTitle
                )
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_second_date_textview).setTextElseGone(
                    secondExploreBestOfDiffusionScreenDto.date
                )
                // Same choice as the first slot: the in-progress label when PLAYING, otherwise the
                // remaining time.
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_second_duration_textview).text =
                    if (isInProgress) inProgressLabel else
                        secondExploreBestOfDiffusionScreenDto.manifestationRemainingTime

                imageLoader.load(secondExploreBestOfDiffusionScreenDto.showArtUri)
                    .error(secondExploreBestOfDiffusionScreenDto.showArtFallbackResId)
                    .into(findViewById<ImageView>(R.id.explore_best_of_category_diffusion_second_art_imageview))

                // Visibility is restored after a possible earlier hide, and the activated flag
                // follows the playing state of this second diffusion.
                findViewById<View>(R.id.explore_best_of_category_diffusion_second_group).also {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener(
                        OnBestOfItemClickListener(onActionListener)
                    )
                    it.isActivated = isInProgress
                }

                findViewById<ProgressCircleButton>(R.id.explore_best_of_category_diffusion_second_play_pause_button).progressCircleScreenDto =
                    ProgressCircleScreenDto(
                        secondExploreBestOfDiffusionScreenDto.diffusionId,
                        secondExploreBestOfDiffusionScreenDto.refStation,
                        secondExploreBestOfDiffusionScreenDto.diffusionHistoryDto
                    )


                // The play/pause click for the second diffusion is routed through its wrapper's
                // diffusion id tag.
                findViewById<FrameLayout>(R.id.explore_best_of_category_diffusion_second_play_pause_wrapper).also { frameLayout ->
                    frameLayout.setTag(
                        R.id.tag_explore_diffusion_refstation,
                        secondExploreBestOfDiffusionScreenDto.refStation
                    )
                    frameLayout.setTag(
                        R.id.tag_explore_diffusion_diffusionid,
                        secondExploreBestOfDiffusionScreenDto.diffusionId
                    )
                    frameLayout.setOnClickListener(
                        OnBestOfItemPlayPauseClickListener(onActionListener)
                    )
                }

                val nextScreenTransition =
                    TransitionDiffusionDto(
                        secondExploreBestOfDiffusionScreenDto.diffusionId,
                        secondExploreBestOfDiffusionScreenDto.title,
                        secondExploreBestOfDiffusionScreenDto.date
                    )

                // These tags back the item click of the second slot.
                with(findViewById<View>(R.id.explore_best_of_category_diffusion_second_group)) {
                    setTag(
                        R.id.tag_explore_diffusion_refstation,
                        secondExploreBestOfDiffusionScreenDto.refStation
                    )
                    setTag(
                        R.id.tag_explore_diffusion_transitiondiffusiondto,
                        nextScreenTransition
                    )
                }
            } ?: kotlin.run {
                // Reached when the list has fewer than two entries. For example, a list of size 1
                // fills the first slot and hides both this slot and the third.
                itemView.findViewById<View>(R.id.explore_best_of_category_diffusion_second_group).visibility = View.GONE
            }

            // THIRD DIFFUSION
            dto.diffusions.getOrNull(2)?.let {thirdExploreBestOfDiffusionScreenDto ->
                val isInProgress = thirdExploreBestOfDiffusionScreenDto.playerState ==
                IDiffusionScreenDto.PlayerState.PLAYING
                // Third slot, bound from dto.diffusions[2]. Any entries past index 2 are never
                // displayed.
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_third_title_textview).setTextElseGone(
                    thirdExploreBestOfDiffusionScreenDto.title
                )

                findViewById<TextView>(R.id.explore_best_of_category_diffusion_third_show_title_textview).setTextElseGone(
                    thirdExploreBestOfDiffusionScreenDto.showTitle
                )
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_third_date_textview).setTextElseGone(
                    thirdExploreBestOfDiffusionScreenDto.date
                )
                // The same duration rule as the other slots applies here.
                findViewById<TextView>(R.id.explore_best_of_category_diffusion_third_duration_textview).text =
                    if (isInProgress) inProgressLabel else
                        thirdExploreBestOfDiffusionScreenDto.manifestationRemainingTime

                imageLoader.load(thirdExploreBestOfDiffusionScreenDto.showArtUri)
                    .error(thirdExploreBestOfDiffusionScreenDto.showArtFallbackResId)
                    .into(findViewById<ImageView>(R.id.explore_best_of_category_diffusion_third_art_imageview))

                // As above, the slot is made visible again, clickable, and activated while its
                // diffusion is playing.
                findViewById<View>(R.id.explore_best_of_category_diffusion_third_group).also {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener(
                        OnBestOfItemClickListener(onActionListener)
                    )
                    it.isActivated = isInProgress
                }

                findViewById<ProgressCircleButton>(R.id.explore_best_of_category_diffusion_third_play_pause_button).progressCircleScreenDto =
                    ProgressCircleScreenDto(
                        thirdExploreBestOfDiffusionScreenDto.diffusionId,
                        thirdExploreBestOfDiffusionScreenDto.refStation,
                        thirdExploreBestOfDiffusionScreenDto.diffusionHistoryDto
                    )

                // The play/pause click for the third diffusion is routed through its wrapper's
                // diffusion id tag.
                findViewById<FrameLayout>(R.id.explore_best_of_category_diffusion_third_play_pause_wrapper).also { frameLayout ->
                    frameLayout.setTag(
                        R.id.tag_explore_diffusion_refstation,
                        thirdExploreBestOfDiffusionScreenDto.refStation
                    )
                    frameLayout.setTag(
                        R.id.tag_explore_diffusion_diffusionid,
                        thirdExploreBestOfDiffusionScreenDto.diffusionId
                    )
                    frameLayout.setOnClickListener(
                        OnBestOfItemPlayPauseClickListener(onActionListener)
                    )
                }

                val nextScreenTransition =
                    TransitionDiffusionDto(
                        thirdExploreBestOfDiffusionScreenDto.diffusionId,
                        thirdExploreBestOfDiffusionScreenDto.title,
                        thirdExploreBestOfDiffusionScreenDto.date
                    )

                // These tags back the item click of the third slot.
                with(findViewById<View>(R.id.explore_best_of_category_diffusion_third_group)) {
                    setTag(
                        R.id.tag_explore_diffusion_refstation,
                        thirdExploreBestOfDiffusionScreenDto.refStation
                    )
                    setTag(
                        R.id.tag_explore_diffusion_transitiondiffusiondto,
                        nextScreenTransition
                    )
                }
            } ?: kotlin.run {
                // Reached when the list has at most two entries. With exactly two, slots one and
                // two are shown and only this one is hidden.
                itemView.findViewById<View>(R.id.explore_best_of_category_diffusion_third_group).visibility = View.GONE
            }
        }
    }

    /**
     * Forwards "see more" clicks. It takes its data from the clicked view's tag, never from a
     * field, so a single instance works for whatever category is currently bound.
     */
    private class OnBestOfSeeMoreClickListener(
        private val onSeeMoreClickListener: ExploreFragment.OnActionListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Reads the tag set by bind on the "see more" view. The cast requires bind to have run
            // for this row before the click.
            val navigationCategoryDiffusionsDto = view.getTag(
                R.id.tag_category_transitioncategorydto
            ) as NavigationCategoryDiffusionsDto
            onSeeMoreClickListener.onBestOfCategorySeeMoreClick(navigationCategoryDiffusionsDto)
        }
    }

    /**
     * Forwards a tap on a diffusion slot together with the station and transition dto that bind
     * stored on that slot's group view.
     */
    private class OnBestOfItemClickListener(
        private val onActionListener: ExploreFragment.OnActionListener
    ) : View.OnClickListener {

        /**
         * Both tags must come from the same group view, which is why bind sets them together on
         * the group whose click listener is this one.
         */
        override fun onClick(view: View) {
            val refStation = view.getTag(
                R.id.tag_explore_diffusion_refstation
            ) as RefStation

            val diffusionItem = (
                view.getTag(R.id.tag_explore_diffusion_transitiondiffusiondto) as
                    TransitionDiffusionDto
                )

            onActionListener.onDiffusionItemClick(refStation, diffusionItem)
        }
    }

    /**
     * Forwards play/pause taps. The diffusion id comes from the wrapper's tag, and the publisher
     * is always PUBLISHER_ADVERTISER_BEST_OF for this row type.
     */
    private class OnBestOfItemPlayPauseClickListener(
        private val onActionListener: ExploreFragment.OnActionListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // The tag is cast to String, so the diffusionId stored by bind must be a String for
            // this cast to succeed.
            onActionListener.onDiffusionItemPlayPauseClick(
                view.getTag(R.id.tag_explore_diffusion_diffusionid) as String,
                PublisherAdvertiser.PUBLISHER_ADVERTISER_BEST_OF
            )
        }
    }
}
