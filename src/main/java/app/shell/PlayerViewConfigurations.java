package app.shell;

import K.a_2;

import K.g_2;

import T.O0_2;

import V.l_2;

import Z0.h_2;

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
     * Same $composer.y, $composer.Q and V.o_2 pattern as the alarm configuration. Parts are built
     * as typography, colors, shape, spacing but passed as typography, shape, colors, spacing.
     */
    public static final PlayerViewConfiguration createPlayerViewConfiguration(l_2 $composer, int $changed) {
        $composer.y(545477380);
        if (V.o_2.G()) {
            V.o_2.S(545477380, $changed, -1, "com.talviren.view.common.app.createPlayerViewConfiguration (PlayerViewConfiguration.kt:19)");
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

        if (V.o_2.G()) {
            V.o_2.R();
        }
        $composer.Q();
        return playerViewConfiguration;
    }

    private static final PlayerTypography playerTypography(l_2 $composer, int $changed) {
        $composer.y(-2024059094);
        if (V.o_2.G()) {
            V.o_2.S(-2024059094, $changed, -1, "com.talviren.view.common.app.playerTypography (PlayerViewConfiguration.kt:27)");
        }
        
        // Eight font styles in constructor order, each from a fresh getFontStyle call.
        PlayerTypography playerTypography = new PlayerTypography(
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).g(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).q(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).t(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).u(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).n(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).p(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).d(),
                TypographyKt.getFontStyle(O0_2.a, $composer, O0_2.b).c()
        );

        if (V.o_2.G()) {
            V.o_2.R();
        }
        $composer.Q();
        return playerTypography;
    }

    private static final PlayerSpacing playerSpacing(l_2 $composer, int $changed) {
        $composer.y(-1091688984);
        if (V.o_2.G()) {
            V.o_2.S(-1091688984, $changed, -1, "com.talviren.view.common.app.playerSpacing (PlayerViewConfiguration.kt:39)");
        }
        
        // Six spacing values, then a null final argument.
        PlayerSpacing playerSpacing = new PlayerSpacing(
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).l(), 
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).m(), 
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).n(), 
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).i(), 
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).j(), 
                SpacingKt.getSpacing(O0_2.a, $composer, O0_2.b).e(),
                null
        );

        if (V.o_2.G()) {
            V.o_2.R();
        }

        $composer.Q();
        return playerSpacing;
    }

    private static final PlayerShape playerShape(l_2 $composer, int $changed) {
        $composer.y(-1264549656);
        if (V.o_2.G()) {
            V.o_2.S(-1264549656, $changed, -1, "com.talviren.view.common.app.playerShape (PlayerViewConfiguration.kt:49)");
        }

        // Remembered shape factory, created only on first composition
        $composer.y(-385827724);
        // A new lambda is made only when z() returns l_2.a.a(); it is then handed to p. Otherwise
        // the returned object is reused.
        Object value = $composer.z();

        if (value == l_2.a.a()) {
            value = (Og.l_2) size -> toTextStyle((h_2) size);
            $composer.p(value);
        }
        Og.l_2 blockConfigurer = (Og.l_2) value;
        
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

        if (V.o_2.G()) {
            V.o_2.R();
        }

        $composer.Q();
        return playerShape;
    }

    /**
     * Called only from the lambda built in playerShape.
     */
    private static final a_2 toTextStyle(h_2 size) {
        return g_2.c(size.n());
    }

    private static final PlayerColors playerColors(l_2 $composer, int $changed) {
        $composer.y(1559996524);
        if (V.o_2.G()) {
            V.o_2.S(1559996524, $changed, -1, "com.talviren.view.common.app.playerColors (PlayerViewConfiguration.kt:58)");
        }
        
        // Seven of the twelve colors come from newly built Light and Dark surface and color
        // schemes rather than getColors, so they do not depend on $composer.
        PlayerColors playerColors = new PlayerColors(
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).getContent().e(), 
                (new SurfaceScheme.LightSurfaceScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getPrimary(),
                (new SurfaceScheme.LightSurfaceScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getSecondary(), 
                (new SurfaceScheme.DarkSurfaceScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getPrimary(),
                (new SurfaceScheme.DarkSurfaceScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getSecondary(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).d().d(),
                (new ColorScheme.LightColorScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getPrimary(),
                (new ColorScheme.DarkColorScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getPrimary(),
                (new ColorScheme.LightColorScheme(0L, 0L, 0L, 0L, null, null, 63, null)).getSecondary(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).d().h(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).d().c(), 
                ColorsKt.getColors(O0_2.a, $composer, O0_2.b).d().b().c(),
                null
        );

        if (V.o_2.G()) {
            V.o_2.R();
        }

        $composer.Q();
        return playerColors;
    }
}
