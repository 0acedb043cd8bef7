/*
 * Registers a Koin singleton taken from AppGraph's trivia.
 */
package app.dates

import app.injection.AppGraph
import org.koin.dsl.module

val module = module {
    single { get<AppGraph>().trivia }
}
