package com.talviren.design.compose.widgets.modal

import textresource.TextResource
import thumbnail.Thumbnail

/**
 * Sample modal content for previews: a title, a state text, no buttons, and a close button that
 * does nothing.
 */
fun rfModalPreviewUiModel(): ModalProperty = ModalProperty.StateDescriptionProperty(
    thumbnail = Thumbnail.None,
    title = TextResource.Value("Title"),
    state = ModalProperty.StateDescriptionProperty.StateDescription.Text(TextResource.Value("Description")),
    buttons = emptyList(),
    closeAction = {},
)
