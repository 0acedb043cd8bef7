/*
 * Layout variants for a screen, each exposing a navigation bar and an optional bottom container;
 * Cover adds a header image and Default carries only the shared pair.
 */
package fr.talviren.domain.models

import app.builder.CardBase
import app.builder.Zone
import app.header2.HeaderBottom
import app.header2.HeaderImage
import app.header2.NavigationBar

interface ScreenLayout : Zone, CardBase {
    val navigationBar: NavigationBar
    val bottomContainer: HeaderBottom?

    data class Query(val layoutRequest: LayoutRequest.Remote.Search) : ScreenLayout {
        // A search layout gets a navigation bar with no content and an empty list, and never a
        // bottom container.
        override val navigationBar: NavigationBar =
            NavigationBar(NavigationBar.Content.None, emptyList())
        override val bottomContainer: HeaderBottom? = null
    }

    data class Cover(
        override val navigationBar: NavigationBar,
        override val bottomContainer: HeaderBottom?,
        val cover: HeaderImage,
    ) : ScreenLayout

    data class Default(
        override val navigationBar: NavigationBar,
        override val bottomContainer: HeaderBottom?,
    ) : ScreenLayout
}
