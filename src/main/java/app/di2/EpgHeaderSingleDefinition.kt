/*
 * Koin definition that builds one EpgHeader from three dependencies looked up by type in the
 * resolving scope; the parameters holder is never read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.mapper.AccessibilityLabels
import epg.EpgDateHelper
import epg.EpgHeader

/**
 * Builds EpgHeader. DslFactory, AccessibilityLabels and EpgDateHelper must all be resolvable in
 * the scope, or resolution throws.
 */
class EpgHeaderSingleDefinition : Function2<Scope, ParametersHolder, EpgHeader> {
    /**
     * Named arguments tie each lookup to its constructor slot, so the line order only decides
     * which missing definition fails first.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): EpgHeader = EpgHeader(
        modelsFactory = scope.get<DslFactory>(),
        dataStrings = scope.get<AccessibilityLabels>(),
        epgFetchDateRepoUseCase = scope.get<EpgDateHelper>()
    )
}
