/*
 * Fills a RecyclerView with a header row, then an optional bulk-action row, then one row per
 * vendor in model.allRequiredVendors. A vendor's position is its list index plus specialItemCount,
 * and the bind code subtracts that count to get the index back. The IAB tag is drawn once into a
 * bitmap, together with a spacer bitmap, and both are handed to every vendor row. updateVendor
 * sends the Vendor as a payload, so the payload bind path refreshes only that row's switch.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.R
import io.didomi.sdk.Vendor
import io.didomi.sdk.vendors.VendorsViewModel

internal class VendorsAdapter(
    context: Context,
    private val model: VendorsViewModel,
    private val listener: OnVendorAdapterListener
) : RecyclerView.Adapter<VendorsViewHolder>() {

    /**
     * Built on first use and shared by all vendor holders, so the tag layout is inflated and drawn
     * only once.
     */
    private val iabTagBitmap by lazy { createIabTagBitmap(context) }
    private val iabTagMargin by lazy { createIabTagMarginBitmap(context) }
    /**
     * Computed once: 2 when the bulk row exists, else 1. For example, with the bulk row, position
     * 2 maps to vendor index 0.
     */
    private val specialItemCount by lazy { if (model.shouldHandleAllVendorsState()) 2 else 1 }

    init {
        // Stable ids let RecyclerView match rows across changes, and they come from getItemId
        // below.
        setHasStableIds(true)
    }

    override fun getItemCount() = model.allRequiredVendors.size + specialItemCount

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> VendorsHeaderViewHolder.ID
        position == 1 && model.shouldHandleAllVendorsState() -> VendorsBulkActionViewHolder.ID
        else -> VendorsItemViewHolder.ID
    }

    override fun getItemId(position: Int): Long = when {
        position == 0 -> VendorsHeaderViewHolder.ID.toLong()
        // The bulk row's id is the hash of the whole vendor list.
        position == 1 && model.shouldHandleAllVendorsState() -> model.allRequiredVendors.hashCode().toLong()
        // Positions past the end of the list fall through to NO_ID.
        position - specialItemCount < model.allRequiredVendors.size -> model.allRequiredVendors[position - specialItemCount].hashCode().toLong()
        else -> RecyclerView.NO_ID
    }
    /**
     * The bulk row is refreshed as well, because its tri-state switch reflects all vendors.
     */
    fun updateVendor(vendor: Vendor) {
        if (model.shouldHandleAllVendorsState()) {
            notifyItemChanged(1)
        }
        // Passing the vendor as the payload sends the bind through the payload overload, which
        // only updates the switch.
        notifyItemChanged(model.allRequiredVendors.indexOf(vendor) + specialItemCount, vendor)
    }

    private fun createIabTagBitmap(context: Context) = FrameLayout(context).let { dummyView ->
        LayoutInflater.from(context).inflate(R.layout.iab_tag_view, dummyView, true)
        dummyView.measure(WRAP_CONTENT, WRAP_CONTENT)
        // The view is laid out at its measured size so that draw renders it into a bitmap of
        // exactly that size.
        dummyView.layout(dummyView.left, dummyView.top, dummyView.right, dummyView.bottom)
        Bitmap.createBitmap(
            dummyView.measuredWidth,
            dummyView.measuredHeight,
            Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            val canvas = Canvas(bitmap)
            dummyView.draw(canvas)
        }
    }

    /**
     * A transparent bitmap, one pixel high and as wide as the tag spacing dimension, used as a gap
     * next to the tag.
     */
    private fun createIabTagMarginBitmap(context: Context) = Bitmap.createBitmap(
        context.resources.getDimensionPixelOffset(R.dimen.didomi_iab_tag_spacing), 1, Bitmap.Config.ARGB_8888
    )

    /**
     * Any view type other than the three holder IDs throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VendorsHeaderViewHolder.ID -> VendorsHeaderViewHolder.from(parent, model, listener)
        VendorsBulkActionViewHolder.ID -> VendorsBulkActionViewHolder.from(parent, model, listener)
        VendorsItemViewHolder.ID -> VendorsItemViewHolder.from(parent, model, listener, iabTagBitmap, iabTagMargin)
        else -> throw Throwable("viewType '$viewType' is unknown")
    }

    /**
     * Only holders that implement Recyclable get cleanup when their view is recycled.
     */
    override fun onViewRecycled(holder: VendorsViewHolder) {
        (holder as? VendorsViewHolder.Recyclable)?.recycle()
    }

    override fun onBindViewHolder(holder: VendorsViewHolder, position: Int) {
        when (holder) {
            is VendorsHeaderViewHolder -> holder.bind()
            is VendorsBulkActionViewHolder -> holder.bind()
            is VendorsItemViewHolder -> holder.bind(position - specialItemCount)
        }
    }

    /**
     * A payload is used only when its first element is a Vendor and the holder is a vendor row. In
     * every other case the full bind runs.
     */
    override fun onBindViewHolder(holder: VendorsViewHolder, position: Int, payloads: MutableList<Any>) = when {
        payloads.isNotEmpty() && payloads[0] is Vendor && holder is VendorsItemViewHolder -> {
            holder.updateSwitchState(payloads[0] as Vendor)
        }
        else -> onBindViewHolder(holder, position)
    }

    /**
     * Callbacks the row holders report to; the header holder calls onUserInfoSelected.
     */
    internal interface OnVendorAdapterListener {
        fun onAllVendorSwitchChanged()
        fun onVendorSwitchChanged()
        fun onVendorItemSelected()
        fun onUserInfoSelected()
    }
}
