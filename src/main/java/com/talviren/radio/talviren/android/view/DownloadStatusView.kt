/*
 * A download button that shows one of five states: downloading, downloaded, error, ready or
 * unavailable. setDiffusionDownloadStatus is the only public entry point, and it dispatches to a
 * private show method, going through setDownloadPodcast when the status wraps a podcast. Each show
 * method overwrites the content description, the enabled flag, the progress indicators and the
 * icon, so only the last call decides what is visible. The view starts in the unavailable state.
 */
package com.talviren.radio.talviren.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talviren.radio.talviren.android.R
import com.talviren.design.download.DownloadStatus
import com.talviren.radio.talviren.android.utils.ColorTintUtils
import com.talviren.radio.talviren.android.databinding.ViewDownloadStatusBinding
import diffusion.DiffusionDownloadStatus
import download.DownloadPodcast

class DownloadStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Inflated and attached to this layout at construction. It must be declared before the init
     * block, which already uses it.
     */
    private val binding = ViewDownloadStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved on first use and then kept for the life of the view.
     */
    private val errorContentDescription by lazy {
        context.getString(R.string.download_button_error_content_desc)
    }

    private val readyContentDescription by lazy {
        context.getString(R.string.download_button_ready_content_desc)
    }

    private val downloadingContentDescription by lazy {
        context.getString(R.string.download_button_downloading_content_desc)
    }

    private val downloadedContentDescription by lazy {
        context.getString(R.string.download_button_downloaded_content_desc)
    }

    private val unavailableContentDescription by lazy {
        context.getString(R.string.download_button_unavailable_content_desc)
    }

    init {
        showUnavailable()
    }

    private fun showDownloaded() {
        contentDescription = downloadedContentDescription
        isEnabled = true
        binding.downloadProgress.isVisible = false
        binding.downloadIndeterminateProgress.isVisible = false
        // No tint is applied here, so the icon keeps whatever tint the previous state set.
        binding.downloadImage.setImageResource(R.drawable.ic_downloaded)
    }

    private fun showError() {
        contentDescription = errorContentDescription
        isEnabled = true
        binding.downloadProgress.isVisible = false
        binding.downloadIndeterminateProgress.isVisible = false
        binding.downloadImage.setImageResource(R.drawable.ic_download)
        ColorTintUtils.setTintColor(binding.downloadImage, ContextCompat.getColor(context, R.color.text_grey_700))
    }

    private fun showUnavailable() {
        contentDescription = unavailableContentDescription
        isEnabled = true
        binding.downloadImage.setImageResource(R.drawable.ic_download)
        ColorTintUtils.setTintColor(binding.downloadImage, ContextCompat.getColor(context, R.color.background_grey_400))
        binding.downloadProgress.isVisible = false
        binding.downloadIndeterminateProgress.isVisible = false
    }

    private fun showReady() {
        contentDescription = readyContentDescription
        isEnabled = true
        binding.downloadProgress.isVisible = false
        binding.downloadIndeterminateProgress.isVisible = false
        binding.downloadImage.setImageResource(R.drawable.ic_download)
        ColorTintUtils.setTintColor(binding.downloadImage, ContextCompat.getColor(context, R.color.text_grey_700))
    }

    /**
     * The podcast's own status picks the state, and values not listed leave the view as it was.
     */
    private fun setDownloadPodcast(item: DownloadPodcast) {
        when (item.downloadStatus) {
            DownloadStatus.DOWNLOADING -> setDownloading(item)
            DownloadStatus.DOWNLOADED -> showDownloaded()
            DownloadStatus.ERROR -> showError()
            DownloadStatus.READY -> showReady()
            DownloadStatus.UNAVAILABLE -> showUnavailable()
            else -> Unit
        }
    }

    private fun setDownloading(item: DownloadPodcast) {
        val downloadingColor = item.theme.colors.primaryColor
        contentDescription = downloadingContentDescription
        isEnabled = true
        // downloadSize serves as the total and downloadedSize as the part done, so 5 of 20 gives
        // 25. A total of zero or less gives 0, which shows the indeterminate spinner.
        val duration = item.downloadSize
        val fileSize = item.downloadedSize
        val progress = if (duration > 0L) (fileSize * 100 / duration).toInt() else 0
        // When there is no measurable progress, the spinner is shown instead of the bar. Each is
        // tinted with the podcast theme's primary colour.
        if (progress <= 0) {
            binding.downloadIndeterminateProgress.isVisible = true
            binding.downloadProgress.isVisible = false
            binding.downloadIndeterminateProgress.indeterminateTintList = ColorStateList.valueOf(downloadingColor)
        } else {
            binding.downloadProgress.isVisible = true
            binding.downloadIndeterminateProgress.isVisible = false
            binding.downloadProgress.progressTintList = ColorStateList.valueOf(downloadingColor)
        }
        // The bar's value is updated in both cases, so it is already current when the bar next
        // becomes visible. The animated setter exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.downloadProgress.setProgress(progress, true)
        } else {
            binding.downloadProgress.progress = progress
        }
        // While downloading, the icon becomes a clear symbol in the theme colour.
        binding.downloadImage.setImageResource(R.drawable.ic_clear)
        ColorTintUtils.setTintColor(binding.downloadImage, downloadingColor)
    }

    fun setDiffusionDownloadStatus(diffusionDownloadStatus: DiffusionDownloadStatus) {
        // Statuses other than the three handled kinds leave the current display unchanged.
        when (diffusionDownloadStatus) {
            is DiffusionDownloadStatus.Podcast -> setDownloadPodcast(diffusionDownloadStatus.podcast)
            is DiffusionDownloadStatus.Ready -> showReady()
            is DiffusionDownloadStatus.Unavailable -> showUnavailable()
            else -> Unit
        }
    }
}
