/*
 * Picks, for an image type, the narrowest configured preset whose width reaches the requested
 * minimum, otherwise a fallback preset.
 */
package app.image

import image.ImageType

/**
 * Finds [ImagePreset] entries according to [ImageType].
 */
internal class PresetFinder(
    private val typePresets: Map<ImageType, Set<ImagePreset>>,
) {

    // Smallest preset reaching the requested size, otherwise the last configured preset.
    private fun findBestMatchingPreset(
        imageType: ImageType,
        minWidth: Int,
        widthOf: (ImagePreset) -> Int,
    ): ImagePreset {
        // Throws IllegalArgumentException when the map has no entry for the type.
        val presets = requireNotNull(
            typePresets[imageType],
            lazyMessage = { "No preset configured for image type $imageType" },
        )
        // The fallback follows the set's own iteration order, not the sorted order, and an empty
        // set throws NoSuchElementException; e.g. with widths 300 and 600 and minWidth 800, the
        // preset iterated last is returned.
        return presets.sortedWith(Comparator<ImagePreset> { preset1, preset2 ->
            compareValues(widthOf(preset1), widthOf(preset2))
        }).find { preset ->
            widthOf(preset) >= minWidth
        } ?: presets.last()
    }

    fun presetFor(imageType: ImageType, minWidth: Int): ImagePreset =
        findBestMatchingPreset(imageType, minWidth, widthOf = ImagePreset::width)
}
