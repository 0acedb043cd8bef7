/*
 * Gathers a title, subtitle, image and alignment for a Cover. Image and alignment come from
 * transforms, and a failed transform leaves the previous value in place.
 */
package message

import app.builder.Cover
import image.ImageShape

class CoverBuilder {

    private var title: String? = null
    private var subtitle: String? = null
    private var image: ImageShape? = null
    private var alignment: Cover.Alignment = Cover.Alignment.Leading

    /**
     * Requires setTitle to have been called. Subtitle and image may be null, and alignment
     * defaults to Leading.
     */
    fun build(): Cover {
        return Cover(
            title = requireNotNull(title) {
                "Cover build title must not be null"
            },
            subtitle = subtitle,
            alignment = alignment,
            cardImage = image
        )
    }

    fun setAlignment(input: Any?, transform: (Any?) -> Cover.Alignment?) {
        runCatching {
            // requireNotNull turns a null result into a failure, so a null is skipped just like an
            // exception.
            requireNotNull(transform(input))
        }.onSuccess {
            alignment = it
        }
    }

    fun setImage(input: Any?, transform: (Any?) -> ImageShape) {
        runCatching {
            transform(input)
        }.onSuccess {
            image = it
        }
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
