package app.layout.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.ConstrainedContent
import app.layout.LayoutDefaultContent
import app.theme.space.getRfSpacing
import app.ui.layout.EmptyState
import app.ui.model.LayoutUiModel
import app.ui.model.SectionUiModel
import material.AppTheme
import runtime.BitUtils
import runtime.ComposeStateKt
import runtime.Composer
import runtime.ComposerKt
import runtime.MutableState
import runtime.RecomposeScope
import theme.RfColors
import ui.error.ErrorScreen

// `changed` carries the caller's stability bits per parameter, `defaults` marks parameters whose default value must be used.
fun LayoutContent(
    layoutUiModel: LayoutUiModel,
    modifier: Modifier?,
    expanded: MutableState<Boolean>?,
    onAction: (() -> Unit)?,
    scale: MutableState<Float>?,
    contentPadding: PaddingValues?,
    onToggle: ((Boolean) -> Unit)?,
    slotContent: ((Composer, Int) -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty: Int = changed
    var modifier: Modifier? = modifier
    var expanded: MutableState<Boolean>? = expanded
    var onAction: (() -> Unit)? = onAction
    var scale: MutableState<Float>? = scale
    var contentPadding: PaddingValues? = contentPadding
    var onToggle: ((Boolean) -> Unit)? = onToggle
    var slotContent: ((Composer, Int) -> Unit)? = slotContent
    val currentComposer: Composer = composer.startRestartGroup(-1552783929)
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (currentComposer.changed(layoutUiModel)) 4 else 2) or changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 48 == 0) {
        dirty = dirty or if (currentComposer.changed(modifier)) 32 else 16
    }
    if (changed and 384 == 0) {
        // `expanded` has no default-bit shortcut: it is only compared when the caller supplied it,
        // otherwise it is reported unchanged and the fresh default state is cleared from `dirty`
        // below.
        dirty = dirty or if (defaults and 4 == 0 && currentComposer.changed(expanded)) 256 else 128
    }
    if (defaults and 8 != 0) {
        dirty = dirty or 3072
    } else if (changed and 3072 == 0) {
        dirty = dirty or if (currentComposer.changedInstance(onAction)) 2048 else 1024
    }
    if (changed and 24576 == 0) {
        dirty = dirty or if (defaults and 16 == 0 && currentComposer.changed(scale)) 16384 else 8192
    }
    if (defaults and 32 != 0) {
        dirty = dirty or 196608
    } else if (changed and 196608 == 0) {
        dirty = dirty or if (currentComposer.changed(contentPadding)) 131072 else 65536
    }
    if (defaults and 64 != 0) {
        dirty = dirty or 1572864
    } else if (changed and 1572864 == 0) {
        dirty = dirty or if (currentComposer.changedInstance(onToggle)) 1048576 else 524288
    }
    if (defaults and 128 != 0) {
        dirty = dirty or 12582912
    } else if (changed and 12582912 == 0) {
        dirty = dirty or if (currentComposer.changedInstance(slotContent)) 8388608 else 4194304
    }
    // Each parameter uses two dirty bits (slot 0 at bits 1-2, slot 1 at bits 4-5, and so on); bit
    // 0 is the forced flag. The mask keeps the low bit of each slot plus bit 0, and 4793490 means
    // every slot reports "unchanged" and bit 0 is clear, so the whole body can be skipped.
    if ((dirty and 4793491) == 4793490 && currentComposer.skipping) {
        currentComposer.skipToGroupEnd()
    } else {
        currentComposer.startDefaults()
        // Defaults are recomputed on first composition or when the caller did not force-recompose;
        // otherwise the previous values stay in the slot table and are skipped.
        if (changed and 1 == 0 || currentComposer.defaultsInvalid) {
            if (defaults and 2 != 0) {
                modifier = Modifier
            }
            if (defaults and 4 != 0) {
                expanded = ComposeStateKt.mutableStateOf(false)
                // A newly created state has no stable identity to compare, so its slot bits are
                // cleared rather than reported as unchanged.
                dirty = dirty and 896.inv()
            }
            if (defaults and 8 != 0) {
                currentComposer.startReplaceableGroup(527456503)
                // The no-op callback is remembered so the same instance is passed on every
                // recomposition and callees do not see a changed lambda.
                var remembered: Any? = currentComposer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = {}
                    currentComposer.updateRememberedValue(remembered)
                }
                // Unchecked cast; the remembered slot inside this replaceable group only ever
                // holds the lambda stored just above.
                onAction = remembered as () -> Unit
                currentComposer.endReplaceableGroup()
            }
            if (defaults and 16 != 0) {
                scale = ComposeStateKt.mutableStateOf(0.0f)
                dirty = dirty and 57344.inv()
            }
            if (defaults and 32 != 0) {
                contentPadding = PaddingValues(0.dp, 0.dp)
            }
            if (defaults and 64 != 0) {
                currentComposer.startReplaceableGroup(527461879)
                var remembered: Any? = currentComposer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = { _: Boolean -> }
                    currentComposer.updateRememberedValue(remembered)
                }
                onToggle = remembered as (Boolean) -> Unit
                currentComposer.endReplaceableGroup()
            }
            if (defaults and 128 != 0) {
                slotContent = LayoutContentSingletons.defaultSlotContent
            }
        } else {
            // Defaults were kept from the previous composition, so only the dirty bits for the
            // state defaults are reset to match the branch above.
            currentComposer.skipToGroupEnd()
            if (defaults and 4 != 0) {
                dirty = dirty and 896.inv()
            }
            if (defaults and 16 != 0) {
                dirty = dirty and 57344.inv()
            }
        }
        currentComposer.endDefaults()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1552783929, dirty, -1, "com.talviren.view.common.layout.content.LayoutContent (LayoutContent.kt:33)")
        }
        if (layoutUiModel is LayoutUiModel.ContentLayout) {
            currentComposer.startReplaceableGroup(527466800)
            // Remaps slots for `renderState`: shifting right by 3 moves expanded..onToggle from
            // slots 2-6 to slots 1-5, and shifting left by 15 moves `modifier` from slot 1 to slot
            // 6 (bits 19-21). `section` gets no bits, so it is compared again.
            renderState(layoutUiModel.section, expanded, onAction, scale, contentPadding, onToggle, modifier, currentComposer, dirty shr 3 and 524272 or (dirty shl 15 and 3670016))
            currentComposer.endReplaceableGroup()
        } else if (layoutUiModel is LayoutUiModel.SlotLayout) {
            currentComposer.startReplaceableGroup(527478749)
            // `slotContent` sits in slot 7 (bits 22-23); shifting by 21 and masking with 14 puts
            // its bits into slot 0 of the lambda call. It is non-null here because a missing value
            // is replaced by the default singleton.
            slotContent!!.invoke(currentComposer, dirty shr 21 and 14)
            currentComposer.endReplaceableGroup()
        } else if (layoutUiModel is LayoutUiModel.EmptyLayout) {
            currentComposer.startReplaceableGroup(527480312)
            // `modifier` is non-null here because a missing value defaults to `Modifier`; the
            // error screen fills the size and applies the theme's primary background and screen
            // padding.
            ErrorScreen.ErrorContent(modifier!!.fillMaxSize().background(RfColors.getRfColors(AppTheme, currentComposer, AppTheme.stable).backgrounds.primary).padding(getRfSpacing(AppTheme, currentComposer, AppTheme.stable).screenPadding), currentComposer, 0)
            currentComposer.endReplaceableGroup()
        } else {
            currentComposer.startReplaceableGroup(527465252)
            currentComposer.endReplaceableGroup()
            // Reached only if a new `LayoutUiModel` subtype is added without a branch here.
            throw NoWhenBranchMatchedException()
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: RecomposeScope? = currentComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ ->
            LayoutContent(layoutUiModel, modifier, expanded, onAction, scale, contentPadding, onToggle, slotContent, nextComposer, BitUtils.updateChangedFlags(changed or 1), defaults)
        }
    }
}

