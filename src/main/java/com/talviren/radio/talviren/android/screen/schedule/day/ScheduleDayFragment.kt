/*
 * Shows one station's schedule for a single date range in a RecyclerView. The station id and time
 * bounds travel as fragment arguments, and onCreate reads them to build a view model through a
 * factory that takes parameters. onActivityCreated then wires up the list and observes three view
 * model streams: display items, one-off actions and snackbar content. Scroll actions run at once
 * or wait for the adapter's next insertion. Adapter callbacks reach the view model through a
 * wrapper that holds it weakly, and a callback does nothing if the view model has already been
 * released.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

import lo.ScheduleDayAdapter
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentScheduleDayBinding
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import scheduleevent.ScheduleEvent
import extensions.applyDefaults
import extensions.showSnackbar
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import snackbar.SnackbarEvent
import java.lang.ref.WeakReference
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * Display the schedule of a station.
 */
@AndroidEntryPoint
class ScheduleDayFragment : Hilt_ScheduleDayFragment(R.layout.fragment_schedule_day) {

    companion object {

        /**
         * Creates a new [ScheduleDayFragment]
         *
         * @param stationId the station whose schedule is shown
         * @param startTime the start time of the selected date
         * @param endTime the end time of the selected date
         * @return the fragment instance
         */
        fun newInstance(
            stationId: String,
            startTime: ZonedDateTime,
            endTime: ZonedDateTime,
        ): ScheduleDayFragment {
            return ScheduleDayFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_STATION_ID, stationId)
                    // The times are stored as Serializable and onCreate reads them back by
                    // casting, so the keys and the value types here must match those reads.
                    putSerializable(KEY_START_TIME, startTime)
                    putSerializable(KEY_END_TIME, endTime)
                }
            }
        }
    }

    private val binding by viewBinding(FragmentScheduleDayBinding::bind)

    /**
     * Hilt injects this field before onCreate runs, and onCreate needs it to build the view model
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams
    /**
     * Set only in onCreate, so reloadSchedule and the lifecycle callbacks below rely on onCreate
     * having run first.
     */
    private lateinit var viewModel: ScheduleDayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set, checkNotNull throws if the station id is
        // missing, and the casts fail if either time is absent, so build this fragment through
        // newInstance.
        val params = ScheduleDayViewModel.Params(
            stationId = checkNotNull(requireArguments().getString(KEY_STATION_ID)),
            startTime = requireArguments()[KEY_START_TIME] as ZonedDateTime,
            endTime = requireArguments()[KEY_END_TIME] as ZonedDateTime
        )
        val factory = viewModelFactory.withParams(params)
        // The provider is scoped to this fragment and returns an existing view model if one is
        // already stored, so the factory only builds a new one when none exists.
        viewModel = ViewModelProvider(this, factory)[ScheduleDayViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context: Context = requireContext()
        val layoutManager = LinearLayoutManager(context)
        // The adapter gets the weak wrapper rather than the view model itself, so the list does
        // not keep the view model reachable.
        val adapter = ScheduleDayAdapter(WeakScheduleCallbacks(viewModel))

        with(binding) {
            fragmentScheduleDayRecyclerview.layoutManager = layoutManager
            fragmentScheduleDayRecyclerview.adapter = adapter
            fragmentScheduleDayRecyclerview.applyDefaults()
        }

        observeData(viewModel.displayItems) { adapter.submitList(it) }
        observeEvent(viewModel.actions) {
            when (it) {
                is ScheduleEvent.ScrollTo -> scrollOrWaitForLoad(adapter, layoutManager, it)
                is ScheduleEvent.ShowDiffusion -> showDiffusionSheet(it)
                is ScheduleEvent.ShowMessage -> Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            }
        }
        // Every value from this stream is snack content and is shown as a snackbar, not treated as
        // navigation.
        observeEvent(viewModel.navigationEvent) {
            showError(it)
        }
    }

    /**
     * Despite its name, this asks the view model to scroll to the current item and starts no fetch
     * here.
     */
    fun reloadSchedule() {
        viewModel.scrollToCurrentItem()
    }

    private fun scrollToPosition(manager: LinearLayoutManager, event: ScheduleEvent.ScrollTo) {
        // Both branches leave the target at the top of the list: the smooth scroller snaps to
        // start, and the instant scroll uses offset 0.
        if (event.smooth) {
            val scroller = ScheduleSmoothScroller(requireContext())
            scroller.targetPosition = event.position
            manager.startSmoothScroll(scroller)
        } else {
            manager.scrollToPositionWithOffset(event.position, 0)
        }
    }

    private fun scrollOrWaitForLoad(
        adapter: ScheduleDayAdapter,
        manager: LinearLayoutManager,
        event: ScheduleEvent.ScrollTo,
    ) {
        // If the items are already present, scroll now; otherwise keep the event and replay it
        // when items arrive.
        if (event.loaded) {
            scrollToPosition(manager, event)
        } else {
            // Wait for the items to be inserted before scrolling, then stop listening
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // This fires on the first insertion of any range and reuses the stored position.
                // For example, with position 12, an insertion of items 0 to 30 scrolls to item 12.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    scrollToPosition(manager, event)
                    // Unregistering after the first scroll keeps later insertions from scrolling
                    // the list again.
                    adapter.unregisterAdapterDataObserver(this)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return to the screen refreshes the loading state and
        // logs another screen view.
        viewModel.updateLoadingState()
        viewModel.trackViewScreen()
    }

    private fun showDiffusionSheet(it: ScheduleEvent.ShowDiffusion) {
        // Opens the diffusion bottom sheet for the event's id with the default sheet options.
        navigator.navigate(
            To.ToBottomSheet.DiffusionScreen(it.diffusionId),
            NavigationOptions.Sheet.Default
        )
    }

    private fun showError(model: SnackContentUiModel) {
        showSnackbar(SnackbarEvent(binding.fragmentScheduleDayConstraintlayout, model))
    }
}

