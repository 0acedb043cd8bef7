/*
 * Takes the first value of the profile's locale-station flow for the brand: it waits for one
 * emission, then stops observing.
 */
package zi

import com.talviren.domain.userprofile.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/** The local station the user chose for a brand, null when none was chosen. */
class BleuLocaleStationSelector @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {
    suspend operator fun invoke(brandId: String): String? = userProfileRepository.observeLocaleStationId(brandId).first()
}
