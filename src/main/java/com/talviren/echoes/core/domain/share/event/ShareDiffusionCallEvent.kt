package com.talviren.echoes.core.domain.share.event

/**
 * An event which contains data about a share diffusion call
 */
class ShareDiffusionCallEvent(val diffusionTitle: String, val diffusionUrl: String?)
