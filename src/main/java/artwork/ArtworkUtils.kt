/*
 * Supplies a translator whose authority is the app's package name, plus helpers that add or strip
 * a '#' suffix holding the item id's hashCode.
 */
package artwork

import android.content.Context

fun createTranslator(context: Context) = ArtworkUriTranslator(context.packageName)

fun String.withItemHash(itemId: String): String {
    return this.appendHash(itemId)
}

fun String.stripHash(): String {
    return this.beforeLastHash()
}

private fun String.appendHash(itemId: String): String {
    return "$this#${itemId.hashCode()}"
}

/**
 * Cuts at the last '#' only, and a string without '#' is returned whole.
 */
private fun String.beforeLastHash(): String {
    return substringBeforeLast("#")
}
