/*
 * Wraps one of two header scroll styles in a data class.
 */
package fr.talviren.domain.models

/**
 * How a section's header behaves when the page scrolls.
 */
data class HeaderConfig(val style: Style) {
    enum class Style {
        ELEVATED,
        SCROLLABLE,
    }
}
