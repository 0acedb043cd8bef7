package hls.playlist;

import kotlin.text.StringsKt;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class StringSearch {
    public static final String firstValue(String $this$firstValue, String key) {
        return firstMatchValue($this$firstValue, key);
    }

    public static final String lastValue(String $this$lastValue, String key) {
        return lastMatchValue($this$lastValue, key);
    }

    public static final String elementAt(String $this$elementAt, int n) {
        return indexedElement($this$elementAt, n);
    }

    public static final long parseDuration(String $this$parseDuration) {
        return parseSeconds($this$parseDuration);
    }

    /**
     * Scans the lines in order and returns the first one that contains key. Throws
     * NoSuchElementException if no line contains it.
     */
    private static final String findFirstMatch(String $this$findFirstMatch, String key) {
        for (String element : (List<String>) StringsKt.m0(StringsKt.f($this$findFirstMatch))) {
            if (StringsKt.N(element, key, false, 2, null)) {
                return element;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    private static final String firstMatchValue(String $this$firstMatchValue, String key) {
        return StringSearch.valueAfterKey(StringSearch.findFirstMatch($this$firstMatchValue, key), key);
    }

    /**
     * Scans from the last line backward, so the last line containing key wins. Throws
     * NoSuchElementException if no line contains it.
     */
    private static final String findLastMatch(String $this$findLastMatch, String key) {
        List lines = StringsKt.m0(StringsKt.f($this$findLastMatch));
        ListIterator iterator = lines.listIterator(lines.size());
        while (iterator.hasPrevious()) {
            String element = (String) iterator.previous();
            if (StringsKt.N(element, key, false, 2, null)) {
                return element;
            }
        }
        throw new NoSuchElementException("List contains no element matching the predicate.");
    }

    private static final String lastMatchValue(String $this$lastMatchValue, String key) {
        return StringSearch.valueAfterKey(StringSearch.findLastMatch($this$lastMatchValue, key), key);
    }

    /**
     * Throws if n is outside the range of line indices.
     */
    private static final String indexedElement(String $this$element, int n) {
        return (String) StringsKt.m0(StringsKt.f($this$element)).get(n);
    }

    // Reads the number of seconds after "=" and turns it into a duration.
    private static final long parseSeconds(String $this$parseSeconds) {
        // Uses the text after the first "=", up to any second "=". For example, "X=10" gives 10
        // seconds. Throws if there is no "=" or if that text is not an integer.
        return DurationKt.toDuration(Integer.parseInt((String) StringsKt.E0($this$parseSeconds, new String[]{"="}, false, 0, (int) 6, null).get(1)), DurationUnit.SECONDS);
    }

    // Trims the line, drops a trailing "," and the leading "key:".
    private static final String valueAfterKey(String $this$valueAfterKey, String key) {
        // For example, with key "A", the line " A:foo, " gives "foo".
        return StringsKt.u0(StringsKt.v0(StringsKt.g1($this$valueAfterKey).toString(), ","), key + ":");
    }

}
