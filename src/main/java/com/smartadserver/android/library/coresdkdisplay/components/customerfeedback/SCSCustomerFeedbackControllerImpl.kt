/*
 * Runs the customer feedback flow for an ad: a button whose click opens a reason-picking dialog,
 * and a remote log entry sent when the user picks a reason. The click listener set in init first
 * notifies the controller listener, then builds a dialog through the injected factory using the
 * current reasons and the framework version string. When the dialog closes, a chosen reason is
 * logged and the listener learns whether one was chosen. Logging needs setInfo to have been called
 * first, because the ad context comes from the stored info. Button visibility and size changes are
 * run on the main dispatcher.
 */
package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.SCSCustomerFeedbackRemoteLogger
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node.SCSCustomerFeedbackLogFeedbackNode
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node.SCSCustomerFeedbackLogSmartNode
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogSDKNode
import com.smartadserver.android.library.coresdkdisplay.network.SCSNetworkInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSAppUtil
import com.smartadserver.android.library.coresdkdisplay.util.SCSAppUtilInterface
import com.smartadserver.android.library.coresdkdisplay.util.SCSConstants
import com.smartadserver.android.library.coresdkdisplay.util.SCSDeviceInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSDeviceInfoInterface
import com.smartadserver.android.library.coresdkdisplay.util.SCSLibraryInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSLibraryInfoInterface
import com.smartadserver.android.library.coresdkdisplay.util.ccpastring.SCSCcpaString
import com.smartadserver.android.library.coresdkdisplay.util.gppstring.SCSGppString
import com.smartadserver.android.library.coresdkdisplay.util.tcfstring.SCSTcfString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
internal class SCSCustomerFeedbackControllerImpl @JvmOverloads constructor(
    context: Context,
    private val frameworkVersionString: String,
    private val customerFeedbackRemoteLogger: SCSCustomerFeedbackRemoteLogger,
    customerFeedbackButton: SCSCustomerFeedbackButton = SCSCustomerFeedbackButtonView(context),
    private val coreLibraryInfo: SCSLibraryInfoInterface = SCSLibraryInfo.getSharedInstance(),
    private val appUtil: SCSAppUtilInterface = SCSAppUtil.getSharedInstance(context),
    private val deviceInfo: SCSDeviceInfoInterface = SCSDeviceInfo,
    private val customerFeedbackDialogFactory: (
        Context,
        List<SCSCustomerFeedbackReason>,
        String
    ) -> SCSCustomerFeedbackDialog =
        { dialogContext, dialogReasons, dialogFrameworkVersion ->
            SCSCustomerFeedbackDialogImpl(
                dialogContext,
                dialogReasons,
                dialogFrameworkVersion
            )
        }
) : SCSCustomerFeedbackController {

    // Stays null until setInfo is called; while it is null a chosen reason is not logged, yet the
    // listener is still told a reason was selected.
    private var feedbackInfo: SCSCustomerFeedbackInfo? = null

    // Nullable, so notifications are skipped when no listener is set; it is called on button click
    // before the dialog exists, and again when the dialog closes.
    override var customerFeedbackControllerListener: SCSCustomerFeedbackController.SCSCustomerFeedbackControllerListener? = null

    // Read once at construction from the button object, and used for every visibility, size and
    // click-context operation.
    override val customerFeedbackButtonView: View = customerFeedbackButton.view

    // Built on first access only; later reads return the same container.
    override val placeholderView: View by lazy {
        val placeholderViewContainer = RelativeLayout(context)
        val placeholderTextView = TextView(context)

        placeholderTextView.text = "The ad was closed by Acme."
        placeholderTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        val placeholderTextLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The two rules together center the text in the container both horizontally and
        // vertically.
        placeholderTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        placeholderTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        placeholderViewContainer.addView(placeholderTextView, placeholderTextLayoutParams)

        // Parent view returned
        placeholderViewContainer
    }

    override fun setInfo(info: SCSCustomerFeedbackInfo) {
        feedbackInfo = info
    }

    override fun showCustomerFeedbackButton() {
        // Main.immediate runs the change inline when the caller is already on the main thread and
        // dispatches it otherwise, so this can be called from any thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            customerFeedbackButtonView.visibility = View.VISIBLE
        }
    }

    override fun hideCustomerFeedbackButton() {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            customerFeedbackButtonView.visibility = View.GONE
        }
    }

    // The default id-to-message map becomes reason objects sorted by id, so ids 3, 1, 2 are
    // offered as 1, 2, 3; the click handler reads this field at click time, so setReasons after
    // construction affects later dialogs.
    private var reasons: List<SCSCustomerFeedbackReason> = SCSConstants.CustomerFeedback.DEFAULT_REASONS
        .mapTo(mutableListOf()) { entrySet ->
            SCSCustomerFeedbackReason(entrySet.key, entrySet.value)
        }
        .sortedBy { feedbackReason ->
            feedbackReason.id
        }
        .toList()

    init {
        // The dialog context comes from the button's root view at click time, not from the
        // constructor context.
        customerFeedbackButton.setClickListener {
            customerFeedbackControllerListener?.onCustomerFeedbackDialogShow()
            displayFeedbackDialog(customerFeedbackButtonView.rootView.context)
        }
    }

    // Stored as given, with no sorting, so the caller's order is what the dialog receives.
    override fun setReasons(reasons: List<SCSCustomerFeedbackReason>) {
        this.reasons = reasons
    }

    override fun setCustomerFeedbackButtonSize(size: SCSCustomerFeedbackController.DpButtonSize) {
        // Uses the button's display density, so 40 dp at density 2.0 gives 80 px; toInt drops any
        // fraction.
        val metrics: DisplayMetrics = customerFeedbackButtonView.context.resources.displayMetrics
        val pixels: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            size.dp,
            metrics
        ).toInt()
        // The conversion happens on the calling thread, and only the layout change is run on the
        // main dispatcher.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // Assumes the view already has layout params, for example from being added to a
            // parent; the same value is used for width and height, giving a square button.
            val layoutParams = customerFeedbackButtonView.layoutParams.apply {
                width = pixels
                height = pixels
            }
            customerFeedbackButtonView.layoutParams = layoutParams
        }
    }

    private fun displayFeedbackDialog(context: Context) {
        // A new dialog is created on each click and gets the reasons list current at that moment.
        val dialog = customerFeedbackDialogFactory(context, reasons, frameworkVersionString).apply {
            setCustomerFeedbackDialogListener(object :
                SCSCustomerFeedbackDialog.CustomerFeedbackDialogListener {
                override fun onCustomerFeedbackDialogClosed(selectedReason: SCSCustomerFeedbackReason?) {
                    // A null reason means the dialog was closed without a choice, so nothing is
                    // logged and false is reported.
                    val reasonSelected = if (selectedReason != null) {
                        logCustomerFeedbackReason(selectedReason)
                        true
                    } else {
                        false
                    }
                    customerFeedbackControllerListener?.onCustomerFeedbackDialogDismissed(reasonSelected)
                }
            })
        }
        dialog.show()
    }

    private fun logCustomerFeedbackReason(selectedReason: SCSCustomerFeedbackReason) {
        // With no stored info nothing is sent to the remote logger.
        feedbackInfo?.let { customerFeedbackInfo ->

            // Feedback
            val feedback =
                SCSCustomerFeedbackLogFeedbackNode(selectedReason.id, selectedReason.message)

            // Smart
            val smart = SCSCustomerFeedbackLogSmartNode(
                customerFeedbackInfo.siteId,
                customerFeedbackInfo.pageIdOrName,
                customerFeedbackInfo.formatId,
                customerFeedbackInfo.keywordTargeting,
                customerFeedbackInfo.formatType,
                customerFeedbackInfo.networkId,
                customerFeedbackInfo.insertionId,
                customerFeedbackInfo.extraParameters
            )

            // SDK
            val sdkImplementationType = if (customerFeedbackInfo.isPrimarySdk) {
                SCSLogSDKNode.SdkImplementationType.PRIMARY
            } else {
                SCSLogSDKNode.SdkImplementationType.SECONDARY
            }
            // Combines fields from the stored info with host app, core library, device model, OS
            // release and network type; the consent-string arguments and their flags are fixed
            // values here and are not read from any source.
            val sdk = SCSLogSDKNode(
                customerFeedbackInfo.sdkName,
                customerFeedbackInfo.sdkVersion,
                customerFeedbackInfo.sdkVersionId,
                null,
                coreLibraryInfo.version,
                appUtil.appName,
                appUtil.appVersion,
                appUtil.packageName,
                Build.MODEL,
                Build.VERSION.RELEASE,
                customerFeedbackInfo.identity.idType,
                customerFeedbackInfo.identity.isTrackingLimited,
                "",
                "",
                SCSGppString.GppVersion.GPP_V_UNKNOWN,
                false,
                "",
                false,
                SCSTcfString.TcfVersion.TCF_VERSION_UNKNOWN,
                "",
                false,
                SCSCcpaString.CcpaVersion.CCPA_VERSION_UNKNOWN,
                SCSNetworkInfo.getNetworkType().value,
                sdkImplementationType,
                deviceInfo.getDeviceType(),
                customerFeedbackInfo.primarySdkName,
                customerFeedbackInfo.primarySdkVersion,
                customerFeedbackInfo.mediationAdapterVersion
            )

            // The reason message doubles as the log message, and the nodes are passed in the order
            // feedback, smart, sdk.
            customerFeedbackRemoteLogger.log(
                selectedReason.message,
                listOf<SCSLogNode>(feedback, smart, sdk)
            )
        }
    }
}
