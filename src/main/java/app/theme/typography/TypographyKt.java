package app.theme.typography;

import N0.A_2;
import N0.j_2;
import N0.k_2;
import N0.v_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class TypographyKt {
    /**
     * All four Outfit weights are combined into one family so text styles can pick weight without
     * naming files. Each Composable getter opens and closes a replaceable group with a fixed key;
     * start and end must stay paired, and the key must stay unique and stable, or recomposition
     * may mismatch groups.
     */
    private static final k_2 createFontFamily(Composer composer, int i) {
        composer.startReplaceableGroup(-634886220);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-634886220, i, -1, "com.talviren.view.common.theme.typography.createFontFamily (Font.kt:18)");
        }
        k_2 fontFamily = N0.l_2.a(getOutFitMedium(composer, 0), getOutFitBold(composer, 0), getOutFitSemiBold(composer, 0), getOutFitLight(composer, 0));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return fontFamily;
    }

    private static final j_2 getOutFitBold(Composer composer, int i) {
        composer.startReplaceableGroup(-1888468000);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1888468000, i, -1, "com.talviren.view.common.theme.typography.<get-outFitBold> (Font.kt:33)");
        }
        // 438 is the changed-flags value passed to the Composable font loader; keep it consistent
        // with the argument list if parameters change.
        j_2 androidFont = AndroidFontKt.androidFont("outfit", "outfit_bold", A_2.b.a(), v_2.b.b(), composer, 438);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return androidFont;
    }

    private static final j_2 getOutFitLight(Composer composer, int i) {
        composer.startReplaceableGroup(-1596246800);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1596246800, i, -1, "com.talviren.view.common.theme.typography.<get-outFitLight> (Font.kt:45)");
        }
        j_2 androidFont = AndroidFontKt.androidFont("outfit", "outfit_light", A_2.b.b(), v_2.b.b(), composer, 438);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return androidFont;
    }

    private static final j_2 getOutFitMedium(Composer composer, int i) {
        composer.startReplaceableGroup(-477856832);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-477856832, i, -1, "com.talviren.view.common.theme.typography.<get-outFitMedium> (Font.kt:27)");
        }
        j_2 androidFont = AndroidFontKt.androidFont("outfit", "outfit_medium", A_2.b.c(), v_2.b.b(), composer, 438);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return androidFont;
    }

    private static final j_2 getOutFitSemiBold(Composer composer, int i) {
        composer.startReplaceableGroup(450997180);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(450997180, i, -1, "com.talviren.view.common.theme.typography.<get-outfitSemiBold> (Font.kt:39)");
        }
        j_2 androidFont = AndroidFontKt.androidFont("outfit", "outfit_semibold", A_2.b.e(), v_2.b.b(), composer, 438);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return androidFont;
    }

    /**
     * Public entry point; builds a fresh family through createFontFamily each time it is called
     * from composition.
     */
    public static final k_2 getRfFontFamily(Composer composer, int i) {
        composer.startReplaceableGroup(-958104038);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-958104038, i, -1, "com.talviren.view.common.theme.typography.<get-rfFontFamily> (Font.kt:15)");
        }
        k_2 createFontFamily = createFontFamily(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return createFontFamily;
    }
}
