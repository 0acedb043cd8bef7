/*
 * Shows a list of stations as text rows and reports the tapped station's RefStation to the
 * constructor callback. setData replaces the rows held in items and redraws the whole list. Each
 * bind reads from items to set the label and click handler.
 */
package com.talviren.radio.talviren.android.screen.locale.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.locale.data.dto.LocaleStationDto

class LocaleStationAdapter(
    private val listener: (RefStation) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<LocaleStationDto>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_locale_select_station, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StationViewHolder -> onBindStationViewHolder(holder, position)
        }
    }

    private fun onBindStationViewHolder(holder: StationViewHolder, position: Int) {
        val adapterPosition = holder.adapterPosition
        // Reads the holder's current adapter position instead of the passed one. It skips binding
        // when that position is outside the list, such as NO_POSITION (-1), leaving the view
        // unchanged.
        if (adapterPosition in 0 until itemCount) {
            val station = items[adapterPosition]

            holder.labelTextView.text = station.label
            // The handler captures this station, and rebinding the holder replaces it with the new
            // row's station.
            holder.labelTextView.setOnClickListener {
                listener(station.refStation)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given elements into the internal list, then notifies a full change with no
     * diffing or item animations.
     */
    fun setData(data: List<LocaleStationDto>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    private class StationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs once per holder on first access. The !! throws if the layout lacks this
         * id.
         */
        internal val labelTextView: AppCompatTextView by lazy {
            itemView.findViewById<AppCompatTextView>(R.id.station_label_textview)!!
        }
    }
}
