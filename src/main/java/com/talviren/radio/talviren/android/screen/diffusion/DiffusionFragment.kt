/*
 * Shows the details of one radio diffusion inside a bottom sheet dialog and passes the user's
 * actions on to DiffusionViewModel. The view model is built lazily from the serialized navigation
 * DTO that newInstance puts in the arguments, so that DTO must be present before onViewCreated
 * first reads the view model. Screen states (loading, error, content) are drawn by rewriting view
 * contents and by greying out or enabling the action icons. One-off view model events trigger
 * snackbars, sharing, menus, dialogs or navigation. The bottom sheet behaviour is captured once
 * the dialog is shown, and later calls read it to collapse the sheet and to choose where snackbars
 * appear.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.domain.brand.model.BrandDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentDiffusionBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationBottomSheetDto
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationToWebViewDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.BottomSheetUtils
import com.talviren.radio.talviren.android.utils.DiffusionDetailsFormatter
import com.talviren.radio.talviren.android.utils.ImageViewUtils
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import common.Debouncer
import common.NavigationAnimation
import dagger.hilt.android.AndroidEntryPoint
import diffusionmodel.DiffusionDownloadStatus
import diffusionmodel.DiffusionScreenDto
import extensions.bottomSheetBehaviorOf
import extensions.observeEvent
import extensions.observeState
import extensions.shareDiffusion
import extensions.showSnackMessage
import extensions.showSnackbar
import com.talviren.design.atoms.progressbutton.setListener
import snackbar.SnackMessage
import snackbar.SnackbarConfig
import com.talviren.radio.talviren.android.analytic.ScreenTracker
import viewextensions.setTextAndVisibility
import viewextensions.withBrandPlaceholder
import javax.inject.Inject

/**
 * Hilt entry point, so both injected fields are set before the lifecycle callbacks below run.
 */
@AndroidEntryPoint
class DiffusionFragment : Hilt_DiffusionFragment() {

    /**
     * Called from onResume to record this screen.
     */
    @Inject
    lateinit var currentScreenTracker: ScreenTracker

    /**
     * Supplies the DiffusionSource parameters for the view model, so it must be injected before
     * the lazy viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    /**
     * Stays null until the dialog is shown and the sheet container is found, so every reader has
     * to accept null.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    private val binding by viewBinding(FragmentDiffusionBinding::bind)

    /**
     * Resolved on first use, not on attach, so a host that is not a BaseActivity throws
     * IllegalAccessException only when navigation is first attempted.
     */
    private val navigator by lazy {
        (activity as? BaseActivity)?.navigator
            ?: throw IllegalAccessException(
                "Navigator not accessible because " +
                    "$activity is not instance of BaseActivity."
            )
    }
    /**
     * Scoped to this fragment through ViewModelProvider, so the factory and its parsed source
     * matter only when no instance exists yet, and an existing one is reused after recreation.
     */
    private val viewModel: DiffusionViewModel by lazy {
        // requireArguments throws if the fragment was built without arguments, for example when it
        // is not created through newInstance.
        val source = parseNavigationDto(requireArguments())
        ViewModelProvider(this, viewModelFactory.withParams(source))[DiffusionViewModel::class.java]
    }

    /**
     * Used only to throttle bookmark clicks.
     */
    private val debouncer: Debouncer = Debouncer()

