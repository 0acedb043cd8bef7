// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): a URL to download into a file.
package com.tonyodev.fetch2;

import java.util.HashMap;
import java.util.Map;

public class Request {

    private final String url;
    private final String file;
    private final int id;
    private final Map<String, String> headers = new HashMap<>();
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        // One id per url and file pair, so enqueuing the same pair again finds the same download.
        this.id = (url.hashCode() * 31) + file.hashCode();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
