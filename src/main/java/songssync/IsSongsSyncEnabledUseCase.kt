/*
 * Forwards the build config's isEnabled flag unchanged, so the answer is whatever that repository
 * reports.
 */
package songssync

import com.talviren.domain.buildconfig.BuildConfigRepository
import javax.inject.Inject

/**
 * Whether this build offers syncing the favourite songs to a streaming service.
 */
class IsSongsSyncEnabledUseCase @Inject constructor(
    private val buildConfigRepository: BuildConfigRepository,
) {
    operator fun invoke(): Boolean = buildConfigRepository.isEnabled()
}
