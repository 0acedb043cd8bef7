/*
 * Gathers the parts of a story hero card and assembles them into a CardStory at a given chapter
 * index. Each apply method wraps its transform in runCatching, so a throwing transform leaves the
 * field as it was. Every field except secondaryButton is lateinit with no default. Each of those
 * must therefore have been set by a successful apply call before buildHero, or reading it throws
 * UninitializedPropertyAccessException.
 */
package app.layout5

import app.builder.Button2
import app.builder.TextModel
import app.builder.CardStory
import app.builder.ProgressState
import fr.talviren.domain.models.Action
import image.ImageShape
import logo.Logo
import paint.Paint

class HeroBuilder {

    private lateinit var title: TextModel
    private lateinit var subtitle: TextModel
    private lateinit var logo: Logo
    private lateinit var backgroundImage: ImageShape
    private lateinit var overlay: Paint
    private lateinit var primaryButton: Button2
    private var secondaryButton: Button2? = null
    private lateinit var displayAction: Action

    fun applyTitle(value: Any?, transform: (Any?) -> TextModel) {
        runCatching { transform(value) }.onSuccess { title = it }
    }

    fun applySubtitle(value: Any?, transform: (Any?) -> TextModel) {
        runCatching { transform(value) }.onSuccess { subtitle = it }
    }

    fun applyLogo(value: Any?, transform: (Any?) -> Logo) {
        runCatching { transform(value) }.onSuccess { logo = it }
    }

    fun applyBackgroundImage(value: Any?, transform: (Any?) -> ImageShape?) {
        // requireNotNull makes a null result fail as well, so null, like an exception, keeps the
        // earlier image; applyPrimaryButton and applyDisplayAction skip null the same way.
        runCatching { requireNotNull(transform(value)) }.onSuccess { backgroundImage = it }
    }

    fun applyOverlay(value: Any?, transform: (Any?) -> Paint) {
        runCatching { transform(value) }.onSuccess { overlay = it }
    }

    fun applyPrimaryButton(value: Any?, transform: (Any?) -> Button2?) {
        runCatching { transform(value) }.getOrNull()?.let { primaryButton = it }
    }

    fun applySecondaryButton(value: Any?, transform: (Any?) -> Button2?) {
        // onSuccess assigns a null result, so null removes the secondary button, and buildHero
        // then passes it on as null.
        runCatching { transform(value) }.onSuccess { secondaryButton = it }
    }

    fun applyDisplayAction(value: Any?, transform: (Any?) -> Action?) {
        runCatching { transform(value) }.getOrNull()?.let { displayAction = it }
    }

    /**
     * progress is the chapter's index in the story; its clip progress starts as not started and
     * comes later through the clip progress updates.
     */
    fun buildHero(progress: Int): CardStory {
        return CardStory(
            title = title,
            subtitle = subtitle,
            logo = logo,
            index = progress,
            clipProgress = ProgressState.NotStarted,
            backgroundImage = backgroundImage,
            overlay = overlay,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            displayAction = displayAction
        )
    }
}
