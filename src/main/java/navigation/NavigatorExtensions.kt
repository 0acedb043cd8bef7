package navigation

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * Pops the [Navigator] back to a [Screen] with the same [Screen.key] as
 * [screen]. Adds [screen] to the top of the stack if no such screen is found.
 *
 * @param screen The screen to add.
 */
fun Navigator.pushIfAbsent(screen: Screen) {
    // popUntil returns true only when a screen with a matching key is found, so we stop there
    // instead of pushing a duplicate.
    if (popUntil { it.key == screen.key }) return
    push(screen)
}
