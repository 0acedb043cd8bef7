/*
 * Turns an ActionResponse into a PlayerAction2 by calling one create method on an action factory
 * that is built for each call. The factory gets the response's accessibility text when there is
 * one. Open-sheet responses first go through the bottom sheet mapper. Unsupported responses give
 * null, which the title and trailing control mappers then drop.
 */
package app.metadata.mapper

import app.player.PlayerAction2
import transistor.model.ActionResponse

class ActionMapper(
    private val modelsFactory: app.builders.ContainerBuilder,
    private val bottomSheetMapperProvider: BottomSheetMapperProvider
) {
    /**
     * Read from the provider on the first open-sheet mapping and reused after that.
     */
    private val bottomSheetMapper: BottomSheetMapper by lazy { bottomSheetMapperProvider.bottomSheetMapper }

    fun mapAction(actionResponse: ActionResponse): PlayerAction2? {
        // A new factory is built on each call; setSource runs only when accessibility is non-null.
        val actionFactory = modelsFactory.action {
            actionResponse.accessibility?.let {
                setSource(accessibilityText = it)
            }
        }
        // The when has no else branch, so a new ActionResponse subtype must get a branch here.
        return when (actionResponse) {
            is ActionResponse.Bookmark -> actionFactory.createPlayAction(
                actionResponse.id,
                actionResponse.params,
                actionResponse.analytics?.toAnalytics()
            )
            is ActionResponse.Favorite -> actionFactory.createPlayOptionsAction(
                actionResponse.id,
                actionResponse.params,
                actionResponse.analytics?.toAnalytics()
            )
            is ActionResponse.OpenLayout -> actionFactory.createDestinationAction(actionResponse.id)
            is ActionResponse.OpenSheet -> actionFactory.createBottomSheetAction(
                bottomSheetMapper.mapBottomSheet(
                    actionResponse.widget.widget
                )
            )
            is ActionResponse.Share -> actionFactory.createIdAction(actionResponse.id)
            is ActionResponse.Sleep -> actionFactory.createDefaultAction()
            is ActionResponse.Queue -> actionFactory.createNavigateAction(
                actionResponse.id,
                actionResponse.params
            )
            is ActionResponse.Download -> actionFactory.createDownloadAction(actionResponse.id)
            is ActionResponse.Unsupported -> null
        }
    }
}
