/*
 * Groups one version's code and name, the lowest OS level it needs, its changelog and its message
 * for devices that cannot install it. It and its members are Serializable, so a whole version can
 * be written into ApplicationInfo's Parcel.
 */
package fr.talviren.versionchecker.model;

import java.io.Serializable;

/**
 * A version of the remote configuration; codes are kept as text, as in the JSON.
 */
public class Version implements Serializable {

    /**
     * Kept as text, so turning it into a number can fail, as StringUtils.toInt does by throwing on
     * a missing or malformed value.
     */
    private String versionCode;
    private String versionName;
    private String minimumOsVersion;
    private ChangeLog changeLog;
    private NotUpdatable notUpdatable;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * There is no setter, so only Gson fills this field.
     */
    public String getMinimumOsVersion() {
        return minimumOsVersion;
    }

    public ChangeLog getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(ChangeLog changeLog) {
        this.changeLog = changeLog;
    }

    public NotUpdatable getNotUpdatable() {
        return notUpdatable;
    }

    public void setNotUpdatable(NotUpdatable notUpdatable) {
        this.notUpdatable = notUpdatable;
    }
}
