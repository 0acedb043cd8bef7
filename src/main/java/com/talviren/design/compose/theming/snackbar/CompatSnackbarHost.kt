@file:JvmName("CompatSnackbarHostStateKt")

package com.talviren.design.compose.theming.snackbar

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

/**
 *  The Snackbar layer that enable the rendering the the snackbar managed by the
 *  [CompatSnackbarHostState].
 *
 *  @property hostState the CompatSnackbarHostState to easily display a snackbar.
 *  @property visible boolean that decides if the snackbar, or a native toast is wanted
 */
@Composable
public fun CompatSnackbarHost(
    hostState: CompatSnackbarHostState,
    visible: Boolean = false
) {
    val context = LocalContext.current
    // Read during composition so a new id recomposes with the new padding; with no id the padding
    // is 0.dp.
    val resourceDp =
        hostState.getMessageResId()?.let { resId: Int -> dimensionResource(resId) } ?: 0.dp

    // When visible is true no SnackbarHost is composed, so the message only reaches the user as a
    // toast.
    when {
        visible -> {
            // A toast is made once for each new current snackbar data, which is then dismissed.
            hostState.getSnackbarHostState().currentSnackbarData?.let { data ->
                LaunchedEffect(data) {
                    Toast.makeText(context, data.visuals.message, Toast.LENGTH_SHORT)
                        .show()
                    data.dismiss()
                }
            }
        }
        else -> {
            Box(
                modifier = Modifier.padding(bottom = resourceDp),
                contentAlignment = Alignment.BottomCenter
            ) {
                SnackbarHost(hostState = hostState.getSnackbarHostState())
            }
        }
    }
}
