/*
 * Delegates to the repository's suspending check with no logic of its own, so it must run inside a
 * coroutine.
 */
package rgpd

import com.talviren.domain.rgpd.repository.RgpdRepository
import javax.inject.Inject

class ShouldShowRgpdUseCase @Inject constructor(
    private val rgpdRepository: RgpdRepository,
) {
    /** Whether the consent notice has to be shown (false when the consent SDK does not answer in time). */
    suspend operator fun invoke(): Boolean = rgpdRepository.shouldShowRgpd()
}
