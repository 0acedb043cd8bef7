/*
 * Plain constants with no fields; declaration order fixes each ordinal value.
 */
package account2

/**
 * The brands an account can belong to; toApiName gives each its name in the account API.
 */
enum class Brand {
    OPENAPI, RADIO_FRANCE, INTER, INFO, BLEU, MUSIQUE, CULTURE, MOUV, FIP, ARTE, RFI, INA, FRANCE_TV
}
