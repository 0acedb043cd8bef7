/*
 * Shows one new-release diffusion row and reports its clicks to a
 * NewReleasesFragment.ActionListener. create inflates the row. bind copies a
 * NewReleaseDiffusionScreenDto onto the views, stores a navigation target as a tag on the root,
 * and sets click listeners that capture that dto. A root click reads the tag back and reports an
 * on-demand item, while a play-wrapper click reports the dto directly.
 */
package com.talviren.radio.talviren.android.screen.newreleases.adapter.viewholder

import com.talviren.radio.talviren.android.databinding.ItemNewReleaseDiffusionBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationBottomSheetDto
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesFragment
import com.talviren.radio.talviren.android.screen.newreleases.data.dto.NewReleaseDiffusionScreenDto
import progress.ProgressCircleScreenDto
import viewtags.getNavigationDto
import viewtags.setDiffusionId
import viewtags.setNavigationDto
import viewutils.bindText
import viewutils.loadWithFallback

class NewReleaseDiffusionViewHolder private constructor(
    private val binding: ItemNewReleaseDiffusionBinding,
    private val onActionListener: NewReleasesFragment.ActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both colours are resolved once and reused for every later bind of this holder.
     */
    private val titleTextColorStandard by lazy {
        ResourcesCompat.getColor(binding.root.resources, R.color.text_grey_900, null)
    }
    private val titleTextColorListened by lazy {
        ResourcesCompat.getColor(binding.root.resources, R.color.text_grey_600, null)
    }

    companion object ViewHolderFactory {
        fun create(parent: ViewGroup, onActionListener: NewReleasesFragment.ActionListener): NewReleaseDiffusionViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = ItemNewReleaseDiffusionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NewReleaseDiffusionViewHolder(binding, onActionListener)
        }
    }

    /**
     * Holders are recycled, so each bind sets every view state and listener again; skipping one
     * would leave values from an earlier row.
     */
    fun bind(dto: NewReleaseDiffusionScreenDto) {
        // onAodClicked reads this tag back when the row is tapped.
        binding.root.setNavigationDto(
            NavigationBottomSheetDto.NavigationDiffusionDto.Aod(dto.stationDto.id, dto.diffusionId),
        )
        // Lets state-based drawables in the row follow the dto's activated flag.
        binding.root.isActivated = dto.isActivated

        binding.newReleaseDiffusionPlayWrapper.setDiffusionId(dto.diffusionId)
        binding.newReleaseDiffusionTitleTextview.bindText(dto.diffusionTitle)
        TextViewCompat.setTextAppearance(binding.newReleaseDiffusionTitleTextview, dto.titleTextAppearance)
        // The colour is set after the text appearance, because applying an appearance can replace
        // the text colour.
        binding.newReleaseDiffusionTitleTextview
            .setTextColor(if (dto.isListened) titleTextColorListened else titleTextColorStandard)
        binding.newReleaseDiffusionShowTitleTextview.bindText(dto.showTitle)
        binding.newReleaseDiffusionDateTextview.bindText(dto.diffusionDate)

        binding.durationTextView.setText(dto.duration)

        binding.downloadProgressView.setDownload(
            status = dto.downloadStatus,
            bytesTotal = dto.downloadTotalBytes,
            bytesDownloaded = dto.downloadDownloadedBytes,
        )

        with(binding) {
            root.setOnClickListener { view -> onAodClicked(dto, view) }
            newReleaseDiffusionPlayWrapper.setOnClickListener { view -> onPlayClicked(dto, view) }
            // Repackages the dto's playback fields so the circle button can show progress and play
            // state.
            aodProgressCircleButton.setProgressCircleScreenDto(
                dto.run {
                    ProgressCircleScreenDto(
                        diffusionUuid = diffusionId,
                        stationDto = stationDto,
                        durationInMillis = durationInMillis,
                        progressPositionInMillis = progressPositionInMillis,
                        hasBeenCompleted = hasBeenCompleted,
                        isStarted = isStarted,
                        isListened = isListened,
                        isPlaying = isPlaying,
                        isBuffering = isBuffering,
                    )
                },
            )
        }

        // Loads the show art URI, passing the fallback URL and drawable to loadWithFallback before
        // drawing into imageView.
        with(Glide.with(binding.root).load(dto.showArtUri)) {
            loadWithFallback(binding.root, dto.showArtFallbackUrl, R.drawable.img_fallback_show_all)
                .into(binding.imageView)
        }
    }

    /**
     * Reads the target from the clicked view's tag set in bind; a null tag means no callback.
     */
    private fun onAodClicked(dto: NewReleaseDiffusionScreenDto, view: View) {
        (view.getNavigationDto() as NavigationBottomSheetDto.NavigationDiffusionDto.Aod?)
            ?.let { aod -> onActionListener.onAodClick(aod, dto) }
    }

    /**
     * Reports the whole dto rather than the navigation target.
     */
    private fun onPlayClicked(dto: NewReleaseDiffusionScreenDto, view: View) {
        onActionListener.onPlayClick(dto)
    }
}
