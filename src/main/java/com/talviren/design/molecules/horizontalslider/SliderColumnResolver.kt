/*
 * Works out the pixel width of each horizontal slider column and applies it to child views. The
 * lazy values chain from the screen width and a column-count dimension resource into one column
 * size. That size is computed once, on first use, and both totalWidth and applyToChild read it.
 * Paddings, resources and flags are fixed at construction, so changing them means creating a new
 * resolver.
 */
package com.talviren.design.molecules.horizontalslider

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.talviren.design.R
import com.talviren.design.molecules.aspectratio.PlayableCardSizes
import com.talviren.design.molecules.aspectratio.PlayableCardView2
import com.talviren.design.utils.dpToPx

internal class SliderColumnResolver(
    private val context: Context,
    @DimenRes private val columnSizeRes: Int,
    @StringRes private val aspectRatioRes: Int,
    private val edgePadding: Int,
    private val itemPadding: Int,
    private val adaptiveColumns: Boolean,
    private val useAspectRatio: Boolean,
) {
    /**
     * Read once by lazy, so a later configuration change does not update this resolver.
     */
    private val screenSize by lazy { context.resources.configuration.screenWidthDp }

    /**
     * The dimension value is used as a column count and kept as a float, so the division in
     * columnSize stays fractional until its final toInt.
     */
    private val columns by lazy {
        context.resources.getDimension(columnSizeRes)
    }

    /**
     * Covers padding on both sides of every column; for example, itemPadding 8 with 2 columns
     * gives 32.
     */
    private val itemPaddingAround by lazy {
        itemPadding * MULTIPLIER * columns
    }

    private val adaptedScreenSize by lazy {
        // For example, if the screen converts to 1080 px, with edgePadding 16, itemPadding 8 and 2
        // columns, the result is 1080 - 32 - 32 = 1016.
        val width = dpToPx(screenSize) - edgePadding * MULTIPLIER - itemPaddingAround
        width
    }

    private val offsetColumnFactor by lazy {
        context.resources.getInteger(R.integer.slider_offset_factor)
    }

    /**
     * In adaptive mode, 1016 / 2 gives 508 px, truncated; otherwise a fixed width is chosen per
     * column resource, and any unknown resource falls back to the medium width.
     */
    private val columnSize by lazy {
        if (adaptiveColumns) {
            (adaptedScreenSize / columns).toInt()
        } else {
            when (columnSizeRes) {
                R.dimen.column_small -> {
                    context.resources.getDimensionPixelSize(
                        R.dimen.column_small_hard_width,
                    )
                }

                R.dimen.column_medium -> {
                    context.resources.getDimensionPixelSize(
                        R.dimen.column_medium_hard_width,
                    )
                }

                R.dimen.column_large -> {
                    context.resources.getDimensionPixelSize(
                        R.dimen.column_large_hard_width,
                    )
                }

                else -> {
                    context.resources.getDimensionPixelSize(
                        R.dimen.column_medium_hard_width,
                    )
                }
            }
        }
    }

    /**
     * Width of offsetColumnFactor columns plus their side padding; for example, 508 with factor 3
     * and padding 8 gives 1524 + 48 = 1572.
     */
    fun totalWidth(): Int {
        val totalWidth = (columnSize * offsetColumnFactor) +
            itemPadding * MULTIPLIER * offsetColumnFactor
        return totalWidth
    }

    fun applyToChild(child: View) {
        // The width is only set when the child already has layout params.
        child.layoutParams?.apply {
            width = columnSize
        }
        if (child is PlayableCardView2) {
            if (useAspectRatio) {
                child.setAspectRatio(context.getString(aspectRatioRes))
            } else {
                // When no hard-height resource is returned, the card's height is left unchanged.
                PlayableCardSizes.hardHeightRes(false, aspectRatioRes)
                    ?.let { res -> context.resources.getDimensionPixelSize(res) }
                    ?.also { height -> child.setHardHeightSize(height) }
            }
        }
    }

    companion object {
        private const val MULTIPLIER = 2 // Left + Right
    }
}
