/*
 * Builds a RecentSearchActionHandler from the scope's RecentSearchesBuilder and
 * AccessibilityLabels.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.content.RecentSearchActionHandler
import app.highlight.RecentSearchesBuilder
import app.mapper.AccessibilityLabels

class ValidatorSingle : Function2<Scope, ParametersHolder, RecentSearchActionHandler> {
    /**
     * Both lookups go through Koin's get, so a missing definition for either type makes the call
     * fail before the handler is constructed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RecentSearchActionHandler =
        RecentSearchActionHandler(
            recentSearchesBuilder = scope.get<RecentSearchesBuilder>(),
            accessibilityLabels = scope.get<AccessibilityLabels>()
        )
}
