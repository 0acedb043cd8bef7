/*
 * Adds a singleton PlaybackSession, built from the given class name, to the app's Koin module.
 */
package app.di14

import app.koin.AppKoinModule
import org.koin.dsl.module

fun loadModule(className: String) {
  AppKoinModule.module.loadModules(
    listOf(
      module {
        single { PlaybackSession(className) }
      }
    )
  )
}
