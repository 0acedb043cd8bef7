/*
 * Keeps a list of analytic plugins, skipping any already present by equality, and hands each
 * dispatched action to every plugin in the order they were added.
 */
package com.talviren.analytics

class AnalyticManager {
    private val plugins: MutableList<AnalyticPlugin> = mutableListOf()

    fun addPlugin(plugin: AnalyticPlugin) {
        if (plugins.contains(plugin).not()) {
            plugins.add(plugin)
        }
    }

    fun dispatch(action: AnalyticAction) {
        plugins.forEach { it.handle(action) }
    }

    override fun toString() =
        "AnalyticManager(plugins=${plugins.joinToString(", ") { it::class.java.simpleName }})"
}