/**
 * Picks the composable for each section variant and forwards only the parameters that variant
 * uses, remapping each one's two dirty bits to the slot it occupies in the callee.
 */
private fun renderState(
    section: SectionUiModel,
    expanded: MutableState<Boolean>?,
    onAction: (() -> Unit)?,
    scale: MutableState<Float>?,
    contentPadding: PaddingValues?,
    onToggle: ((Boolean) -> Unit)?,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    var dirty: Int = changed
    val currentComposer: Composer = composer.startRestartGroup(991656995)
    if (changed and 6 == 0) {
        dirty = (if (currentComposer.changed(section)) 4 else 2) or changed
    }
    if (changed and 48 == 0) {
        dirty = dirty or if (currentComposer.changed(expanded)) 32 else 16
    }
    if (changed and 384 == 0) {
        dirty = dirty or if (currentComposer.changedInstance(onAction)) 256 else 128
    }
    if (changed and 3072 == 0) {
        dirty = dirty or if (currentComposer.changed(scale)) 2048 else 1024
    }
    if (changed and 24576 == 0) {
        dirty = dirty or if (currentComposer.changed(contentPadding)) 16384 else 8192
    }
    if (changed and 196608 == 0) {
        dirty = dirty or if (currentComposer.changedInstance(onToggle)) 131072 else 65536
    }
    if (changed and 1572864 == 0) {
        dirty = dirty or if (currentComposer.changed(modifier)) 1048576 else 524288
    }
    // 599187 keeps bit 0 and the low bit of slots 0-6; 599186 means all seven parameters report
    // unchanged.
    if ((599187 and dirty) == 599186 && currentComposer.skipping) {
        currentComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(991656995, dirty, -1, "com.talviren.view.common.layout.content.Success (LayoutContent.kt:63)")
        }
        if (section is SectionUiModel.Default) {
            currentComposer.startReplaceableGroup(1076689152)
            // Each `shl 9` moves a slot three places up: `expanded` goes from slot 1 to slot 4,
            // `onAction` from 2 to 5, `scale` from 3 to 6, `contentPadding` from 4 to 7. `shr 12`
            // moves `modifier` from slot 6 to slot 2. The final 256 selects the callee's default
            // for one parameter.
            LayoutDefaultContent.LayoutDefaultContent(section.content, section.showHeader, modifier, section.isScrollable, expanded, onAction, scale, contentPadding, false, currentComposer, (dirty shr 12 and 896) or (dirty shl 9 and 57344) or (dirty shl 9 and 458752) or (dirty shl 9 and 3670016) or (dirty shl 9 and 29360128), 256)
            currentComposer.endReplaceableGroup()
        } else if (section is SectionUiModel.Constrained) {
            currentComposer.startReplaceableGroup(2112955271)
            ConstrainedContent.ConstrainedContent(section.content, contentPadding, modifier, false, currentComposer, dirty shr 9 and 112 or (dirty shr 12 and 896), 8)
            currentComposer.endReplaceableGroup()
        } else if (section is SectionUiModel.Tabbed) {
            currentComposer.startReplaceableGroup(1077303913)
            // `scale` and `contentPadding` move from slots 3-4 to slots 1-2, and `modifier` moves
            // from slot 6 to slot 3.
            layoutTabbedContent(section, scale, contentPadding, modifier, currentComposer, (dirty shr 6 and 1008) or (dirty shr 9 and 7168), 0)
            currentComposer.endReplaceableGroup()
        } else if (section is SectionUiModel.Paged) {
            currentComposer.startReplaceableGroup(2112968620)
            LayoutPagedContent(section, modifier, currentComposer, dirty shr 15 and 112, 0)
            currentComposer.endReplaceableGroup()
        } else if (section is SectionUiModel.Bidirectional) {
            currentComposer.startReplaceableGroup(2112973441)
            LayoutBidirectionalContent(section.content, contentPadding, modifier, false, currentComposer, dirty shr 9 and 112 or (dirty shr 12 and 896), 8)
            currentComposer.endReplaceableGroup()
        } else if (section is SectionUiModel.Empty) {
            currentComposer.startReplaceableGroup(1077859495)
            EmptyState.EmptyState(section.content, modifier, contentPadding, false, currentComposer, dirty shr 15 and 112 or (dirty shr 6 and 896), 8)
            currentComposer.endReplaceableGroup()
        } else if (section is SectionUiModel.ImageDetail) {
            currentComposer.startReplaceableGroup(2112985871)
            LayoutImageDetailContent(section, onToggle, modifier, currentComposer, dirty shr 12 and 1008, 0)
            currentComposer.endReplaceableGroup()
        } else {
            currentComposer.startReplaceableGroup(2112941206)
            currentComposer.endReplaceableGroup()
            // Reached only if a `SectionUiModel` subtype has no branch above.
            throw NoWhenBranchMatchedException()
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: RecomposeScope? = currentComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ ->
            renderState(section, expanded, onAction, scale, contentPadding, onToggle, modifier, nextComposer, BitUtils.updateChangedFlags(changed or 1))
        }
    }
}
