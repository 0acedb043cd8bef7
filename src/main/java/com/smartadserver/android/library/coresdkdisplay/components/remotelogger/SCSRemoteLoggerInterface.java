/*
 * Declares the contract for a remote logger. Callers build an SCSRemoteLog through a generateLog
 * overload, each adding an optional category, type, details string or list of log nodes, then pass
 * it to log. Settings come from the logger section of a remote config, or one at a time through
 * the level, endpoint and sampling-rate setters.
 */
package com.smartadserver.android.library.coresdkdisplay.components.remotelogger;

import com.smartadserver.android.library.coresdkdisplay.components.remoteconfig.SCSRemoteConfig;
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode;

import java.util.List;

public interface SCSRemoteLoggerInterface {
    void configureFromRemoteConfig(SCSRemoteConfig.LoggerConfig loggerConfig);

    SCSRemoteLog generateLog(String message, SCSRemoteLog.LogLevel logLevel);

    SCSRemoteLog generateLog(String message, SCSRemoteLog.LogLevel logLevel, String category);

    SCSRemoteLog generateLog(String message, SCSRemoteLog.LogLevel logLevel, String category, String type);

    SCSRemoteLog generateLog(String message, SCSRemoteLog.LogLevel logLevel, String category, String type, String details);

    SCSRemoteLog generateLog(String message, SCSRemoteLog.LogLevel logLevel, String category, String type, List<SCSLogNode> nodes);

    void log(SCSRemoteLog remoteLog, List<SCSLogNode> nodes);

    void setMinimumLogLevel(SCSRemoteLog.LogLevel logLevel);

    void updateEndPoint(String endPoint);

    /**
     * The four rates are boxed Integer values, so callers can pass null for any of them.
     */
    void updateSamplingRates(Integer samplingRate1, Integer samplingRate2, Integer samplingRate3, Integer samplingRate4);
}
