package playerview.extended

import D.L_2
import D.M_2
import D.N_2
import D.P_2
import D.b_2
import D.g_2
import V.C0_2
import V.O0_2
import androidx.compose.runtime.Composer
import V.o1_2
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.t_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.r0_2
import components.availableWidth
import components.contentColor
import components.iconButton
import components.playerColors
import components.playerText
import components.withAlpha
import config.PlayerConfig
import androidx.compose.ui.Alignment
import locals.LocalPlayerConfig
import model.ActionTitles
import model.PlayerAction
import app.player.theme.PlayerTheme
import styles.playerSpacing
import styles.playerTypography

/**
 * Column with the top action row and the title; the subtitle is added only when the
 * available width exceeds 300 dp and the font scale is below 1.6.
 **/
fun extendedActionTitles(actionTitles: ActionTitles, close: PlayerAction, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    // dirty uses the same three-bit slots as the other buttons: actionTitles, close, then
    // modifier.
    var dirty = changed
    val restartComposer = composer.g(645063789)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.R(actionTitles)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.R(close)) 32 else 16
    }
    val modifierDefaulted = defaults and 4
    var resolvedModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.R(modifier)) 256 else 128
    }
    // The body is skipped only when all three arguments are unchanged and the composer allows
    // skipping.
    if ((dirty and 0x93) == 146 && restartComposer.h()) {
        restartComposer.J()
    } else {
        if (modifierDefaulted != 0) {
            resolvedModifier = Modifier
        }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(645063789, dirty, -1,
                    "com.example.player.playerview.view.extended.ExtendedActionTitles (ExtendedActionTitles.kt:32)")
        }
        restartComposer.y(-483455358)
        // The column layout policy is built from a vertical arrangement and a horizontal
        // alignment; the node set up below uses it.
        val columnPolicy = g_2.a(b_2.a.h(), Alignment.a.k(), restartComposer, 0)
        restartComposer.y(-1323940314)
        val compositeKeyHash = V.i_2.a(restartComposer, 0)
        val localMap = restartComposer.n()
        val nodeCompanion = C0.g_2.N
        val nodeFactory = nodeCompanion.a()
        val materialized = A0.v_2.a(resolvedModifier)
        // Building a layout node needs an applier; V.i_2.c() is called when there is none.
        if (restartComposer.i() == null) {
            V.i_2.c()
        }
        restartComposer.F()
        // A node is created only on first insertion; later passes reuse the existing node.
        if (restartComposer.e()) {
            restartComposer.l(nodeFactory)
        } else {
            restartComposer.o()
        }
        val updater = o1_2.a(restartComposer)
        o1_2.b(updater, columnPolicy, nodeCompanion.c())
        o1_2.b(updater, localMap, nodeCompanion.e())
        val setKeyHash = nodeCompanion.b()
        // The composite key hash is written to the node only when it is new or differs from the
        // stored one.
        if (updater.e() || updater.z() != compositeKeyHash) {
            updater.p(compositeKeyHash)
            updater.I(compositeKeyHash, setKeyHash)
        }
        materialized.invoke(O0_2.a(O0_2.b(restartComposer)), restartComposer, 0)
        restartComposer.y(2058660585)
        val columnScope = D.i_2.a
        // Shifting dirty left by three moves close's bits into the third slot, where topActionRow
        // expects them.
        topActionRow(actionTitles.actions, actionTitles.theme, close, restartComposer, (dirty shl 3) and 0x380)
        // Title and subtitle share one text color: the theme's content color with the alpha of
        // actionTitles.
        val textColor = withAlpha(contentColor(playerColors(actionTitles.theme, restartComposer, 0), restartComposer, 0), actionTitles.alpha)
        val title = actionTitles.title
        val materialTheme = androidx.compose.material3.MaterialTheme.a
        val themeStable = androidx.compose.material3.MaterialTheme.b
        playerText(title, playerTypography(materialTheme, restartComposer, themeStable).titleStyle, textColor, actionTitles.titleMaxLines, null, restartComposer, 0, 16)
        P_2.a(t_2.i(Modifier, playerSpacing(materialTheme, restartComposer, themeStable).titleSpacing), restartComposer, 0)
        val showSubtitle: Boolean
        // The subtitle may show only when the available width is greater than 300 dp and the font
        // scale is below 1.6; at exactly 300 dp it stays hidden.
        if (Dp.g(availableWidth(restartComposer, 0), Dp.h(300f)) > 0) {
            // Each branch opens its own group key, so moving from one branch to the other swaps
            // out the group instead of patching it.
            restartComposer.y(-39544390)
            showSubtitle = (restartComposer.C(r0_2.e()) as Z0.d_2).d1() < 1.6f
            restartComposer.Q()
        } else {
            restartComposer.y(-1225874853)
            restartComposer.Q()
            showSubtitle = false
        }
        // A null subtitle is never drawn, whatever the width.
        if (actionTitles.subtitle != null && showSubtitle) {
            restartComposer.y(-1225767123)
            playerText(actionTitles.subtitle, playerTypography(materialTheme, restartComposer, themeStable).subtitleStyle, textColor, actionTitles.subtitleMaxLines, null, restartComposer, 0, 16)
            restartComposer.Q()
        } else {
            restartComposer.y(-1225521107)
            restartComposer.Q()
        }
        // These calls close the groups and the node opened above, in reverse order; leaving out
        // any one of them breaks the group structure.
        restartComposer.Q()
        restartComposer.r()
        restartComposer.Q()
        restartComposer.Q()
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
    val scope = restartComposer.j()
    if (scope != null) {
        val finalModifier = resolvedModifier
        scope.a { nextComposer, force ->
            extendedActionTitlesRecompose(actionTitles, close, finalModifier, changed, defaults, nextComposer, force)
        }
    }
}