// Argument keys of the fragment
private const val KEY_STATION_ID = "KEY_STATION_ID"

/**
 * These keys are private to this file, so newInstance and onCreate are the only code that writes
 * or reads them.
 */
private const val KEY_START_TIME = "KEY_START_TIME"

private const val KEY_END_TIME = "KEY_END_TIME"

// Smooth scroller that snaps the target item to the top of the list
private class ScheduleSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * SNAP_TO_START aligns the top of the target item with the top of the list.
     */
    override fun getVerticalSnapPreference() = SNAP_TO_START
}

// Holds the view model weakly so that the adapter does not keep it alive
private class WeakScheduleCallbacks(viewModel: ScheduleDayViewModel) :
    ScheduleDayAdapter.ScheduleAdapterListener {

    /**
     * get() returns null once the view model has been collected, and every callback below then
     * skips its call.
     */
    private val viewModelRef = WeakReference(viewModel)

    /**
     * The adapter's loading signal is forwarded as a stop-live click.
     */
    override fun onPlayerLoading() {
        viewModelRef.get()?.onStopLiveClick()
    }

    override fun onParentStepClicked(parentStepId: String) {
        viewModelRef.get()?.toggleParentStep(parentStepId)
    }

    override fun onItemClick(
        diffusionId: String?,
        isLive: Boolean,
        isParent: Boolean,
        showTitle: String?,
        title: String,
        description: String?,
        trackingDiffusionDate: Long,
        diffusionDuration: Long?,
        showKind: String?,
    ) {
        // The view model takes the same values in a different order from this callback, with
        // isLive and isParent after the show's title. Keep the positional order in step with that
        // signature.
        viewModelRef.get()?.onDiffusionItemClick(
            diffusionId,
            description,
            trackingDiffusionDate,
            diffusionDuration,
            showTitle,
            title,
            isLive,
            isParent,
            showKind,
        )
    }

    override fun onPlayerAction(
        isLive: Boolean,
        showTitle: String?,
        title: String,
        description: String?,
        trackingDiffusionDate: Long,
        diffusionDuration: Long?,
        showKind: String?,
    ) {
        // A missing duration is tracked as 0, so a null diffusionDuration becomes 0L. This call
        // also takes description, duration and date in a different order from the callback.
        viewModelRef.get()?.trackScheduleDayItemTrackPlayerClick(
            description,
            diffusionDuration ?: 0L,
            trackingDiffusionDate,
            showTitle,
            title,
            isLive,
            showKind,
        )
    }

    override fun onPlayerStateChange(
        isLive: Boolean,
        isParent: Boolean,
        playingItemId: String,
    ) {
        // The id goes first here, followed by the two flags in the callback's order.
        viewModelRef.get()?.onScheduleDayItemPlayPauseClick(playingItemId, isLive, isParent)
    }
}
