/*
 * Stores the signed-in account through Android's Account and AccountManagerCallback types. It
 * covers adding and removing accounts, reading per-account user data, and peeking, invalidating,
 * updating or asynchronously fetching tokens by TokenType.
 */
package com.talviren.account.data.repository.datasource;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.os.Bundle;

import com.talviren.account.data.util.TokenType;

public interface AccountDataStore {
    Account getCurrentAccount();

    Account[] getAllAccounts();

    void removeAccount(Account account);

    boolean addAccount(
            String email,
            String password,
            String authToken,
            String refreshToken,
            String userUuid
    );

    String getAccountUserData(String key);

    String peekToken(Account account, TokenType type);

    void invalidateToken(Account account, TokenType type);

    void updateAccessToken(Account account, String accessToken);

    /**
     * Returns nothing directly; the token arrives later in the Bundle passed to the callback.
     */
    void getToken(
            Account account,
            TokenType tokenType,
            AccountManagerCallback<Bundle> callback
    );

    boolean isLoggedIn();
}
