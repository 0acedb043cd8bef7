/*
 * Lists the brands passed in when registering an account or requesting a password reset.
 */
package com.talviren.account.domain.model;

public enum RfAccountBrand {
    OPENAPI,
    RADIO_FRANCE,
    INTER,
    INFO,
    BLEU,
    MUSIQUE,
    CULTURE,
    MOUV,
    FIP,
    ARTE,
    RFI,
    INA,
    FRANCE_TV
}
