/*
 * A resource image is named by a string id, not an int resource id.
 */
package app.builder

/**
 * Image of a list item: a bundled resource or a remote url.
 */
sealed interface AssetImage {
    data class ResourceImage(val resourceId: String) : AssetImage
    data class RemoteImage(val imageUrl: String) : AssetImage
}
