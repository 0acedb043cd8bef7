/*
 * Renders one diffusion search result in a RecyclerView row and sends row and info-button taps to
 * the fragment's action listener. Holders come from create(), which inflates the row binding. The
 * init block sets the play icon and the row click listener once per holder, and bind() refreshes
 * every view for the current item. The row click does not capture the item: bind() stores an Aod
 * navigation DTO on the root view and the click handler reads it back, so a recycled row navigates
 * to the item it last showed.
 */
package com.talviren.radio.talviren.android.screen.search.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationBottomSheetDto
import com.talviren.radio.talviren.android.screen.search.SearchFragment
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchScreenItemDto
import com.talviren.radio.talviren.android.databinding.ItemSearchDiffusionBinding
import extensions.setOptionalText
import extensions.withFallback
import viewtags.getNavigationDto
import viewtags.setNavigationDto

internal class SearchDiffusionViewHolder private constructor(
    private val binding: ItemSearchDiffusionBinding,
    private val onActionListener: SearchFragment.OnActionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are looked up lazily from the root view's resources on first use, so a holder that
     * never shows a playing item never loads the label.
     */
    private val inProgressLabel by lazy { binding.root.resources.getString(R.string.diffusion_player_in_progress) }
    private val titleTextColorStandard by lazy { ContextCompat.getColor(binding.root.context, R.color.text_grey_900) }
    private val titleTextColorListened by lazy { ContextCompat.getColor(binding.root.context, R.color.text_grey_600) }

    init {
        // The play icon does not depend on the item, so it is set once per holder rather than on
        // each bind.
        binding.searchDiffusionPlayButton.setImageType(ProgressCircleButton.IMAGE_TYPE_PLAY)
        binding.root.setOnClickListener { handleItemClick(it) }
    }

    fun bind(dto: SearchScreenItemDto.Diffusion) {
        with(binding) {
            root.setNavigationDto(NavigationBottomSheetDto.NavigationDiffusionDto.Aod(dto.stationDto.stationId, dto.diffusionId))
            // The row's activated state follows dto.isPlaying, and the duration text below shows
            // the in-progress label in the same case.
            root.setActivated(dto.isPlaying)
            // Both branches set a color, so a recycled row never keeps the previous item's
            // listened or standard color.
            searchDiffusionTitleTextview.setTextColor(if (dto.isListened) titleTextColorListened else titleTextColorStandard)
            searchDiffusionTitleTextview.setOptionalText(dto.diffusionTitle)
            TextViewCompat.setTextAppearance(searchDiffusionTitleTextview, dto.titleTextAppearance)
            searchDiffusionShowTitleTextview.setOptionalText(dto.showTitle)
            searchDiffusionDateTextview.setOptionalText(dto.diffusionDate)
            searchDiffusionDurationTextview.text = if (dto.isPlaying) inProgressLabel else dto.duration
            searchDiffusionDownloadView.setDownloadState(dto.downloadStatus, dto.downloadTotalBytes, dto.downloadDownloadedBytes)
            // Glide.with(root) ties the image request to the view's lifecycle; withFallback is
            // given the fallback URL and the generic show drawable.
            Glide.with(root)
                .load(dto.showArtUri)
                .withFallback(root, dto.showArtFallbackUrl, R.drawable.img_fallback_show_all)
                .into(searchDiffusionImageview)
            searchDiffusionPlayButton.setProgressCircleScreenDto(dto.aodProgressCircleScreenDto)
        }
        // The listener is replaced on each bind so that it captures the current dto; the
        // companion's handleInfoClick reaches the private listener through the holder it is
        // passed.
        binding.searchDiffusionInfoButton.setOnClickListener { handleInfoClick(this, dto, it) }
    }

    // The navigation DTO is attached to the root view in bind()
    private fun handleItemClick(view: View) {
        // A missing tag casts to null and the click is ignored; a tag of another type would throw
        // ClassCastException.
        val navigationDto = view.getNavigationDto() as NavigationBottomSheetDto.NavigationDiffusionDto?
        navigationDto?.also { onActionListener.onItemClicked(it) }
    }

    companion object {

        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup, onActionListener: SearchFragment.OnActionListener): SearchDiffusionViewHolder {
            val binding = ItemSearchDiffusionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SearchDiffusionViewHolder(binding, onActionListener)
        }

        private fun handleInfoClick(holder: SearchDiffusionViewHolder, dto: SearchScreenItemDto.Diffusion, v: View) {
            holder.onActionListener.onInfoClicked(dto)
        }
    }
}
