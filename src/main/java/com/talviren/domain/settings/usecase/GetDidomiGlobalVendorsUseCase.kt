package com.talviren.domain.settings.usecase

import com.talviren.domain.utils.JsonKirbyHeaderBuilder
import javax.inject.Inject
import com.talviren.domain.rgpd.repository.RgpdRepository
/**
 * Returns a kirby header including the vendors and google vendors
 * whose ids start with the "c:" prefix
 */
class GetDidomiGlobalVendorsUseCase @Inject constructor(
    private val rgpdRepository: RgpdRepository,
    private val jsonKirbyHeaderBuilder: JsonKirbyHeaderBuilder
) {

    /**
     * Both lists keep only ids with the "c:" prefix. If none match, an empty list is still passed
     * to the builder.
     */
    suspend operator fun invoke() = jsonKirbyHeaderBuilder.build(
        vendorIds = rgpdRepository.getVendorIds().filter { it.startsWith("c:") },
        googleVendorIds = rgpdRepository.getGlobalVendorIds().filter { it.startsWith("c:") }
    )
}
