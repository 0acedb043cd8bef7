/*
 * Binds the live parent row of a day schedule to a LiveParentItemUiModel: an optional live
 * background, artwork cropped and rounded on its top corners, background and overlay drawables,
 * start hour, title, series title and a play/pause button. The adapter builds holders with create
 * and calls bind; bind sets the views and ends with bindPlayerButton, which derives the playing
 * item id from dynamicProgressCircleProperty and shows or hides the button from it. Row taps and
 * button events go to ScheduleAdapterListener with isLive and isParent both true.
 */
package com.talviren.radio.talviren.android.screen.schedule.day.adapter.viewholder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.databinding.ScheduleDayParentLiveBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ScheduleDayItemUiModel.ParentItemUiModel.LiveParentItemUiModel
import lo.ScheduleDayAdapter.ScheduleAdapterListener
import com.talviren.design.atoms.progressbutton.setListener
import com.talviren.design.utils.setTextOrHide
import extensions.withFallback

/**
 * View holder for a parent live item in the schedule.
 */
class ScheduleDayItemParentLiveViewHolder private constructor(
    private val binding: ScheduleDayParentLiveBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The constructor is private, so holders come only from create; attachToRoot is false because
     * RecyclerView attaches the item view itself.
     */
    companion object {
        fun create(parent: ViewGroup): ScheduleDayItemParentLiveViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ScheduleDayItemParentLiveViewHolder(
                ScheduleDayParentLiveBinding.inflate(inflater, parent, false),
            )
        }
    }

    /**
     * Resolved on the first bind and then kept for the holder's life, so the resource lookup runs
     * once per holder rather than on every bind; getDimensionPixelSize yields whole pixels before
     * the Float conversion.
     */
    private val cornerRadiusPx: Float by lazy {
        binding.root.resources.getDimensionPixelSize(R.dimen.schedule_item_corner_radius).toFloat()
    }

    private fun onItemClick(
        actionListener: ScheduleAdapterListener,
        live: LiveParentItemUiModel,
        view: View,
    ) {
        // Same call as a child row tap, but with isLive and isParent both set to true.
        actionListener.onItemClick(
            diffusionId = live.diffusionId,
            isLive = true,
            isParent = true,
            showTitle = live.serieTitle,
            title = live.title,
            description = live.description,
            trackingDiffusionDate = live.trackingDiffusionDate,
            diffusionDuration = live.diffusionDuration,
            showKind = live.showKind,
        )
    }

    private fun bindPlayerButton(
        actionListener: ScheduleAdapterListener,
        live: LiveParentItemUiModel,
    ) {
        // Keep progressCircle properties up-to-date
        binding.itemScheduleDayParentLivePlayPauseButton.progressCircleProperty = live.dynamicProgressCircleProperty

        // The player button is only shown when a playing item id is available
        val playingItemId = live.dynamicProgressCircleProperty?.playingItemId
        // A null dynamicProgressCircleProperty also yields a null id through the safe call above,
        // so the button is hidden in that case too.
        if (playingItemId != null) {
            binding.itemScheduleDayParentLivePlayPauseButton.setListener {
                // A tap calls onPlayerLoading first, then onPlayerAction with the live item's
                // fields.
                onClick {
                    actionListener.onPlayerLoading()
                    actionListener.onPlayerAction(
                        isLive = true,
                        showTitle = live.serieTitle,
                        title = live.title,
                        description = live.description,
                        trackingDiffusionDate = live.trackingDiffusionDate,
                        diffusionDuration = live.diffusionDuration,
                        showKind = live.showKind,
                    )
                }
                // playingItemId is captured here as non-null because of the check above; a state
                // change reports it through onPlayerStateChange before repeating the same
                // onPlayerAction call that a tap makes.
                onStateChanged { _, _ ->
                    actionListener.onPlayerStateChange(
                        isLive = true,
                        isParent = true,
                        playingItemId = playingItemId,
                    )
                    actionListener.onPlayerAction(
                        isLive = true,
                        showTitle = live.serieTitle,
                        title = live.title,
                        description = live.description,
                        trackingDiffusionDate = live.trackingDiffusionDate,
                        diffusionDuration = live.diffusionDuration,
                        showKind = live.showKind,
                    )
                }
            }

            binding.itemScheduleDayParentLivePlayPauseButton.visibility = View.VISIBLE
            binding.playPauseOverlay.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the space of the button and overlay reserved in the layout, unlike
            // the GONE used for the live background in bind.
            binding.itemScheduleDayParentLivePlayPauseButton.visibility = View.INVISIBLE
            binding.playPauseOverlay.visibility = View.INVISIBLE
        }
    }

    fun bind(actionListener: ScheduleAdapterListener, live: LiveParentItemUiModel) {
        // GONE drops the live background from the layout entirely when isLiveBackgroundVisible is
        // false, so it takes no space.
        binding.itemScheduleDayParentLiveBackgroundImageview.visibility = if (live.isLiveBackgroundVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // CenterCrop comes first so the rounding is cut into the already cropped bitmap;
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // a radius of 16 px, for example, gives 16, 16, 0, 0: rounded top corners and square
        // bottom ones.
        val transformations = arrayOf<Transformation<Bitmap>>(
            CenterCrop(),
            GranularRoundedCorners(
                cornerRadiusPx,
                cornerRadiusPx,
                0f,
                0f,
            ),
        )
        // The transformations are applied to the main request through
        // transform().
        Glide.with(binding.root).load(live.imageUri)
            .withFallback(itemView, live.artFallbackUrl, R.drawable.img_fallback_show_all)
            .transform(
            *transformations,
        ).into(binding.imageView)

        binding.container.setBackgroundResource(live.backgroundDrawableResId)
        // The lambda captures this live model, so a tap reports the item most recently bound to
        // this holder.
        binding.container.setOnClickListener { view ->
            onItemClick(actionListener, live, view)
        }

        binding.overlayImageView.setImageResource(live.overlayDrawableResId)

        binding.startHourTextView.text = live.startHour
        binding.titleTextView.text = live.title

        binding.itemScheduleDayParentLiveDescriptionTextview.setTextOrHide(live.serieTitle)

        // Player button management
        bindPlayerButton(
            actionListener,
            live,
        )
    }
}
