/*
 * Builds a CyviVex by pairing a PresetFinder loaded with the thumbnail presets and a UrlBuilder
 * set to the base URL for the chosen consent environment, then wrapping both in an
 * ImageUrlProvider; Production is the default environment.
 */
package cyvivex

import app.image.EnvironmentBaseUrls
import app.image.api.ConsentEnvironment
import app.image.ImageUrlProvider
import app.image.PresetFinder
import app.image.ThumbnailPresets
import app.image.UrlBuilder
import image.CyviVex

object CyviVexFactory {

    fun create(cyviVexEnvironment: ConsentEnvironment = ConsentEnvironment.Production): CyviVex {
        val cache = createCache()
        val loader = createLoader(cyviVexEnvironment)
        return ImageUrlProvider(cache, loader)
    }

    private fun createLoader(cyviVexEnvironment: ConsentEnvironment) = UrlBuilder(EnvironmentBaseUrls().baseUrlFor(cyviVexEnvironment))

    private fun createCache() = PresetFinder(ThumbnailPresets.getPresets())

}
