/*
 * Lists the image service environments; allValues returns them as a list in declaration order.
 */
package app.image.api

/**
 * Image service (CyviVex) environment; each one has its own base URL.
 */
enum class ConsentEnvironment {
    Production,
    PreProduction,
    Staging;

    companion object {
        fun allValues(): List<ConsentEnvironment> = entries.toList()
    }
}
