/*
 * Detects values wrapped in "%@" markers and extracts the text between them, so "%@a%@" gives "a".
 */
package app.mapper

fun String.unwrapPlaceholder(): String = substringAfter("%@").substringBefore("%@")

fun String.isPlaceholder(): Boolean = startsWith("%@") && endsWith("%@")
