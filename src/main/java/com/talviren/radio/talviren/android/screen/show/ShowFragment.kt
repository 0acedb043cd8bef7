/*
 * Shows one show's screen: a collapsible header with title, artwork, favourite and action buttons
 * and an HTML description, above a tabbed pager of series and diffusions. The view model is built
 * in onViewCreated from the navigation arguments. onActivityCreated runs after that and subscribes
 * to the view model's header, body, error, snackbar, share, navigation and onboarding streams, and
 * each stream drives one of the bind or error methods. A nested AppBarLayout listener turns the
 * scroll offset into toolbar styling by calling back into the fragment. That listener lives as
 * long as the fragment, so onDestroyView resets its remembered offset and state. Whether the
 * description header has been expanded is kept in an AtomicBoolean that is saved to and restored
 * from the instance state bundle.
 */
package com.talviren.radio.talviren.android.screen.show

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.talviren.echoes.core.domain.cast.utils.CastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talviren.domain.utils.extension.empty
import com.talviren.domain.utils.extension.isEllipsized
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentShowBinding
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearch
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.screen.show.onboarding.ShowOnboardingDialogFragment
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.StatusBarStyle
import extensions.applyStatusBarStyle
import com.talviren.radio.talviren.android.utils.extension.observeData as observe
import com.talviren.radio.talviren.android.utils.extension.observeData as observeEvent
import com.talviren.radio.talviren.android.utils.extension.observeData as observeState
import extensions.showSnackbar
import extensions.tintNavigationIcon
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import message.SnackMessage
import snackbar.SnackbarEvent
import state.ShowBodyState
import state.ShowHeaderState
import ui.disableClick
import ui.enableClick
import ui.hide
import ui.loadImage
import ui.show

/**
 * Also listens to the onboarding dialog: dismissing it is reported to the view model, and
 * completing it refreshes the show.
 */
