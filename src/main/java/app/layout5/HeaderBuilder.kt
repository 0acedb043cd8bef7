/*
 * Assembles a ScreenLayout from a navigation bar builder, an optional cover image and an optional
 * bottom container, with the current HeaderLayout choosing the variant. The layout starts as
 * Default, and setImage and withSearchLayout each overwrite it, so whichever of them runs last
 * decides what build returns. Cover and Default both need the navigation bar builder to yield a
 * value, and Cover also needs an image.
 */
package app.layout5

import app.header2.HeaderBottom
import app.header2.HeaderImage
import app.header2.NavigationBar
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.ScreenLayout
import fr.talviren.domain.models.ScreenLayout.Cover as CoverLayout
import fr.talviren.domain.models.ScreenLayout.Default as DefaultLayout
import fr.talviren.domain.models.ScreenLayout.Query as QueryLayout

class HeaderBuilder {
    private var layout: HeaderLayout = HeaderLayout.Default

    private var navigationBar = BannerBuilder()
    private var image: HeaderImage? = null
    private var info: HeaderBottom? = null

    private fun buildCoverHeader(): CoverLayout {
        return CoverLayout(
            navigationBar = buildNavigationBar(),
            cover = image ?: throw IllegalArgumentException("HeaderBuilder image must not be null"),
            bottomContainer = info,
        )
    }

    private fun buildDefaultHeader() = DefaultLayout(
        navigationBar = buildNavigationBar(),
        bottomContainer = info,
    )

    private fun buildNavigationBar(): NavigationBar =
        navigationBar.build()
            ?: throw IllegalArgumentException("HeaderBuilder navigationBar must not be null")

    private fun buildQueryHeader(request: LayoutRequest.Remote.Search) = QueryLayout(
        layoutRequest = request,
    )

    /**
     * The property is copied into a local so the Query branch can be smart cast to read its
     * request. The Query variant uses only that request and ignores the bar, image and info.
     */
    fun build(): ScreenLayout = when (val layout = layout) {
        is HeaderLayout.Cover -> buildCoverHeader()
        is HeaderLayout.Default -> buildDefaultHeader()
        is HeaderLayout.Query -> buildQueryHeader(layout.searchLayoutRequest)
    }

    fun setInfo(value: Any?, block: (Any?) -> Any?) {
        info = runCatchingOrNull(value, block) as HeaderBottom?
    }

    // Setting an image switches the header to the cover layout.
    fun setImage(value: Any?, block: (Any?) -> Any?) {
        // The layout switches even when block fails and image ends up null, and build then throws.
        layout = HeaderLayout.Cover
        image = runCatchingOrNull(value, block) as HeaderImage?
    }

    fun setNavigationBar(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            navigationBar = it as BannerBuilder
        }
    }

    fun withSearchLayout(searchLayoutRequest: LayoutRequest.Remote.Search): HeaderBuilder = apply {
        layout = HeaderLayout.Query(searchLayoutRequest)
    }

    fun configureNavigationBar(action: (BannerBuilder) -> Unit): HeaderBuilder = apply {
        action(navigationBar)
    }
}
