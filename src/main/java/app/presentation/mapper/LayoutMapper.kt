/*
 * Turns a ContentSection into a MappedLayout whose item collections come only from a
 * DefaultSection's highlights. Those highlights are filtered to ScreenModule.Auto modules, and
 * each card becomes a SectionCard with a title, an optional image URL, layout hints and an
 * ItemAction. Image URLs come either from cyviVex, sized from presentationConfiguration, or from
 * resourceResolver for local assets. Actions that open a layout are serialized through the request
 * codec. Analytics are wrapped in SimpleLayoutHitCallback objects bound to the layoutHitHandler
 * given at construction, so one mapper reports to one tracker.
 */
package app.presentation.mapper

import app.analytics2.ActionPayload
import app.autolayout.AutoLayoutRequestCodec
import app.builder.Analytics
import app.builder.AssetImage
import app.builder.CardItem
import app.builder.ContentSection
import app.ui.mapping.PlaceholderLabelFormatter
import app.car.CarAnalytics
import app.layout4.LayoutHitTracker
import app.layout4.SimpleLayoutHitCallback
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.ScreenModule
import image.CyviVex
import image.ImageType
import model.CardLayout
import model.ItemAction
import model.ItemCollection
import model.LayoutSource
import model.MappedLayout
import model.SectionCard

