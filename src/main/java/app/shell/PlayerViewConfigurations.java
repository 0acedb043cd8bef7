package app.shell;

import K.a_2;

import K.g_2;

import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.unit.Dp;

import app.favorites.PlayerViewConfiguration;

import app.player.theme.PlayerColors;

import app.player.theme.PlayerShape;

import app.player.theme.PlayerSpacing;

import app.player.theme.PlayerTypography;

import app.shape.CornerSize;

import app.theme.space.SpacingKt;

import app.theme.typography.TypographyKt;

import theme.ColorScheme;

import theme.ColorsKt;

import theme.SurfaceScheme;

public abstract class PlayerViewConfigurations {
    /**
     * Same $composer.y, $composer.Q and androidx.compose.runtime.ComposerKt pattern as the alarm configuration. Parts are built
     * as typography, colors, shape, spacing but passed as typography, shape, colors, spacing.
     */
    public static final PlayerViewConfiguration createPlayerViewConfiguration(Composer $composer, int $changed) {
        $composer.y(545477380);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(545477380, $changed, -1, "com.talviren.view.common.app.createPlayerViewConfiguration (PlayerViewConfiguration.kt:19)");
        }

        PlayerTypography playerTypography = playerTypography($composer, 0);
        PlayerColors playerColors = playerColors($composer, 0);
        PlayerShape playerShape = playerShape($composer, 0);
        PlayerSpacing playerSpacing = playerSpacing($composer, 0);
        PlayerViewConfiguration playerViewConfiguration = new PlayerViewConfiguration(
                playerTypography,
                playerShape,
                playerColors,
                playerSpacing
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        $composer.Q();
        return playerViewConfiguration;
    }

    private static final PlayerTypography playerTypography(Composer $composer, int $changed) {
        $composer.y(-2024059094);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-2024059094, $changed, -1, "com.talviren.view.common.app.playerTypography (PlayerViewConfiguration.kt:27)");
        }
        
        // Eight font styles in constructor order, each from a fresh getFontStyle call.
        PlayerTypography playerTypography = new PlayerTypography(
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).g(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).q(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).t(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).u(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).n(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).p(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).d(),
                TypographyKt.getFontStyle(MaterialTheme.a, $composer, MaterialTheme.b).c()
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        $composer.Q();
        return playerTypography;
    }

    private static final PlayerSpacing playerSpacing(Composer $composer, int $changed) {
        $composer.y(-1091688984);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1091688984, $changed, -1, "com.talviren.view.common.app.playerSpacing (PlayerViewConfiguration.kt:39)");
        }
        
        // Six spacing values, then a null final argument.
        PlayerSpacing playerSpacing = new PlayerSpacing(
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).l(), 
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).m(), 
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).n(), 
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).i(), 
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).j(), 
                SpacingKt.getSpacing(MaterialTheme.a, $composer, MaterialTheme.b).e(),
                null
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }

        $composer.Q();
        return playerSpacing;
    }

    private static final PlayerShape playerShape(Composer $composer, int $changed) {
        $composer.y(-1264549656);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1264549656, $changed, -1, "com.talviren.view.common.app.playerShape (PlayerViewConfiguration.kt:49)");
        }

        // Remembered shape factory, created only on first composition
        $composer.y(-385827724);
        // A new lambda is made only when z() returns Composer.a.a(); it is then handed to p. Otherwise
        // the returned object is reused.
        Object value = $composer.z();

        if (value == Composer.a.a()) {
            value = (kotlin.jvm.functions.Function1) size -> toTextStyle((Dp) size);
            $composer.p(value);
        }
        kotlin.jvm.functions.Function1 blockConfigurer = (kotlin.jvm.functions.Function1) value;
        
        // This Q matches the inner y(-385827724); the function's own y is matched by the Q before
        // return.
        $composer.Q();
        // Corner radii S, M, L and XL come from CornerSize constants, not from the composer.
        PlayerShape playerShape = new PlayerShape(
                blockConfigurer,
                CornerSize.S.getRadius(),
                CornerSize.M.getRadius(),
                CornerSize.L.getRadius(),
                CornerSize.XL.getRadius(),
                null
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }

        $composer.Q();
        return playerShape;
    }

    /**
     * Called only from the lambda built in playerShape.
     */
    private static final a_2 toTextStyle(Dp size) {
        return g_2.c(size.n());
    }

    private static final PlayerColors playerColors(Composer $composer, int $changed) {
        $composer.y(1559996524);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1559996524, $changed, -1, "com.talviren.view.common.app.playerColors (PlayerViewConfiguration.kt:58)");
        }
        
        // Seven of the twelve colors come from newly built Light and Dark surface and color
        // schemes rather than getColors, so they do not depend on $composer.
        PlayerColors playerColors = new PlayerColors(
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).getContent().e(), 
                (new SurfaceScheme.LightSurfaceScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getPrimary(),
                (new SurfaceScheme.LightSurfaceScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getSecondary(), 
                (new SurfaceScheme.DarkSurfaceScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getPrimary(),
                (new SurfaceScheme.DarkSurfaceScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getSecondary(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).d().d(),
                (new ColorScheme.LightColorScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getPrimary(),
                (new ColorScheme.DarkColorScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getPrimary(),
                (new ColorScheme.LightColorScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getSecondary(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).d().h(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).d().c(), 
                ColorsKt.getColors(MaterialTheme.a, $composer, MaterialTheme.b).d().b().c(),
                null
        );

        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }

        $composer.Q();
        return playerColors;
    }
}
