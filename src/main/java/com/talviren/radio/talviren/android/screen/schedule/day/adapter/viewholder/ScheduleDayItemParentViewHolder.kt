/*
 * Binds one parent row of the day schedule list: artwork through Glide, background and overlay
 * drawables, start hour, title, description and a play/pause button. Holders come only from
 * create, and bind must run for each item because the click handlers capture that item and are set
 * again on every bind. Taps on the row and on the button go to the ScheduleAdapterListener, each
 * passing the item's tracking fields with isLive false. The button is wired and shown only when
 * the item's progress property carries a playingItemId; otherwise the button and its background
 * become invisible.
 */
package com.talviren.radio.talviren.android.screen.schedule.day.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel
import com.talviren.radio.talviren.android.databinding.ItemScheduleDayParentBinding
import com.talviren.design.utils.setTextOrHide
import extensions.withFallback
import com.talviren.design.atoms.progressbutton.setListener
import lo.ScheduleDayAdapter.ScheduleAdapterListener

/**
 * The private constructor means the binding always comes from inflating the parent row layout in
 * create.
 */
class ScheduleDayItemParentViewHolder private constructor(
    private val binding: ItemScheduleDayParentBinding,
) : RecyclerView.ViewHolder(binding.root) {

    @Suppress("LongParameterList")
    fun bind(
        actionListener: ScheduleAdapterListener,
        scheduled: ScheduleDayUiModel.ScheduleDayItemUiModel.ParentItemUiModel.ScheduledParentItemUiModel,
    ) {
        // Glide.with(view) ties the request to the lifecycle of the view's host; withFallback is
        // given the item's artFallbackUrl and a bundled drawable as alternatives to imageUri.
        Glide.with(binding.root)
            .load(scheduled.imageUri)
            .withFallback(binding.root, scheduled.artFallbackUrl, R.drawable.img_fallback_show_all)
            .into(binding.artwork)
        binding.container.apply {
            // Set on every bind so a recycled row never keeps the previous item's background.
            setBackgroundResource(scheduled.backgroundDrawableResId)
            // The lambda captures the item bound now, so a recycled holder reports the new item
            // and not the old one.
            setOnClickListener { onItemClick(actionListener, scheduled, it) }
        }
        binding.overlayIcon.setImageResource(scheduled.overlayDrawableResId)
        binding.startHourText.text = scheduled.startHour
        binding.titleText.text = scheduled.title
        binding.itemScheduleDayParentDescriptionTextview.setTextOrHide(scheduled.description)
        // The safe call gives null when dynamicProgressCircleProperty is null, which makes
        // bindPlayerButton take its hidden branch.
        bindPlayerButton(scheduled, scheduled.dynamicProgressCircleProperty?.playingItemId, actionListener)
    }

    /**
     * Forwards the item's identity and tracking fields to the listener and flags the row as a
     * parent.
     */
    @Suppress("LongParameterList")
    private fun onItemClick(
        actionListener: ScheduleAdapterListener,
        scheduled: ScheduleDayUiModel.ScheduleDayItemUiModel.ParentItemUiModel.ScheduledParentItemUiModel,
        it: View,
    ) {
        // Opens the diffusion's sheet; a parent row is never the live one.
        actionListener.onItemClick(
            diffusionId = scheduled.diffusionId,
            isLive = false,
            isParent = true,
            description = scheduled.description,
            trackingDiffusionDate = scheduled.trackingDiffusionDate,
            diffusionDuration = scheduled.diffusionDuration,
            showTitle = scheduled.serieTitle,
            title = scheduled.title,
            showKind = scheduled.showKind,
        )
    }

    @Suppress("LongParameterList")
    private fun bindPlayerButton(
        item: ScheduleDayUiModel.ScheduleDayItemUiModel.ParentItemUiModel.ScheduledParentItemUiModel,
        playingItemId: String?,
        actionListener: ScheduleAdapterListener,
    ) {
        // Assigned before the null check, so a hidden button also drops any progress state left
        // from the previous item.
        binding.itemScheduleDayParentPlayPauseButton.progressCircleProperty = item.dynamicProgressCircleProperty
        if (playingItemId != null) {
            binding.itemScheduleDayParentPlayPauseButton.setListener {
                // The click reports the player button, the state change starts or stops
                // playingItemId; both are tracked.
                onClick {
                    // The listener is told that loading started before it receives the tracking
                    // details of the action.
                    actionListener.onPlayerLoading()
                    actionListener.onPlayerAction(
                        isLive = false,
                        description = item.description,
                        trackingDiffusionDate = item.trackingDiffusionDate,
                        diffusionDuration = item.diffusionDuration,
                        showTitle = item.serieTitle,
                        title = item.title,
                        showKind = item.showKind,
                    )
                }
                // Both callback arguments are ignored; the report always carries the playingItemId
                // captured when this item was bound.
                onStateChanged { _, _ ->
                    actionListener.onPlayerStateChange(
                        isLive = false,
                        isParent = true,
                        playingItemId = playingItemId
                    )
                    actionListener.onPlayerAction(
                        isLive = false,
                        description = item.description,
                        trackingDiffusionDate = item.trackingDiffusionDate,
                        diffusionDuration = item.diffusionDuration,
                        showTitle = item.serieTitle,
                        title = item.title,
                        showKind = item.showKind,
                    )
                }
            }
            // The button and its background are shown together, so they always share the same
            // visibility.
            binding.itemScheduleDayParentPlayPauseButton.visibility = View.VISIBLE
            binding.playPauseBackground.visibility = View.VISIBLE
        } else {
            // Keeps the button's space in the layout while hidden
            binding.itemScheduleDayParentPlayPauseButton.visibility = View.INVISIBLE
            binding.playPauseBackground.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches holder views itself, while parent
         * still supplies the layout params.
         */
        fun create(parent: ViewGroup): ScheduleDayItemParentViewHolder {
            val binding = ItemScheduleDayParentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ScheduleDayItemParentViewHolder(binding)
        }
    }
}
