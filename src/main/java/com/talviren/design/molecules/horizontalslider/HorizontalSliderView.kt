/*
 * Shows SliderData items as a horizontally scrolling RecyclerView row, built from
 * HorizontalSliderAdapter, HorizontalSliderLayoutManager and a SliderItemDecoration for spacing.
 * Paddings come from XML attributes first and from setItemPadding later. bindProperty builds a
 * SliderColumnResolver from the stored paddings and the data's column settings, passes it to the
 * layout manager and submits the items. Callers must therefore set padding before binding.
 */
package com.talviren.design.molecules.horizontalslider

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import accessibility.AccessibilityHelper
import com.talviren.design.R
import com.talviren.design.utils.ShareHelper
import decoration.SliderItemDecoration
import slider.SliderData

class HorizontalSliderView constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var itemHorizontalPadding = 0
    private var paddingAround = 0
    internal var sliderColumnResolver: SliderColumnResolver? = null
        private set
    private var itemDecoration: SliderItemDecoration? = null
    private val adapter = HorizontalSliderAdapter()

    init {
        // This runs first so that the XML paddings are stored and their decoration is added before
        // the adapter is attached.
        setupAttributes(attrs)
        setLayoutManager(HorizontalSliderLayoutManager(context))
        // With no item animator, submitList changes appear without move or change animations.
        setItemAnimator(null)
        setClipChildren(false)
        setClipToPadding(false)
        // In the layout editor preview no adapter or accessibility helper is attached, so the row
        // stays empty.
        if (!isInEditMode) {
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
            setAdapter(adapter)
            AccessibilityHelper().attach(this)
        }
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = getContext().theme.obtainStyledAttributes(attrs, R.styleable.HorizontalSlider, 0, 0)
        try {
            itemHorizontalPadding =
                typedArray.getDimensionPixelSize(
                    R.styleable.HorizontalSlider_itemHorizontalPadding,
                    0,
                )
            val roundedEdgesRadius = typedArray.getDimensionPixelSize(
                R.styleable.HorizontalSlider_paddingAround,
                0,
            )
            // When itemHorizontalPadding keeps its default of 0, no spacing decoration is added.
            setItemPadding(itemHorizontalPadding, roundedEdgesRadius)
        } finally {
            typedArray.recycle()
        }
    }

    fun bindProperty(property: SliderData) {
        sliderColumnResolver = SliderColumnResolver(
            context,
            property.columnCount,
            property.tabletColumnCount,
            paddingAround,
            itemHorizontalPadding,
            property.hasPeek,
            property.isFullWidth,
        )
        // getLayoutManager returns null when the manager is not a HorizontalSliderLayoutManager,
        // and the resolver is then never applied.
        getLayoutManager()?.setColumnResolver(sliderColumnResolver)
        accessibilityDelegate = ShareHelper.createAccessibilityDelegate()
        adapter.submitList(property.items)
    }

    fun setItemPadding(itemPadding: Int, paddingAround: Int) {
        // The previous decoration is removed first so that repeated calls don't stack spacing. For
        // example, setItemPadding(16, 24) followed by setItemPadding(0, 24) leaves no decoration.
        // New values reach the column resolver only at the next bindProperty.
        itemDecoration?.let(this::removeItemDecoration)
        if (itemPadding > 0) {
            itemDecoration = SliderItemDecoration(itemPadding).also(this::addItemDecoration)
        }
        itemHorizontalPadding = itemPadding
        this.paddingAround = paddingAround
    }

    override fun getLayoutManager(): HorizontalSliderLayoutManager? = super.getLayoutManager() as? HorizontalSliderLayoutManager

    companion object
}
