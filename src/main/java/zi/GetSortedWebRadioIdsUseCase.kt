/*
 * Returns a brand's station ids exactly as the user profile repository gives them, so any ordering
 * comes from that repository and is not reworked here.
 */
package zi

import com.talviren.domain.userprofile.UserProfileRepository
import javax.inject.Inject

/** A brand's station ids in the order of the user's listening profile. */
class GetSortedWebRadioIdsUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {
    operator fun invoke(brandId: String): List<String> = userProfileRepository.getStationIdsForBrand(brandId)
}
