// Stand-in for the Telbevio vendor SDK that the ad modules start (no registry serves it): keeps
// the publisher id and debug flag it is given; collects and sends nothing.
package com.telbevio;

import android.content.Context;

public class TelbevioSDK {

    private String publisherId;
    private boolean debug;
    private boolean called;

    public TelbevioSDK(Context context) {
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void call() {
        called = true;
    }
}
