/*
 * Exposes the view model's coroutine scope under its own type by delegation.
 */
package action.handlers

import kotlinx.coroutines.CoroutineScope

class ActionScope(
    viewModelScope: CoroutineScope
) : CoroutineScope by viewModelScope
