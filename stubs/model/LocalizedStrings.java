// Stand-in for the ad SDK's per-language button labels (not in the tree): built from one language
// entry of json/af_language.json as (no, skip, yes); the "yes" label is the call to action and
// "skip" closes the ad.
package model;

public class LocalizedStrings {

    private final String no;
    private final String skip;
    private final String yes;

    public LocalizedStrings(String no, String skip, String yes) {
        this.no = no;
        this.skip = skip;
        this.yes = yes;
    }

    public String getLabel() {
        return no;
    }

    public String getCtaText() {
        return yes;
    }

    public String getCloseText() {
        return skip;
    }
}
