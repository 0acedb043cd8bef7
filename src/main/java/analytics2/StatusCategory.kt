/*
 * There are only three buckets, so 1xx and 3xx statuses count as ServerError along with 5xx.
 */
package analytics2

/**
 * Outcome of sending one hit, from the HTTP status: 2xx, 4xx, anything else.
 */
enum class StatusCategory {
    Success,
    ClientError,
    ServerError
}
