package com.talviren.android.cruiserapi.publicapi.model;

/**
 * A station's external links entry, read from the API but not used by the app.
 */
public class ExternalLinks {
}
