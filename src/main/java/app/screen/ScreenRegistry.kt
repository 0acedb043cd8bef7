/*
 * Holds per-screen disposers and saved states in two string-keyed maps and clears both when a
 * screen is disposed. onDispose selects every key that contains the screen's key. It disposes each
 * matching disposer, hands each matching saved state to its listener, and then removes the
 * entries.
 */
package app.screen

import app.collections.StoreMap
import app.lifecycle.ScreenDisposeListener
import app.navigation.Screen
import dh.S_2

object ScreenRegistry : ScreenDisposeListener {
    val disposers = StoreMap<String, ScreenDisposable>()
    val scope = S_2.a(null)
    val savedStates = StoreMap<String, Pair<Any?, ((Any?) -> Unit)>>()

    override fun onDispose(screen: Screen) {
        removeEntries(screen.key)
    }

    private fun removeEntries(key: String) {
        disposers.invokeMatching(key, DisposeScreen)
        // Disposers run before saved states are handed back to their listeners.
        savedStates.invokeMatching(key, RestoreScreen)
    }

    // Runs the action for every stored key that contains the given key
    private fun Map<String, *>.invokeMatching(key: String, action: (String) -> Unit) {
        // The keys are copied into a list before any action runs, because the actions remove
        // entries from this same map. Matching is by substring, so disposing "home" also clears
        // "home/detail" and "myhome".
        entries.asSequence()
            .filter { it.key.contains(key) }
            .map { it.key }
            .toList()
            .forEach(action)
    }

    private object DisposeScreen : (String) -> Unit {
        override fun invoke(key: String) {
            disposers[key]?.dispose()
            disposers.remove(key)
        }
    }

    /**
     * A listener is called only if an entry exists for the key, and the key is removed either way.
     */
    private object RestoreScreen : (String) -> Unit {
        override fun invoke(key: String) {
            savedStates[key]?.let { (state, listener) ->
                listener(state)
            }
            savedStates.remove(key)
        }
    }
}
