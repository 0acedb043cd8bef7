/*
 * Maps each Brand to the uppercase name the API expects. The when has no else branch, so a new
 * Brand constant stops compilation until it is mapped here.
 */
package account2

fun Brand.toApiName(): String {
    return when (this) {
        Brand.OPENAPI -> "OPENAPI"
        Brand.RADIO_FRANCE -> "TALVIREN"
        Brand.INTER -> "FRANCEINTER"
        Brand.INFO -> "FRANCEINFO"
        Brand.BLEU -> "FRANCEBLEU"
        Brand.MUSIQUE -> "FRANCEMUSIQUE"
        Brand.CULTURE -> "FRANCECULTURE"
        Brand.MOUV -> "MOUV"
        Brand.FIP -> "FIP"
        Brand.ARTE -> "ARTE"
        Brand.RFI -> "RFI"
        Brand.INA -> "INA"
        Brand.FRANCE_TV -> "FRANCETV"
    }
}
