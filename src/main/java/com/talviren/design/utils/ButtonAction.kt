/*
 * Marker type shared by button callbacks; the nested ValueAction, being a fun interface, lets a
 * lambda take the picked value.
 */
package com.talviren.design.utils

/**
 * What a design button runs: a [ClickAction] for a plain tap, or a [ValueAction] for a control
 * that hands over the value the user picked (a page number, a switch state...).
 */
interface ButtonAction {
    /** Gets the value the control picked; each control documents the type it passes. */
    fun interface ValueAction : ButtonAction {
        /**
         * The value is passed as Any?, so the receiver casts it to the type its control passes.
         */
        fun onValue(value: Any?)
    }
}
