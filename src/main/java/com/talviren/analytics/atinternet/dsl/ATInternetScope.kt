/*
 * Backs the atinternet { } block. Each send call runs a fresh sub-scope whose result becomes one
 * entry in the list for its kind, in call order. Custom objects and object arrays share a single
 * map keyed by name. build assembles the lists and the map into one AtInternetOperation, which the
 * extension adds to the analytic. A required field that is missing makes its sub-scope throw
 * IllegalArgumentException during the analytic { } call itself.
 */
package com.talviren.analytics.atinternet.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.atinternet.AtInternetOperation

/**
 * Builds one [AtInternetOperation]: page views and the custom objects sent with them.
 */
class ATInternetScope {
    private val screens = mutableListOf<AtInternetOperation.Screen>()
    /**
     * A HashMap: objects and object arrays share one name space, a repeated name overwrites the
     * earlier value, and iteration order is unspecified.
     */
    private val customObjects = HashMap<String, Any>()
    private val gestures = mutableListOf<AtInternetOperation.Gesture>()
    private val userActions = mutableListOf<AtInternetOperation.UserAction>()
    private val touches = mutableListOf<AtInternetOperation.Touch>()
    private val richMedias = mutableListOf<AtInternetOperation.RichMedia>()

    fun sendView(block: ATInternetViewScope.() -> Unit) {
        screens.add(ATInternetViewScope().apply(block).build())
    }

    fun sendGestures(block: ATInternetViewScope.() -> Unit) {
        // Reuses the view scope, so a gesture needs a name; the tag set in the block is not
        // carried into the gesture.
        ATInternetViewScope().apply(block).build().let {
            gestures.add(AtInternetOperation.Gesture(it.name, it.level2, it.chapter1, it.chapter2, it.chapter3))
        }
    }

    fun sendUserAction(block: ATInternetUserActionScope.() -> Unit) {
        userActions.add(ATInternetUserActionScope().apply(block).build())
    }

    fun sendTouch(block: ATInternetTouchScope.() -> Unit) {
        touches.add(ATInternetTouchScope().apply(block).build())
    }

    fun sendRichMedia(state: AtInternetOperation.MediaState, block: ATInternetRichMediaScope.() -> Unit) {
        richMedias.add(ATInternetRichMediaScope(state).apply(block).build())
    }

    fun addCustomObject(block: CustomObjectScope.() -> Unit) {
        CustomObjectScope().apply(block).let { customObjects[it.name] = it.value }
    }

    fun addCustomObjectArray(block: CustomObjectArrayScope.() -> Unit) {
        // The whole values map becomes one custom object under its name.
        CustomObjectArrayScope().apply(block).let { customObjects[it.name] = it.values }
    }

    /**
     * The lists are copied, and the second argument is always an empty list here.
     */
    fun build() = AtInternetOperation(screens.toList(), emptyList(), customObjects, gestures.toList(), userActions.toList(), touches.toList(), richMedias.toList())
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
    var tag: String? = null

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

    /** The page's tag, e.g. the tab shown (onglet_series). */
    fun tag(tag: String?) {
        this.tag = tag
    }

    /**
     * Throws IllegalArgumentException when name was never set; the other fields may stay null, and
     * level2 stays 0.
     */
    fun build() = AtInternetOperation.Screen(
        requireNotNull(name) { "AT Internet view name should be specified" },
        level2,
        chapter1,
        chapter2,
        chapter3,
        tag,
    )
}

/**
 * One user action; level2 is required.
 */
class ATInternetUserActionScope {
    private var level2: String? = null
    private var level3: String? = null
    private var level4: String? = null
    private var stationName: String? = null
    private var showTitle: String? = null
    private var title: String? = null

    fun level2(level2: String) {
        this.level2 = level2
    }

    fun level3(level3: String?) {
        this.level3 = level3
    }

    fun level4(level4: String?) {
        this.level4 = level4
    }

    fun stationName(stationName: String?) {
        this.stationName = stationName
    }

    fun showTitle(showTitle: String?) {
        this.showTitle = showTitle
    }

    fun title(title: String?) {
        this.title = title
    }

    /**
     * Every setter except level2 accepts null, so a later call can clear an earlier value.
     */
    fun build() = AtInternetOperation.UserAction(
        requireNotNull(level2) { "AT Internet user action level2 should be specified" },
        level3,
        level4,
        stationName,
        showTitle,
        title,
    )
}

/**
 * One touch; level defaults to 0 (no level 2 site).
 */
class ATInternetTouchScope {
    private var action: String? = null
    private var origin: String? = null
    private var level = 0
    private var freeText: String? = null

    /**
     * Touch setters carry a set prefix, unlike the other scopes, and a touch has no required
     * field, so its build never fails.
     */
    fun setAction(action: String?) {
        this.action = action
    }

    fun setOrigin(origin: String?) {
        this.origin = origin
    }

    fun setLevel(level: Int) {
        this.level = level
    }

    fun setFreeText(freeText: String?) {
        this.freeText = freeText
    }

    fun build() = AtInternetOperation.Touch(action, origin, level, freeText)
}

/**
 * One live stream state; stationId defaults to 0.
 */
class ATInternetRichMediaScope(private val state: AtInternetOperation.MediaState) {
    /**
     * The media state comes from the sendRichMedia argument and cannot be changed inside the
     * block.
     */
    private var stationId = 0
    private var date: String? = null
    private var streamLabel: String? = null

    fun stationId(stationId: Int) {
        this.stationId = stationId
    }

    fun date(date: String?) {
        this.date = date
    }

    fun streamLabel(streamLabel: String?) {
        this.streamLabel = streamLabel
    }

    fun build() = AtInternetOperation.RichMedia(state, stationId, date, streamLabel)
}

class CustomObjectScope {
    /**
     * Both setters are private, so name and value can only be set through the name and value
     * calls.
     */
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
    /**
     * Each values call replaces the whole map rather than merging into it.
     */
    var values: Map<String, Any> = emptyMap()
        private set

    fun name(name: String) {
        this.name = name
    }

    fun values(values: Map<String, Any>) {
        this.values = values
    }
}

/**
 * Runs the block on a fresh scope, so nothing carries over between atinternet { } blocks of one
 * analytic; each block adds its own operation.
 */
fun AnalyticBuilder.atinternet(block: ATInternetScope.() -> Unit) {
    add(ATInternetScope().apply(block).build())
}
