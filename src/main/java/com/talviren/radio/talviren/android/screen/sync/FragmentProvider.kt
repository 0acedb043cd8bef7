/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package com.talviren.radio.talviren.android.screen.sync

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment { override operator fun invoke(): Fragment = fragment }
