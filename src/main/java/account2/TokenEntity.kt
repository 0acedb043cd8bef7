/*
 * Wraps a single token string and offers a factory for a placeholder instance.
 */
package account2

import com.talviren.account.data.extension.empty

data class TokenEntity(val token: String) {

    companion object {
        fun createDefault(): TokenEntity {
            // The token starts empty.
            return TokenEntity(String.empty())
        }
    }
}
