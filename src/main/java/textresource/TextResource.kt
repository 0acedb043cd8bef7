/*
 * Models text that is either a string resource id or a literal string, and turns it into a String
 * inside composition. The four resource kinds behave alike, as do the three literal kinds, and the
 * extra functions all forward to asString.
 */
package textresource

import androidx.annotation.StringRes as StringResId
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A text given either as a string resource or as a ready string; resolved at composition. */
sealed interface TextResource {
    /** String resources (the callers' several names for the same thing). */
    data class Resource(@StringResId val id: Int) : TextResource
    /**
     * Looked up exactly like Resource, since the variants differ only by type; as data classes of
     * different types, Resource(1) never equals StringRes(1).
     */
    data class StringRes(@StringResId val id: Int) : TextResource
    data class Format(@StringResId val id: Int) : TextResource
    data class Id(@StringResId val id: Int) : TextResource

    /** Ready strings. */
    data class Value(val value: String) : TextResource
    /**
     * Returned as it is, like Value, yet Raw("a") is not equal to Value("a").
     */
    data class Raw(val value: String) : TextResource
    data class Plain(val value: String) : TextResource
}

/** The text: the string resource looked up, or the string itself. */
@Composable
fun TextResource.asString(): String = when (this) {
    is TextResource.Resource -> stringResource(id)
    is TextResource.StringRes -> stringResource(id)
    is TextResource.Format -> stringResource(id)
    is TextResource.Id -> stringResource(id)
    is TextResource.Value -> value
    is TextResource.Raw -> value
    is TextResource.Plain -> value
}

/** Same as [asString]. */
@Composable
fun TextResource.resolve(): String = asString()

/** Same as [asString]. */
@Composable
fun TextResource.parse(): String = asString()

/** Same as [asString]. */
@Composable
fun resolveText(textResource: TextResource): String = textResource.asString()
