/*
 * Draws the load-more row at the end of the listening history list: a centered progress spinner of
 * fixed height, whose composition itself triggers the next page load.
 */
package com.talviren.radio.talviren.android.screen.history.view.compose

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.github.ybq.android.spinkit.SpinKitView
import com.talviren.radio.talviren.android.R
import listeninghistory.ListeningHistoryItem.LoadMoreItem

@Composable
fun ListeningHistoryItemLoadMore(
    modifier: Modifier = Modifier,
    item: LoadMoreItem,
) {
    // Called during composition, so the load action runs each time this item is composed or
    // recomposed, not only when it first appears.
    item.loadMoreAction.execute() // Force loading more call

    Box(
        modifier = modifier
            .height(dimensionResource(R.dimen.show_diffusion_progress_item_min_height))
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The factory runs once per created view; the safe call leaves the spinner uncolored if
        // the layout has no view with that id.
        AndroidView(factory = { context: Context ->
            LayoutInflater.from(context)
                .inflate(R.layout.item_view_progress, null, false)
                .also { view ->
                    view.findViewById<SpinKitView>(R.id.item_progress_loader_spinkitview)
                        ?.setColor(ContextCompat.getColor(context, R.color.color_secondary))
                }
        })
    }
}
