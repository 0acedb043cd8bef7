/*
 * Lists three Kirby environments, each bound at construction to a fixed base URL that getUrl
 * returns unchanged.
 */
package com.talviren.android.kirbytracker.model;

/**
 * List of supported Kirby environments.
 */
public enum KirbyEnvironment {
    PROD("https://kirby.broadcaster.example/"),
    PREPROD("https://kirby-preprod.broadcaster.example/"),
    STAGING("https://kirby-staging.broadcaster.example/");

    private final String url;

    KirbyEnvironment(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
