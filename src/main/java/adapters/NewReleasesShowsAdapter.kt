/*
 * Maps each item type to a view type by ordinal and back through the enum's values. The main
 * preference and the shows share one switch layout, while the header and loader get static
 * layouts. Binding passes each switch its label, its checked state and a toggle that calls the
 * callbacks with no value, so the callbacks decide the new state. Shows are matched by id, and
 * other rows by type alone.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases.SettingsNotificationsNewReleasesFragment
import com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases.model.NewReleaseItemUiModel

/**
 * The new-episode notification settings: the main switch, then a header and one switch per
 * favourite show, or a loader while the shows load. A tap on a switch goes to the callbacks; the
 * switch then follows the next list the view model emits.
 */
class NewReleasesShowsAdapter(
    private val callbacks: SettingsNotificationsNewReleasesFragment.Callbacks,
) : ListAdapter<NewReleaseItemUiModel, RecyclerView.ViewHolder>(NewReleaseItemDiff) {

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is always an ordinal from getItemViewType, so indexing the enum values
        // maps it back to its type.
        return when (NewReleaseItemUiModel.Type.values()[viewType]) {
            NewReleaseItemUiModel.Type.MAIN_PREFERENCE, NewReleaseItemUiModel.Type.SHOW ->
                SwitchViewHolder(inflater.inflate(R.layout.item_settings_new_release_switch, parent, false))
            NewReleaseItemUiModel.Type.HEADER ->
                StaticViewHolder(inflater.inflate(R.layout.item_settings_new_release_header, parent, false))
            NewReleaseItemUiModel.Type.LOADER ->
                StaticViewHolder(inflater.inflate(R.layout.item_settings_new_release_loader, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and loader rows bind nothing; whatever they show comes from their inflated
        // layout.
        when (val item = getItem(position)) {
            is NewReleaseItemUiModel.MainPreference -> (holder as SwitchViewHolder).bind(
                holder.itemView.context.getString(R.string.settings_notifications_new_releases_main_switch),
                item.isActivated,
            ) { callbacks.toggleMainSwitch() }
            is NewReleaseItemUiModel.NewReleaseShow -> (holder as SwitchViewHolder).bind(
                item.title,
                item.isNewReleaseNotificationEnabled,
            ) { callbacks.toggleShow(item.id) }
            NewReleaseItemUiModel.HeaderItem, NewReleaseItemUiModel.LoaderItem -> Unit
        }
    }

    class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val switch: SwitchCompat = itemView.findViewById<SwitchCompat>(R.id.new_release_switch)!!

        /**
         * Only a user click calls onToggle; setting the checked state here does not.
         */
        fun bind(label: String, isChecked: Boolean, onToggle: () -> Unit) {
            switch.text = label
            switch.isChecked = isChecked
            // A click on a SwitchCompat flips it before this listener runs. The value bound from
            // the next list then sets it again.
            switch.setOnClickListener { onToggle() }
        }
    }

    class StaticViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private object NewReleaseItemDiff : DiffUtil.ItemCallback<NewReleaseItemUiModel>() {
        override fun areItemsTheSame(oldItem: NewReleaseItemUiModel, newItem: NewReleaseItemUiModel): Boolean =
            if (oldItem is NewReleaseItemUiModel.NewReleaseShow && newItem is NewReleaseItemUiModel.NewReleaseShow) {
                oldItem.id == newItem.id
            } else {
                // Type alone identifies non-show rows, so the main switch flipping from off to on
                // is the same item with new contents, and its row is rebound rather than replaced.
                oldItem.type == newItem.type
            }

        override fun areContentsTheSame(oldItem: NewReleaseItemUiModel, newItem: NewReleaseItemUiModel): Boolean =
            oldItem == newItem
    }
}
