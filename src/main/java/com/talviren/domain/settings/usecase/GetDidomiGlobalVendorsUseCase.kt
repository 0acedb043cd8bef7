package com.talviren.domain.settings.usecase

import com.talviren.domain.utils.JsonKirbyHeaderBuilder
import javax.inject.Inject
import com.talviren.domain.rgpd.repository.RgpdRepository
/**
 * Returns a kirby header including the enabled and disabled vendors
 * whose ids start with the "c:" prefix
 */
class GetDidomiGlobalVendorsUseCase @Inject internal constructor(
    private val rgpdRepository: RgpdRepository,
    private val jsonKirbyHeaderBuilder: JsonKirbyHeaderBuilder
) {

    /**
     * Both lists keep only ids with the "c:" prefix. If none match, an empty list is still passed
     * to the builder.
     */
    suspend operator fun invoke() = jsonKirbyHeaderBuilder.build(
        enabledVendors = rgpdRepository.fetchEnabledVendors().filter { it.startsWith("c:") },
        disabledVendors = rgpdRepository.fetchDisabledVendors().filter { it.startsWith("c:") }
    )
}
