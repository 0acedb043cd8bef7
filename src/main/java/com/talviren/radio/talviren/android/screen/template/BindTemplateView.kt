/*
 * Wraps FragmentTemplateBinding.bind as a function value that turns an already inflated root view
 * into its binding.
 */
package com.talviren.radio.talviren.android.screen.template

import android.view.View
import com.talviren.radio.talviren.android.databinding.FragmentTemplateBinding

private object BindTemplateView : (View) -> FragmentTemplateBinding {
    override fun invoke(view: View): FragmentTemplateBinding = FragmentTemplateBinding.bind(view)
}
