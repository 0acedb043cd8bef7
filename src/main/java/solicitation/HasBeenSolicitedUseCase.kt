/*
 * Answers a fixed false to the solicitation check.
 */
package solicitation

import javax.inject.Inject

/**
 * Whether the user was already solicited (asked for something) before the launch rules offer the
 * rating. Nothing in the tree records a solicitation, so the user never counts as solicited and
 * the rating library's own rules decide.
 */
class HasBeenSolicitedUseCase @Inject constructor() {
    /**
     * Constant false, so a rule that waits for an earlier solicitation never holds.
     */
    fun execute(): Boolean = false
}
