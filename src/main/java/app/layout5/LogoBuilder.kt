/*
 * Collects a Logo's parts; only the id is required, and build throws without it.
 */
package app.layout5

import fr.talviren.domain.models.Action
import logo.Logo
import paint.Paint

class LogoBuilder {

    private var id: String? = null

    private var action: Action? = null

    private var label: String? = null

    private var style: Paint = Paint.NoPaint

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setAction(value: Any?, transform: (Any?) -> Any?) {
        // A null value, a throwing transform or a non-Action result all set action to null,
        // replacing any earlier value.
        action = runCatching { value?.let { transform(it) as Action? } }.getOrNull()
    }

    fun setStyle(value: Any?, transform: (Any?) -> Any?) {
        // A null result resets the style to NoPaint rather than keeping the previous style.
        style = runCatchingOrNull(value, transform) as Paint? ?: Paint.NoPaint
    }

    fun setId(id: String) {
        this.id = id
    }

    fun build(): Logo {
        return Logo(imageId = requireNotNull(id, lazyMessage = { "LogoBuilder id must not be null" }), background = style, action = action, contentDescription = label)
    }
}
