/*
 * Holds the bracket and comma characters of a JSON array as bytes in the given charset.
 */
package serialization

import java.nio.charset.Charset

import io.ktor.utils.io.core.toByteArray

internal class JsonArrayDelimiters(charset: Charset) {
    val openBracket = "[".toByteArray(charset)
    val closeBracket = "]".toByteArray(charset)
    val comma = ",".toByteArray(charset)
}
