/*
 * Shows the shows of one category under a collapsing header that enters with a shared-element
 * transition. getStartIntent packs a category id, a title string resource and an art resource into
 * the intent. onCreate reads them to fill the header and to build the ViewModel's Params, then
 * wires the ViewModel's LiveData to the list, snackbar, empty view and loader. On a first launch
 * the enter-transition listener animates the header and, when the transition ends, asks the
 * ViewModel to load shows. hasRecyclerViewAnimated is saved across recreation so the list's entry
 * animation plays once.
 */
package com.talviren.radio.talviren.android.screen.categoryshows

import android.animation.ObjectAnimator
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.res.ResourcesCompat
import android.transition.Transition
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.From
import com.talviren.radio.talviren.android.screen.base.navigator.Navigator
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.Where
import com.talviren.radio.talviren.android.screen.categoryshows.adapter.CategoryShowsAdapter
import com.talviren.radio.talviren.android.screen.categoryshows.data.dto.CategoryShowScreenDto
import com.talviren.radio.talviren.android.screen.categoryshows.navigation.NavigationCategoryShowsDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.extension.inject
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class CategoryShowsActivity : BaseActivity() {

    /**
     * Set by inject() at the start of onCreate, before any image load below.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    // This screen reads its views without null checks: each one is in its layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById(id)!!

    /**
     * Used only by the lazy viewModel, where it is given this screen's intent params before the
     * ViewModel is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    private lateinit var categoryAdapter: CategoryShowsAdapter

    /**
     * First read in onCreate after inject(), so viewModelFactory is set by then. Because
     * ViewModelProviders keeps the ViewModel per activity, the factory and its params matter only
     * when no ViewModel exists yet.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory.set(intent.toViewModelParams())).get(
            CategoryShowsViewModel::class.java
        )
    }

    /**
     * Guards the one-time layout animation in showResults. It is written to the saved state and
     * read back on recreation.
     */
    private val hasRecyclerViewAnimated = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so the lateinit fields, and the lazy viewModel that
        // depends on them, can be used in the rest of onCreate.
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_shows)

        setSupportActionBar(findViewById<Toolbar>(R.id.category_shows_toolbar))

        findViewById<CollapsingToolbarLayout>(R.id.category_shows_collapsingtoolbarlayout).setCollapsedTitleTypeface(ResourcesCompat.getFont(this, R.font.itc_franklin_gothic_std_demi))
        findViewById<CollapsingToolbarLayout>(R.id.category_shows_collapsingtoolbarlayout).setExpandedTitleTypeface(ResourcesCompat.getFont(this, R.font.itc_franklin_gothic_std_demi))
        // The extra is a string resource id, put by getStartIntent from navigationDto.title. The
        // same id also fills the header title below.
        findViewById<CollapsingToolbarLayout>(R.id.category_shows_collapsingtoolbarlayout).title = getString(intent.getIntExtra(INTENT_EXTRA_CATEGORY_TITLE, 0))

        setScreenContentView(findViewById<RecyclerView>(R.id.category_shows_content_recyclerview))

        findViewById<TextView>(R.id.category_shows_header_title_textview).text = getString(intent.getIntExtra(INTENT_EXTRA_CATEGORY_TITLE, 0))
        // The extra is a drawable resource id from navigationDto.bigArtResId.
        imageLoader.load(intent.getIntExtra(INTENT_EXTRA_CATEGORY_BIG_ART_ID, 0)).noFade().into(findViewById<ImageView>(R.id.category_shows_header_imageview))

        // Each LiveData drives exactly one view method: the list, the favourite snackbar, the
        // empty layout and the progress bar.
        with(viewModel) {
            this@CategoryShowsActivity.observeData(showListLiveData) { showResults(it) }
            this@CategoryShowsActivity.observeEvent(showFavouriteMessageLiveEvent, ::showFavouriteMessage)
            this@CategoryShowsActivity.observeData(showEmptyViewLiveEvent) { showEmptyView(it) }
            this@CategoryShowsActivity.observeData(showLoaderViewLiveEvent) { showLoaderView(it) }
        }

        with(viewModel) {
            // Gives the adapter the ViewModel and its navigator, so item taps go either to
            // navigation or to the favourite toggle.
            val onActionListener = OnActionListener(this, navigator)
            categoryAdapter = CategoryShowsAdapter(imageLoader, onActionListener)
        }
        findViewById<RecyclerView>(R.id.category_shows_content_recyclerview).adapter = categoryAdapter

        // After recreation no shared-element transition runs, so the views are set straight to the
        // state the enter transition leaves them in: up button shown, title hidden, foreground
        // opaque. The restored flag keeps the list animation from replaying.
        if (savedInstanceState != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            findViewById<TextView>(R.id.category_shows_header_title_textview).alpha = 0f
            findViewById<ImageView>(R.id.category_shows_header_imageview_foreground).alpha = 1f
            hasRecyclerViewAnimated.set(savedInstanceState.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, false))
        } else {
            // Only on a first launch do the transition callbacks drive the header animations, the
            // loader and the call to loadShows.
            window.sharedElementEnterTransition.addListener(SharedElementEnterTransitionListener(this))
            window.sharedElementReturnTransition.addListener(SharedElementReturnTransitionListener((this)))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen is tracked again.
        viewModel.trackViewScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the animation flag so a recreated screen restores it in onCreate.
        outState.putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, hasRecyclerViewAnimated.get())
        super.onSaveInstanceState(outState)
    }

    /**
     * Displays the [results]
     */
    private fun showResults(results: List<CategoryShowScreenDto>) {
        // The list is made visible before it gets data, so the layout animation below runs on
        // visible rows.
        findViewById<RecyclerView>(R.id.category_shows_content_recyclerview).visibility = View.VISIBLE

        categoryAdapter.setData(results)

        // Only the first delivery of results animates; later deliveries just replace the adapter
        // data.
        if (!hasRecyclerViewAnimated.get()) {
            hasRecyclerViewAnimated.set(true)
            findViewById<RecyclerView>(R.id.category_shows_content_recyclerview).layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.anim_activity_default_layout)
            findViewById<RecyclerView>(R.id.category_shows_content_recyclerview).scheduleLayoutAnimation()
        }
    }

    /**
     * Displays a Snackbar with [message]
     */
    private fun showFavouriteMessage(message: String) {
        // The Snackbar is anchored to the coordinator layout and handed to showSnackbar to be
        // displayed.
        with(Snackbar.make(findViewById<CoordinatorLayout>(R.id.category_shows_coordinatorlayout), message, Snackbar.LENGTH_LONG)) {
            showSnackbar(this)
        }
    }

    private fun showEmptyView(show: Boolean) {
        findViewById<View>(R.id.category_shows_error_layout).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showLoaderView(show: Boolean) {
        findViewById<ProgressBar>(R.id.category_shows_loading_progressbar).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onSharedElementEnterTransitionStarted() {
        // Animates the card corners from their layout radius to 0 over 300 ms. The return
        // transition reverses this with the dimen radius.
        with(ObjectAnimator.ofFloat(findViewById<CardView>(R.id.category_shows_header_cardview), "radius", 0f)) {
            duration = SHOW_SHARED_ELEMENT_DURATION_MS
            start()
        }
        // The loader appears as the transition starts, while loadShows waits for its end.
        viewModel.showLoader()

        // ViewPropertyAnimator starts on its own, so only the duration is set. The foreground
        // fades in over 300 ms while the title fades out over 150 ms.
        with(findViewById<ImageView>(R.id.category_shows_header_imageview_foreground).animate().alpha(1f)) {
            duration = SHOW_SHARED_ELEMENT_DURATION_MS
        }

        with(findViewById<TextView>(R.id.category_shows_header_title_textview).animate().alpha(0f)) {
            duration = SHOW_SHARED_ELEMENT_DURATION_MS / 2
        }
    }

    private fun onSharedElementEnterTransitionEnded() {
        // The up button appears only once the header has settled, and then the shows are
        // requested.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.loadShows()
    }

    private fun onSharedElementReturnTransitionStarted() {
        // The up button is hidden as soon as the screen starts returning.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        with(ObjectAnimator.ofFloat(findViewById<CardView>(R.id.category_shows_header_cardview), "radius", resources.getDimension(R.dimen.category_shows_image_radius_cardview))) {
            duration = SHOW_SHARED_ELEMENT_DURATION_MS
            start()
        }

        with(findViewById<ImageView>(R.id.category_shows_header_imageview_foreground).animate().alpha(0f)) {
            duration = SHOW_SHARED_ELEMENT_DURATION_MS
        }

        // The title waits 150 ms, then fades in over 150 ms, so it finishes at 300 ms together
        // with the card and foreground animations.
        with(findViewById<TextView>(R.id.category_shows_header_title_textview).animate().setStartDelay(SHOW_SHARED_ELEMENT_DURATION_MS / 2).alpha(1f)) {
            duration = SHOW_SHARED_ELEMENT_DURATION_MS / 2
        }
    }

    //region intent
    private fun Intent.toViewModelParams(): CategoryShowsViewModel.Params = CategoryShowsViewModel.Params(
        categoryId = extras.getInt(INTENT_EXTRA_CATEGORY_ID, -1)
    )

    /**
     * Receives item taps from CategoryShowsAdapter. A show tap navigates to the show screen,
     * tagged as coming from a list item on this screen.
     */
    class OnActionListener(private val viewModel: CategoryShowsViewModel,
                           private val navigator: Navigator) {

        fun onShowItemClick(navigationShowDto: NavigationShowDto) {
            navigator.navigate(To.ShowScreen(navigationShowDto),
                From.CategoryShows(Where.ListShowItem())
            )
        }

        fun onShowItemFavouriteClick(id: String, title: String, theme: String?, artId: String?, refStation: RefStation?, isFavourite: Boolean) {
            // isFavourite is the item's current state, so its negation is passed. For example, a
            // favourite item (true) sends false and is removed.
            viewModel.onShowItemFavouriteClick(id, title, theme, artId, refStation, isFavourite.not())
        }
    }

    /**
     * Holds the activity weakly so a transition that outlives it doesn't keep it in memory. Each
     * callback does nothing once the activity is gone.
     */
    private class SharedElementEnterTransitionListener(categoryShowsActivity: CategoryShowsActivity) : Transition.TransitionListener {

        private val categoryShowsActivityRef = WeakReference(categoryShowsActivity)

        override fun onTransitionStart(transition: Transition) {
            categoryShowsActivityRef.get()?.onSharedElementEnterTransitionStarted()
        }

        /**
         * The only place in this class that calls loadShows. A cancelled transition reaches
         * onTransitionCancel instead, which does nothing.
         */
        override fun onTransitionEnd(transition: Transition) {
            categoryShowsActivityRef.get()?.onSharedElementEnterTransitionEnded()
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }
    }

    /**
     * Only the start of the return transition is used, to reverse the header animations.
     */
    private class SharedElementReturnTransitionListener(categoryShowsActivity: CategoryShowsActivity) : Transition.TransitionListener {

        private val categoryShowsActivityRef = WeakReference(categoryShowsActivity)

        override fun onTransitionStart(transition: Transition) {
            categoryShowsActivityRef.get()?.onSharedElementReturnTransitionStarted()
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionEnd(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }
    }

    companion object {
        private const val INTENT_EXTRA_CATEGORY_ID = "INTENT_EXTRA_CATEGORY_ID"
        private const val INTENT_EXTRA_CATEGORY_TITLE = "INTENT_EXTRA_CATEGORY_TITLE"
        private const val INTENT_EXTRA_CATEGORY_BIG_ART_ID = "INTENT_EXTRA_CATEGORY_BIG_ART_ID"
        private const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE = "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"
        /**
         * A full step takes 300 ms, and the title fades use half of it, 150 ms.
         */
        private const val SHOW_SHARED_ELEMENT_DURATION_MS = 300L

        /**
         * @param navigationDto A wrapper for the different parameters used for the navigation
         * @return Intent object to start the activity
         */
        fun getStartIntent(context: Context,
                           navigationDto: NavigationCategoryShowsDto): Intent {
            // These keys must match the ones read in onCreate and toViewModelParams.
            return Intent(context, CategoryShowsActivity::class.java).apply {
                putExtra(INTENT_EXTRA_CATEGORY_ID, navigationDto.id)
                putExtra(INTENT_EXTRA_CATEGORY_TITLE, navigationDto.title)
                putExtra(INTENT_EXTRA_CATEGORY_BIG_ART_ID, navigationDto.bigArtResId)
            }
        }
    }
    //endregion
}
