/*
 * Appends item only when it is not null.
 */
package com.talviren.player.view.autobinder.extension

internal fun <T> MutableList<T>.addNotNull(item: T?) {
    item ?: return
    add(item)
}
