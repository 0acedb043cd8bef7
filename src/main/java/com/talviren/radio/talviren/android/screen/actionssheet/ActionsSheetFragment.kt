/*
 * Shows a list of actions in a bottom sheet dialog for a station or diffusion described by a
 * NavigationActionsSheet argument. The argument is read from the fragment's arguments and turned
 * into either a NoDiffusion or a Diffusion state, which is passed to the view model through the
 * injected factory. When the dialog shows, the sheet is expanded. Taps on list rows go to the view
 * model together with the navigator. The view model's list data and its dismiss, close, navigation
 * and share events are then observed. Navigation runs on a delayed main-thread handler whose
 * pending callbacks are cleared when the view is destroyed.
 */
package com.talviren.radio.talviren.android.screen.actionssheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import actionsheet.ActionsSheetAdapter
import actionsheet.ActionsSheetItemDelegate
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talviren.design.utils.ActionClickListener
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentActionsSheetBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.actionssheet.data.dto.ActionsSheetItemDto
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import extensions.asBottomSheetBehavior
import extensions.setupList
import extensions.shareUrl
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import javax.inject.Inject
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.radio.talviren.android.analytic.ScreenTracker

@AndroidEntryPoint
class ActionsSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The key used here must match the one read in readNavigationParams, which casts the
         * stored value back to NavigationActionsSheet.
         */
        fun newInstance(navigationActionsSheet: NavigationBottomSheet.NavigationActionsSheet) = ActionsSheetFragment().apply {
            arguments = bundleOf("NAVIGATION_ACTIONS_SHEET" to navigationActionsSheet)
        }

        // Expands the bottom sheet as soon as the dialog is shown
        private fun onDialogShow(dialog: BottomSheetDialog, fragment: ActionsSheetFragment, di: DialogInterface) {
            // Each lookup uses a safe call, so if either view is missing, bottomSheetBehavior
            // stays null and the state assignment is skipped.
            val bottomSheet: CoordinatorLayout? = dialog.findViewById(R.id.coordinator)
            val layout: FrameLayout? = bottomSheet?.findViewById(R.id.design_bottom_sheet)
            fragment.bottomSheetBehavior = layout?.asBottomSheetBehavior()
            fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Receives the row of the older actions sheet list that the user tapped. */
    fun interface OnActionListener {
        fun onAction(action: ActionsSheetItemDto.Row.Action)
    }

    // DEPENDENCIES

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var currentScreenTracker: ScreenTracker

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    // VARIABLES

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Holds the delayed navigation callbacks posted from navigationEvent, so that onDestroyView
     * can cancel them together.
     */
    private val navigationHandler = Handler(Looper.getMainLooper())

    /**
     * Binds the view returned by onCreateView, so it can only be used from onViewCreated onward.
     */
    private val binding: FragmentActionsSheetBinding by viewBinding(
        FragmentActionsSheetBinding::bind
    )

    /**
     * Built lazily on first access in onViewCreated, after Hilt has injected viewModelFactory.
     * ViewModelProvider returns any existing instance for this fragment, so the params only matter
     * the first time it is created.
     */
    private val viewModel: ActionsSheetViewModel by lazy {
        val params = viewModelFactory.withParams(requireArguments().readNavigationParams())
        ViewModelProvider(this, params)[ActionsSheetViewModel::class.java]
    }

    /**
     * Row clicks hand the action and the navigator to the view model, which responds through the
     * events observed in onViewCreated.
     */
    private val adapter by lazy {
        ActionsSheetAdapter(
            ActionsSheetItemDelegate(
                ActionClickListener { action ->
                    viewModel.onAction(action, navigator)
                }
            )
        )
    }

    /**
     * If the argument is missing or has another type, this cast throws.
     */
    private fun Bundle.readNavigationParams() = (getSerializable("NAVIGATION_ACTIONS_SHEET") as NavigationBottomSheet.NavigationActionsSheet).run {
        // Without a diffusionId, the state carries no diffusion or show identifiers.
        if (diffusionId == null) {
            ActionsSheetViewModel.ActionsSheetState.NoDiffusion(
                title = title,
                subTitle = subTitle,
                stationId = stationId,
                artUri = artUri,
                isAod = isAod
            )
        } else {
            // A null showId is passed on as an empty string.
            ActionsSheetViewModel.ActionsSheetState.Diffusion(
                title = title,
                subTitle = subTitle,
                stationId = stationId,
                artUri = artUri,
                isAod = isAod,
                diffusionId = diffusionId,
                showId = showId.orEmpty()
            )
        }
    }

    // FRAGMENT

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setDimAmount(0.38f)
        // The expansion is deferred until the show callback because the sheet's views are only
        // found once the dialog is shown.
        dialog.setOnShowListener { di -> onDialogShow(dialog, this, di) }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_actions_sheet, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the sheet reports the screen again.
        currentScreenTracker.trackScreen(this)
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so a delayed navigate and dismiss cannot
        // run after the view is gone.
        navigationHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside a BaseActivity, the method returns before attaching the adapter or observing
        // anything, so the list stays empty.
        val baseActivity = activity as? BaseActivity ?: return

        binding.actionsSheetRecyclerview.adapter = adapter
        binding.actionsSheetRecyclerview.setupList()

        viewModel.run {
            // Each new list from actionsLiveData replaces the adapter's contents through
            // submitList.
            this@ActionsSheetFragment.observeData(actionsLiveData, adapter::submitList)

            this@ActionsSheetFragment.observeEmptyEvent(dismissEvent) {
                // Hides the sheet through its behavior rather than calling dismiss; if no behavior
                // was found, nothing happens.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            this@ActionsSheetFragment.observeEmptyEvent(closeEvent) {
                // Only collapses the player in the host activity; the sheet itself stays open.
                baseActivity.collapsePlayerView()
            }

            this@ActionsSheetFragment.observeEvent(navigationEvent) { destination ->
                val handler = navigationHandler
                // Navigation and dismissal run 300 ms after the event, posted on the main
                // Looper.
                handler.postDelayed({
                    // Navigation runs before dismiss inside the same callback, so the destination
                    // opens before the sheet closes.
                    navigator.navigate(
                        destination,
                        NavigationOptions.Default
                    )
                    dismiss()
                }, 300)
            }

            this@ActionsSheetFragment.observeEvent(shareEvent) {
                val content = it.diffusion.expression
                // The share text comes from the diffusion's expression; a null title is replaced
                // with an empty string.
                shareUrl(baseActivity, content.shareUrl, content.title ?: "")
            }
        }
    }
}
