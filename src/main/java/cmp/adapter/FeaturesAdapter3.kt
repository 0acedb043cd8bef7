/*
 * Displays SpecialFeature items as read-only expandable rows, each showing a feature's name and
 * description. Tapping the row container shows or hides the description and swaps the arrow icon.
 * Nothing here reads or writes consent state, and each bind gives the holder a new
 * ExpandClickListener.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.SpecialFeature
import com.lanrovo.cmp.R
import viewholders.ExpandableRowViewHolder

/***
 * Adapter showing a list of Special Features
 */
internal class FeaturesAdapter3(private val features: List<SpecialFeature>?) :
    RecyclerView.Adapter<ExpandableRowViewHolder>() {

    /**
     * Returns the feature associated with a particular item.
     *
     * @param position The relative position of the content to retrieve.
     */
    private fun getItem(position: Int): SpecialFeature? {
        // A null or empty list, or a negative position, yields null, and the row is then left
        // unbound.
        if (features != null && !features.isEmpty() && position > -1) {
            return features[position]
        }
        return null
    }

    override fun onBindViewHolder(holder: ExpandableRowViewHolder, position: Int) {
        val feature = getItem(position)
        if (feature != null) {
            holder.titleText.text = feature.name
            holder.bodyText.text = feature.description

            // The new listener replaces the one from the holder's previous position; it captures
            // the holder rather than the feature, so the expanded state follows the recycled view.
            holder.container.setOnClickListener(ExpandClickListener(holder))
        }
    }

    private class ExpandClickListener internal constructor(private val holder: ExpandableRowViewHolder) :
        View.OnClickListener {
        /**
         * The body's current visibility is the only state, so each tap flips it and sets the
         * matching arrow icon.
         */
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

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ExpandableRowViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.row_features, viewGroup, false)
        return ExpandableRowViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The !! requires a non-null list and throws NullPointerException when it is null.
        return features!!.size
    }

}
