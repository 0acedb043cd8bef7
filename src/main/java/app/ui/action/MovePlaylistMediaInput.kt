/*
 * Holds the moved media id and the playlist media id it replaces.
 */
package app.ui.action

data class MovePlaylistMediaInput(val mediaId: String, val replacePlaylistMediaId: String)
