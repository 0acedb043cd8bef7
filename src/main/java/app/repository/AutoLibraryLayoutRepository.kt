/*
 * A synchronous call that hands back a complete LayoutBuilder, so callers need no coroutine to get
 * the library.
 */
package app.repository

import app.layout5.LayoutBuilder

/**
 * The library layout kept in the app, used when the remote one fails (app.content.LayoutFetcher
 * implements it).
 */
interface AutoLibraryLayoutRepository {
    fun fetchLayout(): LayoutBuilder
}
