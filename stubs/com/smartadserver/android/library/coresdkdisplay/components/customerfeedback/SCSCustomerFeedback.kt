// Stand-in for the Smart AdServer core SDK's customer-feedback parts (com.smartadserver, not
// served) that the in-tree SCSCustomerFeedbackControllerImpl uses: the feedback button, the reason
// dialog (a plain list dialog: picking a reason or dismissing reports back to the listener), the
// controller contract and the ad info it logs with.
package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView

interface SCSCustomerFeedbackButton {
    val view: View

    fun setClickListener(listener: View.OnClickListener)
}

class SCSCustomerFeedbackButtonView(context: Context) : TextView(context), SCSCustomerFeedbackButton {
    override val view: View
        get() = this

    override fun setClickListener(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }
}

data class SCSCustomerFeedbackReason(val id: Int, val message: String)

interface SCSCustomerFeedbackDialog {
    fun setCustomerFeedbackDialogListener(listener: CustomerFeedbackDialogListener)

    fun show()

    interface CustomerFeedbackDialogListener {
        fun onCustomerFeedbackDialogClosed(selectedReason: SCSCustomerFeedbackReason?)
    }
}

class SCSCustomerFeedbackDialogImpl(
    private val context: Context,
    private val reasons: List<SCSCustomerFeedbackReason>,
    private val frameworkVersion: String
) : SCSCustomerFeedbackDialog {
    private var listener: SCSCustomerFeedbackDialog.CustomerFeedbackDialogListener? = null

    override fun setCustomerFeedbackDialogListener(listener: SCSCustomerFeedbackDialog.CustomerFeedbackDialogListener) {
        this.listener = listener
    }

    override fun show() {
        var selected: SCSCustomerFeedbackReason? = null
        AlertDialog.Builder(context)
            .setItems(reasons.map { it.message }.toTypedArray()) { _, which -> selected = reasons[which] }
            .setOnDismissListener { listener?.onCustomerFeedbackDialogClosed(selected) }
            .show()
    }
}

interface SCSCustomerFeedbackController {
    var customerFeedbackControllerListener: SCSCustomerFeedbackControllerListener?
    val customerFeedbackButtonView: View
    val placeholderView: View

    fun setInfo(info: SCSCustomerFeedbackInfo)

    fun showCustomerFeedbackButton()

    fun hideCustomerFeedbackButton()

    fun setReasons(reasons: List<SCSCustomerFeedbackReason>)

    fun setCustomerFeedbackButtonSize(size: DpButtonSize)

    class DpButtonSize(val dp: Float)

    interface SCSCustomerFeedbackControllerListener {
        fun onCustomerFeedbackDialogShow()

        fun onCustomerFeedbackDialogDismissed(reasonSelected: Boolean)
    }
}

data class SCSCustomerFeedbackInfo(
    val siteId: Long,
    val pageIdOrName: String,
    val formatId: Long,
    val keywordTargeting: String?,
    val formatType: String,
    val networkId: Long,
    val insertionId: Long,
    val extraParameters: String?,
    val isPrimarySdk: Boolean,
    val sdkName: String,
    val sdkVersion: String,
    val sdkVersionId: String,
    val identity: Identity,
    val primarySdkName: String?,
    val primarySdkVersion: String?,
    val mediationAdapterVersion: String?
) {
    data class Identity(val idType: String, val isTrackingLimited: Boolean)
}
