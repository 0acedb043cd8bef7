/*
 * Names the menu entries, such as login, profile, alarm and settings.
 */
package com.talviren.domain.menu.model;

public enum MenuEntity {
    LogIn, Profile, StandBy, Alarm, Settings, Contact,
}
