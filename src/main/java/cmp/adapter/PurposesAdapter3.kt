/*
 * Lists purposes as expandable rows showing each purpose's name and description. Each bind
 * attaches a new PurposeExpandListener to the row container, so a tap on the container shows or
 * hides that row's body.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.Purpose
import viewholders.ExpandableRowViewHolder
import com.lanrovo.cmp.R

class PurposesAdapter3(
    private val items: List<Purpose>?
) : RecyclerView.Adapter<ExpandableRowViewHolder>() {

    /**
     * Returns null for a null or empty list or a negative position, and bindHolder then leaves the
     * row's views as they were.
     */
    private fun getItem(position: Int): Purpose? {
        if (items != null && !items.isEmpty() && position > -1) {
            return items[position]
        }
        return null
    }

    fun bindHolder(holder: ExpandableRowViewHolder, position: Int) {
        val purpose = getItem(position)
        if (purpose != null) {
            holder.titleText.text = purpose.name
            holder.bodyText.text = purpose.description
            holder.container.setOnClickListener(PurposeExpandListener(holder))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ExpandableRowViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_sp_purposes, viewGroup, false)
        return ExpandableRowViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(holder: ExpandableRowViewHolder, position: Int) {
        bindHolder(holder, position)
    }
}
