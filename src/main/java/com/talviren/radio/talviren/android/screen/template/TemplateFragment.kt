/*
 * A fragment that shows a page of template modules in a RecyclerView under a collapsing app bar.
 * It picks the page from its navigation arguments and switches between a shimmer, an error view
 * and the list as the view model's page data changes. onViewCreated wires the scroll listener,
 * decorations, layout manager and adapter, then collects toolbar-mode and snack flows while
 * STARTED. The scroll listener calls back onExpanded, onCollapsing and onCollapsed, and each of
 * these recolours the status bar and toolbar through tintToolbarAndStatusBar. The listener is
 * attached only between onResume and onPause, and its scroll offset survives both view recreation
 * and saved state.
 */
package com.talviren.radio.talviren.android.screen.template

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.talviren.design.compose.widgets.menu.property.ToolbarProperty
import com.talviren.design.molecules.error.ErrorViewCompose
import com.talviren.design.molecules.shimmer.ShimmerView
import com.talviren.design.utils.ShareHelper
import com.talviren.domain.template.model.TemplatePage
import com.talviren.domain.utils.extension.empty
import com.talviren.domain.utils.extension.orZero
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.common.statusbar.StatusBarViewModel
import com.talviren.radio.talviren.android.databinding.FragmentTemplateBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.BaseScreen
import com.talviren.radio.talviren.android.screen.base.ScrollableScreen as ScrollToTop
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.radio.talviren.android.screen.template.decoration.TemplateHorizontalSpaceDecorator
import com.talviren.radio.talviren.android.screen.template.layoutmanager.TemplateGridLayoutManager
import com.talviren.radio.talviren.android.screen.template.listeners.OnTemplateRecyclerViewScrollListener
import com.talviren.radio.talviren.android.screen.template.model.TemplateItemUiModel
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.design.atoms.statusbar.StatusIconProperty
import pp.DrawableUtils
import ui.ToolbarMenuUtils
import extensions.showSnackbar
import pp.runWhenReady
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import ze.ProgressBarBinder
import dp.ItemSpaceDecorator
import snackbar.SnackbarEvent
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

