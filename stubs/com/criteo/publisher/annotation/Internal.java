// Stand-in for the Criteo publisher SDK's marker of members meant for its adapters
// (com.criteo.publisher:criteo-publisher-sdk, not served).
package com.criteo.publisher.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Internal {
    String[] value();
}
