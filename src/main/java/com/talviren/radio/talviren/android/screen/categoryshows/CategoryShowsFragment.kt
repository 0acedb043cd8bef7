/*
 * Shows the shows of one category: a collapsing toolbar with the category title and header image
 * above a list. Navigation arguments supply the title and image for the header, and the highlight
 * and tracking ids for the view model. The fragment observes the view model's screen state and
 * switches between loading, content and error views. A snackbar event stream feeds the snackbar.
 * Item clicks go through Callbacks to the view model, and openShow routes to the show screen
 * through the navigator. A flag, kept across saved state, makes the list entry animation play only
 * once.
 */
package com.talviren.radio.talviren.android.screen.categoryshows

import adapter.CategoryShowsAdapter
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.talviren.domain.utils.extension.setupWithMiniplayer
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator as Navigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsViewModel.ScreenParams
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsViewModel.UseCases
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import com.talviren.radio.talviren.android.databinding.FragmentCategoryShowsBinding
import dto.CategoryShowScreenDtoWrapper
import dto.CategoryShowsDto
import androidx.core.content.ContextCompat.getColor
import extensions.setupWithFragment as installOnActivity
import com.talviren.radio.talviren.android.utils.extension.observeData as observe
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import extensions.showSnackbar as snackbar
import androidx.core.content.res.ResourcesCompat as FontCompat
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import snackbar.SnackbarEvent

/**
 * Fragment displaying the shows of a category.
 */
@AndroidEntryPoint
class CategoryShowsFragment :
    Hilt_CategoryShowsFragment(R.layout.fragment_category_shows) {
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    private val navArgs by navArgs<CategoryShowsFragmentArgs>()

    private val binding by viewBinding(FragmentCategoryShowsBinding::bind)

    /**
     * Built on first access from the injected factory and the nav-arg params, so viewModelFactory
     * must already be injected by then. That first access happens at the latest in onViewCreated,
     * when Callbacks is built.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.withParams(createViewModelParams(navArgs))
        ).get(CategoryShowsViewModel::class.java)
    }

    private lateinit var categoryAdapter: CategoryShowsAdapter

    /**
     * Records whether the entry animation has played. onSaveInstanceState saves it and
     * onViewCreated restores it, so a recreated fragment does not replay the animation.
     */
    private val hasAnimated = AtomicBoolean(false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These observers start in onActivityCreated, which runs after onViewCreated, so
        // categoryAdapter has been assigned before showResult can call showCategories.
        observe(viewModel.screenStateLiveData, ::showResult)
        observeEvent(viewModel.snackContentUiModelLiveEvent) {
            snackbar(SnackbarEvent(binding.categoryShowsCoordinatorlayout, it))
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen view each time the fragment resumes, including when the user comes back
        // from a show.
        viewModel.trackScreenView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the flag is stored in the same bundle that onViewCreated later
        // reads.
        outState.putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, hasAnimated.get())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses a safe cast, so a host activity that is not a BaseActivity ends setup here without
        // throwing.
        val activity = activity as? BaseActivity ?: return
        binding.categoryShowsToolbar.installOnActivity(
            this,
            ContextCompat.getColor(activity, R.color.white)
        )
        binding.collapsingToolbar.setCollapsedTitleTextColor(getColor(activity, R.color.white))
        binding.collapsingToolbar.setCollapsedTitleTypeface(
            FontCompat.getFont(activity.baseContext, R.font.itc_franklin_gothic_fs_demi)
        )
        binding.collapsingToolbar.setExpandedTitleTypeface(
            FontCompat.getFont(activity.baseContext, R.font.itc_franklin_gothic_fs_demi)
        )
        binding.collapsingToolbar.setExpandedTitleColor(getColor(activity, R.color.white))
        binding.collapsingToolbar.title = navArgs.title

        Glide.with(this)
            .load(navArgs.imageUrl)
            .into(binding.headerImageView)

        categoryAdapter = CategoryShowsAdapter(
            Callbacks(
                viewModel = viewModel,
                navigator = navigator
            )
        )
        binding.categoryShowsContentRecyclerview.adapter = categoryAdapter
        binding.categoryShowsContentRecyclerview.setupWithMiniplayer()

        // Only a recreated fragment has a bundle; on a first start the flag stays false, and a
        // missing key also reads as false.
        savedInstanceState?.let {
            hasAnimated.set(it.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, false))
        }
    }

    /**
     * Each of the three states sets all three views, so exactly one of progress bar, list and
     * error layout is visible whatever the previous state was.
     */
    private fun showResult(result: CategoryShowScreenDtoWrapper) {
        when (result) {
            is CategoryShowScreenDtoWrapper.Loading -> {
                binding.categoryShowsLoadingProgressbar.isVisible = true
                binding.categoryShowsContentRecyclerview.isVisible = false
                binding.categoryShowsErrorLayout.isVisible = false
            }
            is CategoryShowScreenDtoWrapper.Success -> {
                binding.categoryShowsLoadingProgressbar.isVisible = false
                binding.categoryShowsContentRecyclerview.isVisible = true
                binding.categoryShowsErrorLayout.isVisible = false
                showCategories(result.data)
            }
            is CategoryShowScreenDtoWrapper.Failure -> {
                binding.categoryShowsLoadingProgressbar.isVisible = false
                binding.categoryShowsContentRecyclerview.isVisible = false
                binding.categoryShowsErrorLayout.isVisible = true
            }
        }
    }

    private fun showCategories(category: List<CategoryShowsDto>) {
        // Hands the adapter a copy made by toList, not the caller's list instance.
        categoryAdapter.submitList(category.toList())
        // The layout animation is only played the first time a list is shown
        if (!hasAnimated.get()) {
            hasAnimated.set(true)
            // Set an animation on contentRecyclerview
            binding.categoryShowsContentRecyclerview.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.anim_activity_default_layout
                )
            // Runs the animation on the next layout pass, so the items that were just submitted
            // animate in.
            binding.categoryShowsContentRecyclerview.scheduleLayoutAnimation()
        }
    }

    /**
     * Forwards only the highlight and tracking ids; title and imageUrl go straight to the header
     * views.
     */
    private fun createViewModelParams(navArgs: CategoryShowsFragmentArgs) =
        ScreenParams(
            highlightId = navArgs.highlightId,
            trackingId = navArgs.trackingId
        )

    /**
     * Given to the adapter so rows can act without holding the fragment itself. A tap goes through
     * onItemClick to the view model, and openShow performs the navigation.
     */
    class Callbacks(
        private val viewModel: CategoryShowsViewModel,
        private val navigator: Navigator
    ) {

        fun openShow(navigationShowDto: NavigationShowDto) {
            // Builds the concept screen target from the show id, title and station id, and marks
            // the source as Default.
            navigator.navigate(
                To.ToFragment.ConceptScreen(NavigationShow(navigationShowDto.showId, navigationShowDto.showTitle, stationId = navigationShowDto.stationId)),
                NavigationOptions.FromSource(NavigationSource.Default)
            )
        }

        fun onItemClick(dto: CategoryShowsDto) {
            // Passes the whole row to the view model, which takes it from there.
            viewModel.onShowClicked(dto)
        }
    }

    companion object {
        /**
         * The bundle key under which the animation flag is saved and restored.
         */
        private const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE =
            "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"
    }
}
