/*
 * Builds an Authorization header value by putting "Bearer " in front of the given token.
 */
package com.talviren.account.data.util;

public final class RfAccountNetworkRequestUtilKt {
    public static final String createBearerToken(String token) {
        return "Bearer " + token;
    }
}
