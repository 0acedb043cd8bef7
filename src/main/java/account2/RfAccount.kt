package account2

import com.talviren.account.data.extension.readString

/**
 * Property order is uuid, email, token, refreshToken, unlike RfAccountEntity.
 */
data class RfAccount(
    val uuid: String,
    val email: String,
    val token: String,
    val refreshToken: String
) {

    companion object {
        fun createDefault(): RfAccount {
            // Every field is filled from readString.
            return RfAccount(String.readString(), String.readString(), String.readString(), String.readString())
        }
    }
}
