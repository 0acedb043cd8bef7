/*
 * Drives a credentials form from a view model. bindViewModel subscribes to its status, error and
 * clear-field streams, and each value becomes a call to the abstract UI hooks that subclasses
 * implement. Errors turn into field messages, or into an alert whose dismissal clears both field
 * errors and resets the view model's state. bindViewModel must run before onResume, because
 * viewModel is lateinit and onResume tracks the screen through it.
 */
package app.state

import androidx.appcompat.app.AlertDialog
import app.livedata.BackPressHelper
import app.throttle.Throttle
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CredentialsFormErrorStatus
import com.talviren.account.ui.base.RfAccountBaseActivity
import com.talviren.account.ui.model.Status
import com.talviren.account.ui.util.extension.observeData
import com.talviren.account.ui.util.extension.observeEmptyEvent
import com.talviren.app.android_mobile.R

/**
 * Baseview for activity that displays credentials form
 * Manage error display, loading states and on succeed callback
 * those components are not tied to Fragment or layout
 */
abstract class CredentialsFormActivity : RfAccountBaseActivity() {

    protected val debouncer = Throttle()

    /**
     * Set only by bindViewModel; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: BaseCredentialsFormViewModel<*>

    /**
     * Receives true in idle and error states and after an alert is dismissed, and false while
     * loading.
     */
    abstract fun setLoadingVisible(visible: Boolean)

    abstract fun showLoading()

    abstract fun hideLoading()

    abstract fun onSucceed()

    abstract fun setFirstFieldError(error: String?)

    abstract fun setSecondFieldError(error: String?)

    /**
     * Resource id of the message shown in the alert for server and unknown errors.
     */
    abstract fun getServerErrorStringRes(): Int

    private fun resetFirstField() = setFirstFieldError(null)

    private fun resetSecondField() = setSecondFieldError(null)

    /**
     * Dismissing any alert built here, including the network and server error alerts, resets the
     * form UI.
     */
    override fun getAlertBuilder(message: String): AlertDialog.Builder =
        super.getAlertBuilder(message).setOnDismissListener { resetUiStates() }

    /**
     * Missing or invalid fields get inline text, network, server and unknown errors open an alert,
     * and any other status is ignored.
     */
    protected open fun onErrorOccurred(error: CredentialsFormErrorStatus) {
        when (error) {
            CredentialsFormErrorStatus.FirstFieldInvalid -> setFirstFieldError(getString(R.string.av_default_credentials_form_error_invalid_email))
            CredentialsFormErrorStatus.FirstFieldMissing -> setFirstFieldError(getString(R.string.av_default_credentials_form_error_empty_email))
            CredentialsFormErrorStatus.SecondFieldInvalid -> setSecondFieldError(getString(R.string.av_default_credentials_form_error_invalid_pass))
            CredentialsFormErrorStatus.SecondFieldMissing -> setSecondFieldError(getString(R.string.av_default_credentials_form_error_empty_pass))
            CredentialsFormErrorStatus.NetworkError -> getAlertBuilder(getString(R.string.av_default_credentials_form_error_network)).show()
            CredentialsFormErrorStatus.ServerError, CredentialsFormErrorStatus.UnknownError -> {
                getAlertBuilder(getString(getServerErrorStringRes())).show()
            }
            else -> Unit
        }
    }

    /**
     * Clears both field errors locally and then resets the view model's state streams.
     */
    private fun resetUiStates() {
        setLoadingVisible(true)
        resetFirstField()
        resetSecondField()
        viewModel.resetStatesLiveData()
    }

    /**
     * Idle and error pass true and hide loading, loading passes false and shows it, and success is
     * handed to onSucceed.
     */
    protected open fun onStateChanged(status: Status) {
        when (status) {
            Status.IDLE, Status.ERROR -> {
                setLoadingVisible(!false)
                hideLoading()
            }
            Status.LOADING -> {
                setLoadingVisible(!true)
                showLoading()
            }
            Status.SUCCEED -> onSucceed()
        }
    }

    internal fun bindViewModel(registerViewModel: BaseCredentialsFormViewModel<*>) {
        viewModel = registerViewModel
        viewModel.run {
            this@CredentialsFormActivity.observeData(statusStateLiveData, ::onStateChanged)
            // Null errors are skipped, so onErrorOccurred only receives actual statuses.
            this@CredentialsFormActivity.observeData(errorStateLiveData) { it?.let(::onErrorOccurred) }
            this@CredentialsFormActivity.observeEmptyEvent(
                clearFirstFieldEvent,
                ::resetFirstField
            )
            this@CredentialsFormActivity.observeEmptyEvent(
                clearSecondFieldEvent,
                ::resetSecondField
            )
        }
    }

    override fun onBackPressed() {
        BackPressHelper.handle(this)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first time the screen is shown.
        viewModel.trackViewScreen()
    }

}
