/*
 * Registers the navigation classes with Koin. Each one's constructor arguments are resolved by
 * type when an instance is requested. Every definition here builds a fresh object except the
 * presenter.
 */
package app.config4

import app.navigation.debug.ColorThemeMapper
import app.navigation.debug.DeeplinkResolver
import app.navigation.debug.NavigationEventDescriber
import app.navigation.debug.StateFormatter
import app.navigation.debug.TabUiStateMapperFactory
import app.startup.AppStartupTasks
import com.talviren.presentation.navigation.internal.content.NavigationStateMachine
import com.talviren.presentation.navigation.internal.content.StartingStateMachine
import com.talviren.presentation.navigation.internal.content.TabbedStateReducer
import com.talviren.presentation.navigation.internal.tab.TabReducer
import navigation2.DeeplinkHandler
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The tab navigation: its state machines, mappers, deeplink resolution and the one presenter,
 * which layout screens also reach as their navigator and layout source.
 */
val navigationModule = module {
    // factoryOf builds a new instance on every request, so none of these reducers, machines or
    // mappers is shared between the classes that get them.
    factoryOf(::TabbedStateReducer)
    factoryOf(::StartingStateMachine)
    factoryOf(::NavigationStateMachine)
    factoryOf(::TabReducer)
    factoryOf(::ColorThemeMapper)
    factoryOf(::TabUiStateMapperFactory)
    factoryOf(::NavigationEventDescriber)
    factoryOf(::StateFormatter)
    factoryOf(::DeeplinkResolver)
    factoryOf(::DeeplinkHandler)
    factoryOf(::AppStartupTasks)
    // Only one TabNavigationPresenter exists. It can also be resolved as LayoutNavigator and as
    // LayoutSource, so code that navigates and code that reads layouts share the same presenter
    // and its state.
    singleOf(::TabNavigationPresenter) binds arrayOf(LayoutNavigator::class, LayoutSource::class)
}
