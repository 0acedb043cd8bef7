package image

/**
 * The image's format on the image server; each type has its own set of size presets.
 */
enum class ImageType {
    Banner,
    Cinema,
    Cover,
    Portrait,
    Square,
    Standard,
}
