/*
 * Shows one track's details in a bottom sheet dialog, with a play button and a list of recent
 * tracks. The arguments built by newInstance carry the station and track ids. readParams turns
 * them into the parameters the injected factory uses to create TrackViewModel. onViewCreated wires
 * the adapter and subscribes to the view model's track, recent-track, message and navigation
 * streams, and each stream is rendered by its own bind or show method. The sheet's behavior is
 * captured only once the dialog is shown, and the top-button toggle works with whatever was
 * captured by then.
 */
package com.talviren.radio.talviren.android.screen.track

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.domain.track.model.AffiliateDto
import com.talviren.domain.utils.extension.removeItemAnimations
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentTrackBinding
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.model.SnackMessage
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationBottomSheetDto
import com.talviren.radio.talviren.android.screen.track.model.NavigationEvent
import com.talviren.radio.talviren.android.screen.track.model.RecentTrackScreenDto
import com.talviren.radio.talviren.android.screen.track.model.TrackScreenDto
import com.talviren.radio.talviren.android.utils.BottomSheetUtils
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import recenttracks.RecentTracksAdapter
import extensions.createBottomSheetBehavior
import extensions.observe
import extensions.observeEvents
import extensions.showSnackMessage
import com.talviren.design.atoms.progressbutton.setListener
import com.talviren.radio.talviren.android.analytic.ScreenTracker

/**
 * Hilt-enabled, so currentScreenTracker and viewModelFactory are injected before the lifecycle
 * callbacks below read them.
 */
@AndroidEntryPoint
class TrackFragment : BottomSheetDialogFragment() {
    
