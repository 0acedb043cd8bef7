package com.talviren.android.cruiserapi.publicapi.model.request;

/**
 * <br> Une explication très claire :
 * <p>
 * Quand une valeur est préfixée par « - », elle trie dans l’ordre décroissant (DESC).
 * Sinon, elle trie dans l’ordre croissant (ASC)
 *
 */
public enum ReqSort
{
    CREATED_TIME_DESC("-createdTime"),
    START_TIME_DESC("-startTime"),
    SHORT_TITLE_ASC("shortTitle"),

    MANUAL_UPDATE_DESC("-manual_update"),
    /**
     * These two have no "-" prefix, so they sort in ascending order.
     */
    EPISODE_NUMBER("episodeNumber"),
    MANUAL_UPDATE_TIME("manuallyUpdatedTime"),
    MANUAL_UPDATE_TIME_DESC("-manuallyUpdatedTime"),
    ;

    private String value;

    ReqSort(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
