/*
 * Renders one accessory slot. The Accessory subtype picks the widget: text, button, checkbox,
 * progress button, logo or icon, and a null accessory draws nothing. DropZoneMini builds a change
 * mask from $changed and $default, fills defaulted parameters from the theme, and skips the body
 * when nothing changed. It ends by registering a restart callback that calls it again with the
 * resolved values. Each subtype draws inside its own replaceable group with a distinct key.
 */
package widgets;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.Modifier;

import app.card.widgets.RowProgressButtonKt;
import app.widgets.button.RfButtonKt;

import button.ButtonUiModel;

import checkbox.CheckBoxKt;

import app.ui.model.Accessory;
import app.ui.model.IconUiModel;
import app.ui.model.LogoUiModel;
import app.ui.model.RowProgressButtonUiModel;
import app.ui.model.TextUiModel;

import icon.RfIconKt;

import theme.RfColors;

import ui.checkbox.CheckBoxUiModel;

import unnamed.Parser;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public abstract class DropZoneMiniKt {
    public static final void DropZoneMini(final Accessory accessory, boolean enabled, float iconPadding, long iconTint, Modifier modifier, Composer composer, final int $changed, final int $default) {
        Modifier rotatedModifier;
        Composer $composer = composer.startRestartGroup(992280865);
        int $dirty = $changed;
        // Each parameter owns a slot in $dirty: accessory 6, enabled 48, iconPadding 384, iconTint
        // 3072, modifier 24576. A defaulted accessory sets both bits (6); otherwise the composer
        // comparison gives 4 for changed and 2 for same.
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= $composer.changed(accessory) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            // A defaulted enabled or iconTint is marked same here (16 or 1024), because its real
            // value is only resolved from the theme further down.
            $dirty |= ($default & 2) == 0 && $composer.changed(enabled) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.changed(iconPadding) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($default & 8) == 0 && $composer.changed(iconTint) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
            rotatedModifier = modifier;
        } else if (($changed & 24576) == 0) {
            rotatedModifier = modifier;
            $dirty |= $composer.changed(rotatedModifier) ? 16384 : 8192;
        } else {
            rotatedModifier = modifier;
        }
        // The mask 9363 keeps bit 0 plus each slot's lower bit (2, 16, 128, 1024, 8192). The
        // result equals 9362 only when every slot reads same or both-bits and bit 0 is clear; only
        // then, while skipping, is the body skipped.
        if (($dirty & 9363) != 9362 || !$composer.getSkipping()) {
            $composer.startDefaults();
            // Bit 0 of $changed is set by the restart callback, which already passes resolved
            // values, so defaults are recomputed only on a first call or when the composer reports
            // them invalid.
            if (($changed & 1) == 0 || $composer.getDefaultsInvalid()) {
                if (($default & 2) != 0) {
                    enabled = Parser.resolveBoolean(MaterialTheme.INSTANCE, $composer, MaterialTheme.$stable);
                    // -113 clears enabled's whole slot (16+32+64), so the theme-derived value no
                    // longer claims to be unchanged; -7169 below does the same for iconTint
                    // (1024+2048+4096).
                    $dirty &= -113;
                }
                if (($default & 4) != 0) {
                    // This default only reaches the logo branch; the icon branch applies its own
                    // fixed Dp.h(24).
                    iconPadding = Dp.h(24);
                }
                if (($default & 8) != 0) {
                    iconTint = RfColors.getRfColors(MaterialTheme.INSTANCE, $composer, MaterialTheme.$stable).getContent().getColorValue();
                    $dirty &= -7169;
                }
                if (($default & 16) != 0) {
                    rotatedModifier = Modifier.Companion;
                }
            } else {
                // On the skip path the defaulted slots are still cleared, so $dirty matches what
                // the first-call path would produce.
                $composer.skipToGroupEnd();
                if (($default & 2) != 0) {
                    $dirty &= -113;
                }
                if (($default & 8) != 0) {
                    $dirty &= -7169;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(992280865, $dirty, -1, "com.talviren.view.common.widgets.DropZoneMini (DropZoneMini.kt:24)");
            }
            // A null accessory still opens and closes a group with its own key, so null and
            // non-null content keep separate slot structures.
            if (accessory == null) {
                $composer.startReplaceableGroup(1862674737);
            } else {
                $composer.startReplaceableGroup(1862674738);
                if (accessory instanceof Accessory.TextAccessory) {
                    $composer.startReplaceableGroup(1453614441);
                    // The flag expression moves $dirty slots into the callee's argument order.
                    // ($dirty >> 9) & 112 moves modifier (bits 13-15) into slot two, and ($dirty
                    // >> 3) & 896 moves iconTint (bits 10-12) into slot three.
                    RfTextKt.RfText(((Accessory.TextAccessory) accessory).getUiModel(), rotatedModifier, iconTint, 0, null, 0, $composer, TextUiModel.DEFAULT | (($dirty >> 9) & 112) | (($dirty >> 3) & 896), 56);
                    $composer.endReplaceableGroup();
                } else if (accessory instanceof Accessory.ButtonAccessory) {
                    $composer.startReplaceableGroup(1453796907);
                    // ($dirty << 3) & 896 lifts enabled (bits 4-6) into slot three, matching the
                    // argument order; the checkbox branch does the same.
                    RfButtonKt.RfButton(((Accessory.ButtonAccessory) accessory).getUiModel(), rotatedModifier, enabled, null, $composer, ButtonUiModel.STABLE | (($dirty >> 9) & 112) | (($dirty << 3) & 896), 8);
                    $composer.endReplaceableGroup();
                } else if (accessory instanceof Accessory.CheckBoxAccessory) {
                    $composer.startReplaceableGroup(1453979559);
                    CheckBoxKt.renderCheckBox(((Accessory.CheckBoxAccessory) accessory).getUiModel(), rotatedModifier, enabled, 0.0f, 0L, 0L, $composer, CheckBoxUiModel.DEFAULT_STATE | (($dirty >> 9) & 112) | (($dirty << 3) & 896), 56);
                    $composer.endReplaceableGroup();
                } else if (accessory instanceof Accessory.ProgressButtonAccessory) {
                    $composer.startReplaceableGroup(739645697);
                    RowProgressButtonKt.RowProgressButton(((Accessory.ProgressButtonAccessory) accessory).getUiModel(), enabled, rotatedModifier, $composer, (($dirty >> 6) & 896) | (RowProgressButtonUiModel.DEFAULT | ($dirty & 112)), 0);
                    $composer.endReplaceableGroup();
                } else if (accessory instanceof Accessory.LogoAccessory) {
                    $composer.startReplaceableGroup(739651765);
                    Logo.Logo(((Accessory.LogoAccessory) accessory).getUiModel(), iconPadding, rotatedModifier, $composer, (($dirty >> 6) & 896) | (LogoUiModel.DEFAULT_OFFSET | (($dirty >> 3) & 112)), 0);
                    $composer.endReplaceableGroup();
                } else if (accessory instanceof Accessory.IconAccessory) {
                    $composer.startReplaceableGroup(739657438);
                    // The icon branch ignores iconPadding and iconTint and forwards no bits of
                    // $dirty.
                    Modifier iconPadding2 = androidx.compose.foundation.layout.t_2.r(rotatedModifier, Dp.h(24));
                    RfIconKt.RfIcon(((Accessory.IconAccessory) accessory).getUiModel(), iconPadding2, 0L, $composer, IconUiModel.$stable, 4);
                    $composer.endReplaceableGroup();
                } else {
                    $composer.startReplaceableGroup(739626479);
                    $composer.endReplaceableGroup();
                    throw new NoWhenBranchMatchedException();
                }
            }
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The callback captures the resolved values, not the caller's, so a restart reuses the
        // defaults computed above.
        final boolean finalEnabled = enabled;
        final float finalIconPadding = iconPadding;
        final long finalIconTint = iconTint;
        final Modifier finalModifier = rotatedModifier;
        scope.updateScope(new Function2() {
            @Override
            public final Object invoke(Object nextComposer, Object nextChanged) {
                return DropZoneMiniKt.DropZoneMini$lambda$0(accessory, finalEnabled, finalIconPadding, finalIconTint, finalModifier, $changed, $default, (Composer) nextComposer, ((Integer) nextChanged).intValue());
            }
        });
    }

    private static final Unit DropZoneMini$lambda$0(Accessory accessory, boolean enabled, float iconPadding, long iconTint, Modifier modifier, int $changed, int $default, Composer composer, int force) {
        // OR-ing 1 into $changed marks the call as a restart, so the defaults block runs again
        // only if the composer reports invalid defaults; $default is passed unchanged.
        DropZoneMini(accessory, enabled, iconPadding, iconTint, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
