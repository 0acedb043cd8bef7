/*
 * Fills a card layout from a LargeCardDto on each bind call. It sizes the card, wires the click
 * and accessibility text, and loads the main image and an optional secondary image through Glide.
 * The stamp shows only when it has both a type and text. Every bind sets the visibility of each
 * optional part again, so a reused card does not keep the previous card's stamp or secondary image
 * showing.
 */
package com.talviren.design.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.talviren.design.databinding.LargeCardViewBinding
import com.talviren.design.utils.DimenUtils
import com.talviren.design.utils.setTextOrHide

/**
 * [LargeCardView] is the component for large cards.
 *
 * It can display, within a FrameLayout:
 *
 * - An image
 * - A smaller secondary image
 * - A [com.talviren.design.stamp.RfStamp]
 * - A title
 * - A description
 */
class LargeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Fixed 312 dp width used when the card should not fill its parent.
     */
    private val cardWidthOnTablet by lazy { DimenUtils.dpToPx(312) }

    private val binding = LargeCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Replaces the layout params on every call: matchParentWidth true fills the parent, false uses
     * the fixed tablet width, and height always wraps content.
     */
    fun bind(dto: LargeCardDto, matchParentWidth: Boolean) {
        layoutParams = LayoutParams(
            if (matchParentWidth) LayoutParams.MATCH_PARENT else cardWidthOnTablet,
            LayoutParams.WRAP_CONTENT
        )
        setOnClickListener { dto.onCardClick() }
        contentDescription = dto.contentDescription

        binding.largeCardItemTitleTextview.text = dto.title
        binding.largeCardItemTitleTextview.contentDescription = dto.title

        binding.largeCardItemDescriptionTextview.setTextOrHide(dto.description)
        binding.largeCardItemDescriptionTextview.contentDescription = dto.description

        Glide.with(this)
            .load(dto.imageUrl)
            .into(binding.largeCardItemImage)

        // A stamp needs both a type and non-empty text; its type and text are still assigned when
        // it is hidden.
        binding.largeCardItemStamp.isVisible = dto.stampType != null && !dto.stampText.isNullOrEmpty()
        binding.largeCardItemStamp.type = dto.stampType
        binding.largeCardItemStamp.text = dto.stampText

        // Without a secondary URL the view is GONE, so it takes no space in the layout.
        if (dto.secondaryImageUrl != null) {
            Glide.with(this)
                .load(dto.secondaryImageUrl)
                .into(binding.largeCardItemSecondaryImage)
            binding.largeCardItemSecondaryImage.visibility = View.VISIBLE
        } else {
            binding.largeCardItemSecondaryImage.visibility = View.GONE
        }
    }
}
