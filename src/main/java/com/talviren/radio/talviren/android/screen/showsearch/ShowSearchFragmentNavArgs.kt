/*
 * Supplies a fragment's arguments Bundle as a function value, read again on each invocation.
 */
package com.talviren.radio.talviren.android.screen.showsearch

import android.os.Bundle
import androidx.fragment.app.Fragment

class ShowSearchFragmentNavArgs(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // Throws instead of returning null when the fragment has no arguments.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment.toString()} has null arguments")
    }
}
