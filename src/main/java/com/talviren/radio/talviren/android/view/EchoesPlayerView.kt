package com.talviren.radio.talviren.android.view

import android.content.Context
import android.util.AttributeSet
import com.talviren.player.view.PlayerView

/**
 * Echoes specific player view
 */
class EchoesPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr)
