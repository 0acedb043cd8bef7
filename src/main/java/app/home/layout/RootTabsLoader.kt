package app.home.layout

import app.autolayout.AutoLayoutRequest
import app.autolayout.AutoLayoutRequestCodec
import app.car.CarAnalytics
import app.car.PresentationType
import app.tabs.RootTabsProvider
import model.ItemAction
import model.ItemCollection as TabSection
import model.LayoutSource
import model.MappedLayout as TabsLayout
import model.SectionCard as TabItem

class RootTabsLoader(
    private val layoutRequestSerializer: AutoLayoutRequestCodec,
    private val rootTabsConfigProvider: RootTabsProvider,
) {

    /**
     * Every tab loads remotely from a serialized request holding only the layout id, an empty map
     * and false.
     */
    private fun buildRequestItem(layoutId: String): ItemAction.OpenLayout {
        return ItemAction.OpenLayout(
            request = LayoutSource.Request(
                layoutRequestSerializer.serialize(AutoLayoutRequest(layoutId, emptyMap(), false)),
            ),
            hitCallback = CarAnalytics.NoHit,
        )
    }

    /**
     * A tab has no subtitle or icon; it is drawn as its presentation type on every screen size.
     */
    private fun buildTabItem(name: String, presentationType: PresentationType, source: ItemAction.OpenLayout): TabItem = TabItem(
        title = name,
        subtitle = null,
        imageUrl = null,
        action = source,
        cardLayout = presentationType,
        layoutOnWideScreen = presentationType,
        layoutOnSmallScreen = presentationType,
    )

    private suspend fun fetchTabs(): List<TabItem> {
        return rootTabsConfigProvider.loadItems()
            .map { option -> buildTabItem(option.name, option.presentationType, buildRequestItem(option.layoutId)) }
    }

    suspend fun getTabs(): Result<TabsLayout> {
        // All tabs go into one section with a null first argument; this always returns success,
        // and an exception from loadItems propagates instead of becoming a failure.
        return Result.success(TabsLayout(listOf(TabSection(null, fetchTabs()))))
    }
}
