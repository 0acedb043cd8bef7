/*
 * Holds French accessibility label strings, some filled in from a date or an item count.
 */
package app.mapper

object AccessibilityLabels {
    val openSettings: String = "Ouvrir la page des paramètres"

    fun guideAccessLabel(date: String): String = "Accéder au guide de $date."

    fun selectedItemsLabel(
        count: Int,
        itemName: String,
    ): String {
        // Only a count of exactly 1 stays singular; 0 and 2 both add "s" to the item name and the
        // participle.
        val pluralSuffix = if (count == 1) "" else "s"
        return "$count $itemName$pluralSuffix sélectionné$pluralSuffix"
    }
}
