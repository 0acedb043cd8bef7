/*
 * Koin factory that builds a CardTitlesMapper from the DslFactory, WidgetMapper and TextMapper
 * resolved unqualified from the scope, passed in that constructor order; parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.CardTitlesMapper
import app.mapper.TextMapper
import app.mapper.WidgetMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CardTitlesMapperFactory : Function2<Scope, ParametersHolder, CardTitlesMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = CardTitlesMapper(p1.get(DslFactory::class,null,null),p1.get(WidgetMapper::class,null,null),p1.get(TextMapper::class,null,null)) }
