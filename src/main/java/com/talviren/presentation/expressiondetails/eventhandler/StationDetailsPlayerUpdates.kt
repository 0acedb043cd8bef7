/*
 * Starts player updates by delegating straight to the handler's startListeningPlayerUpdates.
 */
package com.talviren.presentation.expressiondetails.eventhandler

internal suspend fun ExpressionDetailsUiFetchEventHandler.startStationDetailsPlayerUpdates() {
    startListeningPlayerUpdates()
}