    /**
     * Built on first access, which needs both the injected factory and the arguments from
     * newInstance. requireArguments throws if no arguments were set. The first read happens in
     * onViewCreated.
     */
    private val viewModel: TrackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.withParams(requireArguments().readParams()))
            .get(TrackViewModel::class.java)
    }

    /**
     * Stays null until the dialog's show listener runs setupBottomSheet, and also if the sheet
     * view is not found. The top button passes it to BottomSheetUtils.toggle as it stands.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Bound to the view returned by onCreateView, so it is read only from onViewCreated onward.
     */
    private val binding: FragmentTrackBinding by viewBinding(FragmentTrackBinding::bind)

    @Inject
    lateinit var currentScreenTracker: ScreenTracker

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    /**
     * Dims the window behind the sheet to 0.38 and defers the sheet lookup until the dialog is
     * shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            window?.setDimAmount(0.38f)
            // Inside apply, this is the BottomSheetDialog itself; it is passed along with the
            // interface the listener receives.
            setOnShowListener { dialogInterface: DialogInterface -> setupBottomSheet(this, dialogInterface) }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_track, container, false)


    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume, not only on creation, so returning to the sheet
        // counts again.
        currentScreenTracker.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter reaches the view model through a weak reference, so it does not keep the
        // view model alive, and clicks made after the view model is gone are dropped.
        val mAdapter = RecentTracksAdapter(WeakViewModelListener(WeakReference(viewModel)))
        binding.tracksRecentRecyclerview.adapter = mAdapter
        binding.tracksRecentRecyclerview.removeItemAnimations()
        binding.viewTrackNestedscrollview.setupOverScroll(binding.tracksRecentRecyclerview)

        with(viewModel) {
            observe(track()) { bindTrack(it) }
            observe(recentTracks()) { bindRecentTracks(mAdapter, it) }
            observeEvents(messages()) { showMessage(it) }
            // Only StartActivity events are acted on; any other NavigationEvent is ignored here.
            observeEvents(navigationEvents()) { if (it is NavigationEvent.StartActivity) startActivity(it.intent) }
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // The text and the icon share one listener, so tapping either toggles the sheet.
        val listener = View.OnClickListener { onTopButtonClicked(it) }
        binding.viewTrackTopButtonTextview.setOnClickListener(listener)
        binding.viewTrackTopButtonImageview.setOnClickListener(listener)
    }

    private fun showMessage(message: SnackMessage) {
        // Skipped when the fragment is detached and has no context.
        context?.let { showSnackMessage(it, message) }
    }

    private fun setupBottomSheet(
        bottomSheetDialog: BottomSheetDialog,
        dialogInterface: DialogInterface
    ) {
        // Looks up the material bottom sheet container inside the dialog's coordinator; a null at
        // either step leaves bottomSheetBehavior null.
        val bottomSheet = bottomSheetDialog.findViewById<CoordinatorLayout>(
            R.id.coordinator
        )?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        bottomSheetBehavior = bottomSheet?.createBottomSheetBehavior(2)
    }

    private fun onTopButtonClicked(view: View) {
        BottomSheetUtils.toggle(bottomSheetBehavior, binding.viewTrackTopButtonImageview)
    }

    /**
     * Throws if the key is absent or holds another type, because the cast's result is non-null.
     */
    private val Bundle.navigationTrackDto: NavigationBottomSheetDto.NavigationTrackDto
        get() = getSerializable(NAVIGATION_TRACK_DTO) as NavigationBottomSheetDto.NavigationTrackDto

    private fun Bundle.readParams(): TrackViewModel.Params {
        val navigationDto = navigationTrackDto
        // Copies only stationId and trackId from the navigation DTO into the view model
        // parameters.
        return TrackViewModel.Params(navigationDto.stationId, navigationDto.trackId)
    }

    private fun bindTrack(trackScreenDto: TrackScreenDto) {
        binding.viewTrackTitleTextview.text = trackScreenDto.title
        bindPlayButton(trackScreenDto.progressCircleScreenDto)

        // Success shows the content layout and hides the error text, and Error does the reverse.
        // After an Error, the last title, cover and description stay in the hidden layout.
        when (val content = trackScreenDto.content) {
            is TrackScreenDto.TrackContent.Success -> {
                binding.viewTracksLayout.isVisible = true
                binding.viewTrackErrorTextview.isVisible = false
                // Glide is bound to this fragment, so the load follows its lifecycle.
                Glide.with(this)
                    .load(content.imageUrl)
                    .into(binding.viewTrackCoverImageview)
                binding.titleTextview.text = content.title
                binding.descriptionTextview.text = content.description
            }
            is TrackScreenDto.TrackContent.Error -> {
                binding.viewTracksLayout.isVisible = false
                binding.viewTrackErrorTextview.isVisible = true
            }
        }
    }

    /**
     * Runs on every track emission, so the listener and colors are set again each time. The
     * loading color and icon tint are always white, while the background colors come from the
     * station.
     */
    private fun bindPlayButton(progressCircleScreenDto: ProgressCircleScreenDto) {
        binding.viewTrackPlayPauseButton.visibility = View.VISIBLE
        binding.viewTrackPlayPauseButton.setListener {
            onClick { viewModel.onPlayButtonClicked() }
            onStateChanged { _, _ -> viewModel.onPlayStateChanged() }
        }
        binding.viewTrackPlayPauseButton.setBackgroundColorWithoutProgress(
            progressCircleScreenDto.stationDto.color
        )
        binding.viewTrackPlayPauseButton.setBackgroundColorDuringLoading(
            progressCircleScreenDto.stationDto.loadingColor
        )
        binding.viewTrackPlayPauseButton.setLoadingColor(Color.WHITE)
        binding.viewTrackPlayPauseButton.setImageTintColorWithoutProgress(Color.WHITE)
        binding.viewTrackPlayPauseButton.setProgressCircleScreenDto(progressCircleScreenDto)

    }
    
    private fun bindRecentTracks(mAdapter: RecentTracksAdapter, recentTracks: List<RecentTrackScreenDto>) {
        // An empty list hides the recent-tracks title and divider. The list is still submitted, so
        // the adapter shows no rows.
        if (recentTracks.isEmpty()) {
            binding.viewTrackTitleRecentTextview.isGone = true
            binding.viewTrackRecentDivider.isGone = true
        }
        mAdapter.submitList(recentTracks)
    }

    /**
     * Example: scrolling from oldScrollY 140 to scrollY 100 gives -40, so the inner list shows no
     * overscroll. A rise or no change re-enables overscroll when the list's content scrolls. The
     * listener is set only on API 23 and above, where View.setOnScrollChangeListener exists.
     */
    private fun NestedScrollView.setupOverScroll(recyclerView: RecyclerView) {
        // Remove overscroll of inner RecyclerView
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Display overscroll of NestedScrollView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY: Int, _, oldScrollY: Int ->
                recyclerView.overScrollMode = if (scrollY - oldScrollY < 0) {
                    RecyclerView.OVER_SCROLL_NEVER
                } else {
                    RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
                }
            })
        }
    }

    /**
     * Holds the view model weakly and forwards recent-track plays and affiliate opens; each call
     * does nothing once the reference is cleared.
     */
    private class WeakViewModelListener(private val viewModelRef: WeakReference<TrackViewModel>) :
        RecentTracksAdapter.Listener {
        override fun playTrack(trackId: String) {
            viewModelRef.get()?.onRecentTrackClicked(trackId)
        }

        override fun openAffiliate(affiliateDto: AffiliateDto) {
            viewModelRef.get()?.onAffiliateClicked(affiliateDto)
        }
    }

    companion object Holder {
        /**
         * Key under which newInstance stores the navigation DTO and navigationTrackDto reads it
         * back.
         */
        private const val NAVIGATION_TRACK_DTO = "NAVIGATION_TRACK_DTO"

        /**
         * Creates the fragment with the arguments the view model needs; without them, building the
         * view model throws.
         */
        fun newInstance(navigationDto: NavigationBottomSheetDto.NavigationTrackDto) = TrackFragment().apply {
            arguments = bundleOf(NAVIGATION_TRACK_DTO to navigationDto)
        }
    }
}
