/*
 * Declares one Koin module that wires the player screen. The label mapper, view scope, player view
 * model and bottom-sheet view model are singles, so every lookup shares one instance. The reducer,
 * the UI mappers and the client config are factories, built anew on each get(). PlayerUiMapper and
 * PlayerStateMapper are put together from the smaller mappers through get(), so resolving either
 * one builds a fresh tree of mapper instances. Two private extensions add lookup types to
 * definitions, so concrete classes can be found by their interface type.
 */
package app.di15

import app.di.BottomSheetViewModel
import app.player.sheet.BottomSheetHandler
import app.player.ui.ActionRowUiMapper
import app.player.ui.ActionTitlesUiMapper
import app.player.ui.ButtonsUiMapper
import app.player.ui.ControlButtonUiMapper
import app.player.ui.DurationProgressMapper
import app.player.ui.ImageUiMapper
import app.player.ui.LogoUiMapper
import app.player.ui.PaintUiMapper
import app.player.ui.PlaybackButtonUiMapper
import app.player.ui.PlayerStateAccessibilityUiMapper
import app.player.ui.PlayerStateMapper
import app.player.ui.PlayerUiMapper
import app.player.ui.PlayerVisibilityMapper
import app.player.ui.RelativeLiveProgressMapperFactory
import app.player.ui.SeekBarUiMapper
import app.player.ui.ThemeUiMapper
import app.player.ui2.PlayerEventHandler
import app.player.ui2.PlayerViewReducer
import app.progress.ProgressState
import app.ui.action.ActionFactory
import app.ui.action.ClientConfig
import app.ui.action.PlaylistActionHandler
import app.ui.action.UiActionFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.bind
import org.koin.dsl.module

val module: Module = module {
    // A single, so PlayerStateMapper and SeekBarUiMapper both receive this same label mapper
    // instance.
    single<PlayerLabelMapper>(definition = PlayerLabelMapperFactory()).onOptions(null)
    single { PlayerViewScope() }
    // The one PlayerViewModel is also what get<PlayerEventHandler>() returns.
    single<PlayerViewModel>(definition = PlayerViewModelFactory()).onOptions(null) bind PlayerEventHandler::class
    factory<PlayerViewReducer>(definition = PlayerViewReducerFactory()).onOptions(null)
    // The extension registers UiActionFactory under ActionFactory too. Each get<ActionFactory>()
    // below therefore returns a new UiActionFactory.
    factory { UiActionFactory() }.onOptions { bindActionFactory() }
    factory<ActionRowUiMapper>(definition = ActionRowUiMapperFactory()).onOptions(null)
    factory<ActionTitlesUiMapper>(definition = ActionTitlesUiMapperFactory()).onOptions(null)
    // DurationProgressMapper is what get<ProgressState.TooltipProgressMapper>() resolves to in
    // SeekBarUiMapper.
    factory { DurationProgressMapper() }.onOptions { bindTooltipProgressMapper() }
    factory<ControlButtonUiMapper>(definition = ControlButtonUiMapperFactory()).onOptions(null)
    factory<ThemeUiMapper>(definition = ThemeUiMapperFactory()).onOptions(null)
    factory<ImageUiMapper>(definition = ImageUiMapperFactory()).onOptions(null)
    factory<LogoUiMapper>(definition = LogoUiMapperFactory()).onOptions(null)
    factory<PaintUiMapper>(definition = PaintUiMapperFactory()).onOptions(null)
    factory<PlaybackButtonUiMapper>(definition = PlaybackButtonUiMapperFactory()).onOptions(null)
    // Each ButtonsUiMapper gets its own PlaybackButtonUiMapper, because that mapper is a factory.
    factory {
        ButtonsUiMapper(get<PlaybackButtonUiMapper>())
    }.onOptions(null)
    factory {
        PlayerStateAccessibilityUiMapper(
            actionUiFactory = get<ActionFactory>()
        )
    }.onOptions(null)
    // The playlistUiMapper argument receives a PlayerStateMapper. That mapper resolves its own
    // image, logo, paint, action and accessibility dependencies, so one PlayerUiMapper ends up
    // holding two separate instances of several mapper types.
    factory {
        PlayerUiMapper(
            imageUiMapper = get<ImageUiMapper>(),
            actionRowUiMapper = get<ActionRowUiMapper>(),
            actionTitlesUiMapper = get<ActionTitlesUiMapper>(),
            buttonsUiMapper = get<ButtonsUiMapper>(),
            logoUiMapper = get<LogoUiMapper>(),
            paintUiMapper = get<PaintUiMapper>(),
            seekBarUiMapper = get<SeekBarUiMapper>(),
            uiActonFactory = get<ActionFactory>(),
            playlistUiMapper = get<PlayerStateMapper>(),
            playerStateAccessibilityUiMapper = get<PlayerStateAccessibilityUiMapper>()
        )
    }.onOptions(null)
    factory { PlayerVisibilityMapper() }.onOptions(null)
    // The resources parameter is filled with the shared PlayerLabelMapper single.
    factory {
        PlayerStateMapper(
            imageUiMapper = get<ImageUiMapper>(),
            logoUiMapper = get<LogoUiMapper>(),
            paintUiMapper = get<PaintUiMapper>(),
            actionUiFactory = get<ActionFactory>(),
            resources = get<PlayerLabelMapper>(),
            accessibilityUiMapper = get<PlayerStateAccessibilityUiMapper>()
        )
    }.onOptions(null)
    factory { RelativeLiveProgressMapperFactory() }.onOptions(null)
    // SeekBarUiMapper resolves the theme, tooltip and live-progress mappers; all are factories,
    // so each seekbar mapper gets its own copies.
    factory {
        SeekBarUiMapper(
            themeUiMapper = get<ThemeUiMapper>(),
            actionFactory = get<ActionFactory>(),
            tooltipProgressMapper = get<ProgressState.TooltipProgressMapper>(),
            relativeLiveProgressMapperFactory = get<RelativeLiveProgressMapperFactory>(),
            playerLabelMapper = get<PlayerLabelMapper>()
        )
    }.onOptions(null)
    // The bind makes get<BottomSheetHandler>() and get<BottomSheetViewModel>() return the same
    // single instance.
    single<BottomSheetViewModel>(definition = BottomSheetViewModelFactory()).onOptions(null) bind BottomSheetHandler::class
    factory { ClientConfig() }.onOptions(null)
    factory<PlaylistActionHandler>(definition = PlaylistActionHandlerFactory()).onOptions(null)
}

/**
 * Appends to secondaryTypes instead of replacing the list, so any lookup types already on the
 * definition are kept.
 */
private fun BeanDefinition<*>.bindActionFactory() {
    secondaryTypes = secondaryTypes + ActionFactory::class
}

/**
 * Uses the same append pattern, adding the tooltip mapper interface to whatever types the
 * definition already lists.
 */
private fun BeanDefinition<*>.bindTooltipProgressMapper() {
    secondaryTypes = secondaryTypes + ProgressState.TooltipProgressMapper::class
}
