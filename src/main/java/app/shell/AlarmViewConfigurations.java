package app.shell;

import T.O0_2;

import V.l_2;

import app.alarm.theme.AlarmColors;

import app.alarm.theme.AlarmSpacing;

import app.alarm.theme.AlarmTypography;

import app.alarm6.AlarmViewConfiguration;

import app.theme.space.SpacingKt;

import app.theme.typography.TypographyKt;

import theme.ColorsKt;

public abstract class AlarmViewConfigurations {

    /**
     * Each function here calls $composer.y with its own key first and $composer.Q last. V.o_2.S
     * and V.o_2.R run only when V.o_2.G() is true. Helpers get 0 for $changed; the caller's value
     * only goes to V.o_2.S.
     */
    public static final AlarmViewConfiguration createAlarmViewConfiguration(l_2 $composer, int $changed) {
        $composer.y(-573148744);
        if (V.o_2.G()) {
            V.o_2.S(-573148744, $changed, -1, "com.talviren.view.common.app.createAlarmViewConfiguration (AlarmViewConfiguration.kt:14)");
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

        if (V.o_2.G()) {
            V.o_2.R();
        }
    
        $composer.Q();
        return alarmViewConfiguration;
    }

    private static final AlarmTypography alarmTypography(l_2 $composer, int $changed) {
        $composer.y(1911918902);
        if (V.o_2.G()) {
            V.o_2.S(1911918902, $changed, -1, "com.talviren.view.common.app.alarmTypography (AlarmViewConfiguration.kt:21)");
        }
        
        // Nine font styles in constructor order, each fetched by a fresh getFontStyle call.
        AlarmTypography alarmTypography = new AlarmTypography(
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).e(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).q(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).t(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).u(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).n(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).p(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).b(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).c(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).l()
        );

        if (V.o_2.G()) {
            V.o_2.R();
        }
        $composer.Q();
        return alarmTypography;
    }

    private static final AlarmSpacing alarmSpacing(l_2 $composer, int $changed) {
        $composer.y(-920255440);
        if (V.o_2.G()) {
            V.o_2.S(-920255440, $changed, -1, "com.talviren.view.common.app.alarmSpacing (AlarmViewConfiguration.kt:34)");
        }
        
        // Four spacing values, then a null final argument.
        AlarmSpacing alarmSpacing = new AlarmSpacing(
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).l(), 
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).n(), 
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).i(), 
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).e(), 
                null
        );

        if (V.o_2.G()) {
            V.o_2.R();
        }

        $composer.Q();
        return alarmSpacing;
    }

    private static final AlarmColors alarmColors(l_2 $composer, int $changed) {
        $composer.y(2073773590);
        if (V.o_2.G()) {
            V.o_2.S(2073773590, $changed, -1, "com.talviren.view.common.app.alarmColors (AlarmViewConfiguration.kt:42)");
        }

        // Ten colors: five from getContent(), four from d() and one from a(), then a null final
        // argument.
        AlarmColors alarmColors = new AlarmColors(
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).getContent().e(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).getContent().h(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).getContent().a().a(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).getContent().d().a(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).getContent().c(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).d().c(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).d().d(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).d().g(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).d().a().a(),
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).a().b(),
                null
        );

        if (V.o_2.G()) {
            V.o_2.R();
        }
        $composer.Q();
        return alarmColors;
    }
}
