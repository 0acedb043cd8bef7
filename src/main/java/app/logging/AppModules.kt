/*
 * Root Koin module that includes createDataModule, which binds the logger.
 */
package app.logging

import org.koin.dsl.module

val appModule = module {
    includes(createDataModule())
}
