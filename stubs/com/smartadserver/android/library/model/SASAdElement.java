// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt): a
// loaded ad. None is ever loaded, as every request answers "no ad".
package com.smartadserver.android.library.model;

public class SASAdElement {

    private String adResponseString;
    private int portraitHeight;
    private int landscapeHeight;

    public String getAdResponseString() {
        return adResponseString;
    }

    public int getPortraitHeight() {
        return portraitHeight;
    }

    public int getLandscapeHeight() {
        return landscapeHeight;
    }
}
