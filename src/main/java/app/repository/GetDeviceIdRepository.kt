/*
 * Returns the device id as a nullable string, without suspending.
 */
package app.repository

interface GetDeviceIdRepository {
    fun getDeviceId(): String?
}
