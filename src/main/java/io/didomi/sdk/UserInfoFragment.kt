/*
 * Shows a bottom sheet with a title and text from a user info view model, plus a button that
 * copies that text to the clipboard. onCreate builds the view model from the SDK singleton's
 * repositories and dismisses itself if the SDK is not ready, in which case onCreateView returns
 * the bare layout with nothing bound. Copying swaps a copied image for a copied label, and a Timer
 * switches them back after DELAY_REVERT milliseconds by posting to the UI thread.
 */
package io.didomi.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.didomi.sdk.common.ViewModelsFactory
import io.didomi.sdk.common.extension.fadeIn
import io.didomi.sdk.common.extension.fadeOut
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.userinfo.UserInfoViewModel
import io.didomi.sdk.utils.PreferencesTitleUtil
import java.util.Timer
import java.util.TimerTask

class UserInfoFragment : BottomSheetDialogFragment() {

    private lateinit var viewModel: UserInfoViewModel
    private var copiedText: TextView? = null
    private var copiedImage: ImageView? = null
    private var revertTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val didomi = Didomi.getInstance()

            viewModel = ViewModelsFactory.createUserInfoViewModelFactory(
                didomi.configurationRepository,
                didomi.consentRepository,
                didomi.contextHelper,
                didomi.languagesHelper,
                didomi.userRepository
            ).getModel(this)

            // This is reached only after the view model is built, so a not-ready SDK raises no
            // shown event.
            didomi.apiEventsRepository.triggerUIActionShownVendorsEvent()
        } catch (exception: DidomiNotReadyException) {
            Log.w("Trying to create fragment when SDK is not ready; abort.")
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = View.inflate(context, R.layout.fragment_user_info, null)

        // Covers the case where onCreate dismissed early; reading an uninitialised lateinit would
        // throw.
        if (!::viewModel.isInitialized) return view

        PreferencesTitleUtil.displayPreferencesTitle(view, viewModel.appTitle)

        // Close button
        view.findViewById<ImageButton>(
            R.id.button_preferences_close
        )?.setOnClickListener { _ ->
            dismissOnClick(view)
        }

        // Title
        view.findViewById<TextView>(R.id.user_info_title)?.apply {
            text = viewModel.contentTitle
        }

        // Content
        view.findViewById<TextView>(R.id.user_info_content_text)?.apply {
            text = viewModel.contentText
        }

        // Button
        view.findViewById<View>(R.id.user_info_content_button)?.apply {
            setOnClickListener { _ -> copyOnClick(view) }
        }

        // Images / Text
        copiedImage = view.findViewById(R.id.user_info_copied_image)

        // INVISIBLE keeps the label's layout space, so the fade-in on copy reveals it without
        // shifting other views.
        copiedText = view.findViewById<TextView?>(R.id.user_info_copied_text)?.apply {
            text = viewModel.copiedLabel
            visibility = View.INVISIBLE
        }

        return view
    }

    override fun onDestroyView() {
        copiedText = null
        copiedImage = null
        // Cancels any pending revert so it cannot fire after the view is gone; the views are
        // nulled first.
        revertTimer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Set expanded mode
        dialog?.findViewById<View?>(R.id.design_bottom_sheet)?.let { view ->
            BottomSheetBehavior.from(view).let { behavior ->
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // This prevents the user from dragging the view to hide it.
                behavior.isHideable = false

                // Large peek height so the sheet opens at full size.
                behavior.peekHeight = 5000
            }
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun copyOnClick(view: View) {
        copyToClipboard()
    }

    private fun copyToClipboard() {
        copiedImage?.fadeOut(50)
        copiedText?.fadeIn(50)

        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        // The content title becomes the clip's label and the content text is the copied value.
        // With no clipboard service the copy is skipped, but the feedback still shows.
        clipboard?.setPrimaryClip(ClipData.newPlainText(viewModel.contentTitle, viewModel.contentText))

        // Cancelling the previous timer makes each click restart the full window. For example, a
        // second click 1.5 s after the first keeps the label up until 3.5 s.
        revertTimer?.cancel()
        revertTimer = Timer()
        revertTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own background thread, hence the handoff in
                    // showCopiedFeedback.
                    showCopiedFeedback()
                }
            },
            DELAY_REVERT
        )
    }

    private fun showCopiedFeedback() {
        // Despite its name, this only posts the revert to the main thread, because views may only
        // be touched there.
        requireActivity().runOnUiThread { revertCopiedState() }
    }

    private fun revertCopiedState() {
        copiedText?.fadeOut(50, View.INVISIBLE)
        copiedImage?.fadeIn(50)
    }

    companion object {
        /**
         * Milliseconds the copied label stays visible before the image returns.
         */
        const val DELAY_REVERT = 2000L
        const val TAG = "io.didomi.dialog.USER_INFO"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            UserInfoFragment().also { dialog ->
                dialog.show(fragmentManager, TAG)
            }
        }
    }
}
