package navigation

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.coroutines.MainScope
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass

/**
 * A screen showing the Koin-built presenter [T] with [content]. The presenter gets its own coroutine
 * scope (as its parameter), cancelled with the screen model when the screen leaves the stack.
 */
inline fun <reified T : Any> createScreen(
	key: String,
	noinline content: @Composable (T) -> Unit,
): Screen = PresenterScreen(key, T::class, content)

class PresenterScreen<T : Any>(
	override val key: String,
	// Screens are Serializable for saved state; these two are left out of it (MainActivity restores
	// saved state only across configuration changes, within the process).
	@Transient private val type: KClass<T>,
	@Transient private val content: @Composable (T) -> Unit,
) : Screen {
	@Composable
	override fun Content() {
		val koin = getKoin()
		val holder = rememberScreenModel {
			val scope = MainScope()
			ScopeHolder(scope, koin.get<T>(type, null) { parametersOf(scope) })
		}
		@Suppress("UNCHECKED_CAST")
		content(holder.state as T)
	}
}
