/*
 * Renders a load-more row in a concept list: a centered spinner from an inflated Android view
 * inside a fixed-height box. An effect calls the item's action when the row appears.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.github.ybq.android.spinkit.SpinKitView
import com.talviren.radio.talviren.android.R
import model.ConceptListItem

@Composable
fun ConceptItemLoadMore(
    modifier: Modifier = Modifier,
    item: ConceptListItem.LoadMore,
) {
    // Runs when this item enters composition or the item changes, not on recompositions, so
    // showing the item is what fires its action.
    LaunchedEffect(item) {
        item.action()
    }
    // Taken from a dimension resource so the row keeps a set height whatever the inflated view
    // measures.
    val height = dimensionResource(id = R.dimen.show_diffusion_progress_item_min_height)

    Box(
        modifier = modifier
            .height(height)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once per AndroidView instance. It inflates the XML progress layout with
        // no parent, so the returned view is unattached and AndroidView can host it.
        AndroidView(factory = { context ->
            LayoutInflater
                .from(context)
                .inflate(R.layout.item_view_progress, null, false)
                .apply {
                    // !! throws if the layout has no view with this id. The spinner is tinted with
                    // color_secondary, resolved from the hosting context.
                    findViewById<SpinKitView>(R.id.item_progress_loader_spinkitview)!!
                        .setColor(ContextCompat.getColor(context, R.color.color_secondary))
                }
        })
    }
}
