package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder

import actions.RadioCardActions
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talviren.domain.utils.extension.isEmptyOrNull
import com.talviren.domain.utils.extension.nullIfBlank
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.radio.model.RadioScreenItemDto.Item
import com.talviren.radio.talviren.android.databinding.RadioCardBinding
import hl.b_2
import imageloading.loadWithFallback
import com.talviren.design.atoms.progressbutton.setListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class RadioCardViewHolder private constructor(
    private val binding: RadioCardBinding,
    val onActionListener: RadioCardActions.OnActionListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(dto: Item) {
        binding.radioCardContainer.contentDescription = dto.contentDescription

        binding.radioCardCard.setCardBackgroundColor(dto.card.backgroundColor)

        Glide.with(binding.root)
            .load(dto.card.imageUrl)
            .error(R.drawable.no_definition)
            .into(binding.radioCardLogo)

        binding.radioCardTitleTextview.text = dto.name
        binding.radioCardTitleTextview.contentDescription = dto.name

        binding.radioCardSubtitleTextview.text = dto.subtitle
        binding.radioCardSubtitleTextview.contentDescription = dto.subtitle

        bindStationLocale(dto)

        bindFab(dto)

        // Holders are recycled, so both branches set visibility explicitly. Otherwise a bar from a
        // previous item would stay visible.
        dto.progress?.let {
            binding.radioCardProgressbar.isVisible = true
            binding.radioCardProgressbar.setValues(it)
        } ?: run {
            binding.radioCardProgressbar.isVisible = false
        }

        bindScheduleButton(dto)

        binding.radioCardBackground.setBackgroundColor(dto.overlayColor)
        // Reset on every bind so a recycled holder plays the current dto, not the one it held
        // before.
        binding.radioCardPlayButton.setOnClickListener { onPlayClicked(this, dto, it) }

        bindImages(dto)
    }

    private fun bindFab(dto: Item) {
        binding.radioCardPlayerFab.setProgressCircleScreenDto(dto.progressScreen)
        // The same card color is used with and without progress.
        binding.radioCardPlayerFab.setBackgroundColorWithoutProgress(dto.card.backgroundColor)
        binding.radioCardPlayerFab.setBackgroundColorWithProgress(dto.card.backgroundColor)
        binding.radioCardPlayerFab.setListener {
            onClick {
                onActionListener.onFabClicked()
            }
            // The state arguments are ignored. Nothing is reported when progressScreen is null.
            onStateChanged { _, _ ->
                dto.progressScreen?.let {
                    onActionListener.onFabStateChanged(
                        it.station.id,
                        dto.stationTitle,
                        dto.programTitle,
                        dto.programId
                    )
                }
            }
        }
        binding.radioCardPlayerFab.setPlayContentDescription(dto.playDescription)
    }

    /**
     * The result of the inner apply call is discarded.
     */
    @SuppressLint("CheckResult")
    private fun bindImages(dto: Item) {
        val glideBuilder = Glide.with(binding.root)
            .load(dto.imageUrl)
            .apply {
                // The circular transform is added before the wide-image fallback, so only the
                // primary image gets it.
                if (dto.circular) {
                    apply(RequestOptions.bitmapTransform(b_2()))
                }
            }
        glideBuilder
            .loadWithFallback(binding.root, dto.wideImageUrl, R.drawable.fallback_default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.radioCardWideImageview)

        // Visibility is set in both branches so a recycled holder does not keep the previous
        // item's track image.
        if (dto.trackImageUrl != null) {
            binding.radioCardSquareImageview.isVisible = true
            Glide.with(binding.root)
                .load(dto.trackImageUrl)
                .placeholder(R.drawable.img_fallback_track)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.radioCardSquareImageview)
        } else {
            binding.radioCardSquareImageview.isVisible = false
        }

        // Uses isEmptyOrNull, unlike the null check above, so an empty URL shows the square view
        // but not the overlay.
        binding.radioCardWideImageviewWhiteOverlay.isVisible =
            !dto.trackImageUrl.isEmptyOrNull()
    }

    private fun bindStationLocale(dto: Item) {
        // Rebinds only when the locale changes. Blank text counts as null, so a null locale over
        // an empty view is skipped. When skipped, the click listener keeps the dto from the bind
        // that last set it.
        if (dto.stationLocale != binding.radioCardStationLocaleTextview.text
                .toString().nullIfBlank()
        ) {
            binding.radioCardStationLocaleTextview.text = dto.stationLocale
            binding.radioCardStationLocaleTextview.isVisible =
                dto.stationLocale != null
            binding.radioCardStationLocaleTextview.requestLayout()
            binding.radioCardStationLocaleTextview.contentDescription =
                dto.stationLocaleDescription
            binding.radioCardStationLocaleTextview.setOnClickListener {
                onStationLocaleClicked(this, dto, it)
            }
        }
    }

    private fun bindScheduleButton(dto: Item) {
        binding.radioCardScheduleGridButton.isVisible = dto.hasSchedule
        binding.radioCardScheduleGridButton.setOnClickListener {
            onScheduleClicked(this, dto, it)
        }
        binding.radioCardScheduleGridButton.contentDescription = dto.scheduleDescription
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            onActionListener: RadioCardActions.OnActionListener
        ): RadioCardViewHolder {
            // attachToParent is false because RecyclerView attaches holder views itself.
            val withParentBinding = RadioCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RadioCardViewHolder(withParentBinding, onActionListener)
        }

        private fun onPlayClicked(
            viewHolder: RadioCardViewHolder,
            dto: Item,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            viewHolder.onActionListener.play(
                dto.id,
                dto.stationId,
                dto.title,
                dto.streamUrl,
                dto.stationTitle,
                dto.programTitle,
                dto.programId,
            )
        }

        private fun onStationLocaleClicked(
            viewHolder: RadioCardViewHolder,
            dto: Item,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            viewHolder.onActionListener.onStationLocale(dto.card.id)
        }

        private fun onScheduleClicked(
            viewHolder: RadioCardViewHolder,
            dto: Item,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            viewHolder.onActionListener.onSchedule(dto.stationId)
        }
    }
}
