/*
 * Collects the parts of a HeaderImage through setters that run a caller-supplied transform, and
 * builds the image on demand. id and ratio must be set before build, which throws otherwise. size
 * defaults to FULL and the other parts may stay null. Each transform setter keeps the previous
 * value when the transform throws or returns null. A result of the wrong type fails the cast
 * outside the catch and throws.
 */
package app.layout5

import app.header2.HeaderImage
import app.header2.HeaderImageRatio
import fr.talviren.domain.models.Action
import logo.Logo
import paint.Paint

class HeaderImageBuilder {
    private var id: String? = null
    private var lightImage: Paint? = null
    private var darkImage: Paint? = null
    private var size: HeaderImage.Type = HeaderImage.Type.FULL
    private var ratio: HeaderImageRatio? = null
    private var action: Action? = null
    private var source: Logo? = null

    /**
     * lightImage becomes the background, darkImage the overlay and source the logo.
     */
    fun build(): HeaderImage {
        return HeaderImage(
            type = size,
            ratio = ratio ?: throw IllegalArgumentException(" HeaderImageBuilder Ratio must not be null"),
            id = id ?: throw IllegalArgumentException("HeaderImageBuilder Id must not be null"),
            logo = source,
            background = lightImage,
            overlay = darkImage,
            action = action,
        )
    }

    fun setAction(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            action = it as Action
        }
    }

    fun setLightImage(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            lightImage = it as Paint
        }
    }

    /**
     * Unlike the other setters, this stores the id as given.
     */
    fun setId(id: String) {
        this.id = id
    }

    fun setSource(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            source = it as Logo
        }
    }

    fun setDarkImage(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            darkImage = it as Paint
        }
    }

    fun setRatio(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            ratio = it as HeaderImageRatio
        }
    }

    fun setSize(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            size = it as HeaderImage.Type
        }
    }
}
