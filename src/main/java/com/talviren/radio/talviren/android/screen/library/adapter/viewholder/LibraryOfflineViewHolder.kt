/*
 * Shows the library's offline state. Its secondary action forwards retry taps to the fragment's
 * listener. The handler is set once in init, and the holder has no bind step.
 */
package com.talviren.radio.talviren.android.screen.library.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.LibraryFragment
import com.talviren.design.molecules.error.ErrorView

class LibraryOfflineViewHolder(
        onItemClickListener: LibraryFragment.OnItemClickListener,
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<ErrorView>(R.id.library_offline_layout).setSecondaryAction(R.string.library_offline_secondary_action_text) {
            onItemClickListener.onLibraryOfflineRetryClick()
        }
    }
}
