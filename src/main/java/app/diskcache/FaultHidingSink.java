package app.diskcache;

import kotlin.jvm.functions.Function1;

import Zh.b0_2;
import Zh.e0_2;

import Zh.e_2;

import java.io.IOException;

/**
 * After the first IOException, the error is reported through onError and later writes no longer
 * reach the delegate.
 */
public final class FaultHidingSink implements b0_2 {
    private final b0_2 delegate;
    private final Function1 onError;
    private boolean failed;

    public FaultHidingSink(b0_2 delegate, Function1 onError) {
        this.delegate = delegate;
        this.onError = onError;
    }

    @Override
    public void A0(e_2 source, long byteCount) {
        if (failed) {
            source.l(byteCount);
            return;
        }

        try {
            delegate.A0(source, byteCount);
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public e0_2 N() {
        return delegate.N();
    }

    @Override
    public void close() {
        // Close and flush still reach the delegate after a failure, so onError may be invoked more
        // than once.
        try {
            delegate.close();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            delegate.flush();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }
}
