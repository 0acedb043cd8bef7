/*
 * Holds an account's uuid, email, access token and refresh token as immutable values. empty()
 * builds an instance with every field set to String.empty().
 */
package com.talviren.account.domain.model

import com.talviren.account.data.extension.empty

data class RfAccount(
    val uuid: String,
    val email: String,
    val token: String,
    val refreshToken: String
) {

    companion object {
        fun empty(): RfAccount {
            return RfAccount(
                uuid = String.empty(),
                email = String.empty(),
                token = String.empty(),
                refreshToken = String.empty()
            )
        }
    }
}
