package com.talviren.radio.talviren.android.screen.base.model

/**
 * A snackbar's text, with an optional action button.
 */
data class SnackBarMessage(
    val message: String,
    val action: SnackAction? = null,
)
