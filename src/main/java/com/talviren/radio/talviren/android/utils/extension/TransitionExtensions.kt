/*
 * Starts an activity for a result, adding a scene transition for the given shared view and name
 * pairs. The list version spreads into the vararg version. With no pairs, no transition options
 * are passed.
 */
package com.talviren.radio.talviren.android.utils.extension

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.util.Pair
import android.view.View

fun Activity.startActivityWithSharedElements(intent: Intent, requestCode: Int, sharedElements: List<Pair<View, String>>) = startActivityWithSharedElementsVarag(intent, requestCode, *sharedElements.toTypedArray())

fun Activity.startActivityWithSharedElementsVarag(intent: Intent, requestCode: Int, vararg sharedElements: Pair<View, String>) {
    if (sharedElements.size == 0) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(this, *sharedElements).toBundle())
    }
}
