/*
 * Keeps account fields private and exposes them only by converting to RfAccount, renaming mail to
 * email. The two toAccount overloads differ only in where the email comes from.
 */
package com.talviren.account.domain.model

import com.talviren.account.data.extension.empty

data class RfAccountEntity(
    private val mail: String,
    private val token: String,
    private val refreshToken: String,
    private val uuid: String
) {

    /**
     * The stored mail is ignored here: the result carries the caller's email with this entity's
     * uuid and tokens.
     */
    fun toAccount(email: String): RfAccount {
        return RfAccount(
            uuid = uuid,
            email = email,
            token = token,
            refreshToken = refreshToken
        )
    }

    /**
     * Copies every stored field, with mail becoming the RfAccount email.
     */
    fun toAccount(): RfAccount {
        return RfAccount(
            uuid = uuid,
            email = mail,
            token = token,
            refreshToken = refreshToken
        )
    }

    companion object {
        /**
         * Every field is set to String.empty().
         */
        fun empty(): RfAccountEntity {
            return RfAccountEntity(
                mail = String.empty(),
                token = String.empty(),
                refreshToken = String.empty(),
                uuid = String.empty()
            )
        }
    }
}
