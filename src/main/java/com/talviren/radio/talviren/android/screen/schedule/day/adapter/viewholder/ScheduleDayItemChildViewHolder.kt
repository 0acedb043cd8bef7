/*
 * Binds one child row of a day schedule to a ChildItemUiModel: artwork, background and overlay
 * drawables, start hour, title, series title and a play/pause button. The adapter gets holders
 * from create and calls bind for each position; bind fills the views and ends with
 * bindPlayerButton, which receives the playing item id read from the model's
 * dynamicProgressCircleProperty. Row taps and button events go to the same
 * ScheduleAdapterListener, always with isLive and isParent set to false.
 */
package com.talviren.radio.talviren.android.screen.schedule.day.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.databinding.ScheduleDayChildBinding
import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ScheduleDayItemUiModel.ChildItemUiModel
import lo.ScheduleDayAdapter.ScheduleAdapterListener
import com.talviren.design.atoms.progressbutton.setListener
import com.talviren.design.utils.setTextOrHide
import extensions.withFallback

/**
 * View holder for a child item in the schedule.
 */
class ScheduleDayItemChildViewHolder private constructor(
    private val binding: ScheduleDayChildBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The constructor is private, so holders come only from create; attachToRoot is false because
     * RecyclerView attaches the item view itself.
     */
    companion object {
        fun create(parent: ViewGroup): ScheduleDayItemChildViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ScheduleDayItemChildViewHolder(ScheduleDayChildBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Forwards a row tap with the child's fields, with isLive and isParent fixed to false for
     * every child row.
     */
    private fun onItemClick(
        actionListener: ScheduleAdapterListener,
        child: ChildItemUiModel,
        view: View,
    ) {
        actionListener.onItemClick(
            diffusionId = child.diffusionId,
            isLive = false,
            isParent = false,
            showTitle = child.serieTitle,
            title = child.title,
            description = child.description,
            trackingDiffusionDate = child.trackingDiffusionDate,
            diffusionDuration = child.diffusionDuration,
            showKind = child.showKind,
        )
    }

    /**
     * playingItemId comes from the same dynamicProgressCircleProperty assigned on the next lines,
     * so a null property gives a null id through the safe call in bind and the button is hidden.
     */
    private fun bindPlayerButton(
        child: ChildItemUiModel,
        playingItemId: String?,
        actionListener: ScheduleAdapterListener,
    ) {
        // Keep progressCircle properties up-to-date
        binding.itemScheduleDayChildPlayPauseButton.progressCircleProperty = child.dynamicProgressCircleProperty

        // The player button is only shown when a playing item id is available
        if (playingItemId != null) {
            binding.itemScheduleDayChildPlayPauseButton.setListener {
                // A tap calls onPlayerLoading first and only then onPlayerAction, so the listener
                // gets the loading call before the action for this child.
                onClick {
                    actionListener.onPlayerLoading()
                    actionListener.onPlayerAction(
                        isLive = false,
                        showTitle = child.serieTitle,
                        title = child.title,
                        description = child.description,
                        trackingDiffusionDate = child.trackingDiffusionDate,
                        diffusionDuration = child.diffusionDuration,
                        showKind = child.showKind,
                    )
                }
                // A state change reports the playingItemId captured at bind time, which is
                // non-null because of the check above, and then repeats the same onPlayerAction
                // call that a tap makes.
                onStateChanged { _, _ ->
                    actionListener.onPlayerStateChange(
                        isLive = false,
                        isParent = false,
                        playingItemId = playingItemId,
                    )
                    actionListener.onPlayerAction(
                        isLive = false,
                        showTitle = child.serieTitle,
                        title = child.title,
                        description = child.description,
                        trackingDiffusionDate = child.trackingDiffusionDate,
                        diffusionDuration = child.diffusionDuration,
                        showKind = child.showKind,
                    )
                }
            }

            binding.itemScheduleDayChildPlayPauseButton.visibility = View.VISIBLE
            binding.playPauseOverlay.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the space of the button and overlay in the layout,
            // so rows with and without a playing item id keep the same geometry.
            binding.itemScheduleDayChildPlayPauseButton.visibility = View.INVISIBLE
            binding.playPauseOverlay.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the image, background, click handler, overlay and texts from child, then passes the
     * player button work to bindPlayerButton.
     */
    fun bind(actionListener: ScheduleAdapterListener, child: ChildItemUiModel) {
        // Glide.with(binding.root) ties the request to the view; the fallback URL and drawable are
        // handed to withFallback with it.
        Glide.with(binding.root).load(child.imageUri)
            .withFallback(itemView, child.artFallbackUrl, R.drawable.img_fallback_show_all)
            .into(binding.imageView)
        binding.container.setBackgroundResource(child.backgroundDrawableResId)
        // The lambda captures this child, so a tap reports the item most recently bound to this
        // holder.
        binding.container.setOnClickListener { view ->
            onItemClick(actionListener, child, view)
        }

        binding.overlayImageView.setImageResource(child.overlayDrawableResId)

        binding.startHourTextView.text = child.startHour
        binding.titleTextView.text = child.title

        binding.itemScheduleDayChildDescriptionTextview.setTextOrHide(child.serieTitle)

        // Player button management
        bindPlayerButton(
            child = child,
            playingItemId = child.dynamicProgressCircleProperty?.playingItemId,
            actionListener = actionListener,
        )
    }
}
