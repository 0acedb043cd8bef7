/*
 * Builds LocalData from an attribute map; a throwing transform or a result that is not a Map
 * resets attributes to an empty map.
 */
package app.layout5

import app.builder.LocalData

class StateMapBuilder {

    private var attributes: Map<String, Any?> = emptyMap()

    fun build(): LocalData {
        return LocalData(params = attributes as Map<String, Any>)
    }

    fun setAttributes(value: Any?, transform: (Any?) -> Any?) {
        attributes = runCatching { transform(value) as Map<String, Any?> }.getOrElse { emptyMap() }
    }
}
