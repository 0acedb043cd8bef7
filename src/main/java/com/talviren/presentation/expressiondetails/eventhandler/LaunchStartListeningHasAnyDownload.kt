/*
 * Runs handler.startListeningHasAnyDownload in a new coroutine of the receiver scope and returns
 * its Job.
 */
package com.talviren.presentation.expressiondetails.eventhandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchStartListeningHasAnyDownload(
    handler: ExpressionDetailsUiUserEventHandler,
) = launch { handler.startListeningHasAnyDownload() }
