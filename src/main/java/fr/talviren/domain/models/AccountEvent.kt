/*
 * Holds the four kinds of account session change as constants.
 */
package fr.talviren.domain.models

/**
 * Account session changes published by the account repository.
 */
enum class AccountEvent {
    LOGGED_IN,
    LOGGED_OUT,
    CREATED,
    DELETED,
}
