/*
 * Wraps a fragment as a function that returns that same instance on each call.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}
