/*
 * Three environments; allValues copies entries into a new list, in declaration order.
 */
package authentication

/**
 * Sign-in backend environment.
 */
enum class AuthenticationEnvironment {
    Production,
    PreProduction,
    Staging;

    companion object {
        fun allValues(): List<AuthenticationEnvironment> = entries.toList()
    }
}
