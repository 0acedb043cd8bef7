/*
 * Applies dynamic value and filter updates to a layout's parameters, and every other update leaves
 * them unchanged.
 */
package app.update

import fr.talviren.domain.models.Parameters
import fr.talviren.domain.models.StateUpdate

// Replaces the dynamic values of the same kind as the given key
private fun updateParameterItems(parameters: Parameters, cacheKey: Parameters.CacheKey): Parameters {
    val list: MutableList<Parameters.CacheKey> = ArrayList()
    // Entries match the key by exact runtime class. ContentListHash entries also need the same
    // contentListType. The count and order of entries stay the same, and a key with no match is
    // not added.
    for (parameterItem in parameters.dynamicValues) {
        var item = parameterItem
        item =
            if (cacheKey is Parameters.CacheKey.ContentListHash && parameterItem is Parameters.CacheKey.ContentListHash) {
                if (cacheKey.contentListType == parameterItem.contentListType)
                    cacheKey
                else
                    parameterItem
            } else if (cacheKey::class.java == parameterItem::class.java) {
                cacheKey
            } else {
                parameterItem
            }
        list.add(item)
    }
    return parameters.copy(dynamicValues = list)
}

fun updateParameters(parameters: Parameters, update: StateUpdate): Parameters =
    when {
        update is StateUpdate.ParameterDynamicValue ->
            updateParameterItems(parameters, update.value)
        update is StateUpdate.Filter ->
            if (update.layoutId == parameters.id)
                parameters.copy(filters = update.filter as Map<String, String>)
            else parameters
        else -> parameters
    }
