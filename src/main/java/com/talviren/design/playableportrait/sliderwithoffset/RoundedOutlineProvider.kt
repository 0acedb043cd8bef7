package com.talviren.design.playableportrait.sliderwithoffset

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // Without a view there is no size to build the outline from, so the outline is left
        // untouched.
        if (view == null) return
        // Le bord droit dépasse du rayon pour que seuls les coins gauches soient arrondis.
        outline?.setRoundRect(0, 0, (view.width + radius).toInt(), view.height, radius)
    }
}
