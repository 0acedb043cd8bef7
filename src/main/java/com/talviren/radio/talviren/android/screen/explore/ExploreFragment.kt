package com.talviren.radio.talviren.android.screen.explore

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.talviren.design.view.appbar.AppBarAnimator
import com.talviren.design.shimmer.ShimmerView.ShimmerType
import com.talviren.design.utils.view.OrientationAwareRecyclerView
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ScreenContract
import com.talviren.radio.talviren.android.screen.base.navigator.MenuNavigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationTargets
import com.talviren.radio.talviren.android.screen.categorydiffusions.navigation.NavigationCategoryDiffusionsDto
import com.talviren.radio.talviren.android.screen.categoryshows.navigation.NavigationCategoryShowsDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearchDto
import com.talviren.radio.talviren.android.screen.template.listeners.TemplateScrollListener
import com.talviren.radio.talviren.android.utils.DrawableTinter

class ExploreFragment : Hilt_ExploreFragment(), ScreenContract, TemplateScrollListener {
    override fun scrollToTop() {
        // Null-safe so a call before the view exists or after it is destroyed does nothing.
        view?.findViewById<OrientationAwareRecyclerView>(R.id.template_recyclerview)?.y1(0)
    }

    override fun styleToolbar() {
        super.styleToolbar()

        val toolbar = requireView().findViewById<Toolbar>(R.id.template_toolbar)
        toolbar.navigationIcon = null

        // The overflow icon is tinted with the accent colour here but white in onViewCreated, so
        // whichever runs last decides the colour.
        toolbar.overflowIcon?.let {
            DrawableTinter.tint(it, lifecycleActivity, R.color.colorAccent)
        }
    }

    override fun onRatioChanged(ratio: Float) {
        super.onRatioChanged(ratio)
        // Any ratio change re-shows the app bar after the base handling.
        view?.findViewById<AppBarLayout>(R.id.template_appbarlayout)?.let { AppBarAnimator.show(it) }
    }

    override fun getShimmerType() = ShimmerType.PODCASTS

    /**
     * The menu is set up on every resume, not once, so it is rebuilt each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        setupMenu(
            requireView().findViewById<Toolbar>(R.id.template_toolbar),
            context,
            R.menu.menu_explore,
            MenuNavigator(NavigationTargets.ExploreMenu())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation icon is cleared here, on styling and on hiding so this screen never shows
        // a back arrow.
        val toolbar = requireView().findViewById<Toolbar>(R.id.template_toolbar)
        toolbar.navigationIcon = null
        toolbar.overflowIcon?.let {
            DrawableTinter.tint(it, lifecycleActivity, R.color.white)
        }
    }

    override fun hideAppBar() {
        super.hideAppBar()
        view?.findViewById<AppBarLayout>(R.id.template_appbarlayout)?.let { AppBarAnimator.hide(it) }
        requireView().findViewById<Toolbar>(R.id.template_toolbar).navigationIcon = null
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
}
