/*
 * Lists the action kinds a snack bar can carry: unspecified or retry.
 */
package com.talviren.radio.talviren.android.screen.base.model

enum class SnackBarActionType {
    UNSPECIFIED,
    RETRY
}
