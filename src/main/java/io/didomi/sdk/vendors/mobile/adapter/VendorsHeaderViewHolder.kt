/*
 * Top row of the vendor list. bind shows the model's title, and shows the custom text only when it
 * has non-blank content. It also routes taps on the user-info button to
 * listener.onUserInfoSelected. Views are looked up lazily on first use. from inflates the header
 * layout without attaching it, and its ID serves as both the view type and the header's stable id
 * in the adapter.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import io.didomi.sdk.R
import io.didomi.sdk.vendors.VendorsViewModel
import io.didomi.sdk.vendors.mobile.adapter.VendorsAdapter.OnVendorAdapterListener

internal class VendorsHeaderViewHolder(
    itemView: View,
    model: VendorsViewModel,
    listener: OnVendorAdapterListener
) : VendorsViewHolder(itemView, model, listener) {

    fun bind() {
        vendorsTitleView.text = model.title

        with(vendorsTextView) {
            text = model.text
            // A null or blank text hides the view with GONE, so it takes no space.
            visibility = if (model.text?.isNotBlank() == true) View.VISIBLE else View.GONE
        }

        // The listener is set again on each bind, replacing any earlier one.
        userInfoButton.setOnClickListener { onUserInfoClicked(it) }
    }

    private fun onUserInfoClicked(view: View) {
        listener.onUserInfoSelected()
    }

    // region View lazy components
    private val vendorsTitleView by lazy { itemView.findViewById<TextView>(R.id.text_vendors_header_title)!! }
    /**
     * The !! fails on first access if the layout lacks this id.
     */
    private val vendorsTextView by lazy { itemView.findViewById<TextView>(R.id.text_vendors_header_custom)!! }
    private val userInfoButton by lazy { itemView.findViewById<ImageButton>(R.id.image_button_vendors_header_user_info)!! }
    // endregion

    companion object {
        /**
         * Must differ from the other holder IDs, since the adapter picks the holder type by this
         * value.
         */
        internal const val ID = 1

        /**
         * attachToRoot is false because RecyclerView attaches the item view itself.
         */
        fun from(parent: ViewGroup, model: VendorsViewModel, listener: OnVendorAdapterListener): VendorsHeaderViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_vendors_header, parent, false)
            return VendorsHeaderViewHolder(view, model, listener)
        }
    }
}
