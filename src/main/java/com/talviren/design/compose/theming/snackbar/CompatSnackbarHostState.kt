package com.talviren.design.compose.theming.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.talviren.design.compose.widgets.SnackDurationProperty
import events.SnackbarEvent

/**
 * State manager that can be use to trigger snackbars for compatibility programming model.
 *
 * This class can be used either from composables or from non composable classes.
 *
 * @param snackbarHostState compose material snackbar state reference to use for displaying a
 *        snackbar.
 */
public class CompatSnackbarHostState(private val snackbarHostState: SnackbarHostState) {
    /**
     * Kept in Compose state so CompatSnackbarHost reads it during composition and recomposes with
     * the new bottom padding when showSnackbar changes it.
     */
    private val messageResId: MutableState<Int?> = mutableStateOf(null)

    private fun setMessageResId(newMessageResId: Int?) {
        messageResId.value = newMessageResId
    }

    /**
     * The wrapped Compose Material Snackbar state reference.
     */
    public fun getSnackbarHostState(): SnackbarHostState = snackbarHostState

    private fun SnackDurationProperty.toSnackbarDuration(): SnackbarDuration =
        when (this) {
            SnackDurationProperty.SHORT -> SnackbarDuration.Short
            SnackDurationProperty.LONG -> SnackbarDuration.Long
        }

    /**
     * Shows the snackbar.
     *
     * @param event the event that will be shown. It must contain the following properties:
     *      - the message: text displayed by the snackbar,
     *      - the snack duration property: the duration of the snack (short or long),
     *      - the action: defined by the caller,
     *      - the dismiss action: defined by the caller (function called when the snackbar is
     *      dismissed),
     * @param messageResId dimension resource id used as the bottom padding of the snackbar host.
     * If the current Int? is null, there will be no bottom padding.
     */
    public suspend fun showSnackbar(event: SnackbarEvent, messageResId: Int?) {
        // Set before suspending so the host applies this padding while the snackbar shows; it
        // stays set afterwards until the next call.
        setMessageResId(messageResId)
        val message = event.message
        val action = event.action
        // Only whether a dismiss action exists matters here: it decides if the close button is
        // shown.
        val withDismissAction = event.dismissAction != null
        val duration = event.durationProperty.toSnackbarDuration()
        // Suspends until the snackbar leaves the screen; Material shows concurrent calls one at a
        // time.
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = null,
            withDismissAction = withDismissAction,
            duration = duration
        )
        when (result) {
            SnackbarResult.ActionPerformed -> {
                event.action?.onClick()
            }
            // Dismissed covers both the user closing it and the duration running out, so the
            // callback runs in either case.
            SnackbarResult.Dismissed -> {
                event.dismissAction?.onClick()
            }
        }
    }

    public fun getMessageResId(): Int? = messageResId.value
}
