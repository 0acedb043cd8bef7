/*
 * Wraps an item view that has no data to bind, and adds no behaviour of its own.
 */
package com.talviren.radio.talviren.android.screen.newreleases.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View

class NewReleaseEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
