package com.talviren.radio.talviren.android.screen.show.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.show.ShowTabFragment
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto
import com.talviren.radio.talviren.android.databinding.ItemShowDiffusionBinding
import com.talviren.design.utils.bindText as setTextSafely

/**
 * Construction goes through Factory.create, which inflates the item layout.
 */
class ShowDiffusionViewHolder private constructor(
    private val binding: ItemShowDiffusionBinding,
    private val onActionListener: ShowTabFragment.ShowTabListener,
    displayShowVisuals: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Only ever switched on here and bind never hides it, so with the flag false the card
        // keeps the layout's own visibility. That visibility also decides whether bind loads the
        // art.
        if (displayShowVisuals) binding.itemShowDiffusionArtCardview.visibility = View.VISIBLE
    }

    /**
     * Resolved once per holder on first use, then reused on every rebind.
     */
    private val titleTextColorStandard: Int by lazy {
        ResourcesCompat.getColor(binding.root.resources, R.color.text_grey_900, null)
    }

    private val titleTextColorListened: Int by lazy {
        ResourcesCompat.getColor(binding.root.resources, R.color.text_grey_600, null)
    }

    fun bind(
        dto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto
    ) {
        // Holders are recycled, so every bind sets each view state again, including the activated
        // state.
        binding.root.isActivated = dto.isActivated

        binding.itemShowDiffusionTitleTextview.setTextSafely(dto.diffusionTitle)
        TextViewCompat.setTextAppearance(binding.itemShowDiffusionTitleTextview, dto.titleTextAppearance)

        // Both branches set a color so a recycled holder never keeps the listened grey from an
        // earlier item.
        binding.itemShowDiffusionTitleTextview.setTextColor(
            if (dto.isListened)
                titleTextColorListened
            else
                titleTextColorStandard
        )

        binding.itemShowDiffusionDateTextview.setTextSafely(dto.diffusionDate)
        binding.itemShowDiffusionDescriptionTextview.text = dto.description
        binding.itemShowDiffusionLabelsView.populate(
            firstLabel = dto.duration,
            secondLabel = dto.serieTitle,
            thirdLabel = null
        )
        binding.itemShowDiffusionProgressCircle.setProgressCircleScreenDto(dto.progressCircleScreenDto)

        // The show art is only loaded when the card is displayed
        if (binding.itemShowDiffusionArtCardview.visibility == View.VISIBLE) {
            Glide.with(binding.root).load(dto.showArtUri)
                .placeholder(R.drawable.img_fallback_show_all)
                .error(R.drawable.img_fallback_show_all)
                .into(binding.itemShowDiffusionArtImageview)
        }

        // Listeners are replaced on each bind so the click reports the current dto, not one
        // captured by an earlier binding.
        binding.root.setOnClickListener {
            onActionListener.onAodClicked(
                NavigationBottomSheet.NavigationDiffusion.Aod(dto.stationDto.id, dto.diffusionId),
                dto
            )
        }

        binding.itemShowDiffusionInfoButton.setOnClickListener {
            onActionListener.onInfoClicked(dto)
        }
    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            onActionListener: ShowTabFragment.ShowTabListener,
            displayShowVisuals: Boolean
        ): ShowDiffusionViewHolder {
            // attachToRoot is false because RecyclerView attaches the item itself. Passing parent
            // still gives the root its layout params.
            val itemBinding = ItemShowDiffusionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ShowDiffusionViewHolder(itemBinding, onActionListener, displayShowVisuals)
        }
    }
}
