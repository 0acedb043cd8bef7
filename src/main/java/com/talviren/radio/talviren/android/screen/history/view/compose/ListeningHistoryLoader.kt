/*
 * Shows the listening history loading indicator by embedding an inflated XML layout in Compose.
 */
package com.talviren.radio.talviren.android.screen.history.view.compose

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.talviren.radio.talviren.android.R

@Composable
fun ListeningHistoryLoader(modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.listening_history_loader, null, false)
        },
        modifier = modifier
    )
}
