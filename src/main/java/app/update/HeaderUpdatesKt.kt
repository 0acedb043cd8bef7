/*
 * Produces an updated screen header for a StateUpdate. updateHeader chooses the path: a TopBarMenu
 * update goes to applyOptionUpdate, which appends the update's buttons to the navigation bar menu.
 * Every other update goes to updateHeaderItems, which reruns buttonUpdater over each menu button
 * and highlightUpdater over the bottom container's highlight. Only Cover and Default layouts
 * change; Query and any other layout come back unchanged.
 */
package app.update

import app.builder.Button2
import fr.talviren.domain.models.ScreenLayout
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.StateUpdate
import app.header2.HeaderBottom

fun applyHighlight(
    header: HeaderBottom?,
    highlightUpdater: (ScreenModule) -> ScreenModule,
): HeaderBottom? {
    // A null header yields null, and a header without a highlight keeps a null highlight without
    // calling the updater.
    return header?.run {
        copy(highlight = highlight?.let { highlightUpdater(it) })
    }
}

private fun updateHeaderItems(
    header: ScreenLayout,
    buttonUpdater: (Button2) -> Button2,
    highlightUpdater: (ScreenModule) -> ScreenModule,
): ScreenLayout {
    // Cover and Default get identical treatment; run in the Default branch only shortens the field
    // access.
    return when (header) {
        is ScreenLayout.Cover ->
            header.copy(
                navigationBar = header.navigationBar.copy(
                    menu = header.navigationBar.menu.map { buttonUpdater(it) },
                ),
                bottomContainer = applyHighlight(header.bottomContainer, highlightUpdater),
            )

        is ScreenLayout.Default ->
            header.run {
                copy(
                    navigationBar = navigationBar.copy(
                        menu = navigationBar.menu.map { buttonUpdater(it) },
                    ),
                    bottomContainer = applyHighlight(bottomContainer, highlightUpdater),
                )
            }

        is ScreenLayout.Query -> header
        else -> header
    }
}

// Appends the update's buttons to the current menu and drops empty entries.
private fun mergeItems(
    list: List<Button2?>,
    menuUpdate: StateUpdate.TopBarMenu,
) = (list + menuUpdate.buttons).filterNotNull()

private fun applyOptionUpdate(
    header: ScreenLayout,
    menuUpdate: StateUpdate.TopBarMenu,
): ScreenLayout {
    // This path neither calls the updaters nor touches bottomContainer; only the menu grows.
    return when (header) {
        is ScreenLayout.Cover -> {
            header.run {
                copy(
                    navigationBar = navigationBar.copy(
                        menu = mergeItems(navigationBar.menu, menuUpdate),
                    ),
                )
            }
        }

        is ScreenLayout.Default ->
            header.run {
                copy(
                    navigationBar = navigationBar.copy(
                        menu = mergeItems(navigationBar.menu, menuUpdate),
                    ),
                )
            }

        is ScreenLayout.Query -> header
        else -> header
    }
}

fun updateHeader(
    header: ScreenLayout,
    update: StateUpdate,
    buttonUpdater: (Button2) -> Button2,
    highlightUpdater: (ScreenModule) -> ScreenModule,
): ScreenLayout {
    // Example: a TopBarMenu update carrying [c] on a Cover menu of [a, null, b] yields the menu
    // [a, b, c], with highlight and buttons otherwise unchanged.
    return when (update) {
        is StateUpdate.TopBarMenu -> applyOptionUpdate(header, update)
        else -> updateHeaderItems(header, buttonUpdater, highlightUpdater)
    }
}
