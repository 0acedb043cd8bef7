package com.talviren.analytics.atinternet.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.atinternet.AtInternetOperation

/**
 * Builds one [AtInternetOperation]: page views and the custom objects sent with them.
 */
class ATInternetScope {
    private val screens = mutableListOf<AtInternetOperation.Screen>()
    private val customObjects = HashMap<String, Any>()

    fun sendView(block: ATInternetViewScope.() -> Unit) {
        screens.add(ATInternetViewScope().apply(block).build())
    }

    fun addCustomObject(block: CustomObjectScope.() -> Unit) {
        CustomObjectScope().apply(block).let { customObjects[it.name] = it.value }
    }

    fun addCustomObjectArray(block: CustomObjectArrayScope.() -> Unit) {
        CustomObjectArrayScope().apply(block).let { customObjects[it.name] = it.values }
    }

    fun build() = AtInternetOperation(screens.toList(), emptyList(), customObjects)
}

/**
 * One page view; name is required, level2 defaults to 0 (no level 2 site).
 */
class ATInternetViewScope {
    var name: String? = null
    var level2 = 0
    var chapter1: String? = null
    var chapter2: String? = null
    var chapter3: String? = null

    fun name(name: String) {
        this.name = name
    }

    fun level2(level2: Int) {
        this.level2 = level2
    }

    fun chapter1(chapter1: String?) {
        this.chapter1 = chapter1
    }

    fun chapter2(chapter2: String?) {
        this.chapter2 = chapter2
    }

    fun chapter3(chapter3: String?) {
        this.chapter3 = chapter3
    }

    fun build() = AtInternetOperation.Screen(
        requireNotNull(name) { "AT Internet view name should be specified" },
        level2,
        chapter1,
        chapter2,
        chapter3,
    )
}

class CustomObjectScope {
    var name: String = ""
        private set
    var value: Any = ""
        private set

    fun name(name: String) {
        this.name = name
    }

    fun value(value: Any) {
        this.value = value
    }
}

class CustomObjectArrayScope {
    var name: String = ""
        private set
    var values: Map<String, Any> = emptyMap()
        private set

    fun name(name: String) {
        this.name = name
    }

    fun values(values: Map<String, Any>) {
        this.values = values
    }
}

fun AnalyticBuilder.atinternet(block: ATInternetScope.() -> Unit) {
    add(ATInternetScope().apply(block).build())
}
