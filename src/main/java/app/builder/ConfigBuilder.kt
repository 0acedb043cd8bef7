/*
 * Creates a new BottomSheetBuilder, runs the caller's block on it, then returns it.
 */
package app.builder

import message.BottomSheetBuilder

class ConfigBuilder {
    fun build(block: BottomSheetBuilder.() -> Unit): BottomSheetBuilder {
        val builder = BottomSheetBuilder()
        block(builder)
        return builder
    }
}