    /**
     * The cast assumes the superclass builds a BottomSheetDialog and throws ClassCastException if
     * it does not.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Dims the content behind the sheet to 0.38 of full dimming.
            window?.setDimAmount(0.38f)
            // Deferred to the show listener because the sheet container is looked up only once the
            // dialog is showing.
            setOnShowListener { onBottomSheetShown(this) }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, and the viewBinding delegate binds this returned view
        // through FragmentDiffusionBinding::bind.
        return inflater.inflate(R.layout.fragment_diffusion, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the sheet records the screen again.
        currentScreenTracker.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both event streams go to the same handler, so commonEvents and viewEvents produce
        // identical reactions.
        viewModel.run {
            observeState(screenState) { state -> renderState(state) }
            observeEvent(viewEvents) { event -> handleEvent(event) }
            observeEvent(commonEvents) { event -> handleEvent(event) }
        }
        // Click listeners are set after the observers, and they depend only on binding, not on
        // state.
        setClickListeners()
    }

    /**
     * Maps the navigation DTO to a view model source. Aod keeps its station, diffusion and
     * playlist. Live becomes WithDiffusion when diffusionId is present, or WithoutDiffusion
     * otherwise, so Live(stationId, null) gives WithoutDiffusion(stationId).
     */
    private fun parseNavigationDto(bundle: Bundle): DiffusionViewModel.DiffusionSource {
        // The cast to a non-null type throws if the key is missing or holds another type. The key
        // must match the one written in newInstance.
        return when (val dto = bundle.getSerializable("NAVIGATION_DIFFUSION_DTO") as NavigationBottomSheetDto.NavigationDiffusionDto) {
            is NavigationBottomSheetDto.NavigationDiffusionDto.Aod -> DiffusionViewModel.DiffusionSource.Aod(dto.stationId, dto.diffusionId, dto.playlist)
            is NavigationBottomSheetDto.NavigationDiffusionDto.Live -> {
                dto.diffusionId?.let {
                    DiffusionViewModel.DiffusionSource.Live.WithDiffusion(
                        dto.stationId,
                        it
                    )
                } ?: DiffusionViewModel.DiffusionSource.Live.WithoutDiffusion(dto.stationId)
            }
        }
    }

    /**
     * A single listener shared by the top layout and its image, so tapping either one collapses
     * the sheet.
     */
    private fun setClickListeners() {
        val onClickListener = View.OnClickListener { v ->
            when (v) {
                binding.viewDiffusionTopButtonLayout,
                binding.viewDiffusionTopButtonImageview -> onTopButtonClicked()
            }
        }
        binding.viewDiffusionTopButtonLayout.setOnClickListener(onClickListener)
        binding.viewDiffusionTopButtonImageview.setOnClickListener(onClickListener)
    }

    /**
     * Exhaustive over the three screen states, and each state redraws only the parts of the view
     * it owns.
     */
    private fun renderState(state: DiffusionScreenDto) {
        when (state) {
            is DiffusionScreenDto.Content -> bindDiffusionContent(state)
            is DiffusionScreenDto.Loading -> showLoadingState()
            is DiffusionScreenDto.Error -> showErrorState()
        }
    }

    /**
     * Routes each view model event to exactly one fragment action.
     */
    private fun handleEvent(event: DiffusionViewModel.ViewEvent) {
        when (event) {
            is DiffusionViewModel.ViewEvent.ShowSnackMessage -> showSnackMessage(event.snackMessage)
            is DiffusionViewModel.ViewEvent.ShareDiffusion -> shareContent(event)
            is DiffusionViewModel.ViewEvent.Dismiss -> showNotEnoughMemoryDialog()
            is DiffusionViewModel.ViewEvent.Reload -> showDeleteMenu()
            is DiffusionViewModel.ViewEvent.Finish -> navigator.navigate(To.ToActivity.CreateAccount(), NavigationAnimation.Type.DEFAULT)
        }
    }

    /**
     * Hands the text and title produced by the view model to the activity's share extension.
     */
    private fun shareContent(event: DiffusionViewModel.ViewEvent.ShareDiffusion) {
        requireActivity().shareDiffusion(event.text, event.title)
    }

    /**
     * The popup is anchored to the download status view, and any item click asks the view model to
     * delete the podcast and returns true to consume the click.
     */
    private fun showDeleteMenu() {
        PopupMenu(requireContext(), binding.viewDiffusionDownloadstatusview).apply {
            inflate(R.menu.menu_delete_podcast)
            setOnMenuItemClickListener {
                viewModel.onDeletePodcastClicked()
                true
            }
        }.show()
    }

    /**
     * Shows an error snackbar inside the sheet whose action asks the view model to retry. It then
     * resets the download status to Idle and greys out the share, playlist and bookmark icons
     * until content arrives again.
     */
    private fun showErrorState() {
        showSnackbar(
            SnackbarConfig.Action.Simple(
                binding.viewDiffusionCoordinatorlayout,
                SnackMessage.Error(R.string.diffusion_error_unknown),
                actionListener = View.OnClickListener {
                    viewModel.onRetryClicked()
                }
            )
        )?.show()
        binding.viewDiffusionDownloadstatusview.setDiffusionDownloadStatus(DiffusionDownloadStatus.Idle)
        binding.viewDiffusionShareImageview.disableButton()
        binding.viewDiffusionAddPlaylistManualImageview.disableButton()
        binding.viewDiffusionAddBookmarkImageview.disableButton()
    }

