/*
 * Maps each TokenType to a fixed key; a new TokenType needs a branch here.
 */
package app.account.network

import com.talviren.account.data.util.TokenType

internal val TokenType.tokenTypeKey: String
    get() = when (this@tokenTypeKey) {
        TokenType.ACCESS -> "accessTokenType"
        TokenType.REFRESH -> "refreshTokenType"
    }
