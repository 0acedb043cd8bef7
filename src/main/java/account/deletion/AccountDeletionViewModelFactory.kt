/*
 * Creates AccountDeletionViewModel from the application and use cases passed to the factory. The
 * view model's own default CoroutineContextProvider is used. create ignores modelClass and returns
 * the same view model type for any request, cast to T.
 */
package account.deletion

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase
import com.talviren.account.domain.interactor.delete.usecase.DeleteAccountUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase

internal class AccountDeletionViewModelFactory(
    private val application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * The cast is unchecked, so a request for another class fails only where the caller uses the
     * result as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountDeletionViewModel(
            application = application,
            getAccountUseCase = getAccountUseCase,
            deleteAccountUseCase = deleteAccountUseCase,
            trackViewScreenUseCase = trackViewScreenUseCase,
            trackEventUseCase = trackEventUseCase,
        ) as T
    }
}
