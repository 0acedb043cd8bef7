/*
 * Binds one search-result diffusion row and routes its clicks to the fragment's listener. Click
 * listeners are set once per holder. Each bind stores the current navigation target and diffusion
 * id as tags on the clickable views, and the companion handlers read those tags back at click
 * time, so a recycled row reports the item it last bound. bind also sets the title style and
 * color, the date, the duration, the download state and the progress circle from the screen DTO.
 */
package com.talviren.radio.talviren.android.screen.showsearch.adapter.viewholder

import com.talviren.radio.talviren.android.databinding.ShowSearchDiffusionBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationBottomSheetDto
import com.talviren.radio.talviren.android.screen.showsearch.ShowSearchFragment
import com.talviren.radio.talviren.android.screen.showsearch.data.dto.ShowSearchDiffusionScreenDto
import res.ResourceColors
import textviews.setOptionalText
import viewtags.getDiffusionId
import viewtags.getNavigationDiffusion
import viewtags.setDiffusionId
import viewtags.setNavigationDiffusion

class ShowSearchDiffusionViewHolder private constructor(
    private val binding: ShowSearchDiffusionBinding,
    onActionListener: ShowSearchFragment.OnActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved from resources on first use and kept for the holder's lifetime; used for titles not
     * yet listened.
     */
    private val titleTextColorStandard by lazy {
        ResourceColors.getColor(binding.root.resources, R.color.text_grey_900, null)
    }
    /**
     * Title color for diffusions whose history marks them as listened.
     */
    private val titleTextColorListened by lazy {
        ResourceColors.getColor(binding.root.resources, R.color.text_grey_600, null)
    }

    init {
        // The handlers receive only the listener and the clicked view, not the bound DTO, so they
        // depend on the tags written in bind.
        binding.root.setOnClickListener { onRootClicked(onActionListener, it) }
        binding.showSearchDiffusionPlayWrapper.setOnClickListener { onPlayClicked(onActionListener, it) }
    }

    fun bind(screenDto: ShowSearchDiffusionScreenDto) {
        // onRootClicked reads this tag back; it pairs the station id with the diffusion id of the
        // bound row.
        binding.root.setNavigationDiffusion(
            NavigationBottomSheetDto.NavigationDiffusionDto.Aod(
                stationId = screenDto.stationDto.id,
                diffusionId = screenDto.diffusionId,
            ),
        )
        // True while the diffusion plays or buffers, as the mapper sets isActivated.
        binding.root.isActivated = screenDto.isActivated
        // onPlayClicked reads this tag back, so it is set on the play wrapper, the same view the
        // play listener is attached to.
        binding.showSearchDiffusionPlayWrapper.setDiffusionId(screenDto.diffusionId)

        binding.showSearchDiffusionTitleTextview.apply {
            setOptionalText(screenDto.diffusionTitle)
            // The appearance is applied before the color because a text appearance can carry its
            // own text color; setting the color afterwards keeps the listened or standard grey.
            TextViewCompat.setTextAppearance(binding.showSearchDiffusionTitleTextview, screenDto.titleTextAppearance)
            setTextColor(
                if (screenDto.isListened) {
                    titleTextColorListened
                } else {
                    titleTextColorStandard
                },
            )
        }
        binding.showSearchDiffusionDateTextview.setOptionalText(screenDto.diffusionDate)
        // Holds either a formatted duration or the in-progress label, as chosen by the mapper.
        binding.showSearchDiffusionDurationTextview.text = screenDto.duration
        binding.showSearchDiffusionDownloadButton.updateDownloadState(
            downloadStatus = screenDto.downloadStatus,
            totalBytes = screenDto.downloadTotalBytes,
            downloadedBytes = screenDto.downloadDownloadedBytes,
        )
        binding.showSearchDiffusionProgressCircle.setProgressCircleScreenDto(
            screenDto.aodProgressCircleScreenDto,
        )
    }

    companion object {

        /**
         * Inflates with attachToRoot false, since RecyclerView attaches item views itself.
         */
        fun create(
            parent: ViewGroup,
            onActionListener: ShowSearchFragment.OnActionListener,
        ): ShowSearchDiffusionViewHolder {
            val binding = ShowSearchDiffusionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return ShowSearchDiffusionViewHolder(binding, onActionListener)
        }

        /**
         * Does nothing when no navigation tag has been set, for example on a click before the
         * first bind.
         */
        private fun onRootClicked(onActionListener: ShowSearchFragment.OnActionListener, view: View) {
            view.getNavigationDiffusion()?.let { onActionListener.onDiffusionClicked(it) }
        }

        /**
         * Ignores the click when no diffusion id tag is present.
         */
        private fun onPlayClicked(onActionListener: ShowSearchFragment.OnActionListener, view: View) {
            view.getDiffusionId()?.let { onActionListener.onPlayClicked(it) }
        }
    }
}
