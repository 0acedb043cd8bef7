/*
 * Gathers installation fields one at a time through nullable setters and turns them into an
 * InstallationInfo in build(). Every field starts as null, and setters may run in any order and
 * more than once, with the last value kept. build() gives four fields fixed defaults and throws
 * for any of the other eight still null.
 */
package analytics2

/**
 * A field passed to the constructor can still be overwritten, or cleared back to null, by its
 * setter.
 */
data class InstallationInfoBuilder(
    private var installationUuid: String? = null,
    private var applicationId: String? = null,
    private var versionName: String? = null,
    private var versionCode: String? = null,
    private var deviceFormFactor: String? = null,
    private var model: String? = null,
    private var platform: String? = null,
    private var source: String? = null,
    private var osVersion: String? = null,
    private var deviceBrand: String? = null,
    private var taggingPlanVersion: String? = null,
    private var deviceScreenResolution: String? = null
) {

    /**
     * Passing null clears an earlier value, so build() treats the field as unset again.
     */
    fun setInstallationUuid(installationUuid: String?) { this.installationUuid = installationUuid }

    fun setApplicationId(applicationId: String?) { this.applicationId = applicationId }

    fun setVersionName(versionName: String?) { this.versionName = versionName }

    fun setVersionCode(versionCode: String?) { this.versionCode = versionCode }

    fun setDeviceFormFactor(deviceFormFactor: String?) { this.deviceFormFactor = deviceFormFactor }

    fun setModel(model: String?) { this.model = model }

    fun setPlatform(platform: String?) { this.platform = platform }

    fun setSource(source: String?) { this.source = source }

    fun setOsVersion(osVersion: String?) { this.osVersion = osVersion }

    fun setDeviceBrand(deviceBrand: String?) { this.deviceBrand = deviceBrand }

    fun setTaggingPlanVersion(taggingPlanVersion: String?) { this.taggingPlanVersion = taggingPlanVersion }

    fun setDeviceScreenResolution(deviceScreenResolution: String?) { this.deviceScreenResolution = deviceScreenResolution }

    /**
     * Each required field uses value ?: requireNotNull(value), so a null runs requireNotNull,
     * which throws IllegalArgumentException with its message. Arguments are checked in order, so
     * only the first missing one is reported; with only platform unset, build() fails with "
     * platform must not be null". Empty strings pass.
     */
    fun build(): InstallationInfo = InstallationInfo(
        installationUuid = installationUuid ?: requireNotNull(installationUuid, { " installationUuid must not be null" }),
        applicationId = applicationId ?: requireNotNull(applicationId, { " applicationId must not be null" }),
        versionName = versionName ?: requireNotNull(versionName, { " versionName must not be null" }),
        versionCode = versionCode ?: "",
        deviceFormFactor = deviceFormFactor ?: "unknown device",
        model = model ?: "unknown model",
        platform = platform ?: requireNotNull(platform, { " platform must not be null" }),
        source = source ?: requireNotNull(source, { " source must not be null" }),
        osVersion = osVersion ?: requireNotNull(osVersion, { " osVersion must not be null" }),
        deviceBrand = deviceBrand ?: requireNotNull(deviceBrand, { " deviceBrand must not be null" }),
        taggingPlanVersion = taggingPlanVersion ?: requireNotNull(taggingPlanVersion, { " taggingPlanVersion must not be null" }),
        deviceScreenResolution = deviceScreenResolution ?: "unknown resolution"
    )
}
