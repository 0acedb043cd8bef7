/*
 * Base view holder for vendor list rows, giving subclasses the shared view model and listener;
 * Recyclable marks holders that can release their views.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.vendors.VendorsViewModel

internal abstract class VendorsViewHolder(
    itemView: View,
    protected val model: VendorsViewModel,
    protected val listener: VendorsAdapter.OnVendorAdapterListener
) : RecyclerView.ViewHolder(itemView) {

    interface Recyclable {
        fun recycle()
    }
}
