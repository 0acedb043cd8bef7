/*
 * Two icon gravity values for button content: START and END.
 */
package com.talviren.design.compose.widgets.button.content;

public enum IconGravity {
    START, END
}
