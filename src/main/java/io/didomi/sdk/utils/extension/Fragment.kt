/*
 * Collects a StateFlow into the given callback from the fragment's lifecycle scope, running only
 * while the fragment is at least started.
 */
package io.didomi.sdk.utils.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

fun <T> Fragment.registerStateFlow(stateFlow: StateFlow<T>, collector: (T) -> Unit) = lifecycleScope.launchWhenStarted {
    stateFlow.collect(collector)
}
