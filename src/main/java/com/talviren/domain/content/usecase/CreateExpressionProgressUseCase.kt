/*
 * Helpers that build Progress values, either by copying one with a new position or by starting
 * from zero.
 */
package com.talviren.domain.content.usecase

import com.talviren.domain.concept.ConceptModel.ExpressionEntity.Progress
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Sets the listening position of an expression's progress.
 */
class CreateExpressionProgressUseCase @Inject constructor() {
    /**
     * copy keeps the id: Progress("e1", 0s) given 90 seconds becomes Progress("e1", 90s).
     */
    operator fun invoke(progress: Progress, position: Duration): Progress =
        progress.copy(position = position)
}

/**
 * The progress of an expression that was never listened to.
 */
fun String.defaultFor(): Progress = Progress(id = this, position = Duration.ZERO)
