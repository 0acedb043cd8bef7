package app.update

import app.builder.Button
import app.builder.CardStory
import fr.talviren.domain.models.Action

/**
 * A story card is updated through its buttons and its display action; the other fields stay as
 * they are.
 */
fun updateCardStory(
    story: CardStory,
    buttonUpdater: (Button) -> Button,
    actionUpdater: (Action) -> Action,
): CardStory = story.copy(
    primaryButton = buttonUpdater(story.primaryButton),
    secondaryButton = story.secondaryButton?.let(buttonUpdater),
    displayAction = actionUpdater(story.displayAction),
)
