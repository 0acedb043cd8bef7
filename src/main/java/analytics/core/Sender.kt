/*
 * The contract for a hit sink. params is nullable, so a hit may go out with no extra parameters.
 */
package analytics.core

/**
 * Sends analytics hits; name identifies the sender (the installation id for the hit tracker).
 */
interface Sender {
    val name: String?

    fun sendHit(hit: Map<String, String>, params: Map<String, String>?)
}
