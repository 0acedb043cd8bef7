/*
 * Adds the mini player height to the existing bottom padding and turns off clipping to padding, so
 * rows can scroll through that area; each call adds the height again.
 */
package com.talviren.domain.utils.extension

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R

/**
 * Keeps the list's last rows scrollable above the mini player, which is drawn over the bottom of
 * the screen.
 */
fun RecyclerView.setupWithMiniplayer() {
    clipToPadding = false
    updatePadding(bottom = paddingBottom + resources.getDimensionPixelSize(R.dimen.miniplayer_height))
}
