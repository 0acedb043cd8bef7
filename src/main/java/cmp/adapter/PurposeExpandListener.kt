/*
 * Toggles one expandable row on click: a GONE body is shown with the collapse icon, and any other
 * visibility, visible or invisible, hides it with the expand icon.
 */
package cmp.adapter

import android.view.View
import viewholders.ExpandableRowViewHolder
import com.lanrovo.cmp.R

class PurposeExpandListener(
    private val holder: ExpandableRowViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.bodyContainer.visibility == View.GONE) {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_less_black_24dp)
            holder.bodyContainer.visibility = View.VISIBLE
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp)
            holder.bodyContainer.visibility = View.GONE
        }
    }
}
