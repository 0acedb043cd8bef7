package app.di9

import app.usecase.ActionBatchExecutor
import usecase.DownloadActionUseCase
import app.usecase.EditContentListUseCase

/**
 * Builds ActionBatchExecutor from two resolved use cases, looked up by class with null extra
 * arguments.
 */
internal class DefinitionW : (Mi.a_2, Ji.a_2) -> ActionBatchExecutor {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): ActionBatchExecutor {
        // Parameters are not passed on to either dependency.
        return ActionBatchExecutor(
            downloadActionUseCase = factory.d(DownloadActionUseCase::class, null, null),
            editContentListUseCase = factory.d(EditContentListUseCase::class, null, null),
        )
    }
}
