package serialization

import java.nio.charset.Charset

import ug.i_2

/**
 * Holds the JSON array delimiters built for the given charset.
 */
internal class JsonArrayDelimiters(charset: Charset) {
    val openBracket = ug.i_2.d("[", charset)
    val closeBracket = i_2.d("]", charset)
    val comma = i_2.d(",", charset)
}
