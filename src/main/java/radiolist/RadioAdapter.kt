/*
 * Renders the radio screen as one list with three row kinds, picked per item by the ordinal of its
 * Type. The outer adapter builds one holder per kind. A horizontal row nests its own
 * WebradioAdapter over the brand's children, and every holder, inner tiles included, reports to
 * the same OnActionListener. Both adapters diff each submitted list, so they rebind only rows
 * whose identity or contents changed.
 */
package radiolist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.domain.infodata.enums.DataType
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.RadioCardViewHolder
import com.talviren.radio.talviren.android.screen.radio.adapter.webradio.viewholder.RadioWebradioViewHolder
import com.talviren.radio.talviren.android.screen.radio.model.RadioScreenItemDto
import lh.ListItemDto

/**
 * The radio screen's list: each brand's card, the row of its web radios, and the row asking to
 * choose a local station for a brand that needs one. Each item's [RadioScreenItemDto.type] picks
 * its view holder.
 */
class RadioAdapter(
    private val listener: OnActionListener,
) : ListAdapter<RadioScreenItemDto, RecyclerView.ViewHolder>(DiffCallback) {

    /** What the cards and rows report; the radio fragment forwards it to its view model. */
    interface OnActionListener {
        fun onRefresh()

        /**
         * Only stationId is non-null; every other argument may arrive as null.
         */
        fun onPlay(
            type: DataType?,
            stationId: String,
            name: String?,
            brandId: String?,
            title: String?,
            subtitle: String?,
            image: String?,
        )

        fun onShare(stationId: String, name: String?, brandId: String?, title: String?)

        fun onStationClick(stationId: String)

        fun onFollow(stationId: String, name: String?)

        /**
         * The locale row calls this with its brand's id.
         */
        fun onBrandClick(brandId: String)
    }

    /**
     * The view type is the Type's ordinal, which onCreateViewHolder maps back through entries, so
     * both ends agree however the constants are ordered.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (RadioScreenItemDto.Type.entries[viewType]) {
            RadioScreenItemDto.Type.CARD -> RadioCardViewHolder.create(parent, listener)
            // The inflated layout roots are cast: this one must be a RecyclerView and the locale
            // row's a TextView, or creation throws ClassCastException.
            RadioScreenItemDto.Type.HORIZONTAL_LIST -> HorizontalListViewHolder(
                inflater.inflate(R.layout.item_radio_horizontal_list, parent, false) as RecyclerView,
                listener,
            )
            RadioScreenItemDto.Type.SELECT_LOCALE_BLEU ->
                SelectLocaleViewHolder(inflater.inflate(R.layout.item_radio_select_locale, parent, false) as TextView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created for this position's type, so each cast holds as long as every
        // item subclass reports its matching Type.
        when (val item = getItem(position)) {
            is RadioScreenItemDto.Card -> (holder as RadioCardViewHolder).bind(item)
            is RadioScreenItemDto.HorizontalList -> (holder as HorizontalListViewHolder).bind(item)
            is RadioScreenItemDto.SelectLocaleBleu -> (holder as SelectLocaleViewHolder).bind(item, listener)
        }
    }

    /** A brand's web radios, side by side. */
    private class HorizontalListViewHolder(
        private val list: RecyclerView,
        listener: OnActionListener,
    ) : RecyclerView.ViewHolder(list) {
        /**
         * Created once per holder and kept while RecyclerView recycles the holder for other
         * brands.
         */
        private val adapter = WebradioAdapter(listener)

        /**
         * Layout manager and adapter are set here, not in bind, so rebinding only swaps colour,
         * label and list.
         */
        init {
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }

        fun bind(item: RadioScreenItemDto.HorizontalList) {
            list.setBackgroundColor(item.backgroundColor)
            list.contentDescription = item.stationName
            // On a recycled holder, the new list is diffed against the previous brand's list, so
            // tiles with a shared stationId are kept and rebound.
            adapter.submitList(item.children)
        }
    }

    private class WebradioAdapter(
        private val listener: OnActionListener,
    ) : ListAdapter<ListItemDto, RadioWebradioViewHolder>(WebradioDiffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RadioWebradioViewHolder.create(parent, listener)

        override fun onBindViewHolder(holder: RadioWebradioViewHolder, position: Int) = holder.bind(getItem(position))
    }

    /** Asks to choose a local station; a click opens the brand's locale selection. */
    private class SelectLocaleViewHolder(private val button: TextView) : RecyclerView.ViewHolder(button) {
        fun bind(item: RadioScreenItemDto.SelectLocaleBleu, listener: OnActionListener) {
            button.text = button.context.getString(R.string.radio_select_locale_label, item.brandDto.title)
            // The click listener is replaced on every bind, so a recycled row opens the brand it
            // shows now.
            button.setOnClickListener { listener.onBrandClick(item.brandDto.id) }
        }
    }

    /**
     * Example: a brand's CARD and its HORIZONTAL_LIST share a brand id but differ in type, so they
     * stay two separate items.
     */
    private object DiffCallback : DiffUtil.ItemCallback<RadioScreenItemDto>() {
        // One item of each kind per brand, so kind and brand name an item.
        override fun areItemsTheSame(oldItem: RadioScreenItemDto, newItem: RadioScreenItemDto): Boolean =
            oldItem.type == newItem.type && oldItem.brandDto.id == newItem.brandDto.id

        /**
         * Equality of the whole item decides rebinding: a changed field rebinds the row in place,
         * without a move.
         */
        override fun areContentsTheSame(oldItem: RadioScreenItemDto, newItem: RadioScreenItemDto): Boolean =
            oldItem == newItem
    }

    private object WebradioDiffCallback : DiffUtil.ItemCallback<ListItemDto>() {
        /**
         * A tile's identity is its stationId, so a refreshed list that keeps a station rebinds or
         * moves that tile instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: ListItemDto, newItem: ListItemDto): Boolean =
            oldItem.stationId == newItem.stationId

        override fun areContentsTheSame(oldItem: ListItemDto, newItem: ListItemDto): Boolean = oldItem == newItem
    }
}
