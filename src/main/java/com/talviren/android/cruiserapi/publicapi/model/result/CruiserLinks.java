package com.talviren.android.cruiserapi.publicapi.model.result;

/**
 * Liens de pagination : page suivante, page précédente et page courante.
 *
 */
public class CruiserLinks {
    /**
     * Each link stays null when not set, so check it before following it.
     */
    public String next;
    public String prev;
    public String self;
}
