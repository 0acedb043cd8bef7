/*
 * Describes a snackbar request as plain data: the host view, the message and an optional anchor.
 * The two subclasses differ only in whether a dismiss callback comes along. As data classes they
 * compare by their fields, but the lambda compares by reference.
 */
package com.talviren.radio.talviren.android.screen.base.model

import android.view.View

/**
 * A snackbar to show on [view], optionally above [anchorView]; the variant with action also runs
 * [RfSnackBarWithAction.dismissAction] once the snackbar is dismissed.
 */
sealed class RfSnackBar {
    abstract val view: View
    abstract val snackMessage: SnackBarMessage
    abstract val anchorView: View?

    data class RfSnackBarWithAction(
        override val view: View,
        override val snackMessage: SnackBarMessage,
        override val anchorView: View? = null,
        val dismissAction: () -> Unit,
    ) : RfSnackBar()

    /**
     * Used when nothing has to run after dismissal; anchorView defaults to null here too.
     */
    data class RfSnackBarWithoutAction(
        override val view: View,
        override val snackMessage: SnackBarMessage,
        override val anchorView: View? = null,
    ) : RfSnackBar()
}