@AndroidEntryPoint
class ShowFragment :
    Hilt_ShowFragment(R.layout.fragment_show),
    ShowOnboardingDialogFragment.OnboardingListener {

    /**
     * Hilt injects this before onViewCreated uses it, and withParams turns it into a factory for
     * one ShowViewModel built from the navigation arguments.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams
    /**
     * Assigned in onViewCreated, and every observer and click handler reads it, so none of them
     * may run before that assignment.
     */
    private lateinit var viewModel: ShowViewModel
    private val navArgs: ShowFragmentArgs by navArgs()
    internal val binding by viewBinding(FragmentShowBinding::bind)
    /**
     * Goes from false to true at most once through expandHeader or is restored from the saved
     * bundle; showDescription reads it to decide whether to show the full text.
     */
    private val isContentHeaderExpanded = AtomicBoolean(false)

    /**
     * Lazy, so one listener exists per fragment instance and is reused when the view is recreated,
     * which is why onDestroyView resets it.
     */
    private val offsetChangedListener: OnOffsetChangedListener by lazy {
        OnOffsetChangedListener(this)
    }

    /**
     * Resolved on first use because requireContext only succeeds once the fragment is attached;
     * with the two below it forms the fully collapsed toolbar palette.
     */
    private val upIndicatorColorAccent: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorAccent)
    }
    private val backgroundWhiteColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.background_white)
    }
    private val textGreyColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.text_grey_900)
    }

    /**
     * Returns early when detached. The cast button is wired into the toolbar's menu only when the
     * inflated menu has the cast item and CastUtils reports casting as available.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val context = context ?: return
        inflater.inflate(R.menu.menu_show, menu)
        if (menu.findItem(R.id.menu_action_cast) != null && CastUtils.isCastAvailable(context)) {
            CastButtonFactory.setUpMediaRouteButton(context, binding.showToolbar.menu, R.id.menu_action_cast)
        }
    }

    override fun onDestroyView() {
        // Detaching before the view goes away stops callbacks into a destroyed binding, and reset
        // clears the remembered offset and state so the next view starts from IDLE.
        binding.showAppbarlayout.removeOnOffsetChangedListener(offsetChangedListener)
        offsetChangedListener.reset()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A general error only swaps the content for the placeholder, while the not-found event
        // also replaces the whole screen with the error view.
        observeEvent(viewModel.getErrorEvent()) {
            onErrorShown()
        }
        observeEvent(viewModel.getShowNotFoundEvent()) {
            onErrorShown()
            setupErrorView()
        }

        // Collected in the view's lifecycleScope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getShowOnboardingEvent().collect { showOnboardingDialog() }
        }

        // The message is read as SnackMessage.FromResource, and its string resource is shown on
        // the coordinator layout with no action.
        observe(viewModel.getSnackMessage()) {
            showSnackbar(SnackbarEvent(binding.showCoordinatorlayout, SnackContentUiModel.WithoutAction(getString((it as SnackMessage.FromResource).messageRes))))
        }
        observe(viewModel.getShareIntentEvent()) { shareIntent -> startActivity(shareIntent) }
        // Navigation requests from the view model are forwarded to navigator with a default screen
        // origin.
        observe(viewModel.getNavigationEvent()) { navigation ->
            navigator.navigate(
                navigation,
                NavigationOptions.ScreenOrigin(NavigationSource.Default),
            )
        }

        // Body states rebuild the pager, and header states bind the title, artwork, buttons and
        // description.
        observeState(viewModel.getState(), ::onShowContentLoaded)
        observeState(viewModel.getHeader(), ::onHeaderStateChanged)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewResumed()
    }

    /**
     * Persists the one-time expansion so a recreated view shows the full description without
     * another tap.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_CONTENT_HEADER_IS_EXPANDED, isContentHeaderExpanded.get())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delays the enter transition, and the timeout makes it start after at most 250 ms.
        postponeEnterTransition(250L, TimeUnit.MILLISECONDS)
        // The factory receives the arguments mapped by toViewModelParams, and because the provider
        // is scoped to this fragment, the same instance is returned after configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory.withParams(toViewModelParams(navArgs)))[
            ShowViewModel::class.java,
        ]

        binding.showToolbar.setNavigationOnClickListener { onToolbarNavigationClick() }

        // Left blank until bindShowHeader sets the show title.
        binding.showToolbar.title = String.empty()

        // Only a recreated fragment has a bundle, so a fresh one keeps the false default.
        if (savedInstanceState != null) {
            isContentHeaderExpanded.set(savedInstanceState.getBoolean(KEY_CONTENT_HEADER_IS_EXPANDED, false))
        }

        // Pushes the toolbar down by the top system inset, then consumes the insets so they are
        // not applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(binding.showAppbarlayout) { _, insets ->
            (binding.showToolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                @Suppress("DEPRECATION") insets.systemWindowInsetTop

            @Suppress("DEPRECATION") insets.consumeSystemWindowInsets()
        }

        // Replaces the listener set earlier on the same toolbar; both navigate up.
        binding.showToolbar.setNavigationOnClickListener { onNavigateUpClick() }
        // Tapping the description or its 'See more' link both lead to expandHeader, which acts
        // only the first time.
        binding.showInfoDescriptionTextview.setOnClickListener { onDescriptionClick() }
        binding.showInfoDescriptionSeemoreTextview.setOnClickListener { onSeeMoreClick() }
        binding.showFavouriteButton.setOnClickListener { onFavouriteClick() }
        binding.showActionButton.setOnClickListener { onActionButtonClick() }

        // Removed again in onDestroyView and in setupErrorView.
        binding.showAppbarlayout.addOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Read from the navigation arguments, so it is available before the view model delivers
     * anything.
     */
    fun getShowId(): String = navArgs.navigationDto.showId

    private fun onNavigateUpClick() = findNavController().navigateUp()

    private fun onDescriptionClick() = expandHeader()

    private fun onSeeMoreClick() = expandHeader()

    /**
     * Click listener of the favourite button.
     *
     * Handled by the [ShowViewModel].
     */
    private fun onFavouriteClick() = viewModel.toggleFavourite()

    /**
     * Click listener of the action button.
     *
     * Handled by [ShowViewModel].
     */
    private fun onActionButtonClick() = viewModel.shareShow()

    /**
     * Click listener of toolbar navigation.
     */
    private fun onToolbarNavigationClick() {
        findNavController().navigateUp()
    }

    /**
     * Observer for body's state.
     */
    private fun onShowContentLoaded(state: ShowBodyState) {
        showShowPager(state)
    }

    /**
     * Observer for header's state.
     */
    private fun onHeaderStateChanged(state: ShowHeaderState) = when (state) {
        ShowHeaderState.Loading -> Unit
        is ShowHeaderState.Content -> bindShowHeader(state)
    }

    /**
     * Expands the content header with an animation, only the first time.
     */
    private fun expandHeader() {
        // compareAndSet returns true only for the call that flips false to true, so a second tap
        // or an already restored true value returns early.
        val isExpanded = isContentHeaderExpanded.compareAndSet(false, true)

        if (!isExpanded) {
            return
        }

        // Runs a 300 ms fade over the header container so that lifting the line limit below
        // animates in.
        TransitionManager.beginDelayedTransition(
            binding.showHeaderContainer,
            TransitionSet().apply {
                setDuration(300L)
                addTransition(Fade(Fade.IN))
            },
        )

        resetDescription()
    }

    /**
     * Displays the show's description.
     */
    private fun showDescription(description: String) {
        // Hides the three loading placeholders before the real text appears.
        hide(binding.showInfoDescriptionPlaceholder1)
        hide(binding.showInfoDescriptionPlaceholder2)
        hide(binding.showInfoDescriptionPlaceholder3)

        // The description is HTML and is rendered as styled text.
        binding.showInfoDescriptionTextview.text = Html.fromHtml(description)

        when {
            // An already expanded header, from a tap or restored state, shows the whole text with
            // no 'See more' section.
            isContentHeaderExpanded.get() -> {
                show(binding.showInfoDescriptionTextview)
                resetDescription()
            }
            // Posted so the text view has been laid out and lineCount is known. An empty
            // description on an unexpanded header matches neither branch, so the text view is not
            // shown here.
            description.isNotEmpty() -> binding.showInfoDescriptionTextview.post {
                show(binding.showInfoDescriptionTextview)

                // Example: with maxLines 3, a text that is not ellipsized and whose lineCount is 5
                // calls expandDescription to show the 'See more' section; a text that fits calls
                // collapseDescription to hide it.
                if (!binding.showInfoDescriptionTextview.isEllipsized() &&
                    binding.showInfoDescriptionTextview.lineCount > binding.showInfoDescriptionTextview.maxLines
                ) {
                    expandDescription()
                } else {
                    collapseDescription()
                }
            }
        }
    }

    /**
     * Update the show header UI.
     *
     */
    internal fun bindShowHeader(state: ShowHeaderState.Content) {
        // The title is set on both the header text and the toolbar, and the toolbar title's colour
        // only fades in as the app bar collapses.
        hide(binding.showTitlePlaceholder)
        show(binding.showTitleTextview)
        binding.showTitleTextview.text = state.title

        binding.showToolbar.title = state.title
        binding.showToolbar.contentDescription = state.title

        // Clones the current constraints, changes only the background's dimension ratio from the
        // state, and applies the result back to the same container.
        ConstraintSet().apply {
            clone(binding.showHeaderContainer)
            setDimensionRatio(R.id.show_header_background, state.dimensionRatio)
            applyTo(binding.showHeaderContainer)
        }

        // Exhaustive over the two content kinds: audio loads only the background and hides the
        // video indicator, while video also loads the art and shows the indicator.
        when (state) {
            is ShowHeaderState.Content.Audio -> handleAudio(state)
            is ShowHeaderState.Content.Video -> handleVideo(state)
        }

        handleHeaderActions(state)
    }

    /**
     * Handles the header's UI based on the currently viewed show type.
     */
    private fun handleAudio(state: ShowHeaderState.Content.Audio) {
        // Cross-fades the background in and falls back to the default drawable when loading fails.
        Glide.with(this)
            .load(state.visuals.backgroundUrl)
            .error(R.drawable.fallback_default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.showHeaderBackground)

        // INVISIBLE rather than GONE keeps the indicator's space in the layout.
        binding.showVideoIndicator.visibility = View.INVISIBLE
    }

    /**
     * Handles the header's UI based on the currently viewed show type.
     */
    private fun handleVideo(state: ShowHeaderState.Content.Video) {
        // Art and background are each loaded through loadImage with the state's placeholder and a
        // fixed fallback drawable.
        Glide.with(this)
            .load(state.visuals.artUri)
            .loadImage(this, state.visuals.artPlaceholder, R.drawable.img_fallback_show_all)
            .into(binding.showArtImageview)

        Glide.with(this)
            .load(state.visuals.backgroundUrl)
            .loadImage(this, state.visuals.backgroundPlaceholder, R.drawable.fallback_default)
            .into(binding.showHeaderBackground)

        show(binding.showVideoIndicator)
    }

    /**
     * Updates the show header's actions.
     */
    private fun handleHeaderActions(state: ShowHeaderState.Content) {
        hide(binding.showActionButtonPlaceholder)

        // The action button is shown whether or not an action is present; a non-null action only
        // restyles it with full opacity and a grey tint, stroke and text.
        show(binding.showActionButton)
        state.action?.let {
            binding.showActionButton.apply {
                alpha = 1f
                setIconTintResource(R.color.text_grey_700)
                setStrokeColorResource(R.color.text_grey_700)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_grey_700))
            }
        }

        hide(binding.showFavouriteButtonPlaceholder)
        show(binding.showFavouriteButton)
        binding.showFavouriteButton.apply {
            // Icon and text change only when the state provides them, so a null keeps whatever the
            // button already shows.
            state.favouriteIconRes?.let { setIconResource(it) }
            state.favouriteTextRes?.let { setText(it) }
            // A favourite gets the filled style and a 'remove' description, and any other show
            // gets the outline style and an 'add' description.
            if (state.isFavourite) {
                applyStyle(R.style.RfButton_Fill)
                contentDescription = context.getString(R.string.favourite_remove_button_content_desc)
            } else {
                applyStyle(R.style.RfButton_Outline)
                contentDescription = context.getString(R.string.favourite_add_button_content_desc)
            }
        }

        // The description is rendered only when the header state carries one.
        state.description?.let(::showDescription)
    }

    /**
     * Applies transparent toolbar effect.
     */
    private fun applyTransparentToolbar() {
        // Used below the start threshold: title and background become fully transparent and the
        // navigation icon turns white over the artwork.
        binding.showToolbar.setTitleTextColor(Color.TRANSPARENT)
        binding.showToolbar.setBackgroundColor(Color.TRANSPARENT)
        binding.showToolbar.tintNavigationIcon(Color.WHITE)
        applyStatusBarStyle(StatusBarStyle.Transparent)
    }

    /**
     * Applies collapsed toolbar effect.
     */
    private fun applyCollapsedToolbar() {
        // Used past the end threshold and on the error screen: an opaque white background, a grey
        // title and an accent navigation icon.
        binding.showToolbar.setTitleTextColor(textGreyColor)
        binding.showToolbar.setBackgroundColor(backgroundWhiteColor)
        binding.showToolbar.tintNavigationIcon(upIndicatorColorAccent)
        applyStatusBarStyle(StatusBarStyle.Opaque)
    }

    /**
     * Calculates and applies the change of toolbar color while scrolling.
     */
    private fun updateToolbarForOffset(offset: Float) {
        // offset runs from 1 at the start threshold to 0 at the end threshold. At 0.75 the alpha
        // is (255 - 191.25).toInt() = 63, and at 0.25 it is 191, so the title and background fade
        // in as the bar collapses.
        val textAlpha = (255f - offset * 255f).toInt()

        binding.showToolbar.setTitleTextColor(ColorUtils.setAlphaComponent(textGreyColor, textAlpha))
        binding.showToolbar.setBackgroundColor(ColorUtils.setAlphaComponent(backgroundWhiteColor, textAlpha))
        // blendARGB goes from the accent colour at offset 0 to white at offset 1, matching the two
        // fixed toolbar styles at either end.
        binding.showToolbar.tintNavigationIcon(
            ColorUtils.blendARGB(
                upIndicatorColorAccent,
                Color.WHITE,
                offset,
            ),
        )
        applyStatusBarStyle(StatusBarStyle.Opaque)
    }

    /**
     * Updates UI view to error state.
     */
    private fun onErrorShown() {
        // INVISIBLE keeps the favourite button and the tabs in the layout, while the content group
        // is removed with GONE.
        binding.showFavouriteButton.visibility = View.INVISIBLE
        hide(binding.showInfoDescriptionTextview)
        collapseDescription()
        binding.showTablayout.visibility = View.INVISIBLE
        binding.showContentGroup.visibility = View.GONE
        // The placeholder is shown for general errors; when the not-found event reports that it
        // has been triggered, setupErrorView takes over instead.
        if (!viewModel.getShowNotFoundEvent().isTriggered()) {
            binding.showContentPlaceholder.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up the error view state.
     */
    private fun setupErrorView() {
        // Hides the header, body, pager and placeholder so the error view is the only content.
        hide(binding.showHeaderContainer)
        hide(binding.showContentGroup)
        hide(binding.showViewpager)
        hide(binding.showContentPlaceholder)
        show(binding.showErrorView)
        // The primary action opens the search screen with Search as the navigation origin.
        binding.showErrorView.showPrimaryAction(R.string.show_not_found_error_search_action) {
            navigator.navigate(
                To.ToFragment.SearchScreen(NavigationSearch()),
                NavigationOptions.ScreenOrigin(NavigationSource.Search),
            )
        }

        // With the listener removed, scrolling no longer restyles the toolbar, so the collapsed
        // style applied next stays in place.
        binding.showAppbarlayout.removeOnOffsetChangedListener(offsetChangedListener)

        applyCollapsedToolbar()
    }

    /**
     * Shows the series & diffusions tabs.
     */
    internal fun showShowPager(state: ShowBodyState) {
        // Runs on every body state: the placeholder is removed and a new adapter is built from the
        // state's series, diffusions, share ids and displaySeries flag.
        binding.showTablayout.visibility = View.VISIBLE
        binding.showContentGroup.visibility = View.VISIBLE
        binding.showContentPlaceholder.visibility = View.GONE
        binding.showViewpager.adapter = ShowPagerAdapter(
            this,
            state.series,
            state.diffusions,
            state.shareShowId,
            state.selectedShareEpisodeId,
            state.displaySeries,
        )
        // Swiping between pages is allowed only when displaySeries is true.
        binding.showViewpager.setUserInputEnabled(state.displaySeries)
        // A new mediator is attached on each call to label the tabs against the new adapter;
        // position 0 is the series tab and any other position is the diffusions tab.
        TabLayoutMediator(
            binding.showTablayout,
            binding.showViewpager,
        ) { tab, position ->
            val text = if (position == 0) {
                R.string.show_series_tab_series
            } else {
                R.string.show_series_tab_diffusions
            }
            tab.view.gravity = Gravity.BOTTOM
            // Keeps the other paddings and sets the bottom padding to 12 pixels, since setPadding
            // takes pixels.
            tab.view.setPadding(
                tab.view.paddingLeft,
                tab.view.paddingTop,
                tab.view.paddingRight,
                12,
            )
            tab.text = getString(text)
        }.attach()
    }

    /**
     * Handles 'See more' section visibility.
     */
    private fun collapseDescription() {
        // Hides the gradient, icon and 'See more' link, and applies disableClick to both the link
        // and the description text.
        hide(binding.showInfoDescriptionGradient)
        hide(binding.showInfoDescriptionSeemoreIcon)
        hide(binding.showInfoDescriptionSeemoreTextview)
        binding.showInfoDescriptionSeemoreTextview.disableClick()
        binding.showInfoDescriptionTextview.disableClick()
    }

    /**
     * Counterpart of collapseDescription: it shows the 'See more' section and applies enableClick
     * to the link and the description, so either one can reach expandHeader.
     */
    private fun expandDescription() {
        show(binding.showInfoDescriptionGradient)
        show(binding.showInfoDescriptionSeemoreIcon)
        show(binding.showInfoDescriptionSeemoreTextview)
        binding.showInfoDescriptionSeemoreTextview.enableClick()
        binding.showInfoDescriptionTextview.enableClick()
    }

    /**
     * Expands the description text and hides the 'See more' section.
     */
    private fun resetDescription() {
        // Int.MAX_VALUE lifts the line limit so the whole description shows, and the 'See more'
        // section is then hidden.
        binding.showInfoDescriptionTextview.maxLines = Int.MAX_VALUE
        collapseDescription()
    }

    /**
     * Copies the navigation DTO field by field; summary becomes showSummary and showUrl becomes
     * url.
     */
    private fun toViewModelParams(args: ShowFragmentArgs): ShowViewModel.Params =
        ShowViewModel.Params(
            showId = args.navigationDto.showId,
            showTitle = args.navigationDto.showTitle,
            showSmallArtUrl = args.navigationDto.showSmallArtUrl,
            showSummary = args.navigationDto.summary,
            isFavourite = args.navigationDto.isFavourite,
            url = args.navigationDto.showUrl,
            kind = args.navigationDto.showKind,
            stationId = args.navigationDto.stationId,
            diffusionIdToOpen = args.navigationDto.diffusionIdToOpen,
        )

    /**
     * Navigates to the favourite onboarding modal.
     */
    internal fun showOnboardingDialog() = ShowOnboardingDialogFragment()
        .showOnboarding(this, childFragmentManager, FAVOURITE_ONBOARDING_FRAGMENT_TAG, binding.showAppbarlayout.top)

    /**
     * Called by the onboarding dialog. Dismissal is reported to the view model, while completion
     * triggers a refresh of the show.
     */
    override fun onOnboardingDismissed() {
        viewModel.onFavouriteOnboardingDismissed()
    }

    override fun onOnboardingCompleted() {
        viewModel.refreshShow()
    }

    /**
     * Custom OnOffsetChangedListener for the AppBarLayout.
     *
     * It provides a single entry point to get the actual AppBar State.
     * Instead of having to worry about all the offset configurations in
     * the fragment, all that logic is delegated to this listener.
     *
     */
    private class OnOffsetChangedListener(showFragment: ShowFragment) : AppBarLayout.OnOffsetChangedListener {

        /**
         * Weak, so the listener does not keep the fragment alive, and callbacks arriving after the
         * fragment is collected return at once.
         */
        private val fragmentRef = WeakReference(showFragment)
        /**
         * Int.MIN_VALUE is a sentinel so the first offset after creation or reset is not taken for
         * a repeat.
         */
        private val lastOffset = AtomicInteger(Int.MIN_VALUE)

        /**
         * Pixel dimensions resolved from resources on first use. A distance below the start
         * threshold counts as expanded and one above the end threshold counts as collapsed.
         */
        private val startThreshold: Float by lazy {
            showFragment.resources.getDimension(R.dimen.show_appbar_start_transition_threshold)
        }

        private val endThreshold: Float by lazy {
            showFragment.resources.getDimension(R.dimen.show_appbar_end_transition_threshold)
        }

        /**
         * IDLE means no style has been applied yet, so the first offset in either outer range
         * applies one.
         */
        private var appBarState = AppBarState.IDLE

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            val fragment = fragmentRef.get() ?: return

            // Hold a reference of the vertical offset to avoid multiple calls when already in a
            // given state.
            val lastOffset = this.lastOffset.getAndSet(verticalOffset)

            // A repeated callback with an unchanged offset does nothing.
            if (lastOffset == verticalOffset) {
                return
            }

            // verticalOffset is zero or negative as the bar collapses, so its absolute value is
            // the distance scrolled.
            val offset = abs(verticalOffset).toFloat()

            when {
                // Each outer range applies its style only once per entry, guarded by appBarState.
                offset < startThreshold -> {
                    if (appBarState != AppBarState.EXPANDED) {
                        fragment.applyTransparentToolbar()
                        appBarState = AppBarState.EXPANDED
                    }
                }
                offset > endThreshold -> {
                    if (appBarState != AppBarState.COLLAPSED) {
                        fragment.applyCollapsedToolbar()
                        appBarState = AppBarState.COLLAPSED
                    }
                }
                // Between the thresholds the toolbar is updated on every changed offset. Example:
                // with start 100, end 300 and a distance of 150, the value is 1 - 50/200 = 0.75. A
                // distance exactly equal to endThreshold matches no branch and changes nothing.
                offset < endThreshold -> {
                    // Provide 'scrolling progress' in case of intermediate offset.
                    fragment.updateToolbarForOffset(1 - ((offset - startThreshold) / (endThreshold - startThreshold)))
                    appBarState = AppBarState.COLLAPSING
                }
            }
        }

        /**
         * Reset the state of the offset changed listener.
         *
         * Since this listener is instanciated once in [ShowFragment],
         * its state must not live longer than the view's lifecycle so it can be reused
         * without any side effects or bad state.
         */
        fun reset() {
            // Clears the offset and state so the reused listener applies the styles again for the
            // new view.
            lastOffset.set(Int.MIN_VALUE)
            appBarState = AppBarState.IDLE
        }

        /**
         * Enum that represents all possible states of [ShowFragment]'s [AppBarLayout].
         */
        enum class AppBarState {
            IDLE,
            EXPANDED,
            COLLAPSED,
            COLLAPSING,
        }
    }

    companion object {
        /**
         * Bundle key for the header expansion flag.
         */
        private const val KEY_CONTENT_HEADER_IS_EXPANDED = "KEY_CONTENT_HEADER_IS_EXPANDED"
        /**
         * Tag passed to showOnboarding along with the child fragment manager.
         */
        private const val FAVOURITE_ONBOARDING_FRAGMENT_TAG = "FAVOURITE_ONBOARDING_FRAGMENT_TAG"
    }
}
