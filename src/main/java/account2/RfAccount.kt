/*
 * Holds an account's uuid, email and token pair. createDefault builds a placeholder instance with
 * nothing filled in.
 */
package account2

import com.talviren.account.data.extension.empty

data class RfAccount(
    val uuid: String,
    val email: String,
    val token: String,
    val refreshToken: String
) {

    companion object {
        fun createDefault(): RfAccount {
            // Every field starts empty.
            return RfAccount(String.empty(), String.empty(), String.empty(), String.empty())
        }
    }
}
