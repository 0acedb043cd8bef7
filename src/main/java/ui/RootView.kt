package ui

import android.app.Activity
import android.view.View

/** The root of the activity's window, whose tree holds every view of the screen. */
fun Activity.getRootView(): View = window.decorView.rootView
