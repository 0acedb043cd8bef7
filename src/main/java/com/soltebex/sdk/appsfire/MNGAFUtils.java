/*
 * Utility code for an ad SDK that downloads images into the app cache directory, picks an image's
 * dominant hue, and reads device screen size and orientation. It also builds rounded button
 * backgrounds, decodes bitmaps at a reduced sample size and loads app entries from a bundled JSON
 * asset. Downloads run off the main thread, through a plain Thread in loadImage or an AsyncTask in
 * cacheImageAsync. Both paths save the file with downloadFile and record the path in ColorCache,
 * keyed by toSafeFileName(url). Listener callbacks are delivered on the main thread through
 * mainHandler.
 */
package com.soltebex.sdk.appsfire;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.soltebex.sdk.util.ColorCache;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.util.TlsSocketFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MNGAFUtils {

    /**
     * Created lazily on the first getInstance call and then shared by every later caller.
     */
    private static MNGAFUtils instance;

    private HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    private HashMap<String, BitmapDrawable> bitmapCache = new HashMap<String, BitmapDrawable>();
    /**
     * Static map filled once by loadAppInfos, keyed by each top-level name in the language JSON;
     * it stays null until that method succeeds in creating it.
     */
    public static HashMap<String, AppInfo> appInfos;
    /**
     * Bound to the main looper, so every Runnable posted here, including all listener callbacks
     * from DownloadImageRunnable and loadImage, runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    MNGAFUtils() {
    }

    /**
     * Returns the single shared instance, constructing it only when none exists yet.
     */
    public static MNGAFUtils getInstance() {
        if (instance == null) {
            instance = new MNGAFUtils();
        }
        return instance;
    }

    /**
     * Receives the absolute path of the cached file on success, or an exception on failure.
     */
    public static interface DownloadImageAsyncTaskListener {
        public void onSuccess(String fileName);

        public void onFailure(Exception e);
    }

    /**
     * Downloads one URL on a new Thread and reports the outcome through mainHandler, so the
     * listener never runs on the worker thread.
     */
    private class DownloadImageRunnable implements Runnable {
        private final Context context;
        private final String url;
        /**
         * Left unset by the constructor and assigned in startDownload, which must run before the
         * thread starts so that run sees the listener.
         */
        private DownloadImageAsyncTaskListener listener;

        DownloadImageRunnable(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        /**
         * Posts rather than calls, so onSuccess runs on the main thread; the null check happens
         * when the posted Runnable runs.
         */
        private void deliverSuccess(final String result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onSuccess(result);
                }
            });
        }

        private void deliverFailure(final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onFailure(e);
                }
            });
        }

        /**
         * A null path from downloadFile means a failed download, because downloadFile catches its
         * own errors and returns null for any non-200 response.
         */
        @Override
        public void run() {
            // Load from network and store in cache
            ColorCache cache = new ColorCache(context);
            try {
                String foundFileName = downloadFile(context, url);
                if (foundFileName != null) {
                    // Records the downloaded path under the sanitised URL, which is the same key
                    // that loadImage and cacheImageAsync look up.
                    cache.putCachedFilePath(toSafeFileName(url), foundFileName, false, false);
                    deliverSuccess(foundFileName);
                } else {
                    deliverFailure(new Exception(
                            "failed to download image: " + url));
                }
            } catch (Exception e) {
                // The delivered exception carries only the URL text, not the caught exception.
                if (listener != null) {
                    deliverFailure(new Exception(
                            "failed to download image: " + url));
                }
            }
        }

        /**
         * Stores the listener first and then starts the thread, so the order of these two lines
         * matters.
         */
        public void startDownload(DownloadImageAsyncTaskListener listener) {
            this.listener = listener;
            new Thread(this).start();
        }
    }

    /**
     * A cached path counts as a hit only if the file still exists on disk; otherwise the image is
     * downloaded again. On a hit the listener is called on the main thread with no null check, so
     * callers must pass a non-null listener.
     */
    public void loadImage(Context context, String url,
                          final DownloadImageAsyncTaskListener listener) {
        // Load from cache or network
        ColorCache cache = new ColorCache(context);
        final String foundFileName = cache.getCachedFilePath(toSafeFileName(url), false, false);
        if (foundFileName == null || !new File(foundFileName).exists()) {
            new DownloadImageRunnable(context, url).startDownload(listener);
        } else {
            // Already cached: notify on the main thread
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(foundFileName);
                }
            });

        }
    }

    /**
     * Only checks whether ColorCache has a path recorded, not whether the file exists; when a path
     * is found, nothing is posted and the listener is not called.
     */
    public void cacheImageAsync(final Context context, final String url,
                                final DownloadImageAsyncTaskListener listener) {
        // Check if already cached
        ColorCache cache = new ColorCache(context);
        String foundFileName = cache.getCachedFilePath(toSafeFileName(url), false, false);
        if (foundFileName == null) {
            // Image not cached, load it
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Creation and execute are posted to the main thread, where AsyncTask expects
                    // to be started, even when this method is called from a worker thread.
                    new DownloadImageTask(context, listener).execute(url);
                }
            });

        }
    }

    /**
     * AsyncTask form of the download: doInBackground saves the file, and onPostExecute hands the
     * path or the stored error to the listener on the UI thread.
     */
    public final class DownloadImageTask extends
            AsyncTask<String, Void, String> {

        private Context context;
        private Exception error;
        private DownloadImageAsyncTaskListener listener;

        public DownloadImageTask(Context context,
                                 DownloadImageAsyncTaskListener listener) {
            this.context = context;
            this.error = null;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... urls) {
            return downloadImage(urls);
        }

        protected void onPreExecute() {

        }

        /**
         * Uses only the first URL passed to execute; any further URLs are ignored.
         */
        protected String downloadImage(String... urls) {

            // Image cache
            ColorCache cacheDownloader = new ColorCache(context);
            String foundFileName = null;
            String imageURL = urls[0];

            try {
                foundFileName = downloadFile(context, imageURL);
                if (foundFileName != null) {
                    // Unlike DownloadImageRunnable, this passes true as the last ColorCache flag.
                    cacheDownloader.putCachedFilePath(toSafeFileName(imageURL),
                            foundFileName, false, true);
                }
            } catch (Exception e) {
                foundFileName = null;
                // Kept for notifyResult; downloadFile returns null instead of throwing, so error
                // stays null unless something else here throws.
                this.error = e;
            }

            return foundFileName;
        }

        protected void onProgress(Void... progress) {
            // Nothing to do progress wise
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            onProgress(progress);
        }

        /**
         * Calls the listener without a null check; on failure onFailure receives error, which may
         * be null.
         */
        protected void notifyResult(String result) {
            if (result != null) {
                listener.onSuccess(result);
            } else {
                listener.onFailure(this.error);
            }
        }

        @Override
        protected void onPostExecute(final String result) {
            notifyResult(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Returns hue, saturation and value averaged over the most populated 10-degree hue bucket
     * among opaque, vivid pixels. With no qualifying pixel it returns {1, 1, 1}.
     */
    public float[] getDominantColorHSV(Bitmap image) {
        float[] foundRGB = null;
        // 36 buckets of 10 degrees cover hues from 0 up to 360; the second dimension holds a
        // single running sum.
        float[][] hueSum = new float[36][1];
        float[][] saturationSum = new float[36][1];
        float[][] valueSum = new float[36][1];
        int colorsDensity[] = new int[36];
        int mostUsedColor = -1;
        int width = image.getWidth(), height = image.getHeight();
        int pixelCount = width * height;
        int[] pixelsi = new int[pixelCount];
        image.getPixels(pixelsi, 0, width, 0, 0, width, height);
        float pixelHSV[] = new float[3];
        // sample every 16th pixel
        for (int con = 0; con < pixelCount; con += 16) {
            // Index steps of 16 run through the row-major pixel array, so samples can fall on
            // different columns from row to row.
            int pixel = pixelsi[con];
            int alpha = Color.alpha(pixel);
            // 128 transparencia
            if (alpha >= 128) {
                Color.colorToHSV(pixel, pixelHSV);
                // saturation mayor que 0.35
                if (pixelHSV[1] > 0.35f) {
                    // brillo mayor que 0.35
                    if (pixelHSV[2] > 0.35f) {
                        // Maps a hue to its bucket, for example 125 degrees to bucket 12.
                        int key = (int) Math.floor(pixelHSV[0] / 10f);

                        hueSum[key][0] += pixelHSV[0];
                        saturationSum[key][0] += pixelHSV[1];
                        valueSum[key][0] += pixelHSV[2];
                        colorsDensity[key]++;
                        // Strict greater-than means that on a tie the bucket that reached the
                        // count first stays the winner.
                        if (mostUsedColor < 0
                                || colorsDensity[key] > colorsDensity[mostUsedColor]) {
                            mostUsedColor = key;
                        }
                    }
                }
            }
        }

        if (mostUsedColor < 0) {
            foundRGB = new float[3];
            foundRGB[0] = 1;
            foundRGB[1] = 1;
            foundRGB[2] = 1;
        } else {
            // Dividing the sums by the count gives the mean. For example, hues 122 and 128 in
            // bucket 12 give a hue of 125.
            float frqMostUsedColorHue = hueSum[mostUsedColor][0]
                    / (float) colorsDensity[mostUsedColor];
            float frqMostUsedColorSaturation = saturationSum[mostUsedColor][0]
                    / (float) colorsDensity[mostUsedColor];
            float frqMostUsedColorValue = valueSum[mostUsedColor][0]
                    / (float) colorsDensity[mostUsedColor];
            foundRGB = new float[3];
            foundRGB[0] = frqMostUsedColorHue;
            foundRGB[1] = frqMostUsedColorSaturation;
            foundRGB[2] = frqMostUsedColorValue;
        }
        return foundRGB;
    }

    /**
     * Computes the diagonal in inches from pixels divided by dpi on each axis; any exception or
     * Error is logged and the method returns false.
     */
    public boolean isTabletDevice(Context context) {
        boolean isTablet = false;
        try {

            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {

                    DisplayMetrics dm = new DisplayMetrics();
                    display.getMetrics(dm);

                    // Example: 1200 px at 240 xdpi is 5 in and 1920 px at 240 ydpi is 8 in, giving
                    // sqrt(25 + 64), about 9.43 in, which counts as a tablet.
                    Double x = Math.pow((dm.widthPixels / dm.xdpi), 2);
                    Double y = Math.pow((dm.heightPixels / dm.ydpi), 2);
                    Double screenInches = Math.sqrt(x + y);

                    if (screenInches >= 6.5) {
                        isTablet = true;
                    }
                }
            }

        } catch (Exception e) {
            Logger2.logException("MNGAFUtils", "exception in isTabletDevice:" + e.toString(), e);
        } catch (Error e) {
            Logger2.logException("MNGAFUtils", "error in isTabletDevice:" + e.toString(), e);
        }
        return isTablet;
    }

    /**
     * Removes every ASCII question mark, inverted question mark and Arabic question mark from the
     * text.
     */
    public String stripQuestionMarks(String text) {
        String stripped = text.replaceAll("\\?", "").replaceAll("\\¿", "")
                .replaceAll("\\؟", "");
        return stripped;
    }

    /**
     * Returns the absolute path of the saved file, or null on any Exception or Error, including
     * non-200 responses, which are thrown and then caught below.
     */
    private String downloadFile(Context context, String imageURL) {
        HttpURLConnection urlConnection = null;
        FileOutputStream fileOutput = null;
        InputStream inputStream = null;
        String filepath = null;

        try {
            // if the url is incomplete, step around... fix up to at least be a
            // legit url
            if (imageURL.startsWith("//")) {
                // Turns a protocol-relative URL such as //host/a.png into an absolute http URL so
                // that new URL accepts it.
                imageURL = "http:" + imageURL;
            }

            Logger2.logDebug("MNGAFUtils", "downloading file at: " + imageURL);
            URL url = new URL(imageURL);

            urlConnection = (HttpURLConnection) url.openConnection();
            // HTTPS connections use the SDK's own TLS socket factory
            if (urlConnection instanceof HttpsURLConnection){
                // Only HTTPS connections get the SDK socket factory; plain http connections use
                // the default.
                TlsSocketFactory socketFactory = new TlsSocketFactory();
                final HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
                httpsConnection.setSSLSocketFactory(socketFactory);
            }
            urlConnection.connect();
            int response = urlConnection.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                urlConnection.getInputStream();

                byte data[] = new byte[8192];
                int count;
                inputStream = urlConnection.getInputStream();

                // The file name is the sanitised URL, so a second download of the same URL
                // overwrites the same file in getCacheDir.
                String filename = MNGAFUtils.toSafeFileName(imageURL);
                File file = new File(context.getCacheDir(), filename);
                fileOutput = new FileOutputStream(file);
                while ((count = inputStream.read(data)) != -1) {
                    // write data to file
                    fileOutput.write(data, 0, count);
                }

                filepath = file.getAbsolutePath();
            } else {
                // Thrown only to reach the catch below; callers never see it and just get null.
                throw new Exception("Server Error, http response code: "
                        + urlConnection.getResponseCode());
            }

        } catch (Error e) {
            Logger2.logError("MNGAFUtils", "error downloading file: " + e);
        } catch (Exception e) {
            Logger2.logError("MNGAFUtils", "exception downloading file: " + e);
        } finally {
            // Each stream is closed if opened, and the connection is always disconnected, whether
            // the download succeeded or not.
            try {
                if (fileOutput != null) {
                    fileOutput.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger2.logDebug("MNGAFUtils", "ignoring closing streams.");
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return filepath;
    }

    public static String toSafeFileName(String str) {
        return str.replaceAll("[^a-zA-Z0-9]+", "");
    }

    /**
     * Scale is densityDpi over 160 and the result is truncated; for example 24 dp at 480 dpi is 72
     * px. A null context gives 0.
     */
    public static int dpToPixels(int dp, Context context) {
        if (context == null) {
            return 0;
        }

        float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        int pixels = (int) (dp * scale);
        return pixels;
    }

    /**
     * Parses the asset only while appInfos is null; later calls still read the file but keep the
     * existing map.
     */
    public void loadAppInfos(Context context) {

        try {
            String contents = readLanguageJson(context);
            if (appInfos == null) {
                appInfos = new HashMap<String, AppInfo>();
                JSONObject json = new JSONObject(contents);

                // Each top-level value must be an object with id, order and name fields; a
                // JSONException stops the loop, leaving the entries added so far in the map.
                JSONArray keysArray = json.names();
                for (int i = 0; i < keysArray.length(); i++) {
                    JSONObject currentKey = json.getJSONObject(keysArray
                            .getString(i));
                    String id = currentKey.getString(AppInfoKeys.KEY_ID);
                    String order = currentKey.getString(AppInfoKeys.KEY_ORDER);
                    String name = currentKey.getString(AppInfoKeys.KEY_NAME);
                    AppInfo appInfo = new AppInfo(order, name, id);
                    appInfos.put(keysArray.getString(i), appInfo);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads assets/json/af_language.json as UTF-8, returning null if an IOException occurs.
     */
    private String readLanguageJson(Context context) {

        try {
            InputStream is = context.getAssets().open("json/af_language.json");

            // The buffer is sized from available and filled with a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");

            return json;

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    public static int getOrientationCode(Context context) {
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        Activity activity = (Activity) context;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Natural orientation is inferred from current rotation and shape: at 0 or 180 a
        // taller-than-wide screen, or at 90 or 270 a wider-than-tall one, means a portrait-natural
        // device. For example, rotation 90 with 1920x1080 gives LANDSCAPE.
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            // Square screens also land here, so a square display at rotation 0 reports LANDSCAPE.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        return orientation;
    }

    /**
     * Returns the ImageAdView built from these arguments.
     */
    public static View createAdView(Context context, String imageUrl,
                                    int adListSize, Bitmap bmp) {
        return new ImageAdView(context, imageUrl, adListSize, bmp);
    }

    /**
     * Both states share the fill colour and corner radius; only the pressed state is partly
     * transparent.
     */
    public static StateListDrawable createColoredRoundRectDrawable(
            int tabletBgColor, int tabletBtnRadius) {
        StateListDrawable states = new StateListDrawable();

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(tabletBgColor);
        normalDrawable.setCornerRadius(tabletBtnRadius);

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(tabletBgColor);
        pressedDrawable.setCornerRadius(tabletBtnRadius);
        // Alpha runs from 0 to 255, so 80 leaves the pressed fill about 31 percent opaque.
        pressedDrawable.setAlpha(80);
        // The pressed state is added first because StateListDrawable uses the first matching
        // entry, and the empty state set below matches every state.
        states.addState(new int[]{android.R.attr.state_pressed},
                pressedDrawable);
        states.addState(new int[]{}, normalDrawable);
        return states;

    }

    /**
     * White fill with a 2 px black border, switching to light grey while pressed; the order of
     * addState matters for the same reason as above.
     */
    public static StateListDrawable createStrokedRoundRectDrawable(
            int tabletBtnRadius) {
        StateListDrawable states = new StateListDrawable();

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(Color.WHITE);
        normalDrawable.setCornerRadius(tabletBtnRadius);
        normalDrawable.setStroke(2, Color.BLACK);

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(Color.LTGRAY);
        pressedDrawable.setCornerRadius(tabletBtnRadius);
        pressedDrawable.setStroke(2, Color.BLACK);

        states.addState(new int[]{android.R.attr.state_pressed},
                pressedDrawable);
        states.addState(new int[]{}, normalDrawable);
        return states;
    }

    /**
     * Needs options already filled by a bounds-only decode; the result is always a power of two
     * and is 1 when the image fits the requested size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Example: a 2000x1500 image with a 400x300 request halves to 1000x750, and the loop
            // doubles 1 to 2 to 4, stopping when 1000/4 falls below 400; the decode is then
            // 500x375.
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // Choose the largest power of two that keeps both halved
            // dimensions at least as large as the requested height and width.
            while ((heightRatio / inSampleSize) >= reqHeight
                    && (widthRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes twice: first for bounds only, then with the computed sample size, so the full-size
     * bitmap is never loaded into memory.
     */
    public static Bitmap decodeSampledBitmap(Context context, String filePath,
                                             int reqWidth, int reqHeight) {
        int mReqWidth = reqWidth;
        // A width of -1 means "use the screen width"; the height is passed through unchanged.
        if (mReqWidth == -1) {
            mReqWidth = getScreenWidth(context);
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, mReqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // BitmapFactory returns null here if the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns the current display width in pixels, or 0 when there is no context.
     */
    private static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }

        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
