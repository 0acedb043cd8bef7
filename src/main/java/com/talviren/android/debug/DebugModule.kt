/*
 * Describes a named debug module holding a callback for visibility and initialization events; it
 * can only be created through Builder, which needs both values set.
 */
package com.talviren.android.debug

class DebugModule private constructor(
    val name: String,
    val callback: Callback
) {
    var isInitialized = false

    interface Callback {
        fun onVisibilityChanged(isVisible: Boolean)
        fun onInitialize()
    }

    class Builder {
        private var name: String? = null
        private var callback: Callback? = null

        fun name(value: String): Builder {
            name = value
            return this
        }

        fun callback(value: Callback): Builder {
            callback = value
            return this
        }

        fun build(): DebugModule {
            // checkNotNull throws IllegalStateException with this message if name() was never
            // called.
            checkNotNull(name) { "Module must have a name." }
            checkNotNull(callback) { "Module must have a callback." }
            return DebugModule(name!!, callback!!)
        }
    }
}