    /**
     * Same resets as the error state, plus the skeleton header, so the icons cannot be used while
     * loading.
     */
    private fun showLoadingState() {
        binding.viewDiffusionDownloadstatusview.setDiffusionDownloadStatus(DiffusionDownloadStatus.Idle)
        setSkeletonVisible(true)
        binding.viewDiffusionShareImageview.disableButton()
        binding.viewDiffusionAddPlaylistManualImageview.disableButton()
        binding.viewDiffusionAddBookmarkImageview.disableButton()
    }

    private fun showNotEnoughMemoryDialog() {
        t4.b(requireContext())
            .s(R.string.diffusion_download_not_enough_free_memory_dialog_title)
            .E(R.string.diffusion_download_not_enough_free_memory_dialog_message)
            .o(
                R.string.diffusion_download_not_enough_free_memory_dialog_button
            ) { dialog, _ -> dialog.dismiss() }
            .a()
            .show()
    }

    /**
     * Hides the skeleton first, then fills every field from the content state. The show section is
     * bound last.
     */
    private fun bindDiffusionContent(diffusionScreenDto: DiffusionScreenDto.Content) {
        setSkeletonVisible(false)
        binding.viewDiffusionTitleTextview.text = diffusionScreenDto.title
        binding.viewDiffusionDateTextview.setTextAndVisibility(diffusionScreenDto.date)
        // The live badge is shown only for live diffusions.
        binding.viewDiffusionLiveTextview.visibility = if (diffusionScreenDto.isLive) VISIBLE else GONE
        bindBookmarkButton(diffusionScreenDto)
        bindDownloadStatus(diffusionScreenDto)
        bindShareButton(diffusionScreenDto)
        bindAddPlaylistButton(diffusionScreenDto)
        bindPlayButton(
            progressCircleScreenDto = diffusionScreenDto.progressCircleScreenDto,
            brandToUseForProgressButton = diffusionScreenDto.brandSettings.brand,
            duration = diffusionScreenDto.duration
        )

        binding.viewDiffusionDescriptionTextview.setTextAndVisibility(diffusionScreenDto.description)
        binding.viewDiffusionTimeInformationTextview.setTextAndVisibility(diffusionScreenDto.timeInformation)
        binding.viewDiffusionGuestsTextview.setTextAndVisibility(
            DiffusionDetailsFormatter.toDiffusionDetailsString(requireContext(), diffusionScreenDto.guests)
        )
        // The link row is changed only when a url exists. When linkLabel is null, the text is set
        // to null while the row is still made visible.
        if (diffusionScreenDto.url != null) {
            binding.viewDiffusionLinkTextview.run {
                visibility = VISIBLE
                text = diffusionScreenDto.linkLabel?.let {
                    getString(R.string.diffusion_description_link, it)
                }
            }
            binding.viewDiffusionLinkTextview.setOnClickListener {
                // The brand's primary colour is passed on to the web view screen.
                openWebView(diffusionScreenDto.url, diffusionScreenDto.brandSettings.brand.primaryColorInt)
            }
        }
        bindShowInfo(diffusionScreenDto)
    }

    /**
     * The show section is filled only when all three hold: a button text resource, a navigation
     * DTO and a non-empty showId. Otherwise nothing in it is changed. The !! calls below follow
     * these same null checks.
     */
    private fun bindShowInfo(diffusionScreenDto: DiffusionScreenDto.Content) {
        if (diffusionScreenDto.showButtonTextResId != null && diffusionScreenDto.navigationShowDto != null && diffusionScreenDto.showId.isNullOrEmpty().not()) {
            binding.viewDiffusionShowButtonTextview.setText(diffusionScreenDto.showButtonTextResId!!)
            binding.viewDiffusionShowButtonLayout.setOnClickListener {
                navigateToShow(diffusionScreenDto.navigationShowDto!!)
            }
            binding.viewDiffusionShowLayout.visibility = VISIBLE
            // Falls back to showFallbackTitle when showTitle is null.
            binding.viewDiffusionShowTitleTextview.setTextAndVisibility(diffusionScreenDto.showTitle ?: diffusionScreenDto.showFallbackTitle)
            binding.viewDiffusionShowThemeTextview.setTextAndVisibility(diffusionScreenDto.showTheme)
            // The Glide request is tied to this fragment's lifecycle. It uses the brand
            // placeholder, with show_cover_fallback as the other drawable passed in.
            Glide.with(this)
                .load(diffusionScreenDto.showArtUrl)
                .withBrandPlaceholder(
                    this,
                    diffusionScreenDto.brandSettings.brand.imagePlaceholder,
                    R.drawable.show_cover_fallback
                )
                .into(binding.viewDiffusionShowCoverImageview)

            // The favourite icon is wired and drawn only when there is a favouriteShow to toggle.
            if (diffusionScreenDto.favouriteShow != null) {
                binding.viewDiffusionShowFavouriteImageview.setOnClickListener {
                    viewModel.onFavouriteClicked(diffusionScreenDto, diffusionScreenDto.favouriteShow)
                }
                bindFavouriteButton(diffusionScreenDto.favouriteIconResId, diffusionScreenDto.isFavourite)
            }
        }
    }

