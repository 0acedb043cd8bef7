/*
 * Looks up the title, body, expand icon, outer container and body container of an expandable row
 * once, so the adapter can bind them without repeating findViewById. It applies no text or color
 * styling itself.
 */
package viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrovo.cmp.R

class ExpandableRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
    private val bodyView: TextView = itemView.findViewById(R.id.tv_body)!!
    val expandIcon: ImageView = itemView.findViewById(R.id.iv_exp_icon)!!
    val container: LinearLayout = itemView.findViewById(R.id.ll_container)!!
    val bodyContainer: LinearLayout = itemView.findViewById(R.id.ll_body_container)!!

    /**
     * titleText and bodyText give read-only access to the private title and body views, and each
     * get returns the same view instance.
     */
    val titleText: TextView get() = titleView
    val bodyText: TextView get() = bodyView
}
