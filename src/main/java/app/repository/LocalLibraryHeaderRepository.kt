/*
 * Provides a ready header, and a transform that maps any HeaderBuilder to another.
 */
package app.repository

import app.layout5.HeaderBuilder

/**
 * The library screen's header (app.content.HeaderFactory implements it).
 */
interface LocalLibraryHeaderRepository {
    val header: HeaderBuilder

    fun transformHeader(header: HeaderBuilder): HeaderBuilder
}
