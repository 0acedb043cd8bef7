/*
 * Serves a parsed personality through the Personality interface: every getter returns its field
 * unchanged, with no defaulting or derivation, so missing values reach callers as null. name is a
 * field of its own and is never built from firstName and lastName.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.publicapi.model.Connection;
import com.talviren.android.cruiserapi.publicapi.model.Personality;

import java.util.List;

/**
 * Personality whose scalar fields are read straight from the parsed data. It exposes no
 * relationship accessors, though it can still be reached through producers, authors or staffs.
 */
public class CruiserPersonality extends CruiserObject implements Personality {

    private String id;

    private String path;

    /**
     * Times are boxed Longs, so each one is null when the response omits it.
     */
    private Long createdTime;

    private Long manuallyUpdatedTime;

    private Long updatedTime;

    private String name;

    private String firstName;

    private String lastName;

    private String role;

    /**
     * Returned as the raw stored text, with no rendering here.
     */
    private String biographyMarkdown;

    /**
     * The getter hands out this list itself, not a copy, so changes a caller makes to it show in
     * later reads; null when never set.
     */
    private List<Connection> connections;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Long getCreatedTime() {
        return createdTime;
    }

    @Override
    public Long getManuallyUpdatedTime() {
        return manuallyUpdatedTime;
    }

    @Override
    public Long getUpdatedTime() {
        return updatedTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getRole() {
        return role;
    }

    @Override
    public String getBiographyMarkdown() {
        return biographyMarkdown;
    }

    @Override
    public List<Connection> getConnections() {
        return connections;
    }
}
