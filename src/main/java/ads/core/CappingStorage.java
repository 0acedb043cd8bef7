/*
 * String store for each placement's capping status and last settings, keyed by placement id.
 */
package ads.core;

public interface CappingStorage {
    String getLastCapping(String placementId);

    void setCapping(String placementId, String data);

    String getCapping(String placementId);

    void setLastCapping(String placementId, String data);
}
