/*
 * Wraps an okio Sink so I/O failures go to a callback instead of being thrown. After a write
 * fails, later writes are dropped, while flush and close still reach the delegate.
 */
package app.diskcache;

import kotlin.jvm.functions.Function1;

import okio.Sink;
import okio.Timeout;

import okio.Buffer;

import java.io.IOException;

public final class FaultHidingSink implements Sink {
    private final Sink delegate;
    private final Function1 onError;
    private boolean failed;

    public FaultHidingSink(Sink delegate, Function1 onError) {
        this.delegate = delegate;
        this.onError = onError;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Skipping still consumes the bytes from source, so the caller sees the write as done.
        if (failed) {
            source.skip(byteCount);
            return;
        }

        try {
            delegate.write(source, byteCount);
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() {
        // close and flush never throw IOException; onError can therefore run more than once per
        // sink.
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
