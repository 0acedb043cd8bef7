/*
 * Carries a token's exp value; the -1 default is non-positive, so TokenParser rejects it.
 */
package com.talviren.account.data.repository.parser

internal data class TokenDto(
    val exp: Long = -1L
)
