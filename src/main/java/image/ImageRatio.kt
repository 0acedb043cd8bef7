/*
 * Names five image shapes as plain constants, with no ratio values attached.
 */
package image

enum class ImageRatio {
    CINEMA,
    CIRCLE,
    PORTRAIT,
    SQUARE,
    STANDARD,
}
