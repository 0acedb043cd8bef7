/*
 * Separates LIVE consumption from AOD consumption.
 */
package com.talviren.domain.userprofile.model;

public enum ConsumeType {
    LIVE, AOD
}