open class TemplateFragment :
    Hilt_TemplateFragment(R.layout.fragment_template),
    OnTemplateRecyclerViewScrollListener.AppBarCallback,
    ScrollToTop,
    BaseScreen {
    /**
     * Injected field that drives status bar icon style from tintToolbarAndStatusBar and bindError.
     */
    @Inject lateinit var statusBarViewModel: StatusBarViewModel

    internal val templateViewModel: AndroidTemplateViewModel by viewModels()
    private val navArgs: TemplateFragmentArgs by navArgs()

    /**
     * Set by bindLoading and cancelled at the start of every onTemplateDataReceived, so a loading
     * coroutine never outlives the next state change.
     */
    private var loadingJob: Job? = null
    /**
     * Created in onViewCreated and kept until onDestroy rather than onDestroyView, so a recreated
     * view can take over the previous listener's scrollOffset when no saved state exists.
     */
    internal var scrollListener: OnTemplateRecyclerViewScrollListener? = null

    /**
     * Created once per fragment instance, so it outlives each view. PREVENT_WHEN_EMPTY holds back
     * restoring the RecyclerView's saved scroll state until the adapter has items.
     */
    private val templateAdapter = TemplateAdapter().apply {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * These colours need an attached context, so they are resolved lazily on first use in the
     * scroll callbacks rather than at construction.
     */
    private val backgroundWhiteColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.color_alt_white)
    }
    private val textGreyColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.color_alt_grey_900)
    }
    private val colorSecondary: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.color_secondary)
    }

    val binding: FragmentTemplateBinding by viewBinding(FragmentTemplateBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a BaseActivity, the method returns before any listener, adapter or
        // observer is set up.
        val activity = activity as? BaseActivity ?: return
        templateViewModel.onPageClick(resolveCurrentPage())
        // The starting offset comes from the saved bundle first, then from the listener of an
        // earlier view of this fragment, and otherwise 0. The toolbar height lambda reads the app
        // bar's bottom again on each call, so it follows layout changes.
        scrollListener = OnTemplateRecyclerViewScrollListener(
            listener = this,
            recyclerRef = WeakReference(binding.templateRecyclerview),
            toolbarHeight = { binding.appbarLayout.bottom },
            scrollOffset = savedInstanceState?.getInt(KEY_RECYCLER_SCROLL_Y)
                ?: scrollListener?.scrollOffset.orZero(),
        )
        templateViewModel.onResourcesChanged(view.context.resources)
        // Holds the enter transition for at most 250 ms. bindSuccess starts it sooner once data is
        // posted to the list.
        postponeEnterTransition(
            MENU_FRAGMENT_TRANSITION_DELAY_MS,
            TimeUnit.MILLISECONDS,
        )

        ToolbarMenuUtils.setupMenu(
            binding.templateToolbar,
            this,
            ContextCompat.getColor(activity, R.color.color_fix_white),
        )
        binding.templateToolbar.title = String.empty()

        // Each of these three listeners returns CONSUMED without applying the insets, so these
        // views skip their own inset handling. Bottom spacing for the list is set in
        // onToolbarModeChanged instead.
        ViewCompat.setOnApplyWindowInsetsListener(binding.templateRecyclerview) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.templateLoadingLayout) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.templateErrorViewCompose) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        binding.templateRecyclerview.addItemDecoration(
            TemplateHorizontalSpaceDecorator(view.context),
        )
        binding.templateRecyclerview.addItemDecoration(ItemSpaceDecorator(view.context))
        // With no item animator, list updates from submitList appear without change animations.
        binding.templateRecyclerview.itemAnimator = null
        binding.templateRecyclerview.layoutManager =
            TemplateGridLayoutManager(
                view.context,
                templateAdapter,
            )
        binding.templateRecyclerview.adapter = templateAdapter
        binding.templateRecyclerview.accessibilityDelegate =
            ShareHelper.createAccessibilityDelegate()
        binding.templateLoadingLayout.setType(getShimmerType())

        // The pool is tuned before any data arrives, so the limits apply from the first bind.
        val sharedPool = binding.templateRecyclerview.recycledViewPool
        setupRecycledViewPool(sharedPool)

        // repeatOnLifecycle starts both collectors each time the view reaches STARTED and cancels
        // them when it stops.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Only success states carry a toolbar property, so loading and error states
                    // leave the current toolbar mode in place.
                    templateViewModel.templateState.filterIsInstance<TemplateUiModel.SuccessState>().collect { success ->
                        onToolbarModeChanged(success.toolbarProperty.mode)
                    }
                }
                launch {
                    templateViewModel.snackEvent.collect { snack ->
                        showSnack(snack)
                    }
                }
            }
        }
        // Every page model goes through onTemplateDataReceived, which decides which of the three
        // views is shown.
        observeData(templateViewModel.pageData) { template ->
            onTemplateDataReceived(template)
        }
    }

    /**
     * Hook for subclasses to choose a different shimmer for the loading layout.
     */
    open fun getShimmerType(): ShimmerView.ShimmerType =
        ShimmerView.ShimmerType.DEFAULT

    override fun scrollToTop() {
        binding.templateRecyclerview.scrollToPosition(0)
    }

    override fun onPause() {
        // The listener is removed here and added back in onResume, so it is registered at most
        // once while the fragment is resumed.
        templateViewModel.setOnPauseCalled()
        scrollListener?.let {
            binding.templateRecyclerview.removeOnScrollListener(it)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The current page is requested again on every resume, not only on first creation.
        templateViewModel.loadCurrentPage(resolveCurrentPage())
        scrollListener?.let {
            binding.templateRecyclerview.addOnScrollListener(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save the current scroll position.
        scrollListener?.let {
            // This key is read back in onViewCreated and takes priority over the retained
            // listener's offset.
            outState.putInt(KEY_RECYCLER_SCROLL_Y, it.scrollOffset)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        scrollListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it here stops it from keeping the destroyed
        // RecyclerView registered as an observer.
        binding.templateRecyclerview.adapter = null
        super.onDestroyView()
    }

    /**
     * Fully expanded state: light status icons, white toolbar icons, no elevation, and a
     * transparent background and title.
     */
    override fun onExpanded() {
        tintToolbarAndStatusBar(
            StatusIconProperty.LIGHT,
            Color.WHITE,
            0f,
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            R.color.color_fix_white,
        )
    }

    /**
     * Fully collapsed state: dark status icons, secondary-coloured icons, elevation 8, an opaque
     * white background and a grey title.
     */
    override fun onCollapsed() {
        tintToolbarAndStatusBar(
            StatusIconProperty.DARK,
            colorSecondary,
            8f,
            backgroundWhiteColor,
            textGreyColor,
            R.color.color_secondary,
        )
    }

    override fun onCollapsing(progress: Float) {
        // Progress 0 gives alpha 255, which is the collapsed look. Progress 1 gives 0, which is
        // the expanded look. For example, 0.5 gives 127.5, which truncates to 127.
        val alpha = (MAX_COLOR_ALPHA - progress * MAX_COLOR_ALPHA).toInt()
        val interpolatedToolbarBackColor = ColorUtils.setAlphaComponent(backgroundWhiteColor, alpha)
        val interpolatedTextColor = ColorUtils.setAlphaComponent(textGreyColor, alpha)
        // The icon colour moves from colorSecondary at progress 0 to white at progress 1, matching
        // the two end states. The status icons stay DARK throughout the transition.
        val interpolatedIconColor = ColorUtils.blendARGB(
            colorSecondary,
            Color.WHITE,
            progress,
        )
        tintToolbarAndStatusBar(
            StatusIconProperty.DARK,
            interpolatedIconColor,
            0f,
            interpolatedToolbarBackColor,
            interpolatedTextColor,
            R.color.color_fix_white,
        )
    }

    /**
     * A limit of 0 means the shared pool keeps no recycled views of the two slider types. Each
     * type is keyed by its enum ordinal as the view type.
     */
    private fun setupRecycledViewPool(sharedPool: RecyclerView.RecycledViewPool) {
        listOf(
            TemplateItemUiModel.Type.CONTAINER_HORIZONTAL_SLIDER_WITH_OFFSET,
            TemplateItemUiModel.Type.CONTAINER_HORIZONTAL_SLIDER,
        ).forEach { type ->
            sharedPool.setMaxRecycledViews(
                type.ordinal,
                TEMPLATE_ADAPTER_RECYCLED_VIEW_COUNT,
            )
        }
    }

    /**
     * Applies one full toolbar look in a single call, so that expanded, collapsing and collapsed
     * states always set the same six properties together.
     */
    private fun tintToolbarAndStatusBar(
        statusBarIconStyle: StatusIconProperty,
        iconColor: Int,
        elevation: Float,
        backgroundColor: Int,
        titleColor: Int,
        overflowIconColorId: Int,
    ) {
        // Set status bar icons color
        statusBarViewModel.applyProperty(requireContext(), statusBarIconStyle)
        // Set icons color
        ToolbarMenuUtils.tintToolbar(binding.templateToolbar, iconColor)
        // The navigation icon is optional, so it is tinted only when present.
        binding.templateToolbar.navigationIcon?.setTint(iconColor)
        // Set toolbar background color
        binding.appbarLayout.setBackgroundColor(backgroundColor)
        // Set elevation
        binding.appbarLayout.elevation = elevation
        // Set toolbar title color
        binding.templateToolbar.setTitleTextColor(titleColor)
        // Set overflow icon color
        binding.templateToolbar.overflowIcon?.let {
            DrawableUtils.tint(it, activity, overflowIconColorId)
        }
    }

    /**
     * A template given in the navigation arguments wins over the navigation destination.
     */
    private fun resolveCurrentPage(): TemplatePage =
        navArgs.navigationTemplate?.templatePage ?: resolveNavigationPage()

    /**
     * For example, RADIO maps to HomeRadio. Any destination without its own branch, including
     * null, falls back to Default.
     */
    private fun resolveNavigationPage(): TemplatePage =
        when (navArgs.navigation) {
            MainNavigation.PODCASTS -> TemplatePage.HomePodcasts
            MainNavigation.RADIO -> TemplatePage.HomeRadio
            MainNavigation.SEARCH -> TemplatePage.HomeSearch
            else -> TemplatePage.Default
        }

    internal fun onTemplateDataReceived(model: TemplateUiModel) {
        loadingJob?.cancel()
        when (model) {
            is TemplateUiModel.SuccessState -> this.bindSuccess(model)
            is TemplateUiModel.IdleState -> this.bindLoading()
            is TemplateUiModel.ErrorState -> this.bindError(model)
        }
        // Each view is bound with a predicate that holds for exactly one state, so for any model
        // exactly one predicate is true.
        ProgressBarBinder.bind(binding.templateLoadingLayout) { model is TemplateUiModel.IdleState }
        ProgressBarBinder.bind(binding.templateErrorViewCompose) { model is TemplateUiModel.ErrorState }
        ProgressBarBinder.bind(binding.templateRecyclerview) { model is TemplateUiModel.SuccessState }
    }

    internal fun showSnack(model: SnackContentUiModel) {
        showSnackbar(SnackbarEvent(binding.templateCoordinatorlayout, model))
    }

    internal fun onToolbarModeChanged(mode: ToolbarProperty.ToolbarMode) {
        // The bottom padding leaves room for the collapsed player plus the list's own bottom
        // spacing.
        val bottomPadding =
            resources.getDimensionPixelSize(R.dimen.view_player_collapsed_height) +
                resources.getDimensionPixelSize(R.dimen.template_recyclerview_bottom_padding)
        val rect = Rect()
        // Status bar height taken from the visible window frame, or a fixed padding when unavailable
        val statusBarHeight =
            (activity as? BaseActivity)?.window?.decorView?.getWindowVisibleDisplayFrame(rect)?.let { rect.top }
                ?: resources.getDimensionPixelSize(R.dimen.template_recyclerview_additional_bottom_padding)
        // This cast requires the RecyclerView's parent to be a CoordinatorLayout.
        val layoutParams = binding.templateRecyclerview.layoutParams as CoordinatorLayout.LayoutParams
        when (mode) {
            // In FIXED mode the app bar is kept collapsed, ScrollingViewBehavior lays the list out
            // below it, and the status bar height is added to the bottom padding.
            ToolbarProperty.ToolbarMode.FIXED -> {
                scrollListener?.setForceCollapsed(true)
                layoutParams.behavior = AppBarLayout.ScrollingViewBehavior()
                binding.templateRecyclerview.setPadding(
                    binding.templateRecyclerview.paddingLeft,
                    binding.templateRecyclerview.paddingTop,
                    binding.templateRecyclerview.paddingRight,
                    bottomPadding + statusBarHeight,
                )
            }
            else -> {
                // In other modes the list has no behavior, so it is laid out under the app bar,
                // and the scroll listener may collapse and expand the bar freely.
                scrollListener?.setForceCollapsed(false)
                layoutParams.behavior = null
                binding.templateRecyclerview.setPadding(
                    binding.templateRecyclerview.paddingLeft,
                    binding.templateRecyclerview.paddingTop,
                    binding.templateRecyclerview.paddingRight,
                    bottomPadding,
                )
            }
        }
        // Assigning the layout params again requests a layout, so the behavior and padding changes
        // take effect.
        binding.templateRecyclerview.layoutParams = layoutParams
    }

    /**
     * Subclasses that override this must call super so the error content, toolbar tint and status
     * bar style are still applied.
     */
    @CallSuper
    protected open fun bindError(error: TemplateUiModel.ErrorState) {
        with(binding.templateErrorViewCompose) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ErrorViewCompose(error.errorScreenProperty) }
        }
        // The toolbar and status bar are recoloured only when the host is a BaseActivity. The
        // error content above is set either way.
        val activity = activity as? BaseActivity ?: return
        ToolbarMenuUtils.tintToolbar(
            binding.templateToolbar,
            ContextCompat.getColor(activity, R.color.color_secondary),
        )
        statusBarViewModel.applyProperty(activity, StatusIconProperty.DARK)
    }

    @CallSuper
    protected open fun bindLoading() {
        // The job is stored so that the next call to onTemplateDataReceived cancels it.
        loadingJob =
            lifecycleScope.launch {
            }
    }

    @CallSuper
    protected open fun bindSuccess(templateUiModel: TemplateUiModel.SuccessState) {
        // The aspect-ratio flag is set before the list is submitted, so the new items are bound
        // with it.
        templateAdapter.aspectRatioEnabled = templateUiModel.isAspectRatioEnabled
        // Posting defers the transition start and list submission until the RecyclerView's message
        // queue runs the block, after the current layout work.
        binding.templateRecyclerview.post {
            startPostponedEnterTransition()
            templateAdapter.submitList(templateUiModel.modules.filterIsInstance<TemplateItemUiModel>())
            runWhenReady {
                binding.templateLoadingLayout.visibility = View.GONE
                binding.templateRecyclerview.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val KEY_RECYCLER_SCROLL_Y = "KEY_RECYCLER_SCROLL_Y"
        // Delay in ms to postpone enter transition
        private const val MENU_FRAGMENT_TRANSITION_DELAY_MS = 250L
        private const val MAX_COLOR_ALPHA = 255f
        /**
         * Used as the pool limit for the slider view types, so those views are never kept for
         * reuse.
         */
        private const val TEMPLATE_ADAPTER_RECYCLED_VIEW_COUNT = 0
    }
}
