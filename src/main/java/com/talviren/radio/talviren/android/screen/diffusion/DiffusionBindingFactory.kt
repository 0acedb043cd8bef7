/*
 * A singleton function value that builds the fragment's view binding from an existing View, for
 * code that expects a View-to-binding function.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import android.view.View
import com.talviren.radio.talviren.android.databinding.FragmentDiffusionBinding

internal object DiffusionBindingFactory : (View) -> FragmentDiffusionBinding {

    override fun invoke(p1: View): FragmentDiffusionBinding = FragmentDiffusionBinding.bind(p1)
}
