/*
 * Central factory for the layout DSL: it holds every repository and the clock once, and each
 * method creates a fresh builder, runs the caller's block on it with apply and returns that same
 * configured instance. Builders that need app state get the matching repositories passed into
 * their constructors, so a caller never supplies them. Action, accessibilityPlaceholder and dialog
 * also receive the factory itself as a constructor argument.
 */
package app.builder

import app.layout5.ActionFactory
import layout.ActionFactory as ActionFactory2
import app.layout5.BannerBuilder
import app.layout5.ButtonBuilder
import app.layout5.CardBuilder
import app.layout5.CardStyleBuilder
import app.layout5.CheckBoxScope
import app.layout5.ComponentListBuilder
import app.layout5.CardTopInfoBuilder
import app.layout5.ProgressWithButtonBuilder
import app.layout5.ContextBuilder
import app.layout5.DecorationBuilder
import app.layout5.HeaderBuilder
import app.layout5.HeaderImageBuilder
import app.layout5.HeroBuilder
import app.layout5.HighlightAppendInfoBuilder
import app.layout5.HighlightContainerBuilder
import app.layout5.ItemBuilder
import app.layout5.HighlightRequestBuilder
import app.layout5.LayoutBuilder
import app.layout5.LayoutRequestBuilder as LayoutRequestFactory
import app.layout5.ListSectionBuilder
import app.layout5.ListeningProgressMapper
import app.layout5.ListsBuilder
import app.layout5.LogoBuilder
import app.layout5.MarkdownBuilder
import app.layout5.PageConfigBuilder
import app.layout5.PlayAndDurationBuilder
import app.layout5.ProgressItemFactory
import app.layout5.SectionBuilder
import app.layout5.CardTitlesBuilder
import app.layout5.StateMapBuilder
import app.layout5.TextStyleBuilder
import app.layout5.TimeRangeFactory
import app.layout5.VendorConsentBuilder
import app.layout5.WebContentBuilder
import app.layout5.TextSizeState
import app.layout5.ConfigBuilder
import message.ButtonTrayBuilder
import message.CoverBuilder
import message.DialogBuilder
import message.SnackBarBuilder
import app.repository.AutoPlayRepository
import app.repository.ContentListRepository
import app.repository.DownloadListStateRepository
import app.repository.DownloadStateRepository
import app.repository.GetDeviceIdRepository
import app.repository.GetHashedUserIdRepository
import app.repository.GetUserIdRepository
import app.repository.IsUserLoggedRepository
import app.repository.LocalListeningHistoryStateRepository
import app.repository.LocalListeningSyncStateRepository
import app.repository.NotificationsRepository
import app.repository.PlayerStateRepository
import app.repository.PlaylistPreferenceRepository
import app.repository.PurposeConsentStateRepository
import app.repository.RecentSearchListRepository
import app.repository.SelectedFilterRepository
import app.repository.SelectedLocalRepository
import app.repository.ThemeRepository
import app.repository.VendorConsentStateRepository
import app.repository.ServerDrivenLocalDataRepositoryProvider
import kotlinx.datetime.Clock

/**
 * Built once with all dependencies, and every builder it creates shares these same instances; for
 * example, each builder given playerStateRepository sees the one object passed here.
 */
