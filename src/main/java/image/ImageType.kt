/*
 * Each constant fixes its ratio as width over height; Cinema is 16/9 ≈ 1.78, and Cover is 640/960
 * ≈ 0.67, taller than wide.
 */
package image

/**
 * The image's format on the image server; each type has its own set of size presets, and the
 * width-to-height ratio they share (StoryCardImage's `imageType.aspectRatio`).
 */
enum class ImageType(val aspectRatio: Float) {
    Banner(450f / 250f),
    Cinema(16f / 9f),
    Cover(640f / 960f),
    Portrait(140f / 240f),
    Square(1f),
    Standard(4f / 3f),
}
