/*
 * Provides the in-progress label as a function value bound to one item view.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.bestof

import android.view.View
import com.talviren.radio.talviren.android.R

/**
 * Supplies the localized in-progress label on demand, reading the string from the item view's
 * resources each call.
 */
internal class InProgressLabelProvider(private val itemView: View) : () -> String {
    /**
     * Reading the string on each call makes it follow the view's current resources, such as a
     * changed locale, rather than a value fixed at construction.
     */
    override fun invoke(): String =
        itemView.resources.getString(R.string.diffusion_player_in_progress)
}
