/*
 * Only the signed-in case holds data; the other two are singletons compared by identity.
 */
package com.talviren.domain.account.model

/**
 * Whether a user is signed in; a signed-in user carries the account's user id.
 */
sealed class UserStatusEntity {
    data class ConnectedUserStatusEntity(val userId: String) : UserStatusEntity()

    object NotConnectedUserStatusEntity : UserStatusEntity()

    object Unidentified : UserStatusEntity()
}
