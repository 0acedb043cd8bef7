/*
 * Lets a fragment method be passed as a plain function value: each screen DTO passed in goes to
 * the fragment's bindDiffusion method.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.radio.talviren.android.screen.diffusion.model.DiffusionScreenDto

internal class BindDiffusionHandler(private val receiver: DiffusionFragment) :
    (DiffusionScreenDto) -> Unit {

    override fun invoke(receiver0: DiffusionScreenDto) = receiver.bindDiffusion(receiver0)
}