    /**
     * The icon is replaced only when a resource id is given. The content description names the
     * action a tap performs: remove when already a favourite, add otherwise.
     */
    private fun bindFavouriteButton(@DrawableRes favouriteIconResId: Int?, isFavourite: Boolean) {
        favouriteIconResId?.let { binding.viewDiffusionShowFavouriteImageview.setImageResource(it) }
        binding.viewDiffusionShowFavouriteImageview.contentDescription = getString(
            if (isFavourite) R.string.favourite_remove_button_content_desc
            else R.string.favourite_add_button_content_desc
        )
    }

    private fun setSkeletonVisible(isVisible: Boolean) {
        binding.viewDiffusionSkeletonHeaderLayout.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * A null shareColorResId hides the icon. Otherwise enableButton's grey tint is applied first
     * and then overwritten by the share colour, so this order decides the final tint.
     */
    private fun bindShareButton(state: DiffusionScreenDto.Content) {
        if (state.shareColorResId == null) {
            binding.viewDiffusionShareImageview.visibility = GONE
        } else {
            binding.viewDiffusionShareImageview.enableButton()
            ImageViewUtils.changeImageViewTint(
                binding.viewDiffusionShareImageview,
                androidx.core.content.a.d(requireContext(), state.shareColorResId!!)
            )
            // Title and url come from the same content state that drew the screen.
            binding.viewDiffusionShareImageview.setOnClickListener { viewModel.onShareClicked(state.title, state.url) }
        }
    }

    /**
     * A null download status hides the view. Otherwise clicks go to the view model and the view
     * shows the given status.
     */
    private fun bindDownloadStatus(state: DiffusionScreenDto.Content) {
        if (state.downloadStatus == null) {
            binding.viewDiffusionDownloadstatusview.visibility = GONE
        } else {
            binding.viewDiffusionDownloadstatusview.setOnClickListener { viewModel.onDownloadStatusClicked() }
            binding.viewDiffusionDownloadstatusview.setDiffusionDownloadStatus(state.downloadStatus!!)
        }
    }

    /**
     * The add-to-playlist icon is hidden when there is no manual playlist item to add.
     */
    private fun bindAddPlaylistButton(diffusionScreenDto: DiffusionScreenDto.Content) {
        if (diffusionScreenDto.manualPlaylistItem == null) {
            binding.viewDiffusionAddPlaylistManualImageview.visibility = GONE
        } else {
            binding.viewDiffusionAddPlaylistManualImageview.enableButton()
            binding.viewDiffusionAddPlaylistManualImageview.setOnClickListener {
                viewModel.onAddToPlaylistClicked(diffusionScreenDto.manualPlaylistItem)
            }
        }
    }

    /**
     * Always enabled on content, with icon and description taken from the state. Clicks go through
     * the debouncer instead of reaching the view model directly.
     */
    private fun bindBookmarkButton(state: DiffusionScreenDto.Content) {
        binding.viewDiffusionAddBookmarkImageview.enableButton()
        binding.viewDiffusionAddBookmarkImageview.contentDescription = state.bookmarkContentDescription
        binding.viewDiffusionAddBookmarkImageview.setImageResource(state.bookmarkIconResId)
        binding.viewDiffusionAddBookmarkImageview.setOnClickListener { debouncer.debounce { viewModel.onBookmarkClicked() } }
    }

    /**
     * Any mediaType other than UNAVAILABLE gets play and pause handlers, and that includes a null
     * progressCircleScreenDto, because null != UNAVAILABLE. UNAVAILABLE media gets a handler that
     * reports the duration and is faded to 0.4 alpha.
     */
    private fun bindPlayButton(
        progressCircleScreenDto: ProgressCircleScreenDto?,
        brandToUseForProgressButton: BrandDto,
        duration: Long?
    ) {
        if (progressCircleScreenDto?.mediaType != ProgressCircleScreenDto.ProgressCircleMediaType.UNAVAILABLE) {
            binding.viewDiffusionPlayPauseButton.setListener {
                onPlayRequested { viewModel.onPlayClicked() }
                onClick { viewModel.onPauseClicked() }
            }
        } else {
            binding.viewDiffusionPlayPauseButton.setListener {
                onClick { viewModel.onUnavailableMediaClicked(duration) }
            }
            binding.viewDiffusionPlayPauseButton.alpha = 0.4f
        }

        // The primary colour is used at rest and the darker primary colour while loading.
        binding.viewDiffusionPlayPauseButton.setBackgroundColorWithoutProgress(brandToUseForProgressButton.primaryColorInt)
        binding.viewDiffusionPlayPauseButton.setBackgroundColorDuringLoading(brandToUseForProgressButton.primaryDarkColorInt)
        binding.viewDiffusionPlayPauseButton.setProgressCircleScreenDto(progressCircleScreenDto)
    }

    /**
     * Makes an icon unclickable and tints it with background_grey_400.
     */
    private fun ImageView.disableButton() {
        isEnabled = false
        ImageViewUtils.changeImageViewTint(
            this,
            androidx.core.content.a.d(requireContext(), R.color.background_grey_400)
        )
    }

    /**
     * Makes an icon clickable again and tints it with text_grey_700.
     */
    private fun ImageView.enableButton() {
        isEnabled = true
        ImageViewUtils.changeImageViewTint(
            this,
            androidx.core.content.a.d(requireContext(), R.color.text_grey_700)
        )
    }

    /**
     * Dismisses this sheet after navigating so it does not stay above the show screen.
     */
    private fun navigateToShow(showDto: NavigationShowDto) {
        navigator.navigate(To.ToFragment.ShowScreen(showDto), NavigationAnimation.Type.DEFAULT)
        dismiss()
    }

    /**
     * Does nothing when url is null.
     */
    private fun openWebView(url: String?, color: Int) {
        url ?: return
        navigator.navigate(
            To.WebViewScreen(
                NavigationToWebViewDto(
                    Uri.parse(url),
                    color
                )
            ),
            NavigationAnimation.Type.DEFAULT,
            false
        )
    }

    /**
     * Looks up the coordinator and then the design_bottom_sheet container. If either is missing,
     * bottomSheetBehavior stays null.
     */
    private fun onBottomSheetShown(bottomSheetDialog: BottomSheetDialog) {
        val coordinatorLayout = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        val bottomSheet = coordinatorLayout?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheetBehavior = bottomSheet?.bottomSheetBehaviorOf(2)
    }

    /**
     * Passes a behaviour that may be null, together with the top button image, to
     * BottomSheetUtils.
     */
    private fun onTopButtonClicked() {
        BottomSheetUtils.hideBottomSheet(bottomSheetBehavior, binding.viewDiffusionTopButtonImageview)
    }

    /**
     * The message is shown inside the sheet only when it is fully expanded and the screen is not
     * in the Error state. Otherwise it goes through the context-level helper, and nothing is shown
     * once the fragment has no context.
     */
    fun showSnackMessage(snackMessage: SnackMessage) {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED &&
            viewModel.screenState.value != DiffusionScreenDto.Error
        ) {
            showSnackbar(SnackbarConfig.Info(binding.viewDiffusionCoordinatorlayout, snackMessage))?.show()
        } else {
            context?.showSnackMessage(snackMessage)
        }
    }

    companion object {
        /**
         * Stores the DTO under the key that parseNavigationDto reads, so the two key strings must
         * stay identical.
         */
        fun newInstance(navigationDto: NavigationBottomSheetDto.NavigationDiffusionDto) =
            DiffusionFragment().apply {
                arguments = bundleOf("NAVIGATION_DIFFUSION_DTO" to navigationDto)
            }
    }
}
