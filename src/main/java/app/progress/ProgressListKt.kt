package app.progress

import app.ui.model.ActionList

/**
 * Wraps the list as is; no filtering, sorting or copying happens here.
 */
public fun <T> List<T>.toProgressList(): ActionList<T> {
    return ActionList(this)
}
