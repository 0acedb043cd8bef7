/*
 * Looks up the permission sync, the enabled-state use case and MessagePusher by explicit type
 * arguments, then passes them by position to a new handler on every call. Whether two handlers
 * share those collaborators depends only on how the scope defines each type, since nothing is
 * cached here.
 */
package action.handlers

import app.dates.MessagePusher
import app.usecase.NotificationEnabledUseCase
import app.usecase.NotificationPermissionSync
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a NotificationPermissionActionHandler; it resolves the permission sync, the enabled check
 * and MessagePusher in that order.
 */
public class NotificationPermissionActionHandlerFactory : Function2<Scope, ParametersHolder,
    NotificationPermissionActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder):
      NotificationPermissionActionHandler {
    val notificationPermissionSync = factory.get<app.usecase.NotificationPermissionSync>()
    val notificationEnabledUseCase = factory.get<app.usecase.NotificationEnabledUseCase>()
    val messagePusher = factory.get<app.dates.MessagePusher>()
    // A missing binding for any of the three aborts creation, and the ParametersHolder is never
    // used.
    return NotificationPermissionActionHandler(notificationPermissionSync,
        notificationEnabledUseCase, messagePusher)
  }
}
