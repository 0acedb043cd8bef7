/*
 * Declares the account operations the rest of the module relies on. Login state, email and UUID
 * are read synchronously. Login, logout, account fetch, registration, password changes, token
 * retrieval and deletion take a Kotlin Continuation and return Object, which is the Kotlin
 * coroutine calling convention: the call either returns its result directly or returns a
 * suspension marker and resumes the continuation later. Results of the asynchronous calls are
 * RfAccountResultAsync values, typed by a success value and a Failure subtype.
 */
package com.talviren.account.domain.repository;

import com.talviren.account.domain.error.Failure;
import com.talviren.account.domain.model.RfAccount;
import com.talviren.account.domain.model.RfAccountBrand;
import com.talviren.account.domain.model.RfAccountResultAsync;

import android.accounts.AccountManagerCallback;
import android.os.Bundle;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserRepository {
    boolean isLoggedIn();

    String getUserEmail();

    String getUserUuid();

    /**
     * Unlike the other asynchronous calls, this one resumes with a plain String rather than an
     * RfAccountResultAsync.
     */
    Object getUserAuthorizationHeader(Continuation<? super String> continuation);

    Object login(String email, String password,
            Continuation<? super RfAccountResultAsync<RfAccount, ? extends Failure>> continuation);

    /**
     * The success value is a Boolean here, not the account.
     */
    Object logout(Continuation<? super RfAccountResultAsync<Boolean, ? extends Failure>> continuation);

    Object getAccount(Continuation<? super RfAccountResultAsync<RfAccount, ? extends Failure>> continuation);

    Object register(String email, String password, RfAccountBrand brand,
            Continuation<? super RfAccountResultAsync<RfAccount, ? extends Failure>> continuation);

    Object setPassword(String oldPassword, String newPassword,
            Continuation<? super RfAccountResultAsync<RfAccount, ? extends Failure>> continuation);

    Object forgotPassword(String email, RfAccountBrand brand,
            Continuation<? super RfAccountResultAsync<RfAccount, ? extends Failure>> continuation);

    /**
     * The Android AccountManagerCallback receives the platform's Bundle result, separately from
     * the Boolean result delivered through the continuation.
     */
    Object getAccessToken(AccountManagerCallback<Bundle> callback,
            Continuation<? super RfAccountResultAsync<Boolean, ? extends Failure>> continuation);

    /**
     * Unit as the success type means a successful deletion carries no value.
     */
    Object deleteAccount(Continuation<? super RfAccountResultAsync<Unit, ? extends Failure>> continuation);
}
