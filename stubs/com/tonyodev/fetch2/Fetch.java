// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): downloads each
// enqueued URL into its file over OkHttp, on as many threads as the configured concurrent limit,
// and reports every change to the listeners on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2.util.FetchTypeConverterExtensionsKt;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Fetch {

    private static final String TAG = "Fetch";
    /**
     * Progress is reported every fixed 500 ms in this stub, whereas the library takes the progress
     * reporting interval from its FetchConfiguration.
     */
    private static final long PROGRESS_INTERVAL_MS = 500L;

    private final FetchConfiguration configuration;
    /**
     * Every download goes through this stub's own OkHttpClient, unlike the library, which uses the
     * downloader set in its configuration, an HttpURLConnection one unless another is given.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Downloads are held only in this map, so they are gone with this Fetch object, unlike the
     * library, which keeps them in its database across instances and app restarts.
     */
    private final Map<Integer, DownloadInfo> downloads = Collections.synchronizedMap(new HashMap<>());
    private final Map<Integer, Call> calls = Collections.synchronizedMap(new HashMap<>());

    private Fetch(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
    }

    public static Fetch getInstance(FetchConfiguration configuration) {
        return new Fetch(configuration);
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    // A request whose download is still queued or running is refused.
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        DownloadInfo existing = downloads.get(request.getId());
        if (existing != null && (existing.getStatus() == Status.QUEUED || existing.getStatus() == Status.DOWNLOADING)) {
            post(() -> {
                if (func2 != null) {
                    func2.call(Error.REQUEST_ALREADY_EXIST);
                }
            });
            return this;
        }
        DownloadInfo info = FetchTypeConverterExtensionsKt.toDownloadInfo(request, new DownloadInfo());
        info.setStatus(Status.QUEUED);
        downloads.put(info.getId(), info);
        post(() -> {
            if (func != null) {
                func.call(request);
            }
            for (FetchListener listener : listeners) {
                listener.onAdded(info);
                listener.onQueued(info, false);
            }
        });
        executor.execute(() -> download(info));
        return this;
    }

    public Fetch getDownload(int id, Func2<Download> func2) {
        DownloadInfo info = downloads.get(id);
        post(() -> func2.call(info));
        return this;
    }

    // Starts a paused download again from where its file ends.
    public Fetch resume(int id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && info.getStatus() == Status.PAUSED) {
            info.setStatus(Status.QUEUED);
            notifyListeners(info, listener -> listener.onResumed(info));
            executor.execute(() -> download(info));
        }
        return this;
    }

    public Fetch cancel(int id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && info.getStatus() != Status.COMPLETED) {
            stop(info, Status.CANCELLED);
            notifyListeners(info, listener -> listener.onCancelled(info));
        }
        return this;
    }

    // Forgets the download and keeps its file.
    public Fetch remove(int id) {
        DownloadInfo info = downloads.remove(id);
        if (info != null) {
            stop(info, Status.REMOVED);
            notifyListeners(info, listener -> listener.onRemoved(info));
        }
        return this;
    }

    // Forgets the downloads and deletes their files.
    public Fetch deleteAll(List<Integer> ids) {
        for (Integer id : ids) {
            DownloadInfo info = downloads.remove(id);
            if (info != null) {
                stop(info, Status.DELETED);
                new File(info.getFile()).delete();
                notifyListeners(info, listener -> listener.onDeleted(info));
            }
        }
        return this;
    }

    private void stop(DownloadInfo info, Status status) {
        info.setStatus(status);
        Call call = calls.remove(info.getId());
        if (call != null) {
            call.cancel();
        }
    }

    private void download(DownloadInfo info) {
        if (info.getStatus() != Status.QUEUED) {
            return;
        }
        info.setStatus(Status.DOWNLOADING);
        notifyListeners(info, listener -> listener.onStarted(info, new ArrayList<DownloadBlock>(), 1));
        File file = new File(info.getFile());
        long existing = file.exists() ? file.length() : 0L;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(info.getUrl());
        for (Map.Entry<String, String> header : info.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        Call call = client.newCall(builder.build());
        calls.put(info.getId(), call);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                fail(info, Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + response.code()));
                return;
            }
            // Appends only when the server sent the rest of the file.
            boolean append = response.code() == 206;
            long downloaded = append ? existing : 0L;
            ResponseBody body = response.body();
            long length = body.contentLength();
            info.setTotal(length < 0 ? -1L : downloaded + length);
            info.setDownloaded(downloaded);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                fail(info, Error.FILE_NOT_CREATED, new IOException("cannot create " + parent));
                return;
            }
            long start = SystemClock.elapsedRealtime();
            long lastReport = start;
            try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (info.getStatus() != Status.DOWNLOADING) {
                        return;
                    }
                    output.write(buffer, 0, read);
                    downloaded += read;
                    info.setDownloaded(downloaded);
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        long bytesPerSecond = (downloaded - (append ? existing : 0L)) * 1000L / Math.max(1L, now - start);
                        long eta = info.getTotal() < 0 || bytesPerSecond == 0 ? -1L : (info.getTotal() - downloaded) * 1000L / bytesPerSecond;
                        notifyListeners(info, listener -> listener.onProgress(info, eta, bytesPerSecond));
                    }
                }
            }
            if (info.getStatus() == Status.DOWNLOADING) {
                info.setTotal(downloaded);
                info.setStatus(Status.COMPLETED);
                notifyListeners(info, listener -> listener.onCompleted(info));
            }
        } catch (IOException e) {
            // A cancelled, removed or deleted download ends its call on purpose.
            if (info.getStatus() == Status.DOWNLOADING) {
                fail(info, e instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT : Error.UNKNOWN, e);
            }
        } finally {
            calls.remove(info.getId());
        }
    }

    private void fail(DownloadInfo info, Error error, Throwable throwable) {
        if (configuration.loggingEnabled) {
            Log.e(TAG, "download " + info.getId() + " failed: " + error, throwable);
        }
        info.setError(error);
        info.setStatus(Status.FAILED);
        notifyListeners(info, listener -> listener.onError(info, error, throwable));
    }

    private interface ListenerCall {
        void call(FetchListener listener);
    }

    private void notifyListeners(DownloadInfo info, ListenerCall call) {
        post(() -> {
            for (FetchListener listener : listeners) {
                call.call(listener);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
