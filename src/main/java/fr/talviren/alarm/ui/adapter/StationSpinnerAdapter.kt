/*
 * Supplies rows of StationItemDto entries to a spinner, and both the closed view and the drop-down
 * list use the same layout and binding. Each row is inflated once and then recycled. A ViewHolder
 * kept in the row's tag holds its icon and label views and applies the optional typeface, so each
 * later call only rebinds the item at that position.
 */
package fr.talviren.alarm.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.support.v4.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import fr.talviren.alarm.ui.R
import fr.talviren.alarm.ui.model.StationItemDto

class StationSpinnerAdapter(
    context: Context,
    stations: List<StationItemDto>,
    private val fontFamily: Typeface?
) : ArrayAdapter<StationItemDto>(
    context,
    R.layout.item_view_alarm_station,
    R.id.alarm_station_item_label_textview,
    stations
) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getItemView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getItemView(position, convertView, parent)
    }

    /**
     * A recycled convertView is cast to a ViewHolder from its tag, which holds for rows inflated
     * here. Its typeface is already set, so only bind runs again.
     */
    private fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        var itemView = convertView
        if (itemView == null) {
            itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_view_alarm_station, parent, false).also {
                    it.tag = ViewHolder(it, fontFamily)
                }

        }

        // If getItem returns null, the row keeps whatever it last showed.
        getItem(position)?.run {
            (itemView.tag as ViewHolder).bind(this)
        }

        return itemView
    }

    private class ViewHolder(
        itemView: View,
        fontFamily: Typeface?
    ) {
        /**
         * The non-null assertions make holder creation throw if the layout lacks either id.
         */
        private val iconImageView: ImageView =
            itemView.findViewById<ImageView>(R.id.alarm_station_item_icon_imageview)!!

        private val labelTextView: TextView =
            itemView.findViewById<TextView>(R.id.alarm_station_item_label_textview)!!

        init {
            labelTextView.typeface = fontFamily
        }

        fun bind(item: StationItemDto) {
            iconImageView.setImageResource(item.iconResId)
            iconImageView.contentDescription = item.description
            // ViewCompat applies the tint on older API levels too. valueOf wraps the single color
            // in a state list that is the same for every state.
            ViewCompat.setBackgroundTintList(iconImageView, ColorStateList.valueOf(item.iconBackgroundColor))
            labelTextView.text = item.description
        }
    }

}
