/*
 * Converts a ButtonResponse into a Button through the DslFactory button builder. Action, style,
 * size and width are applied first, each through its own mapper, and then the response subtype
 * picks the builder method that finishes the button. Unsupported responses yield null, so callers
 * must handle a missing button.
 */
package app.mapper

import app.builder.Button
import app.builder.ContentListType
import app.builder.DslFactory as ModelsFactory
import app.widget.ButtonResponse

class ButtonMapper(
    private val actionMapper: ActionMapper,
    private val buttonStyleMapper: ButtonStateMapper,
    private val buttonSizeMapper: ScreenSizeParser,
    private val buttonWidthMapper: FillModeMapper,
    private val modelsFactory: ModelsFactory
)  {

    fun toButton(buttonResponse: ButtonResponse): Button? {
        // These four apply calls run for every subtype before the when picks the kind, so each
        // button gets the same action, state, size and width handling. Each call takes the raw
        // field and the function that converts it.
        return modelsFactory.button {
                applyAction(buttonResponse.action, actionMapper::mapAction)
                applyState(buttonResponse.style, buttonStyleMapper::parseButtonStyle)
                applySize(buttonResponse.size, buttonSizeMapper::parse)
                applyWidth(buttonResponse.width, buttonWidthMapper::toFillMode)
            }.let { builder ->
                when (buttonResponse) {
                    is ButtonResponse.PlayText -> {
                        // PlayText finishes as a toggle variant, while PlayIcon below finishes as
                        // a plain player-state button; both are keyed by the response id.
                        builder.playerStateToggleButton(buttonResponse.id)
                    }

                    is ButtonResponse.PlayIcon -> {
                        builder.playerStateButton(buttonResponse.id)
                    }

                    is ButtonResponse.FavoriteIcon -> {
                        // Favorite, Follow and Bookmark icons share one content-list builder, differing
                        // only in ContentListType, the same keys ActionStateMapper returns.
                        builder.contentListButton(buttonResponse.id, ContentListType.Favorite)
                    }

                    is ButtonResponse.FollowIcon -> {
                        builder.contentListButton(buttonResponse.id, ContentListType.Follow)
                    }

                    is ButtonResponse.BookmarkIcon -> {
                        builder.contentListButton(buttonResponse.id, ContentListType.Bookmark)
                    }

                    is ButtonResponse.DownloadIcon -> {
                        builder.downloadButton(buttonResponse.id)
                    }

                    is ButtonResponse.Text -> {
                        builder.textButton(buttonResponse.text)
                    }

                    is ButtonResponse.Icon -> {
                        builder.iconButton(buttonResponse.assetId)
                    }

                    is ButtonResponse.TextLeadingIcon -> {
                        builder.textIconButton(buttonResponse.text, buttonResponse.assetId)
                    }

                    is ButtonResponse.TextTrailingIcon -> {
                        // TextLeadingIcon and TextTrailingIcon both pass text and assetId but
                        // finish through different builder methods, textIconButton versus
                        // textIconSimpleButton.
                        builder.textIconSimpleButton(buttonResponse.text, buttonResponse.assetId)
                    }

                    is ButtonResponse.Radio -> {
                        builder.selectionButton(buttonResponse.id, buttonResponse.groupId)
                    }

                    is ButtonResponse.FollowTextLeadingIcon -> {
                        // FollowTextLeadingIcon uses the toggle form of the content-list builder
                        // with Follow, unlike FollowIcon, which uses the plain form.
                        builder.contentListToggleButton(buttonResponse.id, ContentListType.Follow)
                    }

                    is ButtonResponse.NotificationPermissionRequestText -> {
                        // None of the response's fields reach the builder; the button finishes as
                        // a placeholder.
                        builder.placeholderButton()
                    }

                    // Unsupported buttons are not rendered
                    is ButtonResponse.Unsupported -> null
                }
            }
    }

}
