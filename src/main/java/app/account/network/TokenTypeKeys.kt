package app.account.network

internal val TokenType.tokenTypeKey: String
    get() = when (this@tokenTypeKey) {
        TokenType.ACCESS -> "accessTokenType"
        TokenType.REFRESH -> "refreshTokenType"
    }
