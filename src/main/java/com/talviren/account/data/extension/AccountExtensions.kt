/*
 * Small helpers for the account data layer: an empty-string factory, reading the error body of a
 * Retrofit response, and turning an AccountManager Account into an RfAccount.
 */
package com.talviren.account.data.extension

import android.accounts.Account
import com.google.gson.Gson
import com.talviren.account.data.api.RfAccountAPIError
import com.talviren.account.domain.model.RfAccount
import retrofit2.Response

/**
 * The empty string, used for account fields with no value yet.
 */
fun String.Companion.empty(): String = ""

/**
 * Reads the gate's error body (`{"errCode": "e101"}`); null when there is none or it can't be read.
 */
internal fun <T> Response<T>.parseErrorBody(): RfAccountAPIError? =
    try {
        // use closes the reader. A missing body gives null, and malformed JSON throws into the
        // catch, which also gives null.
        errorBody()?.charStream()?.use { Gson().fromJson(it, RfAccountAPIError::class.java) }
    } catch (e: Exception) {
        null
    }

/**
 * The account as stored by AccountManager: only its name (the e-mail) is carried.
 */
internal fun Account.toRfAccount(): RfAccount =
    RfAccount(uuid = String.empty(), email = name, token = String.empty(), refreshToken = String.empty())
