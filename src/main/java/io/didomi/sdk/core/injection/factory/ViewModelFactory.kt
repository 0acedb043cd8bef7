/*
 * Builds ViewModels from a Dagger-provided map of class to provider, so ViewModelProvider can
 * create instances whose dependencies are injected.
 */
package io.didomi.sdk.core.injection.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val viewModelMap: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    /**
     * Tries an exact key first, then the first bound class assignable to the requested one; for
     * example, asking for a base class returns a subclass's provider. With no match it throws
     * IllegalArgumentException, and any exception from the provider is rethrown wrapped in
     * RuntimeException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (
            viewModelMap[modelClass]
                ?: viewModelMap.entries
                    .firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
            ).let {
                try {
                    it.get() as T
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
}
