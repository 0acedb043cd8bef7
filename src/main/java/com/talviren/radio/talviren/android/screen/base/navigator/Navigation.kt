package com.talviren.radio.talviren.android.screen.base.navigator

import android.util.Pair
import android.view.View
import androidx.core.view.ViewCompat
import java.io.Serializable

abstract class Navigation : Serializable {

    /**
     * Transient keeps views out of serialization. After deserialization the field is null, hence
     * the nullable type.
     */
    @Transient
    val sharedElements: MutableList<Pair<View, String>>? = mutableListOf()

    /**
     * Add a view to the shared elements input
     * @param transitionView View to add to the shared elements input
     */
    fun addTransitionView(transitionView: View) {
        val transitionName = ViewCompat.getTransitionName(transitionView)
        // Views without a transition name are skipped; they cannot be shared elements.
        if (transitionName.isNullOrEmpty()) return
        sharedElements?.add(Pair.create(transitionView, transitionName))
    }

    /**
     * False when the list is empty or null.
     */
    fun hasSharedElements() = sharedElements?.isNotEmpty() == true
}
