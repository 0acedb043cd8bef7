/*
 * Stateless singleton outcomes, so a when over this sealed interface needs no else branch.
 */
package accountcreation

/**
 * What ends the create-account screen: the account was created, the user declined, or the modal
 * was closed.
 */
sealed interface CreateAccountEvent {
    object AccountCreated : CreateAccountEvent
    object Cancelled : CreateAccountEvent
    object Dismissed : CreateAccountEvent
}
