/*
 * Holds shared empty composable lambdas that the top bar functions use as default slot contents.
 */
package topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object NavigationBarSingletons {
    val navBarLambda1: @Composable () -> Unit = {}
    val navBarLambda2: @Composable RowScope.() -> Unit = {}
    val navBarLambda3: @Composable RowScope.() -> Unit = {}
    val navBarLambda4: @Composable RowScope.() -> Unit = {}
}
