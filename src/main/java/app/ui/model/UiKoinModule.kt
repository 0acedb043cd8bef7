/*
 * Registers UiDsl with Koin as a factory, so each injection gets a new instance.
 */
package app.ui.model

import org.koin.dsl.module

val uiKoinModule = module {
    factory<UiDsl> { UiDsl() }
}
