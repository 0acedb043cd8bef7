package navigation

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A holder that associates a coroutine scope with an arbitrary state object.
 *
 * @property coroutineScope The Coroutine scope to cancel.
 * @property state The state to associate.
 */
class ScopeHolder(
	private val coroutineScope: CoroutineScope,
	val state: Any?,
): ScreenModel {
	// Cancels the held coroutine scope.
	override fun onDispose() {
		// Cancelling here stops every coroutine launched in this scope; the held state object is
		// left untouched.
		coroutineScope.cancel()
	}
}
