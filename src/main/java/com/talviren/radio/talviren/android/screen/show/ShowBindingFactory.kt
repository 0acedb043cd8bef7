/*
 * Provides the show screen's view-binding factory as a shared function object that turns the
 * fragment's root view into its FragmentShowBinding.
 */
package com.talviren.radio.talviren.android.screen.show

import android.view.View

import com.talviren.radio.talviren.android.databinding.FragmentShowBinding

internal object ShowBindingFactory : (View) -> FragmentShowBinding {
    /**
     * Binds to an already inflated view, so the view must contain the layout's expected child
     * views.
     */
    override fun invoke(view: View): FragmentShowBinding = FragmentShowBinding.bind(view)
}
