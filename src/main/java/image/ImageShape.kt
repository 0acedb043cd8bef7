package image

import app.builder.Progress

/** Defines the shape of an image content.*/
sealed interface ImageShape {

    /** Represents the image identifier.*/
    val id: String

    /** Represents the alignment of the content to show.*/
    val alignment: Alignment

    /** Represents the scaling of the content to show.*/
    val contentScale: ContentScale

    /**
     * A [ImageShape] for rounded content.
     * @property id The image identifier.
     * @property alignment The content alignment.
     * @property contentScale The content scaling.
     */
    data class Round(
        override val id: String,
        override val alignment: Alignment = Alignment.CENTER,
        override val contentScale: ContentScale = ContentScale.CROP,
    ) : ImageShape

    /**
     * A [ImageShape] for rounded content with a progress around it.
     * @property id The image identifier.
     * @property alignment The content alignment.
     * @property contentScale The content scaling.
     * @property progress The progress to apply.
     */
    data class RoundWithProgress(
        override val id: String,
        override val alignment: Alignment = Alignment.CENTER,
        override val contentScale: ContentScale = ContentScale.CROP,
        val progress: Progress.Live,
    ) : ImageShape

    /** Represents the content scale for image.*/
    enum class ContentScale {
        /**
         * FIT keeps the whole content visible and may leave empty space around it.
         */
        FIT,
        /**
         * CROP fills the bounds and may cut off edges; round and rectangular shapes default to it,
         * while Local defaults to FIT.
         */
        CROP,
    }

    /**
     * A [ImageShape] for rectangular content.
     * @property id The image identifier.
     * @property alignment The content alignment.
     * @property contentScale The content scaling.
     * @property radius The image corner radius.
     * @property imageRatio The image ratio.
     */
    data class Rectangle(
        override val id: String,
        override val alignment: Alignment = Alignment.CENTER,
        override val contentScale: ContentScale = ContentScale.CROP,
        val imageRatio: ImageRatio,
        val radius: Radius,
    ) : ImageShape {
        /**
         * NONE gives square corners, PARENT follows the enclosing container's corners, FULL rounds
         * fully.
         */
        enum class Radius {
            NONE, PARENT, FULL,
        }
    }

    /**
     * A [ImageShape] for local drawable content.
     * @property id The image identifier.
     * @property alignment The content alignment.
     * @property contentScale The content scaling.
     */
    data class Local(
        override val id: String,
        override val alignment: Alignment = Alignment.CENTER,
        override val contentScale: ContentScale = ContentScale.FIT,
    ) : ImageShape

    /** Represents the content alignment.*/
    enum class Alignment {
        /**
         * Alignment decides which part stays visible when CROP cuts content, or where FIT places
         * it.
         */
        CENTER,
        BOTTOM_START,
        BOTTOM_CENTER,
    }
}
