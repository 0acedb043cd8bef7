/*
 * Combines a highlight-append mapper, an updates combiner and a highlights mapper, resolved from
 * the scope, into a new LayoutUpdatesMerger.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.HighlightAppendMapper
import app.usecase.HighlightsMapper
import app.usecase.LayoutUpdatesMerger
import app.usecase.UpdatesCombiner

/**
 * Koin definition lambda for LayoutUpdatesMerger. It depends on UpdatesCombiner, which
 * UpdatesCombinerFactory provides when registered.
 */
class LayoutUpdatesMergerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var layoutStart = scope.get<HighlightAppendMapper>()
        var layoutUpdates = scope.get<UpdatesCombiner>()
        var layoutIcon = scope.get<HighlightsMapper>()
        // Positional order must follow the constructor: HighlightAppendMapper, UpdatesCombiner,
        // HighlightsMapper. A missing registration for any of them fails this lookup.
        return LayoutUpdatesMerger(layoutStart, layoutUpdates, layoutIcon)
    }
}
