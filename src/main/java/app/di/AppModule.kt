/*
 * Declares the player view's classes as Koin factories, so every lookup builds a new instance.
 * Each get() fills one constructor argument, matched by type against whatever module declares it.
 */
package app.di

import app.playback.GetContentListUseCase
import app.playback.MediaDownloadStateUseCase
import app.playback.PlayerInteractionHandler
import app.playback.PlayerStandByUseCase
import app.playback.PlayerStateObserver
import app.playback.StandByRecorder
import app.player.sheet.BottomSheetReducer
import app.player.ui3.DynamicItemUiMapper
import app.player.ui3.ItemListUiMapper
import app.player.ui3.ItemUiMapper
import app.player.ui3.PlaybackSpeedUiMapper
import app.player.ui3.SimpleItemUiMapper
import app.player.ui3.StandByUiMapper
import app.player.ui3.StateUiMapper
import app.player.ui3.TitlesUiMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The player view's use cases and bottom-sheet mappers, which the view models of app.di15's
 * module resolve. PlayerController and Monitor come from the app's own modules.
 */
object AppModule {
    /**
     * Koin resolves a factory only when its instance is first requested, so a get() that matches
     * no type fails then, not when the module loads.
     */
    val module: Module = module {
        factory { PlayerInteractionHandler(get()) }
        factory { StandByRecorder(get(), get()) }
        factory { PlayerStandByUseCase(get(), get()) }
        factory { GetContentListUseCase(get()) }
        factory { MediaDownloadStateUseCase(get(), get(), get()) }
        // Five arguments, each looked up by the type its constructor position declares.
        factory { PlayerStateObserver(get(), get(), get(), get(), get()) }
        // BottomSheetReducer and TitlesUiMapper take no arguments, so they need no other
        // definition to resolve.
        factory { BottomSheetReducer() }
        factory { TitlesUiMapper() }
        factory { SimpleItemUiMapper(get(), get()) }
        factory { DynamicItemUiMapper(get(), get()) }
        factory { ItemUiMapper(get(), get()) }
        factory { ItemListUiMapper(get(), get()) }
        factory { StandByUiMapper(get(), get(), get()) }
        factory { PlaybackSpeedUiMapper(get(), get()) }
        factory { StateUiMapper(get(), get(), get()) }
    }
}
