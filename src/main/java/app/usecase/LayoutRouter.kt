/*
 * Routes layout requests to the loader that serves each kind. transformLayout first passes the
 * request stream through the updates provider's transformUpdates. For each resulting request it
 * then switches to the flow from dispatchRequest, cancelling the previous request's flow. Dialog
 * requests are split further by dispatchDialog according to their request data. fetchLayout is a
 * separate one-shot suspend path that supports only Remote.Default, Remote.Library and
 * Local.Downloads, and it returns a failure for every other request.
 */
package app.usecase

import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class LayoutRouter(
    private val getLibraryLayoutUseCase: LibraryLayoutSource,
    private val getRemoteLayoutUseCase: LayoutUpdateCoordinator,
    private val searchLayoutUseCase: SearchLayoutLoader,
    private val getEpgLayoutUseCase: EpgLayoutLoader,
    private val getDownloadsLayoutUseCase: DownloadListFlowProvider,
    private val getDownloadsEditionLayoutUseCase: DownloadLayoutUseCase,
    private val getOnBoardingLayoutUseCase: OnBoardingUpdatesUseCase,
    private val getLocalUpdatesForUpdatableUseCase: UpdatesFlowProvider,
    private val getSettingsLayoutUseCase: ObserveLayoutSettingsUseCase,
    private val getPromoteLayoutUseCase: PromoteUseCase,
    private val getOfflineLibraryLayoutUseCase: OfflineLibraryFlowProvider,
    private val getImageDetailsUseCase: LayoutImageDetailUseCase
) {
    /**
     * The loaders emit different types, so the result is typed as Flow<Any> and the caller must
     * check what each value is.
     */
    private fun dispatchRequest(layoutRequest: LayoutRequest): Flow<Any> {
        return when (layoutRequest) {
            is LayoutRequest.Remote.Default -> {
                getRemoteLayoutUseCase.observeLayout(layoutRequest) {
                }
            }
            is LayoutRequest.Remote.Search -> {
                searchLayoutUseCase.loadSearchLayout(layoutRequest)
            }
            is LayoutRequest.Remote.Library -> {
                getLibraryLayoutUseCase.getLayoutFlow(layoutRequest)
            }
            is LayoutRequest.Remote.Epg -> {
                getEpgLayoutUseCase.getEpgLayout(layoutRequest)
            }
            is LayoutRequest.Local.Downloads -> {
                getDownloadsLayoutUseCase.observeDownloadList()
            }
            is LayoutRequest.Local.OnBoarding -> {
                getOnBoardingLayoutUseCase.observeLayout()
            }
            is LayoutRequest.Local.OfflineLibrary -> {
                getOfflineLibraryLayoutUseCase.getOfflineLibraryFlow()
            }
            is LayoutRequest.Dialog -> {
                dispatchDialog(layoutRequest.requestData)
            }
            is LayoutRequest.Settings -> {
                getSettingsLayoutUseCase.observeLayout(layoutRequest)
            }
        }
    }

    /**
     * A Story needs no loading, because its layout is already in the request data; it is emitted
     * once as Result.success. An Edition with any id, "downloads" or not, goes to the downloads
     * edition loader.
     */
    private fun dispatchDialog(requestData: LayoutRequest.Dialog.RequestData): Flow<Any> = when (requestData) {
        is LayoutRequest.Dialog.RequestData.Story -> flowOf(Result.success(requestData.layout))
        is LayoutRequest.Dialog.RequestData.Image -> {
            getImageDetailsUseCase.getLayoutImageDetail(requestData)
        }
        is LayoutRequest.Dialog.RequestData.Promote -> {
            getPromoteLayoutUseCase.promoteDialog(requestData)
        }
        is LayoutRequest.Dialog.RequestData.Edition -> when (requestData.id) {
            "downloads" -> getDownloadsEditionLayoutUseCase.observeLayout(requestData)
            else -> getDownloadsEditionLayoutUseCase.observeLayout(requestData)
        }
    }

    /**
     * The requests are passed through transformUpdates before dispatch, so the router acts on
     * whatever request stream that provider returns.
     */
    private fun decorate(layoutRequest: Flow<LayoutRequest>): Flow<LayoutRequest> =
        getLocalUpdatesForUpdatableUseCase.transformUpdates(layoutRequest)

    suspend fun fetchLayout(layoutRequest: LayoutRequest): Result<Any> {
        return when (layoutRequest) {
            is LayoutRequest.Remote.Default -> getRemoteLayoutUseCase.fetchLayout(layoutRequest)
            is LayoutRequest.Remote.Library -> getLibraryLayoutUseCase.fetchLayout(layoutRequest)
            is LayoutRequest.Local.Downloads -> getDownloadsLayoutUseCase.getDownloadList()
            else -> {
                // Unsupported requests, such as a Search or a Dialog, return a failed Result that
                // carries an IllegalArgumentException naming the request. Nothing is thrown to the
                // caller.
                return Result.failure(IllegalArgumentException("$layoutRequest is not supported on auto"))
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun transformLayout(layoutRequest: Flow<LayoutRequest>): Flow<Any> {
        // transformLatest means that if request A's layout flow is still emitting when request B
        // arrives, A's collection is cancelled and only B's values follow.
        return decorate(layoutRequest).transformLatest {
            emitAll(dispatchRequest(it))
        }
    }
}
