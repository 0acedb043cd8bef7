package ui

import android.app.Activity
import android.view.View

/** Where an activity shows its snackbars. */
object SnackbarPresenter {
    /** The activity's content view, the parent snackbars are shown in; null before setContentView. */
    fun findAnchorView(activity: Activity): View? = activity.findViewById(android.R.id.content)
}
