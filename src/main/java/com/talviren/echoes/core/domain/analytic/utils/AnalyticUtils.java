/*
 * Slugifies text for analytics with underscores, so "Jazz Café" becomes "jazz_cafe".
 */
package com.talviren.echoes.core.domain.analytic.utils;

public abstract class AnalyticUtils {
    private static final String ANALYTIC_SLUG_SEPARATOR = "_";

    public static String slugify(String in) {
        return TagUtils.slugify(in, ANALYTIC_SLUG_SEPARATOR);
    }
}
