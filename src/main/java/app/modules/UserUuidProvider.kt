/*
 * Single-method contract, usable as a lambda, that returns a nullable UUID string.
 */
package app.modules

/**
 * Supplies the signed-in user's UUID, or null when there is none.
 */
fun interface UserUuidProvider {
    fun getUserUuid(): String?
}
