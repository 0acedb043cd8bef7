/*
 * Shows one webradio entry in a RecyclerView list and forwards its taps to the adapter's
 * OnActionListener. Holders come only from create, which inflates the layout, and bind then
 * overwrites every view with the current item's data. The play button sends clicks to onRefresh
 * and state changes to onShare, and a card tap goes to onFollow.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.webradio.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.RadioWebradioBinding
import radiolist.RadioAdapter.OnActionListener
import lh.ListItemDto as WebradioDto
import com.talviren.design.utils.setTextOrHide
import progressbar.setProperty
import extensions.withPlaceholderAndFallback
import com.talviren.design.atoms.progressbutton.setListener

class RadioWebradioViewHolder private constructor(
    private val binding: RadioWebradioBinding,
    val onActionListener: OnActionListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(dto: WebradioDto) {
        // Glide loads the cover into the image view, with the item's default cover colour and a
        // fixed fallback track drawable passed for the placeholder and fallback.
        Glide.with(binding.root)
            .load(dto.imageUrl)
            .withPlaceholderAndFallback(
                binding.root,
                ColorDrawable(dto.defaultCoverColor),
                R.drawable.img_fallback_track
            )
            .into(binding.image)
        binding.title.text = dto.title
        binding.radioWebradioSublabelTextview.setTextOrHide(dto.subtitle)
        binding.radioWebradioPlayFab.setProgressCircleScreenDto(dto.progressCircleScreenDto)
        binding.radioWebradioPlayFab.setBackgroundColorWithoutProgress(dto.accentBackgroundColor)
        // The same accent colour is set for both states, so the button background does not change
        // with progress.
        binding.radioWebradioPlayFab.setBackgroundColorWithProgress(dto.accentBackgroundColor)
        binding.radioWebradioPlayFab.setListener {
            onClick { onActionListener.onRefresh() }
            // Both state arguments are ignored, and only the station id reaches onShare, with the
            // other three arguments null.
            onStateChanged { _, _ ->
                onActionListener.onShare(dto.stationId, null, null, null)
            }
        }
        // The progress bar is set only when the item carries progress data.
        dto.autoTimeProgressBarDto?.let { binding.valuesView.setProperty(it) }
        // Rebound each time so a recycled holder reports this item's station and track, not the
        // previous one's.
        binding.cardView.setOnClickListener { onClick(dto, it) }
        binding.cardView.contentDescription = dto.contentDescription
    }

    private fun onClick(dto: WebradioDto, view: View) {
        onActionListener.onFollow(dto.stationId, dto.id)
    }

    companion object {
        /**
         * attachToParent is false because the RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup, onActionListener: OnActionListener): RadioWebradioViewHolder = RadioWebradioViewHolder(
            RadioWebradioBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onActionListener
        )
    }
}
