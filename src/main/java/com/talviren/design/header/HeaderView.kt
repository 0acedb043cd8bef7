/*
 * Draws one of three header layouts (empty, small or headline), all held in a single inflated
 * binding, from a HeaderDto. bind sets the container height from the dto, shows only the
 * sub-layouts that match the dto's subtype, then hands off to the bind method for that type. The
 * small and headline variants load their background through loadBackground, where an optional
 * color acts as the placeholder. Headline branches again into Link and Progress, and each variant
 * wires different buttons to actions on the dto. Because every sub-layout's visibility is set on
 * each call, one view can switch between header types.
 */
package com.talviren.design.header

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talviren.design.R
import eb.HeaderDto
import rb.bindEmptyText
import rb.bindText
import rb.dpToPx
import rb.loadWithPlaceholder
import rb.setVisibleWhen
import za.HeaderBinding

/**
 * This class can be used to support the header types provided in [HeaderDto]
 */
internal class HeaderView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Attached at inflation, so all three sub-layouts live inside this view at once and only their
     * visibility separates them.
     */
    private val binding = HeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Fills only the empty layout; the small and headline layouts are hidden by bind before this
     * runs.
     */
    private fun bindEmptyState(empty: HeaderDto.Empty) = with(binding.headerEmptyLayout) {
        headerEmptyImage.setImageResource(empty.imageRes)
        headerEmptyBackground.setBackgroundResource(empty.backgroundRes)
        headerEmptyTitleTextview.bindEmptyText(empty.title)
    }

    /**
     * The headline background has no color placeholder, so the null passed to loadBackground
     * leaves only the drawable fallback.
     */
    private fun bindHeadline(headline: HeaderDto.Filled.Headline) {
        loadBackground(
            binding.headerHeadlineLayout.headerHeadlineConceptBackground,
            headline.backgroundImageUrl,
            null,
        )

        // The concept image is loaded only when a URL exists; its badge is shown in that case and
        // otherwise removed from the layout with GONE.
        if (headline.conceptImageUrl != null) {
            Glide.with(this)
                .load(headline.conceptImageUrl)
                .placeholder(R.drawable.no_definition)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.headerHeadlineLayout.headerHeadlineConceptImage)
            binding.headerHeadlineLayout.headerHeadlineConceptBadge.visibility = VISIBLE
        } else {
            binding.headerHeadlineLayout.headerHeadlineConceptBadge.visibility = View.GONE
        }

        binding.headerHeadlineLayout.headerHeadlineConceptTitleTextview.setText(headline.title)
        binding.headerHeadlineLayout.headerHeadlineConceptDescriptionTextview.bindText(
            headline.description,
        )
        // The description also becomes the accessibility text, so screen readers announce the same
        // string that is shown.
        binding.headerHeadlineLayout.headerHeadlineConceptDescriptionTextview.contentDescription =
            headline.description

        // A Link wires its button to the headline action and sets its label; a Progress wires the
        // play button to playAction instead.
        when (headline) {
            is HeaderDto.Filled.Headline.Link -> {
                binding.headerHeadlineLayout.headerHeadlineActionButton.setOnClickListener {
                    headline.action.execute()
                }
                binding.headerHeadlineLayout.headerHeadlineActionButton.setText(headline.text)
            }
            is HeaderDto.Filled.Headline.Progress -> {
                binding.headerHeadlineLayout.headerHeadlineExpressionDurationTextview.bindText(
                    headline.durationText,
                )
                binding.headerHeadlineLayout.headerHeadlineExpressionDurationTextview.contentDescription =
                    headline.durationText

                // The play button gets a white background and a white icon tint for its
                // no-progress state, then takes its progress data and click handler from the dto.
                binding.headerHeadlineLayout.headerHeadlineExpressionPlayButton.apply {
                    setBackgroundColorWithoutProgress(
                        ContextCompat.getColor(
                            context,
                            R.color.background_white,
                        ),
                    )
                    setImageTintColorWithoutProgress(
                        ContextCompat.getColor(
                            context,
                            R.color.text_white,
                        ),
                    )
                    setProgressCircleScreenDto(headline.progressCircleScreenDto)
                    setOnClickListener {
                        headline.playAction.execute()
                    }
                }
            }
        }
        // For both variants, tapping the background runs the headline action, so in a Link the
        // button and the background trigger the same action.
        binding.headerHeadlineLayout.headerHeadlineConceptBackground.setOnClickListener {
            headline.action.execute()
        }
    }

    /**
     * Unlike the headline, the small header passes its background color, so that color shows while
     * the image loads.
     */
    private fun bindSmall(small: HeaderDto.Filled.Small) {
        loadBackground(
            binding.headerSmallLayout.headerSmallBackground,
            small.backgroundImageUrl,
            small.backgroundColorInt,
        )
        // A Text header sets the title; an Image header loads the image and puts the description
        // on its container for accessibility.
        when (small) {
            is HeaderDto.Filled.Small.Text -> {
                binding.headerSmallLayout.headerSmallTitleTextview.setText(small.text)
            }
            is HeaderDto.Filled.Small.Image -> {
                Glide.with(this)
                    .load(small.imageUrl)
                    .placeholder(R.drawable.fallback_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.headerSmallLayout.headerSmallImage)
                binding.headerSmallLayout.headerSmallImageContainer.contentDescription =
                    small.description
            }
        }
    }

    /**
     * Loads the URL with a crossfade; when backgroundColorInt is null, no ColorDrawable is built,
     * and fallback_default is passed as the second drawable.
     */
    private fun loadBackground(imageView: ImageView, backgroundImageUrl: String, backgroundColorInt: Int?) {
        Glide.with(this)
            .load(backgroundImageUrl)
            .loadWithPlaceholder(
                this,
                backgroundColorInt?.let { ColorDrawable(it) },
                R.drawable.fallback_default,
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Bind the header screen dto to the header view.
     */
    public fun bind(dto: HeaderDto) {
        // The height is given in dp and converted to pixels before it is written into the
        // container's layout params.
        binding.headerContainer.layoutParams.height = dto.height.dpToPx()

        // Each predicate checks the dto's subtype; for example, a Small.Text dto leaves only the
        // small container and its title visible, while the empty, image and headline parts are
        // hidden.
        binding.headerEmptyLayout.headerEmptyContainer.setVisibleWhen { dto is HeaderDto.Empty }
        binding.headerSmallLayout.headerSmallContainer.setVisibleWhen { dto is HeaderDto.Filled.Small }
        binding.headerSmallLayout.headerSmallImageContainer.setVisibleWhen { dto is HeaderDto.Filled.Small.Image }
        binding.headerSmallLayout.headerSmallTitleTextview.setVisibleWhen { dto is HeaderDto.Filled.Small.Text }

        binding.headerHeadlineLayout.headerHeadlineContainer.setVisibleWhen { dto is HeaderDto.Filled.Headline }
        binding.headerHeadlineLayout.headerHeadlineActionButton.setVisibleWhen { dto is HeaderDto.Filled.Headline.Link }
        binding.headerHeadlineLayout.headerHeadlineProgressLayout.setVisibleWhen { dto is HeaderDto.Filled.Headline.Progress }

        // Dispatch runs after the visibility setup, so each bind method fills views that are
        // already showing.
        when (dto) {
            is HeaderDto.Empty -> bindEmptyState(dto)
            is HeaderDto.Filled.Small -> bindSmall(dto)
            is HeaderDto.Filled.Headline -> bindHeadline(dto)
        }
    }
}
