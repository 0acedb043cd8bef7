package com.talviren.design.atoms.statusbar;

public enum StatusIconProperty {
    /**
     * SYSTEM is a third choice beside DARK and LIGHT; switches must handle all three.
     */
    DARK, LIGHT, SYSTEM
}
