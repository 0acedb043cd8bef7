/*
 * Callers depend on this interface to get image URLs without assembling them.
 */
package image

/**
 * Builds the URL of an image on the image server for a type and a minimum width in pixels.
 */
interface CyviVex {
    fun imageUrl(imageId: String, imageType: ImageType, minWidth: Int): String
}
