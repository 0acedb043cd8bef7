package com.talviren.radio.talviren.android.screen.radio.adapter.webradio.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.RadioWebradioBinding
import adapter.Actions.OnActionListener
import dto.WebradioDto
import extensions.setTextOrGone
import extensions.withPlaceholderAndFallback
import com.talviren.design.atoms.progressbutton.setListener

class RadioWebradioViewHolder private constructor(
    private val binding: RadioWebradioBinding,
    val onActionListener: OnActionListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(dto: WebradioDto) {
        // Loading into a reused ImageView replaces its pending request, so the previous row's
        // image never lands here.
        Glide.with(binding.root)
            .load(dto.imageUrl)
            .withPlaceholderAndFallback(
                binding.root,
                ColorDrawable(dto.placeholderColor),
                R.drawable.img_fallback_track
            )
            .into(binding.image)
        binding.title.text = dto.title
        binding.radioWebradioSublabelTextview.setTextOrGone(dto.sublabel)
        binding.radioWebradioPlayFab.setProgressCircleScreenDto(dto.playScreenDto)
        binding.radioWebradioPlayFab.backgroundColorWithoutProgress = dto.buttonColor
        // Both states get the same color, so the button background stays unchanged when progress
        // appears.
        binding.radioWebradioPlayFab.backgroundColorWithProgress = dto.buttonColor
        binding.radioWebradioPlayFab.setListener {
            onPlayClick { _ -> onActionListener.onPlayButtonClick() }
            onStateChanged { _, _ ->
                onActionListener.onProgressButtonStateChanged(dto.playScreenDto.item.id, null, null, null)
            }
        }
        binding.valuesView.setValues(dto.values)
        // Rebound each time so a recycled holder reports this item's id and position, not the
        // previous one's.
        binding.cardView.setOnClickListener { onClick(dto, it) }
        binding.cardView.contentDescription = dto.contentDescription
    }

    private fun onClick(dto: WebradioDto, view: View) {
        onActionListener.onItemClick(dto.playScreenDto.item.id, dto.position)
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself; parent still
         * supplies layout params.
         */
        fun create(parent: ViewGroup, onActionListener: OnActionListener): RadioWebradioViewHolder = RadioWebradioViewHolder(
            RadioWebradioBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onActionListener
        )
    }
}
