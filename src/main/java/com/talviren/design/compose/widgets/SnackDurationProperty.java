/*
 * Two snackbar duration choices, SHORT or LONG, and nothing else.
 */
package com.talviren.design.compose.widgets;

public enum SnackDurationProperty {
    SHORT,
    LONG
}
