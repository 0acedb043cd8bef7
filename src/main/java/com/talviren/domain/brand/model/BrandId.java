/*
 * Enumerates brands, each pairing a label with a numeric id string set by the constructor and read
 * back through the two getters.
 */
package com.talviren.domain.brand.model;

public enum BrandId {
    TALVIREN("TALVIREN", "0"),
    INTER("FRANCEINTER", "1"),
    INFO("FRANCEINFO", "2"),
    MUSIQUE("FRANCEMUSIQUE", "4"),
    CULTURE("FRANCECULTURE", "5"),
    BLEU("FRANCEBLEU", "56"),
    FIP("FIP", "7"),
    MOUV("MOUV", "6"),
    ARTE("ARTE", "2001"),
    RFI("RFI", "2000"),
    INA("INA", "2002"),
    FRANCETV("FRANCETV", "2003"),
    RADIOCANADA("RADIOCANADA", "2004");

    private final String label;

    /**
     * Ids are not in declaration order (MOUV is "6" after FIP's "7"), so look brands up by id,
     * never by ordinal.
     */
    private final String id;

    BrandId(String label, String id) {
        this.label = label;
        this.id = id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getId() {
        return this.id;
    }
}
