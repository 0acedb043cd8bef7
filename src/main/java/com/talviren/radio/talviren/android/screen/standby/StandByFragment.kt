/*
 * A bottom sheet dialog that lists stand-by actions from StandByViewModel and sends the user's
 * choice back to it. The adapter reports a picked item through StandByActionHandler to
 * viewModel.onActionSelected. The view model answers through three observed streams: new action
 * lists for the adapter, messages shown as toasts, and a completion event that dismisses the
 * sheet. The view model is built lazily from the injected factory, so it must not be touched
 * before injection has run. The sheet is forced fully expanded each time it is shown.
 */
package com.talviren.radio.talviren.android.screen.standby

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.talviren.radio.talviren.android.databinding.FragmentStandbyBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import adapter.StandByAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import extensions.asBottomSheetBehavior as getBottomSheetBehavior
import extensions.setupList as setupRecyclerView
import com.talviren.radio.talviren.android.utils.extension.viewBinding

@AndroidEntryPoint
class StandByFragment : Hilt_StandByFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set only inside the show listener, so it stays null until the dialog is first shown, or if
     * the coordinator or sheet view is not found.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private val viewModel: StandByViewModel by lazy {
        ViewModelProvider(
            owner = this,
            factory = viewModelFactory
        )[StandByViewModel::class.java]
    }
    private val binding: FragmentStandbyBinding by viewBinding(FragmentStandbyBinding::bind)
    /**
     * Lazy, so building the handler first reads viewModel when onViewCreated attaches the adapter.
     */
    private val adapter: StandByAdapter by lazy {
        StandByAdapter(
            actionHandler = StandByActionHandler(
                viewModel = viewModel
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Dims the screen behind the sheet at 0.38, on a scale from 0 (no dim) to 1 (opaque).
            window?.setDimAmount(0.38f)
        }
        // The sheet views exist only once the dialog is shown, so the behavior is looked up here
        // and set to expanded on every show.
        dialog.setOnShowListener {
            val view = dialog.findViewById<CoordinatorLayout?>(R.id.coordinator)
            bottomSheetBehavior = view?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.let { it.getBottomSheetBehavior() }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        // The layout is inflated here and `binding` binds it through FragmentStandbyBinding::bind,
        // so `binding` is usable only from onViewCreated onward.
        return inflater.inflate(R.layout.fragment_standby, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the sheet tracks another screen view.
        viewModel.trackViewScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.standByRecyclerview.adapter = adapter
        binding.standByRecyclerview.setupRecyclerView()
        // Each action list the view model posts replaces the adapter's current list.
        observeData(viewModel.actionsLiveDataValue, adapter::submitList)
        observeEvent(viewModel.messageEventValue) {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
        // Any completed action closes the sheet.
        observeEmptyEvent(viewModel.actionCompletedEvent) {
            dismiss()
        }
    }

    /**
     * Holds only the view model, so the adapter can report picks without keeping a reference to
     * the fragment.
     */
    class StandByActionHandler(private val viewModel: StandByViewModel) {

        fun dispatch(action: StandByItemUiModel.ActionItem) {
            viewModel.onActionSelected(action)
        }
    }

    companion object {

        fun newInstance(
            navigationStandBy: NavigationBottomSheet.NavigationStandBy
        ): StandByFragment {
            return StandByFragment().apply {
                // bundleOf accepts the navigation data only if its type is Parcelable or
                // Serializable, and throws IllegalArgumentException otherwise.
                arguments = bundleOf(
                    "NAVIGATION_STAND_BY" to navigationStandBy
                )
            }
        }
    }
}
