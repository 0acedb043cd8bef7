/*
 * Names the two token kinds, access and refresh, as enum constants.
 */
package com.talviren.account.data.util;

public enum TokenType {
    ACCESS,
    REFRESH
}
