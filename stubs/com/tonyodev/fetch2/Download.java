// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): the state of one download.
package com.tonyodev.fetch2;

/**
 * Lists only some of the library's Download members.
 */
public interface Download {
    int getId();

    String getUrl();

    String getFile();

    Status getStatus();

    Error getError();

    long getDownloaded();

    long getTotal();

    long getCreated();

    Request getRequest();
}
