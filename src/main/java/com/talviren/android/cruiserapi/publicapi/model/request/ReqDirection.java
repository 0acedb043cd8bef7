package com.talviren.android.cruiserapi.publicapi.model.request;

/**
 * Sens de la requête par rapport au timecode actuel.
 */
public enum ReqDirection
{
    FUTURE(null), // sans paramètre, envoie sans renseigner de valeur
    PAST("past");

    /**
     * Null for FUTURE, so callers must handle a null value.
     */
    public final String value;

    ReqDirection(String value)
    {
        this.value = value;
    }
}
