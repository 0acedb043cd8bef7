/*
 * Forwards an appendable to the repository only when it is the idle append status. Any other
 * appendable succeeds without a repository call.
 */
package app.usecase

import fr.talviren.domain.models.Appendable
import app.repository.HighlightToAppendRepository

class HighlightToAppendUseCase (
    private val highlightToAppendRepository: HighlightToAppendRepository,
) {
    suspend fun appendHighlight(appendable: Appendable): Result<Unit> = runCatching {
        if (appendable is Appendable.AppendStatus.Idle) highlightToAppendRepository.append(appendable)
    }
}
