package app.di14

import app.koin.IsolatedKoinContext
import org.koin.dsl.module

/**
 * Each call loads a single PlaybackSession bound to className into the isolated Koin context.
 */
fun loadModule(className: String) {
  IsolatedKoinContext.koin.loadModules(
    listOf(
      module {
        single { PlaybackSession(className) }
      }
    )
  )
}
