/*
 * Explore screen built on the template layout. It looks up the shared toolbar, app bar and
 * recycler view by id on each use rather than holding references. It clears the toolbar's
 * navigation icon, tints the overflow icon and rebuilds the explore menu on every resume. It
 * drives the app bar through AppBarAnimator on hide, show and ratio changes. The nested types
 * declare the click callbacks and the scroll listener its lists use.
 */
package com.talviren.radio.talviren.android.screen.explore

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.talviren.android.imageloader.ImageLoader
import com.talviren.design.view.appbar.AppBarAnimator
import com.talviren.design.molecules.shimmer.ShimmerView.ShimmerType
import com.talviren.design.utils.view.OrientationAwareRecyclerView
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ScreenContract
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.MenuNavigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationTargets
import com.talviren.radio.talviren.android.screen.categorydiffusions.navigation.NavigationCategoryDiffusionsDto
import com.talviren.radio.talviren.android.screen.categoryshows.navigation.NavigationCategoryShowsDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearchDto
import com.talviren.radio.talviren.android.screen.template.listeners.TemplateScrollListener
import com.talviren.radio.talviren.android.utils.DrawableTinter
import javax.inject.Inject

class ExploreFragment : Hilt_ExploreFragment(), ScreenContract, TemplateScrollListener {
    // Set by ExploreFragment_MembersInjector.
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Jumps to the first item without animation, and does nothing when the fragment has no view.
     */
    override fun scrollToTop() {
        view?.findViewById<OrientationAwareRecyclerView>(R.id.template_recyclerview)?.scrollToPosition(0)
    }

    override fun styleToolbar() {
        super.styleToolbar()

        // The !! throws if the layout has no template_toolbar, as do the other toolbar lookups in
        // this class.
        val toolbar = requireView().findViewById<Toolbar>(R.id.template_toolbar)!!
        toolbar.navigationIcon = null

        // The overflow icon can be null, so tinting happens only when one exists. This path tints
        // with colorAccent, while onViewCreated uses white.
        toolbar.overflowIcon?.let {
            DrawableTinter.tint(it, activity, R.color.colorAccent)
        }
    }

    /**
     * The ratio is not used here, so any change shows the app bar.
     */
    override fun onRatioChanged(ratio: Float) {
        super.onRatioChanged(ratio)
        view?.findViewById<AppBarLayout>(R.id.template_appbarlayout)?.let { AppBarAnimator.show(it) }
    }

    override fun getShimmerType() = ShimmerType.PODCASTS

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the menu and a new MenuNavigator for the explore menu targets
        // are set up again each time the screen comes back.
        setupMenu(
            requireView().findViewById<Toolbar>(R.id.template_toolbar)!!,
            context,
            R.menu.menu_explore,
            MenuNavigator(NavigationTargets.ExploreMenu())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside onViewCreated, requireView() returns the view just passed in, so this lookup
        // matches one made on the parameter.
        val toolbar = requireView().findViewById<Toolbar>(R.id.template_toolbar)!!
        toolbar.navigationIcon = null
        toolbar.overflowIcon?.let {
            DrawableTinter.tint(it, activity, R.color.white)
        }
    }

    override fun hideAppBar() {
        super.hideAppBar()
        view?.findViewById<AppBarLayout>(R.id.template_appbarlayout)?.let { AppBarAnimator.hide(it) }
        // Unlike showAppBar, hiding also clears the toolbar's navigation icon. This line uses
        // requireView(), so it throws when there is no view, while the app bar lookup above just
        // skips.
        requireView().findViewById<Toolbar>(R.id.template_toolbar)!!.navigationIcon = null
    }

    override fun showAppBar() {
        super.showAppBar()
        view?.findViewById<AppBarLayout>(R.id.template_appbarlayout)?.let { AppBarAnimator.show(it) }
    }

    /**
     * The clicks the explore lists' view holders report to the screen.
     */
    interface OnActionListener {
        fun onDiffusionItemClick(station: RefStation, transitionDiffusionDto: TransitionDiffusionDto)

        fun onDiffusionItemPlayPauseClick(diffusionId: String, origin: PublisherAdvertiser)

        fun onCategoryItemClick(navigationCategoryShowsDto: NavigationCategoryShowsDto)

        fun onBestOfCategorySeeMoreClick(navigationCategoryDiffusionsDto: NavigationCategoryDiffusionsDto)

        fun onSearchClick(navigationSearchDto: NavigationSearchDto)
    }

    /**
     * The scroll listener the explore lists add to their nested horizontal lists; the screen that
     * hands one in says what a scroll does.
     */
    abstract class OnNestedHorizontalScrollListener : RecyclerView.OnScrollListener()
}
