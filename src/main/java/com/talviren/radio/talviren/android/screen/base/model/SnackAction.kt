package com.talviren.radio.talviren.android.screen.base.model

/**
 * A snackbar action button: its label, its kind (RETRY keeps the snackbar shown until dismissed)
 * and what a click runs.
 */
data class SnackAction(
    val label: String,
    val actionType: SnackBarActionType = SnackBarActionType.UNSPECIFIED,
    val action: () -> Unit,
)
