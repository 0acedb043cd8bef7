/*
 * Defines the fixed set of stations the app works with. Each constant ties a web-service
 * ReqStation to the app's own brand, StationType, short-name string resource, primary color
 * resource and an integer trackingFeature. Data from the web service enters through
 * valueFromReqStation, which turns a ReqStation into the matching constant or throws a
 * DataException, and that constant's properties then supply labels and colors. The companion also
 * exposes two hand-ordered arrays of local stations and a name-sorted copy of all constants. Apart
 * from those shared arrays, everything here is immutable once the enum class is initialized.
 */
package com.talviren.echoes.core.data.echoes.station.enums

import android.support.annotation.ColorRes
import android.support.annotation.StringRes

import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.echoes.core.R
import com.talviren.echoes.core.data.exception.DataException

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * List of accepted stations by server
 */
enum class RefStation(val brand: RefBrand, val cruiserStation: ReqStation,
                      val type: StationType,
                      @StringRes val shortNameResId: Int,
                      @ColorRes val primaryColorResId: Int,
                      val trackingFeature: Int) {

    /**
     * Arguments follow constructor order: brand, the ReqStation used for lookup, StationType,
     * short-name string, primary color, then trackingFeature. Nothing shown here reads
     * trackingFeature, so its value is only carried along for other code to use.
     */
    INTER(RefBrand.INTER,
            ReqStation.FRANCE_INTER,
            StationType.MAIN_STATION,
            R.string.station_shortname_undefined,
            R.color.inter_primary,
            3),

    /**
     * Of the seven MAIN_STATION entries, INFO is the one given its own short-name resource instead
     * of station_shortname_undefined.
     */
    INFO(RefBrand.INFO,
            ReqStation.FRANCE_INFO,
            StationType.MAIN_STATION,
            R.string.station_shortname_info,
            R.color.info_primary,
            2),

    /**
     * The BLEU brand has this national MAIN_STATION plus many LOCALE entries. This one is left out
     * of BLEU_LOCALES_LIST_ALPHA, so any list of locals built from that array never includes it.
     */
    BLEU_NATIONAL(RefBrand.BLEU,
            ReqStation.FRANCE_BLEU,
            StationType.MAIN_STATION,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            110),

    /**
     * From here to BLEU_VAUCLUSE, the LOCALE entries are declared in the same order as
     * BLEU_LOCALES_LIST_ALPHA. A new local must be added both here and to that array, because the
     * array is written out by hand rather than derived from values().
     */
    BLEU_ALSACE(RefBrand.BLEU,
            ReqStation.FRANCE_BLEU_ALSACE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            112),

    BLEU_ARMORIQUE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_ARMORIQUE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            113),

    BLEU_AUXERRE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_AUXERRE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            114),

    BLEU_AZUR(RefBrand.BLEU, ReqStation.FRANCE_BLEU_AZUR,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            149),

    BLEU_BEARN(RefBrand.BLEU, ReqStation.FRANCE_BLEU_BEARN,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            115),

    BLEU_BELFORT_MONTBELIARD(RefBrand.BLEU, ReqStation.FRANCE_BLEU_BELFORT_MONTBELIARD,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            116),

    BLEU_BERRY(RefBrand.BLEU, ReqStation.FRANCE_BLEU_BERRY,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            117),

    /**
     * The ReqStation constant is spelled with a cedilla while this enum name is plain ASCII.
     * valueFromReqStation compares constants by equality and never by name, so the spelling
     * difference has no effect on lookup.
     */
    BLEU_BESANCON(RefBrand.BLEU, ReqStation.FRANCE_BLEU_BESANÇON,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            118),

    BLEU_BOURGOGNE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_BOURGOGNE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            119),

    BLEU_BREIZH_IZEL(RefBrand.BLEU, ReqStation.FRANCE_BLEU_BREIZH_IZEL,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            120),

    BLEU_CHAMPAGNE_ARDENNE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_CHAMPAGNE_ARDENNE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            121),

    BLEU_COTENTIN(RefBrand.BLEU, ReqStation.FRANCE_BLEU_COTENTIN,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            122),

    BLEU_CREUSE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_CREUSE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            123),

    BLEU_DROME_ARDECHE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_DROME_ARDECHE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            124),

    BLEU_ELSASS(RefBrand.BLEU, ReqStation.FRANCE_BLEU_ELSASS,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            190),

    BLEU_GARD_LOZERE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_GARD_LOZERE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            125),

    BLEU_GASCOGNE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_GASCOGNE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            126),

    BLEU_GIRONDE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_GIRONDE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            127),

    BLEU_HERAULT(RefBrand.BLEU, ReqStation.FRANCE_BLEU_HERAULT,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            128),

    BLEU_ISERE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_ISERE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            129),

    BLEU_LA_ROCHELLE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_LA_ROCHELLE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            130),

    BLEU_LIMOUSIN(RefBrand.BLEU, ReqStation.FRANCE_BLEU_LIMOUSIN,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            131),

    BLEU_LOIRE_OCEAN(RefBrand.BLEU, ReqStation.FRANCE_BLEU_LOIRE_OCEAN,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            132),

    BLEU_LORRAINE_NORD(RefBrand.BLEU, ReqStation.FRANCE_BLEU_LORRAINE_NORD,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            150),

    BLEU_MAINE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_MAINE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            191),

    BLEU_MAYENNE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_MAYENNE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            134),

    BLEU_NORD(RefBrand.BLEU, ReqStation.FRANCE_BLEU_NORD,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            136),

    BLEU_NORMANDIE_CALVADOS_ORNE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_NORMANDIE_CALVADOS_ORNE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            137),

    BLEU_NORMANDIE_SEINE_MARITIME_EURE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_NORMANDIE_SEINE_MARITIME_EURE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            138),

    BLEU_ORLEANS(RefBrand.BLEU, ReqStation.FRANCE_BLEU_ORLEANS,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            139),

    BLEU_PARIS_REGION(RefBrand.BLEU, ReqStation.FRANCE_BLEU_PARIS_REGION,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            168),

    /**
     * Sorting by name puts BLEU_PAYS_BASQUE first, then BLEU_PAYS_DE_SAVOIE, then this entry,
     * because '_' sorts after 'E'. BLEU_LOCALES_LIST_ALPHA instead keeps the declared order with
     * this entry first, so getSortedValues and that array order these three differently.
     */
    BLEU_PAYS_D_AUVERGNE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_PAYS_D_AUVERGNE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            140),

    BLEU_PAYS_BASQUE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_PAYS_BASQUE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            141),

    BLEU_PAYS_DE_SAVOIE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_PAYS_DE_SAVOIE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            142),

    BLEU_PERIGORD(RefBrand.BLEU, ReqStation.FRANCE_BLEU_PERIGORD,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            143),

    BLEU_PICARDIE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_PICARDIE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            144),

    BLEU_POITOU(RefBrand.BLEU, ReqStation.FRANCE_BLEU_POITOU,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            154),

    BLEU_PROVENCE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_PROVENCE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            145),

    BLEU_RCFM(RefBrand.BLEU, ReqStation.FRANCE_BLEU_RCFM,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            111),

    BLEU_ROUSSILLON(RefBrand.BLEU, ReqStation.FRANCE_BLEU_ROUSSILLON,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            146),

    BLEU_SAINT_ETIENNE_LOIRE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_SAINT_ETIENNE_LOIRE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            193),

    BLEU_SUD_LORRAINE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_SUD_LORRAINE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            133),

    BLEU_TOULOUSE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_TOULOUSE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            192),

    BLEU_TOURAINE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_TOURAINE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            147),

    BLEU_VAUCLUSE(RefBrand.BLEU, ReqStation.FRANCE_BLEU_VAUCLUSE,
            StationType.LOCALE,
            R.string.station_shortname_undefined,
            R.color.bleu_primary,
            148),

    CULTURE(RefBrand.CULTURE,
            ReqStation.FRANCE_CULTURE,
            StationType.MAIN_STATION,
            R.string.station_shortname_undefined,
            R.color.culture_primary,
            5),

    /**
     * Brand and type are independent. This entry and the webradios that follow share
     * RefBrand.MUSIQUE but differ in StationType, so filtering on one property does not imply the
     * other.
     */
    MUSIQUE(RefBrand.MUSIQUE,
            ReqStation.FRANCE_MUSIQUE,
            StationType.MAIN_STATION,
            R.string.station_shortname_undefined,
            R.color.musique_primary,
            4),

    /**
     * Webradio entries here carry their own short-name and color resources, so they can be
     * displayed apart from the main station that shares their brand.
     */
    MUSIQUE_CLASSIQUE_EASY(RefBrand.MUSIQUE,
            ReqStation.MUSIQUE_CLASSIQUE_EASY,
            StationType.WEBRADIO,
            R.string.station_shortname_musique_easy,
            R.color.musique_easy_primary,
            41),

    MUSIQUE_CLASSIQUE_PLUS(RefBrand.MUSIQUE,
            ReqStation.MUSIQUE_CLASSIQUE_PLUS,
            StationType.WEBRADIO,
            R.string.station_shortname_musique_plus,
            R.color.musique_plus_primary,
            42),

    MUSIQUE_CONCERTS_RADIO_FRANCE(RefBrand.MUSIQUE,
            ReqStation.MUSIQUE_CONCERTS_RADIO_FRANCE,
            StationType.WEBRADIO,
            R.string.station_shortname_musique_concerts,
            R.color.musique_concert_primary,
            43),

    MUSIQUE_LA_JAZZ(RefBrand.MUSIQUE,
            ReqStation.MUSIQUE_LA_JAZZ,
            StationType.WEBRADIO,
            R.string.station_shortname_musique_jazz,
            R.color.musique_jazz_primary,
            45),

    MUSIQUE_LA_CONTEMPORAINE(RefBrand.MUSIQUE,
            ReqStation.MUSIQUE_LA_CONTEMPORAINE,
            StationType.WEBRADIO,
            R.string.station_shortname_musique_contemporaine,
            R.color.musique_contemporain_primary,
            46),

    MUSIQUE_OCORA_MUSIQUES_DU_MONDE(RefBrand.MUSIQUE,
            ReqStation.MUSIQUE_OCORA_MUSIQUES_DU_MONDE,
            StationType.WEBRADIO,
            R.string.station_shortname_musique_monde,
            R.color.musique_monde_primary,
            44),

    /**
     * Unlike the other MUSIQUE webradios, this one keeps station_shortname_undefined as its short
     * name while still having its own color.
     */
    MUSIQUE_L_EVENEMENTIELLE(RefBrand.MUSIQUE,
            ReqStation.MUSIQUE_L_EVENEMENTIELLE,
            StationType.WEBRADIO,
            R.string.station_shortname_undefined,
            R.color.musique_evenementielle_primary,
            47),

    FIP(RefBrand.FIP,
            ReqStation.FIP,
            StationType.MAIN_STATION,
            R.string.station_shortname_undefined,
            R.color.fip_primary,
            7),

    FIP_AUTOUR_DU_ROCK(RefBrand.FIP,
            ReqStation.FIP_AUTOUR_DU_ROCK,
            StationType.WEBRADIO,
            R.string.station_shortname_fip_rock,
            R.color.fip_rock_primary,
            64),

    FIP_AUTOUR_DU_JAZZ(RefBrand.FIP,
            ReqStation.FIP_AUTOUR_DU_JAZZ,
            StationType.WEBRADIO,
            R.string.station_shortname_fip_jazz,
            R.color.fip_jazz_primary,
            65),

    FIP_AUTOUR_DU_GROOVE(RefBrand.FIP,
            ReqStation.FIP_AUTOUR_DU_GROOVE,
            StationType.WEBRADIO,
            R.string.station_shortname_fip_groove,
            R.color.fip_groove_primary,
            66),

    FIP_AUTOUR_DU_MONDE(RefBrand.FIP,
            ReqStation.FIP_AUTOUR_DU_MONDE,
            StationType.WEBRADIO,
            R.string.station_shortname_fip_autour_du_monde,
            R.color.fip_monde_primary,
            69),

    FIP_EVENEMENTIEL(RefBrand.FIP,
            ReqStation.FIP_EVENEMENTIEL,
            StationType.WEBRADIO,
            R.string.station_shortname_fip_reggae,
            R.color.fip_reggae_primary,
            71),

    FIP_AUTOUR_DU_REGGAE(RefBrand.FIP,
            ReqStation.FIP_AUTOUR_DU_REGGAE,
            StationType.WEBRADIO,
            R.string.station_shortname_fip_reggae,
            R.color.fip_reggae_primary,
            73),

    FIP_AUTOUR_DE_L_ELECTRO(RefBrand.FIP,
            ReqStation.FIP_AUTOUR_DE_L_ELECTRO,
            StationType.WEBRADIO,
            R.string.station_shortname_fip_electro,
            R.color.fip_electro_primary,
            74),

    /**
     * The enum name and the ReqStation name differ (FIP_TOUT_NOUVEAU_FIP against
     * FIP_TOUT_NOUVEAU_TOUT_FIP). Renaming either side does not affect lookup, which matches on
     * the ReqStation constant, but getSortedValues uses this enum name for ordering.
     */
    FIP_TOUT_NOUVEAU_FIP(RefBrand.FIP,
            ReqStation.FIP_TOUT_NOUVEAU_TOUT_FIP,
            StationType.WEBRADIO,
            R.string.station_shortname_fip_tout_nouveau_tout_fip,
            R.color.fip_nouveau_primary,
            70),

    /**
     * The three FIP locals are LOCALE entries with their own short names but the shared
     * fip_primary color. They are declared Nantes, Bordeaux, Strasbourg, while
     * FIP_LOCALES_LIST_ALPHA lists them Bordeaux, Nantes, Strasbourg.
     */
    FIP_NANTES(RefBrand.FIP,
            ReqStation.FIP_A_NANTES,
            StationType.LOCALE,
            R.string.station_shortname_fip_nantes,
            R.color.fip_primary,
            62),

    FIP_BORDEAUX(RefBrand.FIP,
            ReqStation.FIP_A_BORDEAUX,
            StationType.LOCALE,
            R.string.station_shortname_fip_bordeaux,
            R.color.fip_primary,
            61),

    FIP_STRASBOURG(RefBrand.FIP,
            ReqStation.FIP_A_STRASBOURG,
            StationType.LOCALE,
            R.string.station_shortname_fip_strasbourg,
            R.color.fip_primary,
            63),

    MOUV(RefBrand.MOUV,
            ReqStation.MOUV,
            StationType.MAIN_STATION,
            R.string.station_shortname_undefined,
            R.color.mouv_primary,
            6),

    /**
     * The semicolon after this last constant ends the entry list and is required before the
     * companion object can follow.
     */
    MOUV_XTRA(RefBrand.MOUV,
            ReqStation.MOUV_XTRA,
            StationType.WEBRADIO,
            R.string.station_shortname_mouv_xtra,
            R.color.mouv_primary,
            75);

    /**
     * Kotlin code reaches these members as RefStation.name. The JvmStatic and JvmField annotations
     * make them plain static members for Java callers, so those callers do not go through
     * RefStation.Companion.
     */
    companion object {

        /**
         * Scans values() in declaration order and returns the first constant whose cruiserStation
         * equals the argument, so if two constants ever shared a ReqStation the earlier one would
         * win. Each call allocates a fresh copy of values() and costs one comparison per constant.
         * A ReqStation with no matching entry gets no default: the DataException carries
         * reqStation.id, and callers must catch it or let it propagate.
         */
        @JvmStatic
        fun valueFromReqStation(reqStation: ReqStation): RefStation =
                values().firstOrNull { it.cruiserStation == reqStation }
                        ?: throw DataException("Station id from cruiser is not referenced as a valid station in echoes: ${reqStation.id}")

        /**
         * A single array is built once in the companion. Because arrays are mutable and JvmField
         * exposes the field directly, writing into it changes the list seen by every reader. It
         * holds the 45 BLEU LOCALE constants and excludes BLEU_NATIONAL.
         */
        @JvmField
        val BLEU_LOCALES_LIST_ALPHA = arrayOf(BLEU_ALSACE, BLEU_ARMORIQUE, BLEU_AUXERRE, BLEU_AZUR,
                BLEU_BEARN, BLEU_BELFORT_MONTBELIARD, BLEU_BERRY, BLEU_BESANCON, BLEU_BOURGOGNE,
                BLEU_BREIZH_IZEL, BLEU_CHAMPAGNE_ARDENNE, BLEU_COTENTIN, BLEU_CREUSE,
                BLEU_DROME_ARDECHE, BLEU_ELSASS, BLEU_GARD_LOZERE, BLEU_GASCOGNE, BLEU_GIRONDE,
                BLEU_HERAULT, BLEU_ISERE, BLEU_LA_ROCHELLE, BLEU_LIMOUSIN, BLEU_LOIRE_OCEAN,
                BLEU_LORRAINE_NORD, BLEU_MAINE, BLEU_MAYENNE, BLEU_NORD, BLEU_NORMANDIE_CALVADOS_ORNE,
                BLEU_NORMANDIE_SEINE_MARITIME_EURE, BLEU_ORLEANS, BLEU_PARIS_REGION, BLEU_PAYS_D_AUVERGNE,
                BLEU_PAYS_BASQUE, BLEU_PAYS_DE_SAVOIE, BLEU_PERIGORD, BLEU_PICARDIE, BLEU_POITOU,
                BLEU_PROVENCE, BLEU_RCFM, BLEU_ROUSSILLON, BLEU_SAINT_ETIENNE_LOIRE, BLEU_SUD_LORRAINE,
                BLEU_TOULOUSE, BLEU_TOURAINE, BLEU_VAUCLUSE)

        /**
         * Holds only the three FIP LOCALE constants, ordered by enum name (BORDEAUX, then NANTES,
         * then STRASBOURG), which differs from their declaration order. Like the BLEU array, this
         * one shared, writable instance is seen by every reader.
         */
        @JvmField
        val FIP_LOCALES_LIST_ALPHA = arrayOf(FIP_BORDEAUX, FIP_NANTES, FIP_STRASBOURG)

        /** All stations, ordered alphabetically by enum name. */
        @JvmStatic
        fun getSortedValues(): Array<RefStation> {
            // Each call copies values() into a new array and sorts it with String.compareTo on the
            // enum name, which orders by UTF-16 code unit. For example, INFO comes before INTER
            // since 'F' is less than 'T', and a name sorts before any longer name it prefixes, so
            // FIP precedes FIP_AUTOUR_DE_L_ELECTRO. Enum names are unique, so the order is fully
            // determined, and the caller may change the returned array freely.
            return values().sortedArrayWith(Comparator<RefStation> { station, other -> station.name.compareTo(other.name) }) as Array<RefStation>
        }
    }
}
