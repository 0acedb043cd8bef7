package com.talviren.design.molecules.header

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.talviren.design.R
import kotlin.math.abs

/**
 * This custom view is a [CollapsingToolbarLayout] which tints the navigation icon of its
 * [MaterialToolbar] child depending on the collapsing state of the parent [AppBarLayout].
 * It has two states :
 * - Expanded State : the header is fully expanded (offset of 0). The navigation icon is tinted
 * with [R.styleable.RfCollapsingToolbar_expandedNavigationIconColor].
 * - Collapsed State : the header is fully collapsed (offset reaching the total scroll range).
 * The navigation icon is tinted with [R.styleable.RfCollapsingToolbar_collapsedNavigationIconColor].
 * Intermediate offsets keep the current tint.
 */
@Suppress("TooManyFunctions")
class RfCollapsingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.collapsingToolbarLayoutStyle,
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    private val fixWhiteColor =
        ContextCompat.getColor(context, R.color.color_fix_white)

    private val secondaryColor =
        ContextCompat.getColor(context, R.color.color_secondary)

    /**
     * These defaults apply until init reads the styled attributes, and stay if those attributes
     * are absent.
     */
    private var collapsedIconColor = secondaryColor
    private var expandedIconColor = fixWhiteColor

    private var toolbar: MaterialToolbar? = null

    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        updateNavigationIconTint(this, appBarLayout, offset)
    }

    // The listener is not stored: the getter always returns null.
    var collapsedExpandedListener: CollapsedExpandedListener?
        get() = null
        set(value) {}

    init {
        // This runs after the colour fields above are set, so secondaryColor and fixWhiteColor are
        // ready to serve as attribute fallbacks.
        applyStyledAttributes(attrs, defStyleAttr)
    }

    private fun applyStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RfCollapsingToolbar,
            defStyleAttr,
            0
        )
        // Recycling in finally returns the TypedArray even if reading a colour throws.
        try {
            collapsedIconColor = attributes.getColor(
                R.styleable.RfCollapsingToolbar_collapsedNavigationIconColor,
                secondaryColor
            )
            expandedIconColor = attributes.getColor(
                R.styleable.RfCollapsingToolbar_expandedNavigationIconColor,
                fixWhiteColor
            )
        } finally {
            attributes.recycle()
        }
    }

    /**
     * This runs on every layout pass, so the first MaterialToolbar child is looked up again each
     * time. Without an AppBarLayout parent, no listener is registered and the tint never changes.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        (parent as? AppBarLayout)?.let { appBarLayout ->
            toolbar = children.filterIsInstance<MaterialToolbar>().firstOrNull()
            // Removed first so the listener is never registered twice.
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
            appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
        }
        super.onLayout(changed, l, t, r, b)
    }

    companion object {
        private fun updateNavigationIconTint(
            toolbarLayout: RfCollapsingToolbar,
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            // An offset of 0 means fully expanded. AppBarLayout reports negative offsets while
            // collapsing, so abs is compared with totalScrollRange. For example, with a range of
            // 300, an offset of -300 counts as collapsed and -150 keeps the last tint.
            if (verticalOffset == 0) {
                // Nothing happens if there is no toolbar or no navigation icon.
                toolbarLayout.toolbar?.navigationIcon?.setTint(toolbarLayout.expandedIconColor)
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                toolbarLayout.toolbar?.navigationIcon?.setTint(toolbarLayout.collapsedIconColor)
            }
        }
    }

    public interface CollapsedExpandedListener
}
