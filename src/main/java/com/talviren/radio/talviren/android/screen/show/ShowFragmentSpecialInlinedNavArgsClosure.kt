/*
 * Supplies the fragment's argument bundle each time it is invoked, throwing IllegalStateException
 * if the fragment's arguments are null when called.
 */
package com.talviren.radio.talviren.android.screen.show

import android.os.Bundle

import androidx.fragment.app.Fragment

class ShowFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
