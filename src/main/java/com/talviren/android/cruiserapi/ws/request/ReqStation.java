/*
 * Maps each station constant to the id string used in requests. valueFromId performs the reverse
 * lookup from an id back to a constant.
 */
package com.talviren.android.cruiserapi.ws.request;

/**
 * Identify the station
 */
public enum ReqStation {
    /**
     * Ids are neither sequential nor in declaration order, so an id can never be derived from
     * ordinal().
     */
    FRANCE_INTER("1"),
    FRANCE_INFO("2"),
    FRANCE_MUSIQUE("4"),
    MUSIQUE_CLASSIQUE_EASY("401"),
    MUSIQUE_CLASSIQUE_PLUS("402"),
    MUSIQUE_CONCERTS_RADIO_FRANCE("403"),
    MUSIQUE_OCORA_MUSIQUES_DU_MONDE("404"),
    MUSIQUE_LA_JAZZ("405"),
    MUSIQUE_LA_CONTEMPORAINE("406"),
    MUSIQUE_L_EVENEMENTIELLE("407"),
    FRANCE_CULTURE("5"),
    FRANCE_BLEU("56"),
    FRANCE_BLEU_RCFM("11"),
    FRANCE_BLEU_ALSACE("12"),
    FRANCE_BLEU_ARMORIQUE("13"),
    FRANCE_BLEU_AUXERRE("14"),
    FRANCE_BLEU_BEARN("15"),
    FRANCE_BLEU_BELFORT_MONTBELIARD("16"),
    FRANCE_BLEU_BERRY("17"),
    FRANCE_BLEU_BESANÇON("18"),
    FRANCE_BLEU_BOURGOGNE("19"),
    FRANCE_BLEU_BREIZH_IZEL("20"),
    FRANCE_BLEU_CHAMPAGNE_ARDENNE("21"),
    FRANCE_BLEU_COTENTIN("22"),
    FRANCE_BLEU_CREUSE("23"),
    FRANCE_BLEU_DROME_ARDECHE("24"),
    FRANCE_BLEU_GARD_LOZERE("25"),
    FRANCE_BLEU_GASCOGNE("26"),
    FRANCE_BLEU_GIRONDE("27"),
    FRANCE_BLEU_HERAULT("28"),
    FRANCE_BLEU_ISERE("29"),
    FRANCE_BLEU_LA_ROCHELLE("30"),
    FRANCE_BLEU_LIMOUSIN("31"),
    FRANCE_BLEU_LOIRE_OCEAN("32"),
    FRANCE_BLEU_SUD_LORRAINE("33"),
    FRANCE_BLEU_MAYENNE("34"),
    FRANCE_BLEU_NORD("36"),
    FRANCE_BLEU_NORMANDIE_CALVADOS_ORNE("37"),
    FRANCE_BLEU_NORMANDIE_SEINE_MARITIME_EURE("38"),
    FRANCE_BLEU_ORLEANS("39"),
    FRANCE_BLEU_PAYS_D_AUVERGNE("40"),
    FRANCE_BLEU_PAYS_BASQUE("41"),
    FRANCE_BLEU_PAYS_DE_SAVOIE("42"),
    FRANCE_BLEU_PERIGORD("43"),
    FRANCE_BLEU_PICARDIE("44"),
    FRANCE_BLEU_PROVENCE("45"),
    FRANCE_BLEU_ROUSSILLON("46"),
    FRANCE_BLEU_TOURAINE("47"),
    FRANCE_BLEU_VAUCLUSE("48"),
    FRANCE_BLEU_AZUR("49"),
    FRANCE_BLEU_LORRAINE_NORD("50"),
    FRANCE_BLEU_POITOU("54"),
    FRANCE_BLEU_PARIS_REGION("68"),
    FRANCE_BLEU_ELSASS("90"),
    FRANCE_BLEU_MAINE("91"),
    FRANCE_BLEU_TOULOUSE("92"),
    FRANCE_BLEU_SAINT_ETIENNE_LOIRE("93"),
    MOUV("6"),
    MOUV_XTRA("75"),
    FIP("7"),
    FIP_A_BORDEAUX("61"),
    FIP_A_NANTES("62"),
    FIP_A_STRASBOURG("63"),
    FIP_AUTOUR_DU_ROCK("64"),
    FIP_AUTOUR_DU_JAZZ("65"),
    FIP_AUTOUR_DU_GROOVE("66"),
    FIP_AUTOUR_DU_MONDE("69"),
    FIP_AUTOUR_DU_REGGAE("73"),
    FIP_AUTOUR_DE_L_ELECTRO("74"),
    FIP_TOUT_NOUVEAU_TOUT_FIP("70"),
    FIP_EVENEMENTIEL("71"),
    FM_WEB_RADIO_TEST("9401"),
    FORMATION("99");

    /**
     * No two constants share an id, so the first match in valueFromId is the only one.
     */
    public final String id;

    ReqStation(String id) {
        this.id = id;
    }

    /**
     * Scans values() in declaration order and compares with equals, so only an exact match counts:
     * valueFromId("56") finds the constant declared with 56, while " 56" or "056" return null.
     * Null, empty and unknown ids all return null rather than throwing, so callers must check the
     * result.
     */
    public static ReqStation valueFromId(String id) {

        if (id == null || id.length() == 0) {
            return null;
        }

        for (ReqStation v : values()) {
            if (id.equals(v.id)) {
                return v;
            }
        }
        return null;
    }

}
