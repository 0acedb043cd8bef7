/*
 * Hands out item builders and factories, passing in the repositories it holds where a builder
 * takes them. ActionFactory gets only the download-state provider, ContentActionFactory gets all
 * three, and the others are built with no arguments. Each block-taking method makes a fresh
 * instance, runs the block on it as receiver through apply, and returns that same instance, so
 * calls never share a builder.
 */
package app.builders

import domain.ContentListRepository
import content.DownloadStateRepositoryProvider
import item.builder.ActionFactory
import item.builder.BottomSheetBuilder
import item.builder.ContentActionFactory
import item.builder.CoverBuilder
import item.builder.DownloadStateBuilder
import item.builder.PercentageConverter
import item.builder.SimpleItemBuilder
import item.builder.TitleBuilder
import domain.PlayerQueueRepository

/** Creates item builders, running the given configuration block on each new instance. */
class ContainerBuilder(
    private val contentListRepository: ContentListRepository,
    private val playerQueueRepository: PlayerQueueRepository,
    private val downloadStateRepositoryProvider: DownloadStateRepositoryProvider,
) {
    fun action(
        block: ActionFactory.() -> Unit,
    ): ActionFactory = ActionFactory(
        downloadStateRepositoryProvider = downloadStateRepositoryProvider,
    ).apply {
        // The block runs after construction, so it sees what the constructor set; an empty block
        // returns the builder unconfigured.
        block()
    }

    fun bottomSheet(
        block: BottomSheetBuilder.() -> Unit,
    ): BottomSheetBuilder = BottomSheetBuilder().apply {
        block()
    }

    fun bottomSheetCover(
        block: CoverBuilder.() -> Unit,
    ): CoverBuilder = CoverBuilder().apply {
        block()
    }

    fun downloadState(
        block: DownloadStateBuilder.() -> Unit,
    ): DownloadStateBuilder = DownloadStateBuilder().apply {
        block()
    }

    /**
     * Unlike the builder methods this takes no block, so callers configure the returned factory
     * themselves.
     */
    fun dynamicRows(): ContentActionFactory = ContentActionFactory(
        contentListRepository = contentListRepository,
        playerQueueRepository = playerQueueRepository,
        downloadStateRepositoryProvider = downloadStateRepositoryProvider,
    )

    fun createPercentageConverter(): PercentageConverter = PercentageConverter()

    fun simpleItem(
        block: SimpleItemBuilder.() -> Unit,
    ): SimpleItemBuilder = SimpleItemBuilder().apply {
        block()
    }

    fun titles(
        block: TitleBuilder.() -> Unit,
    ): TitleBuilder = TitleBuilder().apply {
        block()
    }
}
