// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): a loaded ad, kept until its
// full-screen activity shows it; adType is "html", "vast" or "image".
package data;

public class AdData {

    public final String adType;

    public AdData(String adType) {
        this.adType = adType;
    }
}