class DslFactory(
    private val contentListRepository: ContentListRepository,
    private val downloadListStateRepository: DownloadListStateRepository,
    private val downloadStateRepository: DownloadStateRepository,
    private val getDeviceIdRepository: GetDeviceIdRepository,
    private val getUserIdRepository: GetUserIdRepository,
    private val getHashedUserIdRepository: GetHashedUserIdRepository,
    private val isUserLoggedRepository: IsUserLoggedRepository,
    private val localListeningHistoryStateRepository: LocalListeningHistoryStateRepository,
    private val localListeningSyncStateRepository: LocalListeningSyncStateRepository,
    private val notificationsRepository: NotificationsRepository,
    private val playerStateRepository: PlayerStateRepository,
    private val playlistPreferenceRepository: PlaylistPreferenceRepository,
    private val autoPlayRepository: AutoPlayRepository,
    private val purposeConsentStateRepository: PurposeConsentStateRepository,
    private val recentSearchListRepository: RecentSearchListRepository,
    private val selectedFilterRepository: SelectedFilterRepository,
    private val selectedLocalRepository: SelectedLocalRepository,
    private val vendorConsentStateRepository: VendorConsentStateRepository,
    private val serverDrivenLocalDataRepositoryProvider: ServerDrivenLocalDataRepositoryProvider,
    private val themeRepository: ThemeRepository,
    private val clock: Clock,
) {
    /**
     * Creates a DecorationBuilder that needs no dependency and applies the block; a second call
     * gives a separate instance, so nothing carries over between calls.
     */
    fun containerDecoration(block: DecorationBuilder.() -> Unit): DecorationBuilder =
        DecorationBuilder().apply(block)

    /**
     * The ProgressItemFactory is constructed with this factory first and the player state
     * repository second, then configured by the block.
     */
    fun accessibilityPlaceholder(block: ProgressItemFactory.() -> Unit): ProgressItemFactory =
        ProgressItemFactory(this, playerStateRepository).apply(block)

    /**
     * A plain ItemBuilder with no repository, configured only by the block.
     */
    fun downloadMetadata(block: ItemBuilder.() -> Unit): ItemBuilder = ItemBuilder().apply(block)

    /**
     * The cover builder comes from the message package and takes no dependency.
     */
    fun bottomSheetCover(block: CoverBuilder.() -> Unit): CoverBuilder = CoverBuilder().apply(block)

    /**
     * Unlike the build methods, dynamicRowFactory and buttonContainer take no block,
     * so the caller configures the returned instance itself.
     */
    fun dynamicRowFactory(): ActionFactory = ActionFactory(downloadStateRepository, contentListRepository)

    /**
     * Returns a ConfigBuilder that receives no repository, so everything it holds comes from the
     * block.
     */
    fun analytics(block: ConfigBuilder.() -> Unit): ConfigBuilder = ConfigBuilder().apply(block)

    /**
     * Ten constructor arguments passed by position, with the factory itself seventh; a change to
     * the ActionFactory2 constructor must be mirrored here in the same order.
     */
    fun action(block: ActionFactory2.() -> Unit): ActionFactory2 = ActionFactory2(
        autoPlayRepository,
        contentListRepository,
        downloadListStateRepository,
        downloadStateRepository,
        isUserLoggedRepository,
        localListeningSyncStateRepository,
        this,
        notificationsRepository,
        playerStateRepository,
        themeRepository
    ).apply(block)

    /**
     * The return type is inferred as ListSectionBuilder, as with header below, so changing the
     * constructed type also changes this public signature.
     */
    fun emptyState(block: ListSectionBuilder.() -> Unit) = ListSectionBuilder().apply(block)
    /**
     * The empty default block lets callers write header() and get an unconfigured HeaderBuilder.
     */
    fun header(block: HeaderBuilder.() -> Unit = { }) = HeaderBuilder().apply(block)
    /**
     * PageConfigBuilder takes no dependency; the block is its only input.
     */
    fun buildPageConfig(block: PageConfigBuilder.() -> Unit): PageConfigBuilder =
        PageConfigBuilder().apply(block)

    /**
     * Header image builder with no repository, configured by the block.
     */
    fun headerImage(block: HeaderImageBuilder.() -> Unit): HeaderImageBuilder =
        HeaderImageBuilder().apply(block)

    /**
     * Creates the append-info builder with no dependency.
     */
    fun highlightAppendInfo(block: HighlightAppendInfoBuilder.() -> Unit): HighlightAppendInfoBuilder =
        HighlightAppendInfoBuilder().apply(block)

    /**
     * Gets the playlist preference and purpose consent repositories before the block runs, so the
     * block can use a fully constructed builder.
     */
    fun highlightContainer(block: HighlightContainerBuilder.() -> Unit): HighlightContainerBuilder =
        HighlightContainerBuilder(playlistPreferenceRepository, purposeConsentStateRepository).apply(block)

    /**
     * Request builder with no dependency, unlike layoutRequest, which gets the clock and
     * repositories.
     */
    fun highlightRequest(block: HighlightRequestBuilder.() -> Unit): HighlightRequestBuilder = HighlightRequestBuilder().apply(block)
    /**
     * The vendor consent state repository is handed out only here.
     */
    fun buildVendorConsent(block: VendorConsentBuilder.() -> Unit): VendorConsentBuilder =
        VendorConsentBuilder(vendorConsentStateRepository).apply(block)

    /**
     * Creates a new, empty ComponentListBuilder on every call with nothing from the factory;
     * callers fill it after it returns.
     */
    fun buttonContainer(): ComponentListBuilder = ComponentListBuilder()

    /**
     * TextSizeState is built and configured like the other builders, even though its name marks it
     * as state.
     */
    fun buildTextSizeState(block: TextSizeState.() -> Unit): TextSizeState = TextSizeState().apply(block)

    /**
     * The default empty block makes layout() return an unconfigured LayoutBuilder.
     */
    fun layout(block: LayoutBuilder.() -> Unit = { }): LayoutBuilder = LayoutBuilder().apply(block)

    /**
     * The only builder given the clock, together with the login, selected filter and notifications
     * repositories; the block runs after construction, so these are already set when it runs.
     */
    fun layoutRequest(block: LayoutRequestFactory.() -> Unit = { }): LayoutRequestFactory =
        LayoutRequestFactory(
            clock,
            isUserLoggedRepository,
            selectedFilterRepository,
            notificationsRepository
        ).apply(block)

    /**
     * Lists builder with no dependency.
     */
    fun buildLists(block: ListsBuilder.() -> Unit): ListsBuilder = ListsBuilder().apply(block)
    /**
     * State map builder with no dependency, configured only by the block.
     */
    fun buildStateMap(block: StateMapBuilder.() -> Unit): StateMapBuilder =
        StateMapBuilder().apply(block)

    /**
     * Logo builder with no dependency.
     */
    fun logo(block: LogoBuilder.() -> Unit): LogoBuilder = LogoBuilder().apply(block)
    /**
     * Markdown builder with no dependency.
     */
    fun markdown(block: MarkdownBuilder.() -> Unit): MarkdownBuilder =
        MarkdownBuilder().apply(block)

    /**
     * The default empty block allows buildBanner() without arguments.
     */
    fun buildBanner(block: BannerBuilder.() -> Unit = { }): BannerBuilder =
        BannerBuilder().apply(block)

    /**
     * The context builder gets eight repositories plus deferredLocalData last; reading that
     * property here runs provider.get() on the first call of parameters only, and later calls pass
     * the same cached value. If get() throws, Kotlin's lazy does not cache the failure, so the
     * next call tries again.
     */
    fun parameters(block: ContextBuilder.() -> Unit): ContextBuilder = ContextBuilder(
        downloadListStateRepository,
        selectedLocalRepository,
        recentSearchListRepository,
        contentListRepository,
        localListeningHistoryStateRepository,
        getUserIdRepository,
        getHashedUserIdRepository,
        getDeviceIdRepository,
        deferredLocalData
    ).apply(block)

    // Obtained from the provider on first use
    private val deferredLocalData by lazy { serverDrivenLocalDataRepositoryProvider.get() }

    /**
     * SectionBuilder is created without dependencies.
     */
    fun placeholderLabel(block: SectionBuilder.() -> Unit): SectionBuilder = SectionBuilder().apply(block)
    /**
     * The default block allows listeningProgressMapper() with only the local listening sync state
     * repository set.
     */
    fun listeningProgressMapper(block: ListeningProgressMapper.() -> Unit = { }): ListeningProgressMapper =
        ListeningProgressMapper(localListeningSyncStateRepository).apply(block)

    /**
     * Text style builder with no dependency.
     */
    fun text(block: TextStyleBuilder.() -> Unit): TextStyleBuilder = TextStyleBuilder().apply(block)
    /**
     * Button tray builder from the message package, no dependency.
     */
    fun buildButtonTray(block: ButtonTrayBuilder.() -> Unit): ButtonTrayBuilder = ButtonTrayBuilder().apply(block)
    /**
     * Card builder with no dependency; the styling, titles and top info below are separate
     * builders.
     */
    fun buildCard(block: CardBuilder.() -> Unit): CardBuilder = CardBuilder().apply(block)
    /**
     * Returns a CardStyleBuilder configured by the block.
     */
    fun cardColors(block: CardStyleBuilder.() -> Unit): CardStyleBuilder = CardStyleBuilder().apply(block)
    /**
     * Returns a HeroBuilder configured by the block.
     */
    fun chapter(block: HeroBuilder.() -> Unit): HeroBuilder = HeroBuilder().apply(block)
    /**
     * Returns a CardTitlesBuilder configured by the block.
     */
    fun cardTitles(block: CardTitlesBuilder.() -> Unit): CardTitlesBuilder = CardTitlesBuilder().apply(block)
    /**
     * Returns a CardTopInfoBuilder configured by the block.
     */
    fun cardTopInfo(block: CardTopInfoBuilder.() -> Unit): CardTopInfoBuilder = CardTopInfoBuilder().apply(block)
    /**
     * Shares the player state repository with dynamicPlayAndDuration, button, action and
     * accessibilityPlaceholder.
     */
    fun progressWithButton(block: ProgressWithButtonBuilder.() -> Unit): ProgressWithButtonBuilder = ProgressWithButtonBuilder(playerStateRepository).apply(block)
    /**
     * Snack bar builder from the message package, no dependency.
     */
    fun snackBar(block: SnackBarBuilder.() -> Unit): SnackBarBuilder = SnackBarBuilder().apply(block)
    /**
     * The check box scope is created without dependencies.
     */
    fun buildCheckBox(block: CheckBoxScope.() -> Unit): CheckBoxScope = CheckBoxScope().apply(block)
    /**
     * Receives the same player state repository instance as progressWithButton.
     */
    fun dynamicPlayAndDuration(block: PlayAndDurationBuilder.() -> Unit): PlayAndDurationBuilder = PlayAndDurationBuilder(playerStateRepository).apply(block)
    /**
     * DialogBuilder receives this factory, the only message-package builder here that does.
     */
    fun dialog(block: DialogBuilder.() -> Unit): DialogBuilder = DialogBuilder(this).apply(block)
    /**
     * Six repositories, the same set action gets minus the download list state, login and
     * listening sync ones and the factory itself.
     */
    fun button(block: ButtonBuilder.() -> Unit): ButtonBuilder = ButtonBuilder(autoPlayRepository,
        contentListRepository,
        downloadStateRepository,
        notificationsRepository,
        playerStateRepository,
        themeRepository
    ).apply(block)
    /**
     * Web content builder with no dependency.
     */
    fun embed(block: WebContentBuilder.() -> Unit): WebContentBuilder = WebContentBuilder().apply(block)
    /**
     * Returns a TimeRangeFactory that, like embed, takes no dependency.
     */
    fun aodClipRange(block: TimeRangeFactory.() -> Unit): TimeRangeFactory = TimeRangeFactory().apply(block)
}
