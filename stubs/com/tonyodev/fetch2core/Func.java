// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): a result callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
