/*
 * Returns the first entry matching the predicate in iteration order, or null.
 */
package com.talviren.player.view.autobinder.extension

internal fun <K, V> Map<K, V>.find(predicate: (Map.Entry<K, V>) -> Boolean):
Map.Entry<K, V>? = asIterable().find { predicate(it) }
