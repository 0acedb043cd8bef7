/*
 * Decorates the vendor list. It reserves space below the bulk action row and paints a separator
 * there. Once the header row has scrolled away, it paints a copy of the bulk action row over the
 * top of the list as a sticky header. The copy comes from its own holder, which is inflated but
 * not attached, and is bound, measured, laid out and drawn straight onto the canvas. Its height
 * comes from the item height dimension, the same one VendorsSwitchableViewHolder uses to send
 * touches in that strip to the bulk action.
 */
package io.didomi.sdk.vendors.mobile.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.R
import io.didomi.sdk.vendors.VendorsViewModel
import io.didomi.sdk.vendors.mobile.adapter.VendorsAdapter
import io.didomi.sdk.vendors.mobile.adapter.VendorsBulkActionViewHolder
import io.didomi.sdk.vendors.mobile.adapter.VendorsHeaderViewHolder

/**
 * Draws the bulk action as a sticky header and the separator below it
 */
internal class VendorsItemDecoration(
    recyclerView: RecyclerView,
    model: VendorsViewModel,
    val listener: VendorsAdapter.OnVendorAdapterListener
) : RecyclerView.ItemDecoration() {

    /**
     * Read once, so later changes to shouldHandleAllVendorsState are not seen here.
     */
    private val isBulkActionHidden: Boolean by lazy {
        !model.shouldHandleAllVendorsState()
    }

    /**
     * The list is passed as parent only to supply layout params; with attachToRoot false the view
     * is never added to the list.
     */
    private val bulkActionViewHolder: VendorsBulkActionViewHolder by lazy {
        val view = LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.holder_vendors_bulk_action, recyclerView, false)
        VendorsBulkActionViewHolder(view, model, listener)
    }

    // View type of the item followed by the separator
    private val bulkActionViewType: Int by lazy {
        if (model.shouldHandleAllVendorsState()) {
            2
        } else {
            1
        }
    }

    private val separatorPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(recyclerView.context, R.color.didomi_list_separator)
        }
    }

    private val separatorHeight: Float by lazy {
        recyclerView.resources.getDimension(R.dimen.didomi_vendors_separator_height)
    }

    private val separatorMarginBottom: Float by lazy {
        recyclerView.resources.getDimension(R.dimen.didomi_vendors_separator_margin_bottom)
    }

    private val separatorMarginHorizontal: Float by lazy {
        recyclerView.resources.getDimension(R.dimen.didomi_vendors_separator_margin_horizontal)
    }

    private val itemHeight: Float by lazy {
        recyclerView.resources.getDimension(R.dimen.didomi_vendors_item_height)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Leave room below the bulk action item for the separator
        if (parent.getChildViewHolder(view).itemViewType == bulkActionViewType) {
            // Example: a separator height of 1 and a bottom margin of 8 give a 9 pixel gap below
            // that row, and onDraw paints the separator into that gap.
            outRect.set(0, 0, 0, (separatorHeight + separatorMarginBottom).toInt())
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn when there is no adapter.
        val lastIndex = parent.adapter?.itemCount?.minus(1) ?: return

        for (i in 0..lastIndex) {
            // Stops once i passes the attached children, because getChildAt returns null there;
            // only the first matching row gets a separator.
            val child = parent.getChildAt(i) ?: return
            val viewHolder = parent.getChildViewHolder(child)

            // If this is the header view we have to draw the separator
            if (viewHolder.itemViewType == bulkActionViewType) {
                canvas.drawRect(
                    separatorMarginHorizontal,
                    child.bottom.toFloat(),
                    child.width - separatorMarginHorizontal,
                    child.bottom + separatorHeight,
                    separatorPaint
                )
                return
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // If the bulk action is hidden, we do not need to draw anything
        if (isBulkActionHidden) {
            return
        }

        // An empty list has nothing to draw.
        val headerViewHolder = parent.getChildViewHolder(parent.getChildAt(0) ?: return)

        // If the header is still shown at the top of the list, do not draw the sticky bulk action
        if (headerViewHolder is VendorsHeaderViewHolder) {
            return
        }

        var separatorDrawn = false
        for (listItemView in parent.children) {
            bulkActionViewHolder.bind()

            bulkActionViewHolder.itemView.run {
                // The width matches the list row exactly and the height is left unconstrained;
                // layout then pins the view to the strip from 0 to itemHeight at the top.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(listItemView.measuredWidth, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(listItemView.measuredHeight, View.MeasureSpec.UNSPECIFIED)

                measure(widthSpec, heightSpec)
                layout(listItemView.left, 0, listItemView.right, itemHeight.toInt())
                draw(canvas)
            }

            // The separator is painted only once, just below the sticky strip at itemHeight.
            if (separatorDrawn) {
                continue
            }
            separatorDrawn = true

            canvas.drawRect(
                separatorMarginHorizontal,
                itemHeight,
                listItemView.width - separatorMarginHorizontal,
                itemHeight + separatorHeight,
                separatorPaint
            )
        }
    }
}
