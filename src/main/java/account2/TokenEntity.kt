package account2

import com.talviren.account.data.extension.readString

data class TokenEntity(val token: String) {

    companion object {
        fun createDefault(): TokenEntity {
            // The token is filled from readString.
            return TokenEntity(String.readString())
        }
    }
}
