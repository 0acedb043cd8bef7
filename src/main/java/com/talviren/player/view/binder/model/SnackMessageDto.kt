/*
 * Carries a snackbar message text and its duration value to the view.
 */
package com.talviren.player.view.binder.model

data class SnackMessageDto(
    val message: String,
    val duration: Int,
)
