/*
 * Wraps a fixed fragment as a function that returns it on every call.
 */
package com.talviren.radio.talviren.android.screen.template

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
