/*
 * Forwards to GetDeviceIdRepository.getDeviceId and returns its nullable result unchanged.
 */
package deviceid

import app.repository.GetDeviceIdRepository
import javax.inject.Inject

/** The device id the template API is asked with (the one the trackers report). */
class KirbyDeviceIdUseCase @Inject constructor(
    private val deviceIdRepository: GetDeviceIdRepository,
) {
    operator fun invoke(): String? = deviceIdRepository.getDeviceId()
}
