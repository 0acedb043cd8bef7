/*
 * Builds a snack bar Message from its text and button. ButtonMapper is read from the provider's
 * buttonMapper property only when the first snack bar is mapped, and is reused after that.
 */
package app.mapper

import app.message.SnackBarResponse
import app.widget.ButtonResponse
import app.builder.DslFactory
import fr.talviren.domain.models.Message

class SnackBarMapper(
    modelsFactory: DslFactory,
    buttonMapperProvider: Database,
) {
    private val modelsFactory: DslFactory
    private val buttonMapperLazy: Lazy<ButtonMapper>

    init {
        this.modelsFactory = modelsFactory

        buttonMapperLazy =
            lazy {
                buttonMapperProvider.buttonMapper
            }
    }

    fun mapSnackBar(response: SnackBarResponse): Message =
        modelsFactory.snackBar {
            setText(response.text)
            // Throws IllegalArgumentException if toButton returns null, so a button that cannot be
            // mapped fails the whole snack bar.
            mapAction(response.button) { requireNotNull(buttonMapper.toButton(it as ButtonResponse)) }
        }.build()

    private val buttonMapper: ButtonMapper
        get() = buttonMapperLazy.value
}
