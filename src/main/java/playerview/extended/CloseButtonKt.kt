package playerview.extended

import androidx.compose.material3.MaterialTheme
import V.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import components.iconButton
import app.di15.ActionType
import app.progress.ButtonContent
import model.ButtonIcon
import model.ButtonState
import model.PlayerAction
import app.player.theme.PlayerTheme
import styles.playerColorScheme

/**
 * A button that closes the extended player.
 *
 * @param close The action run when the button is pressed.
 * @param buttonSize The size of the button, 48 dp by default.
 * @param modifier The modifier to be applied to the button.
 **/
fun closeButton(close: PlayerAction, buttonSize: Float, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    // Each parameter takes three bits in dirty: bits 1 to 3 for close, 4 to 6 for size, 7 to 9 for
    // modifier.
    var dirty = changed
    var size = buttonSize
    val restartComposer = composer.g(-1023329619)
    // A set bit in defaults means the caller left out that argument, so its slot is marked as
    // unchanged right away.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.R(close)) 4 else 2) or changed
    }
    val sizeDefaulted = defaults and 2
    if (sizeDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.b(size)) 32 else 16
    }
    val modifierDefaulted = defaults and 4
    var resolvedModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.R(modifier)) 256 else 128
    }
    // Mask 0x93 takes one flag bit per parameter plus the force bit; 146 means all three are
    // unchanged and nothing forces a redraw, so the body may be skipped.
    if ((dirty and 0x93) == 146 && restartComposer.h()) {
        restartComposer.J()
    } else {
        // Defaults are filled in only inside the body, so a skipped pass leaves the earlier values
        // in place.
        if (sizeDefaulted != 0) {
            // With no size given the button is 48 dp.
            size = Dp.h(48f)
        }
        if (modifierDefaulted != 0) {
            resolvedModifier = Modifier
        }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(-1023329619, dirty, -1,
                    "com.example.player.playerview.view.extended.CloseButton (CloseButton.kt:21)")
        }
        val state = createCloseButtonState(close)
        val materialTheme = MaterialTheme.a
        val themeStable = MaterialTheme.b
        iconButton(state, resolvedModifier, size,
                playerColorScheme(materialTheme, restartComposer, themeStable).buttonBackground,
                playerColorScheme(materialTheme, restartComposer, themeStable).buttonContent,
                restartComposer, ((dirty shr 3) and 0x70) or ((dirty shl 3) and 0x380), 0)
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
    val scope = restartComposer.j()
    if (scope != null) {
        // The restart lambda captures the resolved size and modifier, but defaults is passed along
        // too, so a restart fills them in again.
        val finalSize = size
        val finalModifier = resolvedModifier
        scope.a { nextComposer, force ->
            closeButtonRecompose(close, finalSize, finalModifier, changed, defaults, nextComposer, force)
        }
    }
}

private fun closeButtonRecompose(close: PlayerAction, buttonSize: Float, modifier: Modifier?, changed: Int, defaults: Int, composer: Composer, force: Int) {
    closeButton(close, buttonSize, modifier, composer, C0_2.a(changed or 1), defaults)
}

private fun createCloseButtonState(close: PlayerAction): ButtonState {
    // The close button always uses FIXED_LIGHT and the Clear style, whatever theme the player has.
    return ButtonState(
        PlayerTheme.FIXED_LIGHT,
        ButtonContent.Icon(ButtonIcon("Fermer le lecteur multim\u00e9dia \u00e9tendu", ActionType.Close)),
        ButtonState.Style.Clear,
        close
    )
}
