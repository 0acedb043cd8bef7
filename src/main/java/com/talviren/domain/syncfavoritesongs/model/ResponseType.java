/*
 * Distinguishes a CODE response from a TOKEN response.
 */
package com.talviren.domain.syncfavoritesongs.model;

public enum ResponseType {
    CODE, TOKEN;
}
