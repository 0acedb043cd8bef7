/*
 * Lists the account module's objects that a consumer can obtain from one component. These are an
 * HTTP user-agent interceptor, a token authenticator, the account data store, the user repository,
 * and use cases for login, registration, logout, password change and reset, account deletion,
 * account info, authorization headers, user uuid and email, and analytics tracking. Each method
 * only hands out a dependency; how it is built and whether instances are shared is decided by the
 * implementing class.
 */
package com.talviren.account;

import com.talviren.account.data.authenticator.TokenAuthenticator;
import com.talviren.account.data.interceptor.UserAgentInterceptor;
import com.talviren.account.data.repository.UserDataRepository;
import com.talviren.account.data.repository.datasource.AccountDataStore;
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase;
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.account.domain.interactor.delete.usecase.DeleteAccountUseCase;
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase;
import com.talviren.account.domain.interactor.info.usecase.GetUserAuthorizationHeaderUseCase;
import com.talviren.account.domain.interactor.info.usecase.IsLoggedInUseCase;
import com.talviren.account.domain.interactor.login.usecase.LoginUseCase;
import com.talviren.account.domain.interactor.logout.usecase.LogoutUseCase;
import com.talviren.account.domain.interactor.password.usecase.ChangePasswordUseCase;
import com.talviren.account.domain.interactor.password.usecase.ForgotPasswordUseCase;
import com.talviren.account.domain.interactor.register.usecase.RegisterUseCase;
import com.talviren.account.domain.interactor.user.GetUserEmailUseCase;
import com.talviren.account.domain.interactor.user.GetUserUuidUseCase;

public interface RfAccountComponent {

    UserAgentInterceptor getUserAgentInterceptor();

    GetUserUuidUseCase getGetUserUuidUseCase();

    GetUserEmailUseCase getGetUserEmailUseCase();

    AccountDataStore getAccountDataStore();

    ChangePasswordUseCase getChangePasswordUseCase();

    DeleteAccountUseCase getDeleteAccountUseCase();

    GetAccountUseCase getGetAccountUseCase();

    GetUserAuthorizationHeaderUseCase getGetUserAuthorizationHeaderUseCase();

    /**
     * This accessor has no get prefix, unlike its neighbours, so callers must use
     * isLoggedInUseCase().
     */
    IsLoggedInUseCase isLoggedInUseCase();

    TokenAuthenticator getTokenAuthenticator();

    ForgotPasswordUseCase getForgotPasswordUseCase();

    LoginUseCase getLoginUseCase();

    TrackViewScreenUseCase getTrackViewScreenUseCase();

    TrackEventUseCase getTrackEventUseCase();

    LogoutUseCase getLogoutUseCase();

    RegisterUseCase getRegisterUseCase();

    /**
     * The repository is returned alongside the use cases, so a consumer can reach the data layer
     * directly as well as through them.
     */
    UserDataRepository getUserDataRepository();

}
