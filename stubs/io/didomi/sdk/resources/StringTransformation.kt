// Stand-in for the Didomi SDK's text case option (io.didomi.sdk.resources.StringTransformation).
package io.didomi.sdk.resources

enum class StringTransformation {
    NONE, UPPER_CASE, LOWER_CASE
}
