package app.alarm4

import image.CyviVex
import cyvivex.CyviVexFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

private val module = module {

    // Factory scope: every injection creates a new CyviVex; the parameters holder is ignored.
    factory<CyviVex> { parametersHolder ->
        createDefaultAlarmService(parametersHolder)
    }
}

/**
 * Returns the same module instance on every call.
 */
fun getModule(): Module = module

private fun createDefaultAlarmService(parametersHolder: ParametersHolder): CyviVex {
    return CyviVexFactory.create()
}
