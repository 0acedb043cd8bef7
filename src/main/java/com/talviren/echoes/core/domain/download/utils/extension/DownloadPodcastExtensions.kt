package com.talviren.echoes.core.domain.download.utils.extension

import fr.talviren.download.podcast.model.DownloadPodcast

/**
 * The stored show image as a file URI, for image loaders; null when no image was stored.
 */
val DownloadPodcast.artPathWithPrefix: String?
    get() = showArtPath?.let { "file://$it" }
