/*
 * A single suspending lookup whose nullable result means callers must handle a missing address.
 */
package app.di3

// The logged-in account's e-mail, read from the gate.
interface AccountAccessor {
    suspend fun getMail(): String?
}
