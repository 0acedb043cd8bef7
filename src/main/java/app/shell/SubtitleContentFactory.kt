package app.shell

import Ji.a_2
import Ji.b_2
import ah.P_2

/** Builds the parameters from the captured value. */
class SubtitleContentFactory(private val scope: P_2) :
    () -> a_2 {
    /**
     * Each call rebuilds the result from scope, so nothing is cached between calls.
     */
    override fun invoke(): a_2 =
        b_2.b(scope)
}