private fun extendedActionTitlesRecompose(actionTitles: ActionTitles, close: PlayerAction, modifier: Modifier?, changed: Int, defaults: Int, composer: Composer, force: Int) {
    extendedActionTitles(actionTitles, close, modifier, composer, C0_2.a(changed or 1), defaults)
}

/**
 * Row of the leading actions, followed by the cast button, the trailing actions and,
 * when the player config asks for it, the close button.
 **/
private fun topActionRow(actions: ActionTitles.LeadingAndTrailing, theme: PlayerTheme, close: PlayerAction, composer: Composer, changed: Int) {
    var dirty = changed
    val restartComposer = composer.g(-1782756926)
    // Slots: actions take bits 1 to 3, theme 4 to 6, close 7 to 9.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.R(actions)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.R(theme)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.R(close)) 256 else 128
    }
    if ((dirty and 0x93) == 146 && restartComposer.h()) {
        restartComposer.J()
    } else {
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(-1782756926, dirty, -1,
                    "com.example.player.playerview.view.extended.TopActionRow (ExtendedActionTitles.kt:68)")
        }
        val arrangement = b_2.a
        val rowArrangement = arrangement.f()
        val modifierCompanion = Modifier
        // The row fills the full width and is at least 24 dp tall.
        val rowModifier = t_2.b(t_2.h(modifierCompanion, 0.0f, 1, null), 0.0f, Dp.h(24f), 1, null)
        restartComposer.y(693286680)
        val alignmentCompanion = Alignment.a
        val rowPolicy = L_2.a(rowArrangement, alignmentCompanion.l(), restartComposer, 6)
        restartComposer.y(-1323940314)
        val rowKeyHash = V.i_2.a(restartComposer, 0)
        val rowLocalMap = restartComposer.n()
        val nodeCompanion = C0.g_2.N
        val rowNodeFactory = nodeCompanion.a()
        val rowMaterialized = A0.v_2.a(rowModifier)
        if (restartComposer.i() == null) {
            V.i_2.c()
        }
        restartComposer.F()
        if (restartComposer.e()) {
            restartComposer.l(rowNodeFactory)
        } else {
            restartComposer.o()
        }
        val rowUpdater = o1_2.a(restartComposer)
        o1_2.b(rowUpdater, rowPolicy, nodeCompanion.c())
        o1_2.b(rowUpdater, rowLocalMap, nodeCompanion.e())
        val rowSetKeyHash = nodeCompanion.b()
        if (rowUpdater.e() || rowUpdater.z() != rowKeyHash) {
            rowUpdater.p(rowKeyHash)
            rowUpdater.I(rowKeyHash, rowSetKeyHash)
        }
        rowMaterialized.invoke(O0_2.a(O0_2.b(restartComposer)), restartComposer, 0)
        restartComposer.y(2058660585)
        val rowScope = N_2.a
        val leadingArrangement = arrangement.g()
        // The leading and trailing blocks both have weight 1, so each gets half of the row's
        // width.
        val leadingModifier = M_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null)
        restartComposer.y(693286680)
        val leadingPolicy = L_2.a(leadingArrangement, alignmentCompanion.l(), restartComposer, 6)
        restartComposer.y(-1323940314)
        val leadingKeyHash = V.i_2.a(restartComposer, 0)
        val leadingLocalMap = restartComposer.n()
        val leadingNodeFactory = nodeCompanion.a()
        val leadingMaterialized = A0.v_2.a(leadingModifier)
        if (restartComposer.i() == null) {
            V.i_2.c()
        }
        restartComposer.F()
        if (restartComposer.e()) {
            restartComposer.l(leadingNodeFactory)
        } else {
            restartComposer.o()
        }
        val leadingUpdater = o1_2.a(restartComposer)
        o1_2.b(leadingUpdater, leadingPolicy, nodeCompanion.c())
        o1_2.b(leadingUpdater, leadingLocalMap, nodeCompanion.e())
        val leadingSetKeyHash = nodeCompanion.b()
        if (leadingUpdater.e() || leadingUpdater.z() != leadingKeyHash) {
            leadingUpdater.p(leadingKeyHash)
            leadingUpdater.I(leadingKeyHash, leadingSetKeyHash)
        }
        leadingMaterialized.invoke(O0_2.a(O0_2.b(restartComposer)), restartComposer, 0)
        restartComposer.y(2058660585)
        restartComposer.y(-1869517670)
        val leadingIterator = actions.leading.iterator()
        while (leadingIterator.hasNext()) {
            // Leading actions use extendedActionButton with every optional argument left to its
            // default (mask 6).
            extendedActionButton(leadingIterator.next(), null, null, restartComposer, 0, 6)
        }
        restartComposer.Q()
        restartComposer.Q()
        restartComposer.r()
        restartComposer.Q()
        restartComposer.Q()
        val trailingArrangement = b_2.a.c()
        val castModifier = Modifier
        val trailingModifier = M_2.b(rowScope, castModifier, 1.0f, false, 2, null)
        restartComposer.y(693286680)
        val trailingPolicy = L_2.a(trailingArrangement, Alignment.a.l(), restartComposer, 6)
        restartComposer.y(-1323940314)
        val trailingKeyHash = V.i_2.a(restartComposer, 0)
        val trailingLocalMap = restartComposer.n()
        val trailingNodeCompanion = C0.g_2.N
        val trailingNodeFactory = trailingNodeCompanion.a()
        val trailingMaterialized = A0.v_2.a(trailingModifier)
        if (restartComposer.i() == null) {
            V.i_2.c()
        }
        restartComposer.F()
        if (restartComposer.e()) {
            restartComposer.l(trailingNodeFactory)
        } else {
            restartComposer.o()
        }
        val trailingUpdater = o1_2.a(restartComposer)
        o1_2.b(trailingUpdater, trailingPolicy, trailingNodeCompanion.c())
        o1_2.b(trailingUpdater, trailingLocalMap, trailingNodeCompanion.e())
        val trailingSetKeyHash = trailingNodeCompanion.b()
        if (trailingUpdater.e() || trailingUpdater.z() != trailingKeyHash) {
            trailingUpdater.p(trailingKeyHash)
            trailingUpdater.I(trailingKeyHash, trailingSetKeyHash)
        }
        trailingMaterialized.invoke(O0_2.a(O0_2.b(restartComposer)), restartComposer, 0)
        restartComposer.y(2058660585)
        val trailingScope = N_2.a
        // The trailing icons and the close button use 40 dp instead of the 48 dp default.
        val buttonSize = Dp.h(40f)
        // theme's bits are moved down into the first slot; 0x30 marks castModifier as unchanged,
        // as it is always Modifier.
        castButton(theme, castModifier, restartComposer, ((dirty shr 3) and 0xe) or 0x30)
        restartComposer.y(-1869506798)
        val trailingIterator = actions.trailing.iterator()
        while (trailingIterator.hasNext()) {
            iconButton(trailingIterator.next(), null, buttonSize, 0L, 0L, restartComposer, 384, 26)
        }
        restartComposer.Q()
        // Only PlayerConfig.showCloseButton decides whether the close button is shown; the close
        // action is passed in either way.
        if ((restartComposer.C(LocalPlayerConfig) as PlayerConfig).showCloseButton) {
            restartComposer.y(-2119980516)
            // close's bits move into the first slot; defaults 4 lets closeButton supply the
            // modifier.
            closeButton(close, buttonSize, null, restartComposer, ((dirty shr 6) and 0xe) or 0x30, 4)
            restartComposer.Q()
        } else {
            restartComposer.y(-2119906519)
            restartComposer.Q()
        }
        // Closes the trailing row, the outer row and their groups, in the reverse of the order
        // they were opened.
        restartComposer.Q()
        restartComposer.r()
        restartComposer.Q()
        restartComposer.Q()
        restartComposer.Q()
        restartComposer.r()
        restartComposer.Q()
        restartComposer.Q()
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
    val scope = restartComposer.j()
    if (scope != null) {
        scope.a { nextComposer, force -> topActionRowRecompose(actions, theme, close, changed, nextComposer, force) }
    }
}

private fun topActionRowRecompose(actions: ActionTitles.LeadingAndTrailing, theme: PlayerTheme, close: PlayerAction, changed: Int, composer: Composer, force: Int) {
    topActionRow(actions, theme, close, composer, C0_2.a(changed or 1))
}
