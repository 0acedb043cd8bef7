// Stand-in for the Criteo publisher SDK's log-tag helper (criteo-publisher-sdk, not served; the
// in-tree app.logging2 classes are that SDK's logger): the tag is the name given, cut to the 23
// characters a Logcat tag may have.
package app.logging2;

public final class TagFactory {

    private TagFactory() {
    }

    public static String createTag(String name) {
        return name.length() > 23 ? name.substring(0, 23) : name;
    }
}
