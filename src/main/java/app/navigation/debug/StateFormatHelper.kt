/*
 * Builds "TypeName = value" debug strings for account parameters and the selected tab, and returns
 * a state's simple class name. The public companion functions only forward to private ones.
 * Callers use the companion directly, since the abstract class itself holds no code.
 */
package app.navigation.debug

import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import fr.talviren.domain.models.AccountParams

internal abstract class StateFormatHelper {
    companion object {
        fun formatAccountParams(params: AccountParams): String =
            formatParams(params)

        fun formatStateClassName(state: Any): String? =
            simpleClassName(state)

        fun formatTab(state: AppState.Tabbed): String =
            formatTabValue(state)

        private fun formatParams(params: AccountParams): String =
            "${AccountParams::class.simpleName} = $params"

        /**
         * simpleName is null for anonymous classes, which is why the result is nullable.
         */
        private fun simpleClassName(obj: Any): String? =
            obj::class.simpleName

        private fun formatTabValue(state: AppState.Tabbed): String =
            "${Tab::class.simpleName} = ${state.tab}"
    }
}
