/*
 * Downloads an image on its own thread into the Pictures folder of external storage, then asks the
 * media scanner to index it, and reports onSuccess or onFailure through the listener. run opens
 * the connection and names the file from the redirect target or the request URI, adding an
 * extension taken from Content-Type. It adds a counter prefix rather than overwriting an existing
 * file and copies the stream to disk. MediaScanClient connects to the scanner, scans that one path
 * and disconnects when the scan completes. A null url ends run with no callback at all.
 */
package com.soltebex.sdk.mraid;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import ads.support.util.HttpUtils;
import com.soltebex.sdk.util.StreamCloser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

public class MNGDownloadImageTask extends Thread {

    /**
     * Interface that represent the callbacks.
     */
    public interface DownloadImageAsyncTaskListener {

        /**
         * Called when file Download & saving is finished with success
         */
        void onSuccess();

        /**
         * Called when there's fail in file downloading
         */
        void onFailure();
    }

    /**
     * Variable {@link Context} that represent the context.
     */
    private final Context context;

    /**
     * Variable {@link DownloadImageAsyncTaskListener} that represent the listener.
     */
    private final DownloadImageAsyncTaskListener listener;

    /**
     * Variable {@link String} that represent the url.
     */
    private final String url;

    /**
     * C'tor to create the task with a context to hold resources and callback
     *
     * @param context  - Context for resource access
     * @param listener - the callback that will notify when finish with success/fail
     * @param url      - url for the file we want to download
     */
    public MNGDownloadImageTask(final Context context, final DownloadImageAsyncTaskListener listener, final String url) {
        this.context = context;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        // The listener is not called here, so a caller waiting on a callback hears nothing for a
        // null url.
        if (url == null) {
            return;
        }
        final File path = getPicturesDirectory();
        // mkdirs also returns false when the folder already exists, so its result is not checked;
        // if the folder really is missing, the FileOutputStream below throws and onFailure runs.
        path.mkdirs();

        String file;

        InputStream stream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection connection = null;
        try {
            final URI uri = URI.create(url);
            connection = HttpUtils.openConnection(url);
            stream = new BufferedInputStream(connection.getInputStream());
            String location = connection.getHeaderField("Location");
            // When a Location header is present, the name comes from that URI instead; for
            // example, a request to /get?id=3 that points to /pics/cat.png yields cat.png.
            URI locationUri = !TextUtils.isEmpty(location) ? URI.create(location) : uri;
            if ((file = getImageFileName(locationUri, connection.getHeaderFields())) != null) {
                File outputFile = new File(path, file);
                // The counter prefix avoids overwriting: if cat.png exists, 1_cat.png is tried,
                // then 2_cat.png, until a free name is found.
                for (int i = 1; outputFile.exists(); i++) {
                    outputFile = new File(path, i + "_" + file);
                }
                fileOutputStream = new FileOutputStream(outputFile);
                StreamCloser.copyStream(stream, fileOutputStream);
                // The scan is requested only after the copy has finished, so the scanner sees the
                // complete file.
                scanMediaFile(outputFile.toString());
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure();
            }
        } finally {
            // Both streams and the connection are released on the success, failure and exception
            // paths.
            StreamCloser.closeQuietly(stream);
            StreamCloser.closeQuietly(fileOutputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns null only when the path or the headers are null, which makes run report onFailure.
     * Otherwise it returns the last path segment, extended from the first Content-Type value. For
     * example, /a/photo with "image/jpeg; charset=x" becomes photo.jpeg, while photo.jpeg stays
     * unchanged. If no image/ field is found, the name is returned without an extension.
     */
    private String getImageFileName(URI uri, @Nullable Map<String, List<String>> headers) {
        String uriPath = uri.getPath();
        if (uriPath == null || headers == null) {
            return null;
        }
        File file = new File(uriPath);
        String fileName = file.getName();
        List<String> values = headers.get("Content-Type");
        if (values != null && !values.isEmpty() && values.get(0) != null) {
            String[] fields = values.get(0).split(";");
            for (String field : fields) {
                if (field.contains("image/")) {
                    String extension = "." + field.split("/")[1];
                    if (!fileName.endsWith(extension)) {
                        fileName += extension;
                    }
                    break;
                }
            }
        }
        return fileName;
    }

    private File getPicturesDirectory() {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures");
        return file;
    }

    private void scanMediaFile(String path) {
        // A null MIME type lets the scanner infer the type from the file extension.
        MediaScanClient scanClient = new MediaScanClient(path, null);
        MediaScannerConnection scannerConnection = new MediaScannerConnection(context, scanClient);
        // The connection is stored before connect so onMediaScannerConnected can find it and start
        // the scan.
        scanClient.setScannerConnection(scannerConnection);
        scannerConnection.connect();
    }

    private class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private final String path;
        private final String mimeType;
        private MediaScannerConnection scannerConnection;

        private MediaScanClient(String path, String mimeType) {
            this.path = path;
            this.mimeType = mimeType;
        }

        private void setScannerConnection(MediaScannerConnection scannerConnection) {
            this.scannerConnection = scannerConnection;
        }

        @Override
        public void onMediaScannerConnected() {
            if (scannerConnection != null) {
                scannerConnection.scanFile(path, mimeType);
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnecting after the single scan completes releases the scanner service binding.
            if (scannerConnection != null) {
                scannerConnection.disconnect();
            }
        }
    }
}
