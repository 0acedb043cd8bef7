/*
 * Resolves string resources through an injected Context.
 */
package yl

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

/**
 * Reads app strings for view models and mappers, which hold no context of their own; with format
 * arguments the string is formatted with them.
 */
class ResourceResolver @Inject constructor(
    private val context: Context,
) {
    /**
     * With no arguments, the plain getString is used, so a '%' in the text is not read as a
     * format. Otherwise the arguments fill the placeholders in order.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)
}
