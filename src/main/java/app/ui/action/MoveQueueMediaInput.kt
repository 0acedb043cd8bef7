/*
 * Carries the two ids that MoveQueueMediaHandler copies into a MoveQueueMedia event.
 */
package app.ui.action

data class MoveQueueMediaInput(val mediaId: String, val replaceQueueMediaId: String)
