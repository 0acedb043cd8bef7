/*
 * Binds one downloaded-podcast row of a RecyclerView. The holder inflates the item layout, then
 * each bind maps a DownloadPodcastUiModel onto the row's text, image, progress button and
 * visibility. Edition state decides whether the checkbox or the play area shows and whether the
 * row is selected, while Selection state combined with selectable decides activation. Clicks, long
 * clicks and checkbox taps are forwarded to actions held on the model, so the holder keeps nothing
 * beyond its binding and the lazily loaded file-size units.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.domain.download.model.DownloadPodcastEntity.DownloadPodcastStatus as DownloadStatus
import com.talviren.domain.utils.extension.formatFileSize
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.ItemDownloadPodcastBinding
import download.setDownloadData
import downloaditem.DownloadPodcastUiModel
import downloadmodel.DownloadUiModelEditionState
import com.talviren.design.utils.bindText as bind
import uiextension.loadWithFallback
import uiextension.showWhen
import com.talviren.design.utils.bindVisibility as visibleWhen
import viewextension.setEnabledAlpha

class DownloadPodcastViewHolder private constructor(
    private val binding: ItemDownloadPodcastBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): DownloadPodcastViewHolder {
            // Passes false for attaching to the parent, because RecyclerView adds item views
            // itself.
            val binding = ItemDownloadPodcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DownloadPodcastViewHolder(binding)
        }
    }

    /**
     * Each bind sets this view's alpha, activated and selected flags, tag and listeners.
     */
    val foregroundLayout: View
        get() = binding.downloadPodcastForegroundLayout

    init {
        // Set once when the holder is created; bind never changes the image type.
        binding.downloadPodcastProgressButton.setImageType(ProgressCircleButton.defaultType)
    }

    fun bind(downloadPodcastUiModel: DownloadPodcastUiModel) {
        foregroundLayout.setEnabledAlpha(downloadPodcastUiModel.enabled)

        val isInEditionMode = downloadPodcastUiModel.editionState is DownloadUiModelEditionState.Edition
        // True only for Edition with isChecked set; the && means the cast runs only after the
        // is-check has passed.
        val isItemSelected = isInEditionMode &&
                (downloadPodcastUiModel.editionState as DownloadUiModelEditionState.Edition).isChecked

        // Activated only for selectable items in Selection state; in Edition it is false, and
        // checked rows are marked through isSelected instead.
        foregroundLayout.isActivated = downloadPodcastUiModel.selectable &&
                downloadPodcastUiModel.editionState is DownloadUiModelEditionState.Selection
        foregroundLayout.isSelected = isItemSelected
        binding.downloadPodcastCheckbox.isChecked = isItemSelected

        binding.downloadPodcastCheckbox.setEnabledAlpha(downloadPodcastUiModel.enabled)

        // Stores the bound model on the swiped view, where the swipe callback reads it back.
        foregroundLayout.setTag(R.id.tag_download_podcast_downloadpodcastscreendto, downloadPodcastUiModel)

        binding.downloadPodcastTitleTextview.apply {
            // titleColor is a color resource id, resolved against the row's context.
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    downloadPodcastUiModel.titleColor
                )
            )
            bind(downloadPodcastUiModel.title)
            // Runs after setTextColor, so a text appearance style that defines its own text color
            // replaces the color just set.
            TextViewCompat.setTextAppearance(this, downloadPodcastUiModel.titleStyle)
        }

        binding.downloadPodcastShowTitleTextview.bind(downloadPodcastUiModel.showTitle)

        binding.downloadPodcastDateTextview.bind(downloadPodcastUiModel.date)

        binding.downloadPodcastDurationTextview.text =
            downloadPodcastUiModel.subtitle

        // size is a Long, so this calls the private member formatFileSize below, which takes
        // precedence over the imported extension.
        binding.downloadPodcastFileSizeTextview.text =
            downloadPodcastUiModel.downloadData.size.formatFileSize()

        // onDownloadedClick checks the status of the model captured here at click time, so taps on
        // unfinished downloads do nothing.
        binding.downloadPodcastPlayWrapper.setOnClickListener {
            binding.downloadPodcastPlayWrapper.onDownloadedClick(downloadPodcastUiModel)
        }

        // Receives the not-DOWNLOADED condition and a block that fills the text from downloadData;
        // the overlay below uses the same condition.
        binding.downloadPodcastStatusTextview.showWhen(
            downloadPodcastUiModel.downloadData.status != DownloadStatus.DOWNLOADED,
        ) { setDownloadData(downloadPodcastUiModel.downloadData) }

        binding.downloadPodcastDownloadingOverlay.visibleWhen {
            downloadPodcastUiModel.downloadData.status != DownloadStatus.DOWNLOADED
        }

        // Glide ties the request to the item view; loadWithFallback receives imageKey and the
        // generic show fallback drawable.
        Glide.with(itemView).load(downloadPodcastUiModel.imageUrl)
            .loadWithFallback(
                itemView,
                downloadPodcastUiModel.imageKey,
                R.drawable.img_fallback_show_all
            ).into(binding.downloadPodcastImageview)

        // Listeners are replaced on every bind, so a recycled row never fires actions for the
        // model it showed before.
        foregroundLayout.setOnLongClickListener(
            DownloadPodcastLongClickListener(
                downloadPodcastUiModel
            )
        )
        foregroundLayout.setOnClickListener {
            onPlayClick(downloadPodcastUiModel,it)
        }
        binding.downloadPodcastCheckbox.setOnClickListener(
            DownloadPodcastClickListener(
                downloadPodcastUiModel
            )
        )

        binding.downloadPodcastProgressButton.progressCircleProperty = downloadPodcastUiModel.progressCircleProperty

        // In edition mode the checkbox takes the place of the play area and the duration; outside
        // it, only the checkbox is hidden.
        binding.downloadPodcastCheckbox.isVisible = isInEditionMode
        binding.downloadPodcastPlayWrapper.isVisible = !isInEditionMode
        binding.downloadPodcastDurationTextview.isVisible = !isInEditionMode
    }

    /**
     * Read from resources on the first formatFileSize call and reused for the holder's lifetime.
     */
    private val fileSizeUnits by lazy {
        binding.root.resources.getStringArray(R.array.file_size_units)
    }

    // Only a fully downloaded item reacts to a click on the play area
    private fun View.onDownloadedClick(item: DownloadPodcastUiModel) {

            if (item.downloadData.status == DownloadStatus.DOWNLOADED) {
                item.downloadAction.execute()
            }

    }

    /**
     * Runs the play action whatever the download status is, unlike the play-area click.
     */
    private fun onPlayClick(
        item: DownloadPodcastUiModel,
        view: View
    ) {
        item.playAction.execute()
    }

    private fun Long.formatFileSize(): String {
        // The inner call takes the unit array, so it resolves to the imported formatter, and its
        // result fills the localized size string.
        return binding.root.resources.getString(
            R.string.download_podcasts_delete_podcast_size,
            formatFileSize(fileSizeUnits)
        )
    }

    private class DownloadPodcastLongClickListener constructor(
        private val uiModel: DownloadPodcastUiModel
    ) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            uiModel.longClickAction?.execute()
            // Returning true consumes the long press, so no click follows, even when
            // longClickAction is null and nothing runs.
            return true
        }
    }

    private class DownloadPodcastClickListener constructor(
        private val uiModel: DownloadPodcastUiModel
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // Only checkboxAction runs here; the next bind resets the checkbox's checked state
            // from the model.
            uiModel.checkboxAction.execute()
        }
    }

}
