package com.talviren.account.data.repository.parser

import android.util.Base64

import com.google.gson.Gson

internal class TokenParser {

    /**
     * Decode the base64 payload of the token passed and return a TokenDto instance.
     *
     * @param token a token whose second dot-separated part is decoded
     *
     * @return a TokenDto instance, or null if it can't be parsed or its expiration isn't positive
     */
    fun parseToken(token: String) =
        runCatching {
            // A token with no dot makes index 1 throw; runCatching turns that into null.
            val decoded = Base64.decode(token.split(".")[1], Base64.URL_SAFE)
            val json = String(decoded, Charsets.UTF_8)
            return@runCatching Gson().fromJson(json, TokenDto::class.java)
        }.mapCatching {
            // Zero or missing exp gives null; a null Gson result throws here and also ends as
            // null.
            if (it.exp > 0L) it else null
        }.getOrNull()
}
