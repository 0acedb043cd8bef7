/*
 * Registers Koin singletons: a SQLite driver for AppDatabase and notification, service and
 * connectivity classes, each also exposed under an interface type; getModule hands the module out
 * for loading.
 */
package app.di2

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.content.ConnectivityStatusSource
import database.AppDatabase
import app.repository.ConnectivityStatusRepository
import app.notifications.BatchNotificationRepository
import app.notifications.NotificationPermissionHandler
import app.notifications.NotificationPermissionManager
import app.notifications.NotificationPreferences
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import service.ServiceInterface
import service.ServiceRepository

private val appModule: Module = module {
    singleOf(::createDatabase)
    // bind makes one instance resolve as both the concrete class and the interface, so both
    // lookups share its state.
    singleOf(::NotificationPermissionManager) { bind<NotificationPermissionHandler>() }
    singleOf(::BatchNotificationRepository) { bind<NotificationPreferences>() }
    singleOf(::ServiceRepository) { bind<ServiceInterface>() }
    singleOf(::ConnectivityStatusSource) { bind<ConnectivityStatusRepository>() }
}

/**
 * Koin supplies the Context from the container, so a Context definition must be loaded with this
 * module.
 */
private fun createDatabase(context: Context): SqlDriver {
    return AndroidSqliteDriver(
        schema = AppDatabase.Schema,
        context = context,
        name = "example_app_database.db",
    )
}

fun getModule(): Module = appModule
