package serverclock

/** The server's clock, as the gap between it and the device's clock. */
interface ServerClockRepository {
    /** Server time minus device time, in milliseconds. */
    val offsetMillis: Long
}
