/*
 * Maps the strings "center" and "leading" to Cover alignments and returns null for any other
 * string, including other casings.
 */
package app.mapper

import app.builder.Cover

fun mapAlignmentStringToAlignment(alignment: String): Cover.Alignment? {
    return alignmentFromString(alignment)
}

private fun alignmentFromString(alignment: String): Cover.Alignment? {
    return when (alignment) {
        "center" -> Cover.Alignment.Center
        "leading" -> Cover.Alignment.Leading
        else -> null
    }
}
