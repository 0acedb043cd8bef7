package com.talviren.radio.talviren.android.screen.settings

// No-op callback used by the settings screen's RGPD event listener.
internal object EmptyRgpdAction : () -> Unit {
    /**
     * Does nothing, so calling it any number of times is harmless.
     */
    override fun invoke() {}
}
