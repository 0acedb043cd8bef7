/*
 * Account record whose field order differs from RfAccount's; toRfAccount converts it.
 */
package account2

import com.talviren.account.data.extension.empty

data class RfAccountEntity(
    val mail: String,
    val token: String,
    val refreshToken: String,
    val uuid: String
) {

    /**
     * Keeps uuid and both tokens but takes the email from the caller, so this entity's mail field
     * is dropped.
     */
    fun toRfAccount(email: String): RfAccount {
        return RfAccount(
            uuid,
            email,
            token,
            refreshToken
        )
    }

    companion object {
        fun createDefault(): RfAccountEntity {
            return RfAccountEntity(String.empty(), String.empty(), String.empty(), String.empty())
        }
    }
}
