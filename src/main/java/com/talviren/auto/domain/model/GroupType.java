/*
 * Three grouping states: Selected, NotSelected, or None.
 */
package com.talviren.auto.domain.model;

public enum GroupType {
    Selected,
    NotSelected,
    None,
}
