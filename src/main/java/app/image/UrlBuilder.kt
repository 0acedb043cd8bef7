package app.image

/**
 * Creates the image URL for the given [imageId] from the given [baseUrl] (chosen according to the
 * application environment) and the [imagePreset].
 */
internal class UrlBuilder(
    private val baseUrl: String,
) {
    private fun ImagePreset.noTransformSuffix(): String =
        when (hasNoTransformInName) {
            true -> "-noTransform"
            else -> ""
        }

    fun buildUrl(imageId: String, imagePreset: ImagePreset): String {
        // For id "abc", preset 600x400 with the no-transform flag: baseUrl +
        // "abc/600x400-noTransform". No separator is added before the id, so baseUrl must end with
        // a slash.
        return "$baseUrl$imageId/${imagePreset.width}x${imagePreset.height}${imagePreset.noTransformSuffix()}"
    }
}
