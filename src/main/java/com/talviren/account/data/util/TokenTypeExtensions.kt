/*
 * Maps each TokenType to its account authenticator token type string.
 */
@file:JvmName("TokenTypeKt")

package com.talviren.account.data.util

internal fun TokenType.toAccountAuthenticatorTokenType() = when (this) {
    TokenType.ACCESS -> "accessTokenType"
    TokenType.REFRESH -> "refreshTokenType"
}
