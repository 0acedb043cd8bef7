/*
 * Holds one Metadata table row: an id string and two stored text values.
 */
package db.metadata

data class Metadata(val id: String, val playerMetadata: String, val appMetadata: String)
