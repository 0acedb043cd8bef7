/*
 * Declares nine getters that hand out account, login, logout, deletion and analytics use cases and
 * interactors. The interface only declares them and supplies no instances.
 */
package app.account3;

import analytics.track.TrackEventUseCase;
import analytics.track.TrackViewScreenUseCase;
import app.account.GetAccountUseCase;
import app.account.delete.DeleteAccountUseCase;
import app.login.AccountLoginInteractor;
import app.session.LogoutUseCase;
import app.usecase.AccountUseCase;
import app.userauth.LoginUseCase;

public interface AccountApi {
    TrackEventUseCase getRepository();

    LogoutUseCase getClient();

    AccountLoginInteractor getScheduler();

    LoginUseCase getCache();

    AccountUseCase getParser();

    DeleteAccountUseCase getLogger();

    GetAccountUseCase getStorage();

    app.login.LoginInteractor getFormatter();

    TrackViewScreenUseCase getDispatcher();
}
