package app.home.layout

import app.autolayout.AutoLayoutRequest
import app.autolayout.AutoLayoutRequestCodec
import app.layout4.ImageResponse
import app.tabs.RequestItem
import app.tabs.TabAnalytics
import app.tabs.TabItem
import app.tabs.TabSection
import app.tabs.TabSource
import app.tabs.TabsLayout

class RootTabsLoader(
    private val layoutRequestSerializer: AutoLayoutRequestCodec,
    private val rootTabsConfigProvider: ImageResponse,
) {

    /**
     * Every tab loads remotely from a serialized request holding only the layout id, an empty map
     * and false.
     */
    private fun buildRequestItem(layoutId: String): TabSource {
        return TabSource.Remote(
            requestItem = RequestItem.Serialized(
                layoutRequestSerializer.serialize(AutoLayoutRequest(layoutId, emptyMap(), false)),
            ),
            actionHandler = AuxiliaryActionResponse.EMPTY,
        )
    }

    /**
     * The same analytics object is used for the tab, its presentation and its interaction.
     */
    private fun buildTabItem(name: String, analytics: TabAnalytics, source: TabSource): TabItem = TabItem(
        title = name,
        icon = null,
        offlineIcon = null,
        source = source,
        analytics = analytics,
        presentationAnalytics = analytics,
        interactionAnalytics = analytics,
    )

    private suspend fun fetchTabs(): List<TabItem> {
        return rootTabsConfigProvider.getRootTabs()
            .map { option -> buildTabItem(option.name, option.presentationType, buildRequestItem(option.layoutId)) }
    }

    suspend fun getTabs(): Result<TabsLayout> {
        // All tabs go into one section with a null first argument; this always returns success,
        // and an exception from getRootTabs propagates instead of becoming a failure.
        return Result.success(TabsLayout(listOf(TabSection(null, fetchTabs()))))
    }
}
