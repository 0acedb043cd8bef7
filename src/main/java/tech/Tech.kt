/*
 * Holds a random UUID string, created when Tech is first used.
 */
package tech

import java.util.UUID

object Tech {
    // Drawn once per process, so screen keys stay stable while the app runs and differ between
    // runs.
    val contentId: String = UUID.randomUUID().toString()
}
