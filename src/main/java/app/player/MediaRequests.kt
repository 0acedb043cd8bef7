/*
 * Turns each media id into a request from an unconfigured timing builder, keeping list order.
 */
package app.player

internal fun List<MediaId>.toMediaRequests(): List<MediaRequest> {
    return map { MediaRequest.builder().build(it) }
}
