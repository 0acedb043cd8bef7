/*
 * Internal Koin definition that returns a typed ActionBatchExecutor built from a
 * DownloadActionUseCase and an EditContentListUseCase resolved from the scope.
 */
package app.di9

import app.usecase.ActionBatchExecutor
import app.usecase.DownloadActionUseCase
import app.usecase.EditContentListUseCase

/**
 * Builds ActionBatchExecutor from two resolved use cases, looked up by class with null extra
 * arguments.
 */
internal class ActionBatchExecutorDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ActionBatchExecutor {
    /**
     * Named arguments bind each use case to its constructor slot, so swapping the two lookups
     * changes only which missing definition is reported first.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ActionBatchExecutor {
        // Parameters are not passed on to either dependency.
        return ActionBatchExecutor(
            handleDownloadActionUseCase = factory.get<DownloadActionUseCase>(),
            handleContentListActionUseCase = factory.get<EditContentListUseCase>(),
        )
    }
}
