/*
 * Lookup is a plain synchronous call; a null answer needs a fallback from the caller.
 */
package app.presentation.mapper

/**
 * Turns a server resource name (e.g. "ic_checkmark") into a loadable URI, or null when the app
 * has no such resource.
 */
interface ResourceResolver {
    fun resolve(resourceId: String): String?
}
