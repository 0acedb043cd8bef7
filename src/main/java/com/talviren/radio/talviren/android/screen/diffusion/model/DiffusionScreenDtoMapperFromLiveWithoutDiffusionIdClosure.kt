package com.talviren.radio.talviren.android.screen.diffusion.model

/**
 * No-op action used for a live without diffusion id
 */
internal object DiffusionScreenDtoMapperFromLiveWithoutDiffusionIdClosure : () -> Unit {
    /**
     * Deliberately empty, so a live with no diffusion id gets a harmless action.
     */
    override fun invoke() {}
}
