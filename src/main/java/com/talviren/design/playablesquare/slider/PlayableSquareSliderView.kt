package com.talviren.design.playablesquare.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bb.PlayableSquareSliderBinding
import ib.PlayableSquareAdapter
import com.talviren.design.utils.dpToPx
import rb.RecyclerSnapHelper

/**
 * Default screen to be displayed in square slider component, it displays a [RecyclerView]
 * of elements with a title bind at the top.
 *
 * This view doesn't take care of item interactions, it is up to the caller
 * to set it using [PlayableSquareSliderView.recyclerView].
 *
 */
public class PlayableSquareSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = PlayableSquareSliderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Every item gets a fixed 156dp by 156dp size, which keeps cells uniform and lets the list use
     * setHasFixedSize.
     */
    private val adapter = PlayableSquareAdapter { ViewGroup.LayoutParams(dpToPx(156), dpToPx(156)) }

    /**
     * The [RecyclerView] displaying the elements, to be accessed if you
     * need custom interactions management on image elements.
     */
    public val recyclerView: RecyclerView = binding.playableSquareSliderRecyclerview

    /**
     * Children are not clipped so item content can draw past the slider's bounds and padding.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        clipChildren = false
        clipToPadding = false
        // Adapter and snap helper are skipped in the layout editor preview, where only the
        // inflated layout is rendered.
        if (!isInEditMode) {
            with(recyclerView) {
                setHasFixedSize(true)
                // Nested scrolling is off so a parent scroll container keeps handling vertical
                // drags.
                isNestedScrollingEnabled = false
                // With no item animator, list updates apply instantly without change animations.
                itemAnimator = null
                adapter = this@PlayableSquareSliderView.adapter
            }
            RecyclerSnapHelper().attach(recyclerView)
        }
    }

    /**
     * Binds this [PlayableSquareSliderDto] data to this View.
     */
    public fun bind(dto: PlayableSquareSliderDto) {
        with(binding) {
            title.text = dto.title
            title.contentDescription = dto.contentDescription
        }
        // submitList replaces the displayed items; the title and its content description are set
        // first from the same dto.
        adapter.submitList(dto.items)
    }
}
