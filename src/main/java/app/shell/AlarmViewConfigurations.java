package app.shell;

import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.Composer;

import app.alarm.theme.AlarmColors;

import app.alarm.theme.AlarmSpacing;

import app.alarm.theme.AlarmTypography;

import app.alarm6.AlarmViewConfiguration;

import app.theme.space.SpacingKt;

import app.theme.typography.TypographyKt;

import theme.ColorsKt;

public abstract class AlarmViewConfigurations {

    /**
     * Each function here calls $composer.y with its own key first and $composer.Q last. androidx.compose.runtime.ComposerKt.S
     * and androidx.compose.runtime.ComposerKt.R run only when androidx.compose.runtime.ComposerKt.isTraceInProgress() is true. Helpers get 0 for $changed; the caller's value
     * only goes to androidx.compose.runtime.ComposerKt.S.
     */
    public static final AlarmViewConfiguration createAlarmViewConfiguration(Composer $composer, int $changed) {
        $composer.y(-573148744);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-573148744, $changed, -1, "com.talviren.view.common.app.createAlarmViewConfiguration (AlarmViewConfiguration.kt:14)");
        }

        // Parts are built as typography, colors, spacing, but the constructor takes typography,
        // spacing, colors.
        AlarmTypography alarmTypography = alarmTypography($composer, 0);
        AlarmColors alarmColors = alarmColors($composer, 0);
        AlarmSpacing alarmSpacing = alarmSpacing($composer, 0);
        AlarmViewConfiguration alarmViewConfiguration = new AlarmViewConfiguration(
                alarmTypography,
                alarmSpacing,
                alarmColors
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    
        $composer.Q();
        return alarmViewConfiguration;
    }

    private static final AlarmTypography alarmTypography(Composer $composer, int $changed) {
        $composer.y(1911918902);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1911918902, $changed, -1, "com.talviren.view.common.app.alarmTypography (AlarmViewConfiguration.kt:21)");
        }
        
        // Nine font styles in constructor order, each fetched by a fresh getFontStyle call.
        AlarmTypography alarmTypography = new AlarmTypography(
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).e(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).q(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).t(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).u(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).n(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).p(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).b(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).c(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).l()
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        $composer.Q();
        return alarmTypography;
    }

    private static final AlarmSpacing alarmSpacing(Composer $composer, int $changed) {
        $composer.y(-920255440);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-920255440, $changed, -1, "com.talviren.view.common.app.alarmSpacing (AlarmViewConfiguration.kt:34)");
        }
        
        // Four spacing values, then a null final argument.
        AlarmSpacing alarmSpacing = new AlarmSpacing(
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).l(), 
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).n(), 
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).i(), 
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).e(), 
                null
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }

        $composer.Q();
        return alarmSpacing;
    }

    private static final AlarmColors alarmColors(Composer $composer, int $changed) {
        $composer.y(2073773590);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(2073773590, $changed, -1, "com.talviren.view.common.app.alarmColors (AlarmViewConfiguration.kt:42)");
        }

        // Ten colors: five from getContent(), four from d() and one from a(), then a null final
        // argument.
        AlarmColors alarmColors = new AlarmColors(
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).getContent().e(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).getContent().h(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).getContent().a().a(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).getContent().d().a(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).getContent().c(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).d().c(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).d().d(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).d().g(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).d().a().a(),
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).a().b(),
                null
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        $composer.Q();
        return alarmColors;
    }
}
