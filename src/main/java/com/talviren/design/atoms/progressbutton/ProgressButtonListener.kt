/*
 * Builds a progress button's click handling from optional actions and routes each click by the
 * image type the button passes in.
 */
package com.talviren.design.atoms.progressbutton

import com.talviren.progresscirclebutton.ProgressButton

/**
 * What a progress button's clicks run, chosen by the image the button shows at click time: the
 * play image runs [onPlayRequested] (or [onClick] when none is set); the pause or stop image runs
 * [onStateChanged] with the button and its image type (or [onClick] when none is set).
 */
class ProgressButtonListener {
    /**
     * Each slot holds one lambda, and calling a setter again replaces it.
     */
    private var click: (() -> Unit)? = null
    private var playRequested: (() -> Unit)? = null
    private var stateChanged: ((ProgressButton<*>, Enum<*>) -> Unit)? = null

    fun onClick(action: () -> Unit) {
        click = action
    }

    fun onPlayRequested(action: () -> Unit) {
        playRequested = action
    }

    fun onStateChanged(action: (ProgressButton<*>, Enum<*>) -> Unit) {
        stateChanged = action
    }

    internal fun dispatch(button: ProgressButton<*>, type: Enum<*>) {
        if (type == ProgressButton.playType) {
            (playRequested ?: click)?.invoke()
        } else {
            // invoke returns Unit, never null, so click runs here only when no state action is
            // set; with only onClick set, both play and pause clicks run it.
            stateChanged?.invoke(button, type) ?: click?.invoke()
        }
    }
}

/** Replaces this button's click listener with the one [init] sets up. */
fun ProgressButton<*>.setListener(init: ProgressButtonListener.() -> Unit) {
    val listener = ProgressButtonListener().apply(init)
    // A new listener is built on each call, so actions from an earlier setListener are dropped.
    setOnClickListener { button: ProgressButton<*>, type: Enum<*> -> listener.dispatch(button, type) }
}
