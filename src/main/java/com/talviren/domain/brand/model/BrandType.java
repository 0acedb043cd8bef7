package com.talviren.domain.brand.model;

/**
 * Declaration order fixes ordinal(): DEFAULT is 0 and PARTNER_PUBLIC is 1.
 */
public enum BrandType {
    DEFAULT, PARTNER_PUBLIC;

    /** Partner brands are hidden unless the remote config shows them. */
    public static boolean isHidden(BrandType type) {
        return type == PARTNER_PUBLIC;
    }
}
