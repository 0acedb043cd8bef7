/*
 * Removes every whitespace character from a string.
 */
package collections.flags

fun stripWhitespace(value: String): String = removeWhitespace(value)

private fun removeWhitespace(value: String): String = buildString {
  for (char in value) {
    // Unicode whitespace counts too, as Char.isWhitespace decides.
    if (!char.isWhitespace()) append(char)
  }
}
