/*
 * Returns the view model stored under a key, or creates and stores one. A stored instance of the
 * requested class is reused, and an OnRequeryFactory is notified. Otherwise the extras are copied
 * and tagged with the key, then passed to ViewModelCreator, and the result replaces whatever that
 * key held.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass
import viewmodelkeys.DefaultKeys

class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    fun <T : ViewModel> get(
        modelClass: KClass<T>,
        key: String = DefaultKeys.defaultKey(modelClass)
    ): ViewModel {
        val viewModel = store.get(key)
        // isInstance is false for null, so a missing entry takes the create path and the !! below
        // cannot fail.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        } else {
            val extrasWithKey = MutableCreationExtras(initialExtras = extras)
            extrasWithKey[ViewModelProvider.VIEW_MODEL_KEY] = key

            val newViewModel = ViewModelCreator.create(factory, modelClass, extrasWithKey)
            store.put(key, newViewModel)
            return newViewModel
        }
    }
}
