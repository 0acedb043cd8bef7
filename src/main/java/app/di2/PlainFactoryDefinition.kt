/*
 * Supplies a fresh ItemMetadataMapper with no dependencies; CoreServicesFactory requests this type
 * when it builds its HighlightMapper.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.highlight.ItemMetadataMapper

class PlainFactoryDefinition : Function2<Scope, ParametersHolder, ItemMetadataMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemMetadataMapper =
        ItemMetadataMapper()
}
