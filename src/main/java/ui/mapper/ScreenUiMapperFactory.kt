/*
 * Implements Koin's definition function type to build ScreenUiMapper from app.screen.mapper; its
 * four arguments are positional, so their lookup types follow that constructor's parameter order.
 */
package ui.mapper

import app.screen.mapper.ScreenUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ScreenUiMapper; all four mappers are resolved by type from the scope and params
 * are unused.
 */
class ScreenUiMapperFactory : (Scope, ParametersHolder) -> ScreenUiMapper {
	override fun invoke(factory: Scope, params: ParametersHolder): ScreenUiMapper {
		return ScreenUiMapper(
			factory.get(),
			factory.get(),
			factory.get(),
			factory.get(),
		)
	}
}
