/*
 * Turns free text into lowercase ASCII slugs joined by a chosen separator, a hyphen by default,
 * and wraps tags in square brackets for publishing.
 */
package com.talviren.echoes.core.domain.analytic.utils;

import android.support.annotation.NonNull;

import com.talviren.player.utils.TextUtils;

import java.text.Normalizer;
import java.util.Locale;

public abstract class TagUtils {
    private final static String SLUGIFY_DEFAULT_SEPARATOR = "-";

    @NonNull
    public static String slugify(String in) {
        return TagUtils.slugify(in, SLUGIFY_DEFAULT_SEPARATOR);
    }

    @NonNull
    public static String slugify(String in, @NonNull String separator) {
        // Input that TextUtils.isEmpty flags returns an empty slug straight away, before any
        // normalisation.
        if (TextUtils.isEmpty(in)) {
            return "";
        }
        // Slugify
        String out = Normalizer.normalize(in.toLowerCase(Locale.FRANCE), Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        // By this point the text is lowercased with French rules and NFD-decomposed with its
        // combining marks removed, so "Été" arrives here as "ete".
        out = out.replaceAll(" ", separator);
        out = out.replaceAll("\\\\t", ""); // Literal "\t" sequence
        out = out.replaceAll("\\\\n", ""); // Literal "\n" sequence
        out = out.replaceAll("\\\\r", ""); // Literal "\r" sequence
        // Java's \p{Alnum} is ASCII-only by default, so any letter not reduced to ASCII above,
        // such as "ß", becomes a separator.
        out = out.replaceAll("[^\\p{Alnum}]", separator); // Everything except alphanumeric
        // Remove multiple separator
        String[] tokens = out.split(separator);
        // With "-" as the separator, "Rock & Roll!" reaches the split as "rock---roll-". It splits
        // into rock, two empty tokens and roll, because split drops trailing empties, and this
        // loop rejoins it as "rock-roll".
        StringBuilder stringBuilder = new StringBuilder();
        boolean hasPreviousValue = false;
        for (int i = 0; i < tokens.length; i++) {
            if (!TextUtils.isEmpty(tokens[i])) {
                if (hasPreviousValue) {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(tokens[i]);
                hasPreviousValue = true;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * A null tag stays null, and "jazz" becomes "[jazz]".
     */
    public static String formatTagForPublisher(String tag) {
        if(tag == null) {
            return null;
        }
        StringBuilder res = new StringBuilder();
        res.append("[").append(tag).append("]");
        return res.toString();
    }
}
