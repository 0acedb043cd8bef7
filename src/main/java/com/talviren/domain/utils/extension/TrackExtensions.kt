package com.talviren.domain.utils.extension

import com.talviren.domain.track.model.AffiliateDto

/**
 * The album name as a track's detail line shows it.
 */
fun String.formatAlbum(): String = trim()

/**
 * True when there is no streaming link to open.
 */
fun AffiliateDto?.isMissing(): Boolean = this == null || url.isBlank()
