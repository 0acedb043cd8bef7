/*
 * Holds a fully populated installation and device description; it is produced by
 * InstallationInfoBuilder.build(), whose builder the companion's build function sets up through a
 * lambda.
 */
package analytics2

data class InstallationInfo constructor(
    val installationUuid: String,
    val applicationId: String,
    val versionName: String,
    val versionCode: String,
    val deviceFormFactor: String,
    val model: String,
    val platform: String,
    val source: String,
    val osVersion: String,
    val deviceBrand: String,
    val taggingPlanVersion: String,
    val deviceScreenResolution: String
) {
    /**
     * The caller must still call build() on the returned builder, and that call throws if a
     * required field was never set.
     */
    companion object {
        // Returns the configured builder, not a built InstallationInfo
        inline fun build(block: (InstallationInfoBuilder) -> Unit): InstallationInfoBuilder =
            InstallationInfoBuilder().also(block)
    }
}
