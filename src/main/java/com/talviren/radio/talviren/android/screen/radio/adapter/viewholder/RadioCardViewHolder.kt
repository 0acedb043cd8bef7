/*
 * Binds one radio card row from a Card dto and routes its clicks to the OnActionListener given to
 * create. bind sets the colors, logo, labels, locale, play FAB, progress bar, schedule button and
 * images. Every click goes through a companion helper that reads the listener from the holder and
 * passes on fields of the dto captured at bind time. Optional parts such as the progress bar,
 * square image, overlay and schedule button have their visibility set on every bind, so a recycled
 * holder does not keep the previous card's state.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder

import radiolist.RadioAdapter as RadioCardActions
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.radio.model.RadioScreenItemDto.Card as Item
import com.talviren.radio.talviren.android.databinding.RadioCardBinding
import com.talviren.android.imageloader.glide.util.BlurTransformation
import extensions.withFallback
import progressbar.setProperty
import com.talviren.design.atoms.progressbutton.setListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Instances come only from Factory.create, because the constructor is private.
 */
class RadioCardViewHolder private constructor(
    private val binding: RadioCardBinding,
    val onActionListener: RadioCardActions.OnActionListener
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are registered again on each call with the new dto, so a clicked recycled holder
     * reports the card it currently shows.
     */
    fun bind(dto: Item) {
        binding.radioCardContainer.contentDescription = dto.cardContentDescription

        binding.radioCardCard.setCardBackgroundColor(dto.brandDto.primaryColorInt)

        // If the logo fails to load, the no_definition drawable is shown instead.
        Glide.with(binding.root)
            .load(dto.brandDto.logoCenteredTransparentUrl)
            .error(R.drawable.no_definition)
            .into(binding.radioCardLogo)

        binding.radioCardTitleTextview.text = dto.label
        binding.radioCardTitleTextview.contentDescription = dto.label

        binding.radioCardSubtitleTextview.text = dto.subLabel
        binding.radioCardSubtitleTextview.contentDescription = dto.subLabel

        bindStationLocale(dto)

        bindFab(dto)

        // The bar is shown and configured only when the dto carries progress data. Otherwise it is
        // hidden explicitly.
        dto.autoTimeProgressBarDto?.let {
            binding.radioCardProgressbar.isVisible = true
            binding.radioCardProgressbar.setProperty(it)
        } ?: run {
            binding.radioCardProgressbar.isVisible = false
        }

        bindScheduleButton(dto)

        binding.radioCardBackground.setBackgroundColor(dto.bottomBackgroundColor)
        // The play button and the FAB both end in onPlayClicked, so they report the same
        // identifiers.
        binding.radioCardPlayButton.setOnClickListener { onPlayClicked(this, dto, it) }

        bindImages(dto)
    }

    private fun bindFab(dto: Item) {
        // The progress circle is set only when present. A null value leaves whatever the FAB
        // already holds.
        dto.progressCircleButton?.let { binding.radioCardPlayerFab.setProgressCircleScreenDto(it) }
        // The brand's primary color is used for both FAB backgrounds, so the FAB color does not
        // change when progress appears.
        binding.radioCardPlayerFab.setBackgroundColorWithoutProgress(dto.brandDto.primaryColorInt)
        binding.radioCardPlayerFab.setBackgroundColorWithProgress(dto.brandDto.primaryColorInt)
        binding.radioCardPlayerFab.setListener {
            onClick {
                onPlayClicked(this@RadioCardViewHolder, dto, binding.radioCardPlayerFab)
            }
            // The state arguments are ignored. Nothing is reported when progressCircleButton is null.
            onStateChanged { _, _ ->
                dto.progressCircleButton?.let {
                    onActionListener.onShare(
                        it.id,
                        dto.showTitle,
                        dto.serieTitle,
                        dto.showKind
                    )
                }
            }
        }
        binding.radioCardPlayerFab.contentDescription = dto.playContentDescription
    }

    /**
     * The inner apply call inside the scope block has a return value that is not used, which the
     * lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun bindImages(dto: Item) {
        val glideBuilder = Glide.with(binding.root)
            .load(dto.largeImageUrl)
            .apply {
                // Blur is added only for flagged images. With BLUR_SCALE 0.1 the cover is reduced
                // to a tenth of its size before blurring.
                if (dto.isLargeImageBlurred) {
                    apply(RequestOptions.bitmapTransform(BlurTransformation(BLUR_SCALE)))
                }
            }
        glideBuilder
            .withFallback(binding.root, dto.largeImagePlaceholderUrl, R.drawable.fallback_default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.radioCardWideImageview)

        // Any non-null URL, even an empty one, shows the square view, with a track placeholder
        // while loading.
        if (dto.squareImageUrl != null) {
            binding.radioCardSquareImageview.isVisible = true
            Glide.with(binding.root)
                .load(dto.squareImageUrl)
                .placeholder(R.drawable.img_fallback_track)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.radioCardSquareImageview)
        } else {
            binding.radioCardSquareImageview.isVisible = false
        }

        // Uses isNullOrEmpty, unlike the null check above, so an empty URL shows the square view
        // but not the overlay.
        binding.radioCardWideImageviewWhiteOverlay.isVisible =
            !dto.squareImageUrl.isNullOrEmpty()
    }

    private fun bindStationLocale(dto: Item) {
        // Rebinds the text only when the locale changes. Blank text counts as null, so a null
        // locale over an empty view is skipped. The click listener and content description are
        // set on every bind.
        if (dto.localeLabel != binding.radioCardStationLocaleTextview.text
                .toString().ifBlank { null }
        ) {
            binding.radioCardStationLocaleTextview.text = dto.localeLabel
            binding.radioCardStationLocaleTextview.isVisible =
                dto.localeLabel != null
            // Layout is requested again after the text or visibility changes, so the view is
            // measured again.
            binding.radioCardStationLocaleTextview.requestLayout()
        }
        binding.radioCardStationLocaleTextview.contentDescription =
            dto.localeContentDescription
        binding.radioCardStationLocaleTextview.setOnClickListener {
            onStationLocaleClicked(this, dto, it)
        }
    }

    private fun bindScheduleButton(dto: Item) {
        // The listener and description are set even when the button is hidden.
        binding.radioCardScheduleGridButton.isVisible = dto.isScheduleGridButtonVisible
        binding.radioCardScheduleGridButton.setOnClickListener {
            onScheduleClicked(this, dto, it)
        }
        binding.radioCardScheduleGridButton.contentDescription = dto.scheduleGridButtonContentDescription
    }

    companion object Factory {
        // How much a track's cover is scaled down before it is blurred behind the card.
        private const val BLUR_SCALE = 0.1f

        fun create(
            parent: ViewGroup,
            onActionListener: RadioCardActions.OnActionListener
        ): RadioCardViewHolder {
            // The parent gives the inflated card its layout params. attachToRoot is false because
            // the RecyclerView attaches the holder's view itself.
            val withParentBinding = RadioCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RadioCardViewHolder(withParentBinding, onActionListener)
        }

        /**
         * The view argument is ignored. Data type, station, diffusion and track ids go to onPlay
         * along with the show, series title and show kind.
         */
        private fun onPlayClicked(
            viewHolder: RadioCardViewHolder,
            dto: Item,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            viewHolder.onActionListener.onPlay(
                dto.dataType,
                dto.stationId,
                dto.diffusionId,
                dto.trackId,
                dto.showTitle,
                dto.serieTitle,
                dto.showKind,
            )
        }

        private fun onStationLocaleClicked(
            viewHolder: RadioCardViewHolder,
            dto: Item,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // A click on the locale label reports the brand id, not the station id.
            viewHolder.onActionListener.onBrandClick(dto.brandDto.id)
        }

        private fun onScheduleClicked(
            viewHolder: RadioCardViewHolder,
            dto: Item,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // The schedule button reports the station id, unlike the locale label, which reports
            // the brand.
            viewHolder.onActionListener.onStationClick(dto.stationId)
        }
    }
}
