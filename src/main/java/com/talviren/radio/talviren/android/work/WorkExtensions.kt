package com.talviren.radio.talviren.android.work

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.Executor

/** Runs [block] on [executor]. */
internal fun executeOn(executor: Executor, block: () -> Unit) = executor.execute(block)

/** Looks up the Hilt entry point [entryPoint] on the application's singleton component. */
internal fun <T : Any> Context.getEntryPoint(entryPoint: Class<T>): T =
    EntryPointAccessors.fromApplication(this, entryPoint)