class LayoutMapper(
    private val cyviVex: CyviVex,
    private val layoutHitHandler: LayoutHitTracker,
    private val presentationConfiguration: ImageSize,
    private val resourceResolver: ResourceResolver,
    private val placeholderLabelUiMapper: PlaceholderLabelFormatter,
    private val autoLayoutRequestSerializer: AutoLayoutRequestCodec,
) {
    fun map(layout: ContentSection): MappedLayout = MappedLayout(items = layout.mapLayoutItems())

    /**
     * A DefaultSection is the only kind that yields items. EmptySection maps an empty module list,
     * and the other section kinds return emptyList() directly, so both give a MappedLayout with no
     * items rather than an error.
     */
    private fun ContentSection.mapLayoutItems(): List<ItemCollection> =
        when (this) {
            is ContentSection.DefaultSection -> highlights.mapItemList()
            is ContentSection.EmptySection -> emptyList<ScreenModule>().mapItemList()
            is ContentSection.TabbedSection,
            is ContentSection.BidirectionalSection,
            is ContentSection.PagedSection,
            is ContentSection.ConstrainedSection,
            is ContentSection.ImageDetailSection,
            -> emptyList()
        }

    /**
     * Modules other than ScreenModule.Auto are dropped without notice, and the Auto modules keep
     * their order.
     */
    private fun List<ScreenModule>.mapItemList(): List<ItemCollection> = filterIsInstance<ScreenModule.Auto>().map { it.mapItem() }

    private fun ScreenModule.Auto.mapItem(): ItemCollection =
        ItemCollection(
            title = title,
            sections = mapSections(),
        )

    /**
     * Every card receives the actions of all cards in its module, so an Aod play action can list
     * its siblings. For example, cards [Aod a, Live, Aod b] give each Aod action the ids [a, b].
     */
    private fun ScreenModule.Auto.mapSections(): List<SectionCard> =
        items.map { sectionCard ->
            sectionCard.mapSection(actions = items.map { it.action })
        }

    /**
     * The card kind picks the default layout: Inline and ListItem use LIST, and Square uses GRID.
     * All three use GRID on wide screens and LIST on small ones.
     */
    private fun CardItem.mapSection(actions: List<Action>): SectionCard =
        when (this) {
            is CardItem.Inline -> {
                // A null imageId leaves imageUrl null without calling cyviVex.
                SectionCard(
                    title = title,
                    subtitle = subtitle,
                    imageUrl =
                        imageId?.let { imageUrl ->
                            cyviVex.imageUrl(
                                imageId = imageUrl,
                                imageType = ImageType.Square,
                                minWidth = presentationConfiguration.maxHeight,
                            )
                        },
                    action = action.mapAction(actions = actions),
                    cardLayout = CardLayout.LIST,
                    layoutOnWideScreen = CardLayout.GRID,
                    layoutOnSmallScreen = CardLayout.LIST,
                )
            }
            is CardItem.Square -> {
                // Square cards always request an image and never carry a subtitle.
                SectionCard(
                    title = title,
                    subtitle = null,
                    imageUrl =
                        cyviVex.imageUrl(
                            imageId = imageId,
                            imageType = ImageType.Square,
                            minWidth = presentationConfiguration.maxWidth,
                        ),
                    action = action.mapAction(actions = actions),
                    cardLayout = CardLayout.GRID,
                    layoutOnWideScreen = CardLayout.GRID,
                    layoutOnSmallScreen = CardLayout.LIST,
                )
            }
            is CardItem.ListItem -> {
                // Title and subtitle pass through the placeholder formatter. A missing asset gives
                // a null imageUrl.
                SectionCard(
                    title = placeholderLabelUiMapper.formatLabel(title),
                    subtitle = subtitle?.let { placeholderLabelUiMapper.formatLabel(it) },
                    imageUrl = asset?.let { it.mapImage() },
                    action = action.mapAction(actions = actions),
                    cardLayout = CardLayout.LIST,
                    layoutOnWideScreen = CardLayout.GRID,
                    layoutOnSmallScreen = CardLayout.LIST,
                )
            }
        }

    /**
     * Either branch may return null, for example when a resource name cannot be found.
     */
    private fun AssetImage.mapImage(): String? =
        when (this) {
            is AssetImage.ResourceImage -> this.resolveResource()
            is AssetImage.RemoteImage -> this.mapTailoredImage()
        }

    private fun AssetImage.ResourceImage.resolveResource(): String? = resourceResolver.resolve(resourceId)

    private fun AssetImage.RemoteImage.mapTailoredImage(): String? =
        cyviVex.imageUrl(
            imageId = imageUrl,
            imageType = ImageType.Square,
            minWidth = presentationConfiguration.maxWidth,
        )

    /**
     * Only Open.Layout, Play.Aod and Play.Live are mapped. Open.Layout is matched before the
     * general Action.Open, so it wins that branch. Every other action throws
     * UnsupportedOperationException, which escapes from map. Missing analytics fall back to
     * CarAnalytics.NoHit.
     */
    private fun Action.mapAction(actions: List<Action>): ItemAction =
        when (this) {
            is Action.Open.Layout ->
                ItemAction.OpenLayout(
                    request = layoutRequest.mapRequest(),
                    hitCallback = analytics?.mapLayoutHit() ?: CarAnalytics.NoHit,
                )
            is Action.Play.Aod ->
                ItemAction.Play.AodPlayback(
                    id = aodId,
                    ids = actions.filterIsInstance<Action.Play.Aod>().map { it.aodId },
                    analyticsCallback = analytics?.mapLayoutHit() ?: CarAnalytics.NoHit,
                    position = startPosition,
                )
            is Action.Play.Live ->
                ItemAction.Play.LivePlayback(
                    uuid = stationId.id,
                    analyticsCallback = analytics?.mapLayoutHit() ?: CarAnalytics.NoHit,
                )
            is Action.RequestNotificationPermission,
            is Action.GrantVendorPermission,
            is Action.FollowOnBoardingStep,
            is Action.AddTopBarMenu,
            is Action.EditContentList,
            is Action.Open,
            is Action.Share,
            is Action.Reload,
            is Action.Download,
            is Action.None,
            is Action.Play.PlayAodClip,
            is Action.RecentSearch,
            is Action.Epg,
            is Action.Push,
            is Action.Filter,
            is Action.DeleteAccount,
            is Action.SelectLocale,
            is Action.StoryNavigation,
            is Action.Toggle,
            is Action.SelectItemInGroup,
            is Action.DisplayLayout,
            is Action.Edition,
            is Action.AppendHighlight,
            -> throw UnsupportedOperationException("Action $this is not supported")
        }

    /**
     * The request travels only as the string produced by the codec.
     */
    private fun LayoutRequest.mapRequest(): LayoutSource.Request =
        LayoutSource.Request(serialized = autoLayoutRequestSerializer.serializeLayoutRequest(this))

    /**
     * Each call builds a new callback that carries the kirby, batch and adjust values as a
     * SimpleAction and reports to the shared layoutHitHandler.
     */
    private fun Analytics.mapLayoutHit(): SimpleLayoutHitCallback =
        SimpleLayoutHitCallback(
            hit =
                ActionPayload.Action.SimpleAction(
                    kirby = kirby,
                    batch = batch,
                    adjust = adjust,
                ),
            layoutHitHandler = layoutHitHandler,
        )
}
