package com.talviren.player.playback.ad

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider

/**
 * A dummy [AdViewProvider] that gives the ads a detached view group and no overlay infos.
 */
internal class DummyAdViewProvider(private val context: Context) : AdViewProvider {
    /**
     * Empty list: no views are registered as ad overlays.
     */
    override fun getAdOverlayInfos(): MutableList<AdOverlayInfo> {
        return mutableListOf()
    }

    override fun getAdViewGroup(): ViewGroup {
        // A new detached FrameLayout is created on each call. It uses the application context, so
        // it never holds the given context.
        return FrameLayout(context.applicationContext)
    }
}
