/*
 * Feeds a RecyclerView from a list of Station values through ListAdapter, which diffs each
 * submitted list off the main thread and rebinds only the rows that changed. Each row inflates one
 * layout and shows the station title. A tap passes the station id to the callback.
 */
package com.talviren.radio.talviren.android.screen.locale.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.domain.station.Station
import com.talviren.radio.talviren.android.R

/**
 * The locale stations of a brand, one row per station title; a tap hands the station id to
 * onStationClick.
 */
class StationsAdapter(
    private val onStationClick: (String) -> Unit,
) : ListAdapter<Station, StationsAdapter.StationViewHolder>(StationDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
        StationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_locale_select_station, parent, false)
        )

    /**
     * The click listener is set again on every bind, so a recycled row always reports the station
     * it currently shows.
     */
    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val station = getItem(position)
        holder.labelTextView.text = station.title
        holder.labelTextView.setOnClickListener { onStationClick(station.id) }
    }

    class StationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The label view is looked up once per holder rather than on every bind; the non-null
         * assertion throws at creation if the layout has no view with that id.
         */
        internal val labelTextView: AppCompatTextView =
            itemView.findViewById<AppCompatTextView>(R.id.station_label_textview)!!
    }

    /**
     * Rows are matched by id and rebound only when the Stations differ by equals, so a station
     * that keeps its id but changes title updates in place.
     */
    private object StationDiff : DiffUtil.ItemCallback<Station>() {
        override fun areItemsTheSame(oldItem: Station, newItem: Station): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Station, newItem: Station): Boolean = oldItem == newItem
    }
}
