/*
 * Declares storage for a session id, a context string and a last-active timestamp, implemented by
 * InfinitySharedPreferencesManager.
 */
package com.npaw.youbora.lib6.persistence.sharedpreferences;

public interface InfinityStorageContract {
    void saveSessionId(String sessionId);

    String getSessionId();

    void saveContext(String context);

    String getContenxt();

    void saveLastActive();

    Long getLastActive();

}
