package app.theme.typography;

import androidx.compose.material3.Typography;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class MaterialTypographyKt {
    /**
     * Fills the Material typography slots from the app typography; the trailing 3 is the default
     * mask, so the first two slots, both null here, use Material defaults. Both the second and
     * third styled slots take headlineLarge, and one later slot reuses bodyMedium.
     */
    public static final Typography getMaterialTypography(Composer composer, int i) {
        composer.startReplaceableGroup(1748976021);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1748976021, i, -1, "com.talviren.view.common.theme.typography.<get-materialTypography> (MaterialTypography.kt:26)");
        }
        Typography typography = new Typography(null, null, TalviRenTypographyKt.getRfTypography(composer, 0).getHeadlineLarge(), TalviRenTypographyKt.getRfTypography(composer, 0).getHeadlineLarge(), TalviRenTypographyKt.getRfTypography(composer, 0).getHeadlineMedium(), TalviRenTypographyKt.getRfTypography(composer, 0).getHeadlineSmall(), TalviRenTypographyKt.getRfTypography(composer, 0).getTitleLarge(), TalviRenTypographyKt.getRfTypography(composer, 0).getTitleMedium(), TalviRenTypographyKt.getRfTypography(composer, 0).getTitleSmall(), TalviRenTypographyKt.getRfTypography(composer, 0).getBodyLarge(), TalviRenTypographyKt.getRfTypography(composer, 0).getBodyMedium(), TalviRenTypographyKt.getRfTypography(composer, 0).getBodySmall(), TalviRenTypographyKt.getRfTypography(composer, 0).getLabelLarge(), TalviRenTypographyKt.getRfTypography(composer, 0).getBodyMedium(), TalviRenTypographyKt.getRfTypography(composer, 0).getLabelSmall(), 3, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return typography;
    }
}
