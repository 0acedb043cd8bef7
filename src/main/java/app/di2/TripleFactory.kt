/*
 * Koin definition for MessageMapper that resolves a DialogMapper, a SnackBarMapper and a
 * BottomSheetMapper from the scope and passes them positionally to its constructor; the parameters
 * go unused.
 */
package app.di2

import app.mapper.BottomSheetMapper
import app.mapper.DialogMapper
import app.mapper.MessageMapper
import app.mapper.SnackBarMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TripleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dialogMapper: DialogMapper = scope.get()
        val snackBarMapper: SnackBarMapper = scope.get()
        val bottomSheetMapper: BottomSheetMapper = scope.get()
        return MessageMapper(dialogMapper, snackBarMapper, bottomSheetMapper)
    }
}
