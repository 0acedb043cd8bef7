/*
 * Returns UserProfileRepository.getTidyBrandIds as it is, with no sorting here; the call does not
 * suspend, so it reads what the repository holds at that moment.
 */
package com.talviren.domain.userprofile.usecase

import com.talviren.domain.userprofile.UserProfileRepository
import javax.inject.Inject

/**
 * The brand ids in the user's order (the profile's tidy brand list); empty before the lists are
 * computed.
 */
class GetSortedBrandIdsUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {
    operator fun invoke(): List<String> = userProfileRepository.getTidyBrandIds()
}
