/*
 * Maps each RfAccountBrand to the string used for the gate. The when has no else branch, so a new
 * brand constant fails compilation until it is mapped here.
 */
package com.talviren.account.domain.model

import com.talviren.account.domain.model.RfAccountBrand.*

fun RfAccountBrand.toGateValue(): String {
    return when (this) {
        OPENAPI -> "OPENAPI"
        RADIO_FRANCE -> "TALVIREN"
        INTER -> "FRANCEINTER"
        INFO -> "FRANCEINFO"
        BLEU -> "FRANCEBLEU"
        MUSIQUE -> "FRANCEMUSIQUE"
        CULTURE -> "FRANCECULTURE"
        MOUV -> "MOUV"
        FIP -> "FIP"
        ARTE -> "ARTE"
        RFI -> "RFI"
        INA -> "INA"
        FRANCE_TV -> "FRANCETV"
    }
}
