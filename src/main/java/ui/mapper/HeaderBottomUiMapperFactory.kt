/*
 * Implements Koin's definition function type to build HeaderBottomUiMapper from app.screen.mapper;
 * the scope argument is named factory here, and both dependencies are passed by name, so their
 * constructor order does not matter.
 */
package ui.mapper

import app.screen.mapper.HeaderBottomUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for HeaderBottomUiMapper; both dependencies are resolved by type, so each must
 * already be registered in the scope.
 */
class HeaderBottomUiMapperFactory : (Scope, ParametersHolder) -> HeaderBottomUiMapper {
	override fun invoke(factory: Scope, params: ParametersHolder): HeaderBottomUiMapper {
		return HeaderBottomUiMapper(
			backgroundUiMapper = factory.get(),
			containerUiMapper = factory.get(),
		)
	}
}
