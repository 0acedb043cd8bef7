/*
 * Shows the diffusions of one category in a list under a toolbar whose title arrives through a
 * shared element transition. onCreate connects the view model's LiveData to the show methods,
 * builds the title texts and the adapter, and attaches a shared element enter listener. When that
 * transition ends, onSharedElementEnterTransitionEnded(true) moves the title constraints inside a
 * ChangeBounds transition; that transition shows the loader when it starts and asks the view model
 * to load when it ends. On recreation the same method runs with false, and loading is triggered
 * directly. Row clicks reach the view model through OnActionListener, and the view model answers
 * through the observed LiveData.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions

import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.snackbar.Snackbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.categorydiffusions.adapter.CategoryDiffusionsAdapter
import com.talviren.radio.talviren.android.screen.categorydiffusions.data.dto.CategoryDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.categorydiffusions.navigation.NavigationCategoryDiffusionsDto
import com.talviren.radio.talviren.android.screen.categorydiffusions.view.EnterSharedElementCallback
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.utils.extension.inject
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import com.talviren.radio.talviren.android.view.TextSizeTransition


import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

class CategoryDiffusionsActivity : BaseActivity() {

    companion object {
        private const val INTENT_EXTRA_CATEGORY_ID = "INTENT_EXTRA_CATEGORY_ID"
        private const val INTENT_EXTRA_CATEGORY_BEST_OF_FULL_TITLE = "INTENT_EXTRA_CATEGORY_BEST_OF_FULL_TITLE"
        private const val INTENT_EXTRA_CATEGORY_TITLE = "INTENT_EXTRA_CATEGORY_TITLE"
        /**
         * Bundle key for hasRecyclerViewAnimated, so the list's layout animation does not replay
         * after recreation.
         */
        private const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE = "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"

        /**
         * The two title extras are read back with getIntExtra and passed to getString, so they are
         * string resource ids. The category id is read in toViewModelParams with a default of -1.
         */
        fun getStartIntent(context: Context, navigationCategoryDiffusionsDto: NavigationCategoryDiffusionsDto): Intent {

            val intent = Intent(context, CategoryDiffusionsActivity::class.java)

            intent.putExtra(INTENT_EXTRA_CATEGORY_ID, navigationCategoryDiffusionsDto.id)
            intent.putExtra(INTENT_EXTRA_CATEGORY_BEST_OF_FULL_TITLE, navigationCategoryDiffusionsDto.bestOfFullTitle)
            intent.putExtra(INTENT_EXTRA_CATEGORY_TITLE, navigationCategoryDiffusionsDto.title)

            return intent
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams
    @Inject
    lateinit var imageLoader: ImageLoader

    // This screen reads its views without null checks: each one is in its layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById(id)!!
    /**
     * Built on first access, which is the first observeData call in onCreate. viewModelFactory
     * must already be injected by then. ViewModelProviders keeps the instance across configuration
     * changes, so a recreated activity may find rows already loaded.
     */
    private val viewModel: CategoryDiffusionsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory.withParams(toViewModelParams(intent))).get(CategoryDiffusionsViewModel::class.java)
    }
    /**
     * Becomes true once the layout animation has been scheduled. It is saved in
     * onSaveInstanceState and restored in onCreate.
     */
    private val hasRecyclerViewAnimated = AtomicBoolean()
    private lateinit var categoryAdapter: CategoryDiffusionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything reads viewModel, which needs the injected viewModelFactory.
        inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_diffusions)

        observeData(viewModel.showListLiveData, ::showResults)
        observeEvent(viewModel.showDiffusionScreenLiveEvent, ::showDiffusionScreen)
        observeData(viewModel.showEmptyViewLiveEvent, ::showEmptyView)
        observeData(viewModel.showLoaderViewLiveEvent, ::showLoaderView)

        setSupportActionBar(findViewById<Toolbar>(R.id.category_diffusions_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setScreenContentView(findViewById<RecyclerView>(R.id.category_diffusions_content_recyclerview))

        // Shared element callback with smooth text animation on category title
        window.sharedElementEnterTransition = TransitionSet()
                .setOrdering(TransitionSet.ORDERING_TOGETHER)
                .addTransition(ChangeBounds().addTarget(R.id.category_diffusions_title_toolbar_constraintlayout))
                .addTransition(TextSizeTransition().addTarget(R.id.category_diffusions_title_toolbar_constraintlayout))
        setEnterSharedElementCallback(EnterSharedElementCallback(this))

        val title = getString(intent.getIntExtra(INTENT_EXTRA_CATEGORY_TITLE, 0))
        val bestOfFullTitle = getString(intent.getIntExtra(INTENT_EXTRA_CATEGORY_BEST_OF_FULL_TITLE, 0))
        // Locates the short title inside the full title, falling back to 0 when it is absent. For
        // example, with full title "Best of Jazz" and title "Jazz", indexOf gives 8 and the span
        // covers characters 8 to 12.
        val startIndex = bestOfFullTitle.indexOf(title).takeIf { it != -1 } ?: 0
        findViewById<TextView>(R.id.category_diffusions_title_full_toolbar_textview).run {
            text = SpannableString(bestOfFullTitle).apply {
                // Hides the title part of the full text while keeping its width. This leaves a gap
                // of exactly the title's size, which the separate title view can line up with.
                setSpan(ForegroundColorSpan(Color.TRANSPARENT), startIndex, startIndex + title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        findViewById<TextView>(R.id.category_diffusions_title_toolbar_textview).text = title
        findViewById<TextView>(R.id.category_diffusions_title_hidden_toolbar_textview).text = title


        val onActionListener = OnActionListener(viewModel)
        categoryAdapter = CategoryDiffusionsAdapter(imageLoader, onActionListener)
        (findViewById<RecyclerView>(R.id.category_diffusions_content_recyclerview).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.category_diffusions_content_recyclerview).adapter = categoryAdapter

        if (savedInstanceState != null) {
            // With animate = false no ChangeBounds listener is attached, so showLoader and
            // loadDiffusions are called directly here, unless a kept view model already holds rows.
            onSharedElementEnterTransitionEnded(false)
            // Loads only when the kept view model has no rows yet. A null or empty list both count
            // as nothing to show.
            if (viewModel.showListLiveData.value.isNullOrEmpty()) {
                viewModel.showLoader()
                viewModel.loadDiffusions()
            }
            // Restores the flag after the adapter is set, so showResults, when the observer
            // delivers, skips an animation that has already played.
            hasRecyclerViewAnimated.set(savedInstanceState.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE))
        }
        // Added on every creation. Its end callback runs the animated path, which loads data.
        window.sharedElementEnterTransition.addListener(SharedElementEnterTransitionListener(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.onTrackViewScreen(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // Written before super, into the same bundle that onCreate later reads.
            putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, hasRecyclerViewAnimated.get())

            super.onSaveInstanceState(this)
        }
    }

    /**
     * Requires extras, as set by getStartIntent. With no extras at all, the !! throws.
     */
    private fun toViewModelParams(intent: Intent) = CategoryDiffusionsViewModel.Params(intent.extras!!.getInt(INTENT_EXTRA_CATEGORY_ID, -1))

    /**
     * The diffusion view gets the first chance to consume back, then the player view. Only if
     * neither returns true does the default back handling run.
     */
    override fun onBackPressed() {
        (getDiffusionView())?.let { if (it.onBackPressed()) return }
        (playerView)?.let { if (it.onBackPressed()) return }

        super.onBackPressed()
    }

    private fun showResults(results: List<CategoryDiffusionScreenDto>) {
        findViewById<RecyclerView>(R.id.category_diffusions_content_recyclerview).visibility = View.VISIBLE
        // The adapter receives every new list, but the animation block below runs only once per
        // screen.
        categoryAdapter.setData(results)
        if (!hasRecyclerViewAnimated.get()) {
            // The flag is set before scheduling, so a second result list arriving quickly does not
            // start the animation again.
            hasRecyclerViewAnimated.set(true)
            // Layout animation played only on the first display of the results
            findViewById<RecyclerView>(R.id.category_diffusions_content_recyclerview).layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.anim_activity_default_layout)
            findViewById<RecyclerView>(R.id.category_diffusions_content_recyclerview).scheduleLayoutAnimation()
        }
    }

    /**
     * Hides the diffusion view and shows an indefinite snackbar. Its retry action reopens the
     * diffusion view with the same dto.
     */
    override fun onDiffusionViewError(diffusionScreenDto: DiffusionScreenDto) {
        getDiffusionView()?.hide()

        val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(R.id.category_diffusions_coordinatorlayout), R.string.diffusion_error_unknown, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.diffusion_error_retry, OnDiffusionSnackbarRetryClickListener(this, diffusionScreenDto))
        showSnackbar(snackbar)
    }

    private fun showDiffusionScreen(diffusionScreenDto: DiffusionScreenDto) {
        showDiffusionView(diffusionScreenDto)
    }

    private fun showEmptyView(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        findViewById<View>(R.id.category_diffusions_error_layout).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showLoaderView(show: Boolean) {
        findViewById<ProgressBar>(R.id.category_diffusions_loading_progressbar).visibility = if (show) View.VISIBLE else View.GONE
    }

    // On shared element animation end =>
    // - Start data load
    // - show toolbar textview
    private fun onSharedElementEnterTransitionEnded(animate: Boolean) {
        // Copies the title container's current constraints, edits them, then applies them back.
        // With animate true, beginDelayedTransition is called before applyTo, so the change is
        // animated by ChangeBounds. With false, the views jump to their new place.
        ConstraintSet().apply {

            clone(findViewById<ConstraintLayout>(R.id.category_diffusions_title_toolbar_constraintlayout))

            if (animate) {
                // The listener belongs to this ChangeBounds and not to the window transition, so
                // it fires only for the title slide.
                TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.category_diffusions_title_toolbar_constraintlayout), ChangeBounds()
                        .addListener(object : Transition.TransitionListener {
                            override fun onTransitionStart(transition: Transition?) {
                                viewModel.showLoader()
                            }

                            // The load starts only once this transition ends. Until then, the
                            // loader shown at start stays visible.
                            override fun onTransitionEnd(transition: Transition?) {
                                viewModel.loadDiffusions()
                            }

                            override fun onTransitionCancel(transition: Transition?) {
                            }

                            override fun onTransitionPause(transition: Transition?) {
                            }

                            override fun onTransitionResume(transition: Transition?) {
                            }
                        })
                )
            }

            findViewById<TextView>(R.id.category_diffusions_title_full_toolbar_textview).apply {
                // Frees the full title's end so it can be pinned to the parent's start below.
                clear(id, ConstraintSet.END)
                // Inside this nested apply, id is the short title view's id. After the block
                // closes, id again means the full title view's id.
                this@CategoryDiffusionsActivity.findViewById<TextView>(R.id.category_diffusions_title_toolbar_textview).apply {
                    clear(id, ConstraintSet.START)
                    // Pins the full title's start to the container's start, and aligns the short
                    // title's end with the full title's end. The short title therefore sits at the
                    // end of the full text, where its transparent copy leaves a gap.
                    connect(this@CategoryDiffusionsActivity.findViewById<TextView>(R.id.category_diffusions_title_full_toolbar_textview).id, ConstraintSet.START, R.id.category_diffusions_title_toolbar_constraintlayout, ConstraintSet.START)
                    connect(id, ConstraintSet.END, this@CategoryDiffusionsActivity.findViewById<TextView>(R.id.category_diffusions_title_full_toolbar_textview).id, ConstraintSet.END)
                }
                // Here id is the full title view's id from the outer apply, so this makes the full
                // title visible.
                setVisibility(id, View.VISIBLE)
            }

            applyTo(findViewById<ConstraintLayout>(R.id.category_diffusions_title_toolbar_constraintlayout))
        }
    }

    /**
     * Passed to the adapter. It holds the view model only weakly, and a click is dropped if the
     * view model has been collected.
     */
    class OnActionListener(viewModel: CategoryDiffusionsViewModel) {
        private val viewModelRef = WeakReference(viewModel)

        fun onDiffusionItemClick(refStation: RefStation, transitionDiffusionDto: TransitionDiffusionDto) {
            viewModelRef.get()?.onDiffusionItemClick(refStation, transitionDiffusionDto)
        }

        fun onDiffusionItemPlayPauseClick(diffusionId: String) {
            viewModelRef.get()?.onDiffusionPlayPauseItemClick(diffusionId)
        }
    }

    /**
     * Holds the activity weakly, so the window transition does not keep it alive. Only the end of
     * the transition triggers anything.
     */
    private class SharedElementEnterTransitionListener(activity: CategoryDiffusionsActivity) : Transition.TransitionListener {

        private val categoryDiffusionsActivityRef = WeakReference(activity)

        override fun onTransitionEnd(transition: Transition) {
            categoryDiffusionsActivityRef.get()?.onSharedElementEnterTransitionEnded(true)
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }

        override fun onTransitionStart(transition: Transition) {
        }
    }

    /**
     * Holds the activity weakly. On click, it clears the current snackbar first and then retries
     * showing the diffusion that failed.
     */
    private class OnDiffusionSnackbarRetryClickListener(activity: CategoryDiffusionsActivity,
                                                        private val diffusionScreenDto: DiffusionScreenDto) : View.OnClickListener {

        private val categoryDiffusionsActivityRef = WeakReference(activity)

        override fun onClick(view: View) {
            categoryDiffusionsActivityRef.get()?.apply {
                flushSnackbar()
                showDiffusionView(diffusionScreenDto)
            }
        }
    }
}
