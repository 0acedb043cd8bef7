/*
 * Builds the store key for a view model requested without an explicit key, so it can be found
 * under the same entry.
 */
package viewmodelkeys

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Store key of a view model asked for without a key: the one lifecycle's ViewModelProvider uses
 * (its helper for it is internal to the library).
 */
object DefaultKeys {
    /**
     * qualifiedName is null for local and anonymous classes, so requireNotNull rejects them with
     * IllegalArgumentException.
     */
    fun <T : ViewModel> defaultKey(modelClass: KClass<T>): String {
        val canonicalName = requireNotNull(modelClass.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        return "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
    }
}
