package app.layout5

import fr.talviren.domain.models.Action
import logo.Logo
import style.Paint2

class LogoBuilder {

    private var id: String? = null

    private var action: Action? = null

    private var label: String? = null

    private var style: Paint2 = Paint2.NoPaint

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setAction(value: Any?, transform: (Any?) -> Any?) {
        // A null value or any failure clears the action instead of keeping the old one.
        action = runCatching { value?.let { transform(it) as Action? } }.getOrNull()
    }

    fun setStyle(value: Any?, transform: (Any?) -> Any?) {
        // Falls back to NoPaint when the transform gives nothing usable.
        style = transformOrNull(value, transform) as Paint2? ?: Paint2.NoPaint
    }

    fun setId(id: String) {
        this.id = id
    }

    fun build(): Logo {
        // Only id is required; style, action and label may stay at their defaults.
        return Logo(id = requireNotNull(id, lazyMessage = { "LogoBuilder id must not be null" }), style = style, action = action, label = label)
    }
}
