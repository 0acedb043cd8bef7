/*
 * Stores an accessibility label produced by a transform, and reading the label before a successful
 * build throws.
 */
package ads.ui

class AccessibilityActionBuilder {
    lateinit var accessibilityLabel: String
        private set

    fun <T> build(item: T, transform: (T) -> String?) {
        // A null transform result throws and keeps the earlier label.
        accessibilityLabel =
            requireNotNull(transform(item)) {
                "AccessibilityActionBuilder build accessibilityLabel must not be null"
            }
    }
}
