/*
 * Base of every navigation object: Java-serializable, plus an optional list of shared-element
 * views, each paired with its transition name and filled through addTransitionView.
 */
package com.talviren.radio.talviren.android.screen.base.navigator.dto

import android.util.Pair
import android.view.View

import androidx.core.view.ViewCompat

import java.io.Serializable

abstract class NavigationDto : Serializable {

    // [View, Transition name]; not serialized, so null after deserialization
    @Transient
    val transitionViews: MutableList<Pair<View, String>>? = mutableListOf()

    fun addTransitionView(transitionView: View) {
        val name = ViewCompat.getTransitionName(transitionView)
        // A view with no transition name cannot form a shared-element pair, so it is skipped.
        if (name.isNullOrEmpty()) return
        // The safe call turns the add into a no-op once the list is null.
        transitionViews?.add(Pair.create(transitionView, name))
    }

    fun hasTransitionViews(): Boolean = !transitionViews.isNullOrEmpty()
}
