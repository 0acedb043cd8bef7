/*
 * Three ordered steps; ordinal gives the position, with One at zero.
 */
package com.talviren.domain.library.usecase;

public enum Step {
    One, Two, Three
}
