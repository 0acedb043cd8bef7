/*
 * Caches the title, details, status, divider and container views of a vendor detail row. All five
 * are public, and their content is set from outside, as the holder has no binding methods.
 */
package viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrovo.cmp.R

class VendorDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.row_vendor_detail_title)!!
    val detailsView: TextView = itemView.findViewById(R.id.row_vendor_detail_details)!!
    val container: LinearLayout = itemView.findViewById(R.id.ll_container)!!
    val statusView: TextView = itemView.findViewById(R.id.row_vendor_detail_status)!!
    /**
     * Typed as plain View, so any widget under this id satisfies the lookup.
     */
    val dividerView: View = itemView.findViewById(R.id.row_vendor_detail_divider)!!
}
