// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): a callback whose result may be null.
package com.tonyodev.fetch2core;

public interface Func2<R> {
    void call(R result);
}
