package com.talviren.design.atoms.statusbar;

public enum StatusIconProperty {
    /**
     * SYSTEM is a third choice beside DARK and LIGHT; switches must handle all three.
     */
    DARK, LIGHT, SYSTEM;

    /** A status bar background instead of an icon style. */
    public static final class Background {
        private Background() {
        }

        /** The bar takes this colour (an ARGB int), with light icons over it. */
        public static final class Color {
            public final int color;

            public Color(int color) {
                this.color = color;
            }
        }
    }
}
