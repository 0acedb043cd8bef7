/*
 * Supplies an RfAccountConfiguration on demand through a single obtain method.
 */
package com.talviren.account.util;

import com.talviren.account.RfAccountConfiguration;

public interface ConfigurationProvider {
   RfAccountConfiguration obtain();
}
