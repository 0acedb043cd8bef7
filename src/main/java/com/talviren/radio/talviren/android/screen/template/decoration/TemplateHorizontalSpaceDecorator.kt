/*
 * Gives each template list item its horizontal offsets, chosen by the view's type. Headers,
 * horizontal sliders, offset sliders and radio cards get negative offsets of horizontalPadding on
 * both sides, so they stretch past their normal bounds. The sliders and cards then pad their own
 * content, or their inner RecyclerView, by that same horizontalPadding. Every other view gets
 * itemHorizontalPadding on both sides.
 */
package com.talviren.radio.talviren.android.screen.template.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talviren.design.molecules.header.HeaderView
import com.talviren.design.molecules.horizontalslider.HorizontalSliderView
import com.talviren.design.molecules.horizontalslider.backgroundoffset.OffsetSliderView
import com.talviren.design.organisms.radio.RadioCardView
import com.talviren.radio.talviren.android.R

class TemplateHorizontalSpaceDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val horizontalPadding =
        context.resources.getDimensionPixelSize(R.dimen.template_recyclerview_horizontal_padding)
    private val itemHorizontalPadding =
        context.resources.getDimensionPixelSize(R.dimen.template_recyclerview_item_horizontal_padding)
    private val sliderItemHorizontalPadding =
        context.resources.getDimensionPixelSize(R.dimen.template_horizontal_slider_item_horizontal_padding)
    /**
     * Lazy sum used as the offset slider's background margin, e.g. 16px padding plus 8px item
     * padding gives 24px.
     */
    private val templateOffsetBackgroundPadding by lazy {
        horizontalPadding + itemHorizontalPadding
    }
    /**
     * Lazy sum used as the radio card margin, built the same way but with the slider item padding.
     */
    private val radioOrganismCardMargin by lazy {
        horizontalPadding + sliderItemHorizontalPadding
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        when (view) {
            is HeaderView -> {
                setHorizontalOffsets(outRect, -horizontalPadding, -horizontalPadding)
            }
            is HorizontalSliderView -> {
                // This padding is set again each time the offsets are computed, and the top and
                // bottom padding stay as they are.
                view.setPadding(
                    horizontalPadding,
                    view.paddingTop,
                    horizontalPadding,
                    view.paddingBottom
                )
                setHorizontalOffsets(outRect, -horizontalPadding, -horizontalPadding)
            }
            is OffsetSliderView -> {
                setHorizontalOffsets(outRect, -horizontalPadding, -horizontalPadding)
                view.setBackgroundMargin(templateOffsetBackgroundPadding)
                // The inner list is padded rather than the slider itself, which pulls its content
                // back in from the stretched edges.
                view.recyclerView.setPadding(
                    horizontalPadding,
                    view.recyclerView.paddingTop,
                    horizontalPadding,
                    view.recyclerView.paddingBottom
                )
            }
            is RadioCardView -> {
                setHorizontalOffsets(outRect, -horizontalPadding, -horizontalPadding)
                view.setRadioCardMargin(radioOrganismCardMargin)
                view.recyclerView.setPadding(
                    horizontalPadding,
                    view.recyclerView.paddingTop,
                    horizontalPadding,
                    view.recyclerView.paddingBottom
                )
            }
            else -> {
                // Positive offsets inset ordinary items by itemHorizontalPadding on each side.
                setHorizontalOffsets(outRect, itemHorizontalPadding, itemHorizontalPadding)
            }
        }
    }

    /**
     * Takes right before left; every caller passes equal values, so the order has no effect here.
     */
    private fun setHorizontalOffsets(outRect: Rect, right: Int, left: Int) {
        outRect.right = right
        outRect.left = left
    }
}
