/*
 * Declares the remote account operations as Kotlin suspend functions seen from Java. Each takes a
 * trailing Continuation and returns Object, which is either the result or the coroutine suspension
 * marker. Results are RfAccountResultAsync pairs of a success type (Unit, RfAccount or Boolean)
 * and a Failure.
 */
package com.talviren.account.data.repository.datasource;

import com.talviren.account.domain.error.Failure;
import com.talviren.account.domain.model.RfAccount;
import com.talviren.account.domain.model.RfAccountBrand;
import com.talviren.account.domain.model.RfAccountResultAsync;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserDataStore {

    Object deleteAccount(String accessToken, Continuation<? super RfAccountResultAsync<Unit, ? extends Failure>> continuation);

    /**
     * The brand is passed only to forgotPassword and register.
     */
    Object forgotPassword(String email, RfAccountBrand brand, Continuation<? super RfAccountResultAsync<Unit, ? extends Failure>> continuation);

    Object login(String email, String password, Continuation<? super RfAccountResultAsync<RfAccount, ? extends Failure>> continuation);

    /**
     * Logout is the only operation that takes both tokens, and it reports success as a Boolean
     * rather than Unit.
     */
    Object logout(String accessToken, String refreshToken, Continuation<? super RfAccountResultAsync<Boolean, ? extends Failure>> continuation);

    Object register(String email, String password, RfAccountBrand brand, Continuation<? super RfAccountResultAsync<RfAccount, ? extends Failure>> continuation);

    Object setPassword(String accessToken, String oldPassword, String newPassword, Continuation<? super RfAccountResultAsync<Unit, ? extends Failure>> continuation);
}
