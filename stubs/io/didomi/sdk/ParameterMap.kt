// Stand-in for the Didomi SDK's API event parameters (io.didomi.sdk.ParameterMap).
package io.didomi.sdk

typealias ParameterMap = Map<String, Any?>
