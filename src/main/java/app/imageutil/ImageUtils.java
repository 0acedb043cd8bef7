/*
 * Gathers static helpers for screen metrics, bitmaps, button backgrounds and a video view, plus a
 * main-thread singleton that downloads images into the app cache and loads translations. loadImage
 * looks up a cached path in ColorPreferences under the URL's safe file name; on a miss it starts
 * an ImageDownloadTask on a new thread, which calls downloadToCache and stores the resulting path
 * under the same key. Callbacks are always posted through the shared main-looper handler, so
 * ImageCallback methods run on the UI thread. loadTranslations fills the shared static
 * translations map once from a bundled JSON asset.
 */
package app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.soltebex.sdk.video.MNGVideoSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import ads.support.util.ColorPreferences;
import ads.support.util.TlsSocketFactory;

import config.JsonKeys;

import mng.companion.BlurVideoView;

import model.LocalizedStrings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUtils {

    /**
     * Bound to the main looper, so every Runnable posted here (download results and cache hits)
     * runs on the UI thread, whichever thread posts it.
     */
    private Handler handler;
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static ImageUtils instance;
    /**
     * Keyed by the top-level names of the language JSON; stays null until loadTranslations
     * succeeds in creating it.
     */
    public static HashMap<String, LocalizedStrings> translations;

    ImageUtils() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Scales by densityDpi / 160, the baseline density. For example 480 dpi gives 3.0, so 10 dp
     * becomes 30 px; fractions are truncated by the int cast, and a null context yields 0.
     */
    public static int dpToPx(int dp, Context context) {
        if (null == context) return 0;
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * density);
    }

    public static int getScreenOrientation(Context context) {
        int orientation;
        // The context must be an Activity, because the window manager is reached through it.
        Activity activity = (Activity) context;
        int display = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Rotation alone cannot tell portrait from landscape, since a device's natural orientation
        // may be either. If the measured shape matches what rotation suggests (tall at 0/180, wide
        // at 90/270), the natural orientation is portrait; otherwise it is landscape and the
        // mapping is shifted by one step.
        if (((display == Surface.ROTATION_0 || display == Surface.ROTATION_180) && height > width) ||
                ((display == Surface.ROTATION_90 || display == Surface.ROTATION_270) && width > height)) {
            switch (display) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            }
        } else {
            // Natural-landscape device: for example a tablet at ROTATION_0 with width 1280 and
            // height 800 lands here and reports LANDSCAPE, while ROTATION_90 reports PORTRAIT.
            switch (display) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        return orientation;
    }

    // Custom method to calculate inSampleSize for BitmapFactory
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of the image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // If the image dimensions are greater than the requested dimensions
        if (height > reqHeight || width > reqWidth) {
            // Halving first means the loop stops at the largest power of two that keeps the
            // decoded size at or above the request. Example: 4000x3000 with a 1000x750 request
            // gives halves 2000x1500; factor 1 passes and becomes 2, factor 2 passes (1000>=1000,
            // 750>=750) and becomes 4, factor 4 fails, so 4 is returned and the decode is
            // 1000x750.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        // Stays 1 when the image already fits in either the width or the height request.
        return inSampleSize;
    }

    // Custom method to decode the image in a sampled size
    public static Bitmap decodeSampledBitmap(Context context, String imagePath,
                                             int reqWidth, int reqHeight) {
        // A width of -1 means the current screen width in pixels.
        int width = reqWidth;
        if (reqWidth == -1) {
            width = getScreenWidth(context);
        }

        // Raw height and width of image
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels, so the
        // sample size can be computed before the real decode.
        options.inJustDecodeBounds = true;

        // Decode the bitmap with inJustDecodeBounds set to true to query the bounds
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize and decode bitmap
        options.inSampleSize = calculateInSampleSize(options, width, reqHeight);
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Builds a white, black-bordered background that turns light grey while pressed; corner is a
     * radius in pixels.
     */
    public static StateListDrawable createButtonBackground(int corner) {
        StateListDrawable list = new StateListDrawable();
        // normal
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(0xFFFFFFFF);
        normal.setCornerRadius(corner);
        normal.setStroke(2, 0xFF000000);
        // pressed
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(0xFFCCCCCC);
        pressed.setCornerRadius(corner);
        pressed.setStroke(2, 0xFF000000);

        // StateListDrawable uses the first matching entry, and the empty state set matches
        // everything, so the pressed entry has to be added before the default one.
        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        list.addState(new int[]{}, normal);
        return list;

    }

    /**
     * Same corner and tint in both states; pressing only lowers the alpha to 80 of 255, which
     * makes the button look faded.
     */
    public static StateListDrawable createTintedBackground(int tintColor, int corner) {
        StateListDrawable list = new StateListDrawable();
        // normal
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(tintColor);
        normal.setCornerRadius(corner);
        // pressed
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(tintColor);
        pressed.setCornerRadius(corner);
        pressed.setAlpha(80);

        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        list.addState(new int[]{}, normal);
        return list;
    }



    /**
     * Returns a black-backed BlurVideoView that starts playing as soon as it is prepared; every
     * other listener event is ignored.
     */
    public static View createVideoView(Context context, final String creative, int type, Bitmap defaultImage) {
        final BlurVideoView blurVideoView = new BlurVideoView(context, new MNGVideoSettings(), 0xFF000000);
        blurVideoView.setVideoListener(new BlurVideoView.VideoListener() {
            @Override
            public void videoClicked() {
            }

            @Override
            public void videoPrepared() {
                blurVideoView.play();
            }

            @Override
            public void videoCompleted() {
            }

            @Override
            public void videoPaused() {
            }

            // Triggered when the video gets resumed
            @Override
            public void videoResumed() {

            }

            @Override
            public void videoPlay(boolean bool) {

            }

            @Override
            public void videoProgress(int progress) {

            }

            @Override
            public void videoError() {
            }
        });
        // An IOException from setMediaData is discarded and the view is still returned, so callers
        // receive a view even when the media could not be set.
        try {
            blurVideoView.setMediaData(creative);
        } catch (IOException e) {}
        return blurVideoView;
    }

    public static ImageUtils getInstance() {
        if (null == instance) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /**
     * onSuccess receives the absolute path of the cached file, not the original URL.
     */
    public interface ImageCallback {
        void onSuccess(String uri);
        void onFailure(Exception e);
    }

    // it must run on a background thread
    private class ImageDownloadTask implements Runnable {
        /**
         * Used for the cache directory and the preferences where the downloaded path is recorded.
         */
        private final Context context;
        private ImageCallback callback;
        private final String url;

        ImageDownloadTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        /**
         * The callback is stored before the thread starts, so run can already see it when it
         * reports.
         */
        public void execute(ImageCallback callback) {
            this.callback = callback;
            new Thread(this).start();
        }

        @Override
        public void run() {
            // caching
            ColorPreferences pref = new ColorPreferences(context);
            try {
                // Blocking network and file I/O; run executes on the thread started by execute,
                // never on the UI thread.
                String extras = downloadToCache(context, url);
                if (extras != null) {
                    // Recording the path under the URL's safe name is what lets loadImage find the
                    // file next time without downloading it again.
                    pref.putString(toSafeFileName(url), extras, false, false);
                    notifySuccess(extras);
                } else {
                    notifyFailure(new Exception("failed to download image: " + url));
                }
            } catch (Exception e) {
                if (callback != null) {
                    notifyFailure(new Exception("failed to download image: " + url));
                }
            }
        }

        /**
         * Posting through the main handler moves the failure report onto the UI thread; the null
         * check runs there as well.
         */
        private void notifyFailure(final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            });
        }

        private void notifySuccess(final String result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            });
        }
    }

    /**
     * Returns the absolute path of the cached file, or null if anything fails: a bad URL, a
     * non-200 response (thrown and then caught below), or I/O errors.
     */
    private String downloadToCache(Context context, String _url) {
        // Protocol-relative URLs such as //host/img.png get an http: scheme so that URL can parse
        // them.
        if(_url.startsWith("//")){
            _url = "http:"+_url;
        }
        String url = _url;
        URL source = null;
        HttpURLConnection connection = null;
        InputStream input = null;
        FileOutputStream output = null;

        String cachePath = null;
        try {
            source = new URL(url);
            connection = (HttpURLConnection) source.openConnection();


                // HTTPS connections are given the custom TlsSocketFactory before connecting.
                if (connection instanceof HttpsURLConnection) {
                    TlsSocketFactory tlsSocketFactory1=new TlsSocketFactory();
                    ((HttpsURLConnection) connection).setSSLSocketFactory(tlsSocketFactory1);
                }



            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputIs =   connection.getInputStream();

                byte[] buffer = new byte[8192];
                int len1 = 0;
                input = connection.getInputStream();
                // The file name is the URL with every non-alphanumeric character removed, so URLs
                // that differ only in punctuation share one cache file and one preference key.
                String filename = toSafeFileName(url);
                File file = new File(context.getCacheDir(), filename);
                // An existing file with the same name is overwritten.
                output = new FileOutputStream(file);
                while ((len1 = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len1);
                }
                cachePath = file.getAbsolutePath();
            } else {
                throw new Exception("Server Error, http response code: " + connection.getResponseCode());
            }
        } catch (Exception e) {

        } catch (Error e) {

        } finally {
            // Runs on success and on failure; the streams are closed before the connection is
            // disconnected.
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return cachePath;
    }

    /**
     * Width in pixels from the resources' display metrics; a null context yields 0.
     */
    private static int getScreenWidth(Context context) {
        if (null == context) return 0;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return displayMetrics.widthPixels;
    }

    /**
     * method to return a file safe name base on a string,
     * the method will use regex to replace all the characters in the string that are not letters or numbers.
     *
     * @param name the string you want to make the file safe
     * @return safe file name
     */
    public static String toSafeFileName(String name) {
        return name.replaceAll("[^a-zA-Z0-9]+", "");
    }

    /**
     * Reads the whole asset in one read sized by available(), decodes it as UTF-8, and returns
     * null if the asset cannot be opened.
     */
    private String loadLanguageJson(final Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("json/af_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Strips the ASCII, inverted and Arabic question marks; for example "¿Qué?" becomes "Qué".
     */
    public String removeQuestionMarks(String input) {
        String result = input.replaceAll("\\?", "");
        result = result.replaceAll("\\¿", "");
        result = result.replaceAll("\\؟", "");
        return result;
    }

    public void loadImage(final Context context, final String url, final ImageCallback callback) {

            // The key is looked up in preferences, and the file at the stored path must still
            // exist before it is returned.
            String scached = new ColorPreferences(context).getString(toSafeFileName(url), false, false);
            if (scached == null || !new File(scached).exists()) {
                // If the cached file has been deleted, for example after the system clears the
                // cache, the stale entry is treated as a miss and the image is downloaded again.
                new ImageDownloadTask(context, url).execute(callback);
            } else {
                // read from cache
                final String cached = scached;
                // The cache hit is still delivered asynchronously on the main thread, matching the
                // download path. Unlike that path, the callback here is invoked without a null
                // check.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(cached);
                    }
                });
            }
        }

    // fetch the dominant color from the bitmap, returns hsv result
    public float[] getDominantHsv(Bitmap bitmap) {
        // Groups hues into 36 bins of 10 degrees and returns the average H, S and V of the most
        // populated bin.
        final int binCount = 36; // 360 / 10;
        final int[] hist = new int[binCount];
        final float[] h = new float[binCount];
        final float[] s = new float[binCount];
        final float[] v = new float[binCount];
        int w = bitmap.getWidth();
        int h_ = bitmap.getHeight();
        int n = w * h_;
        int[] pixels = new int[n];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h_);
        float[] hsv = new float[3];
        // get the max intensity
        int rgb;
        int maxBinIdx = -1;
        // Only every 16th pixel of the row-major array is sampled, which keeps the cost down on
        // large bitmaps.
        for (int i = 0; i < n; i += 16) {
            rgb = pixels[i];
            // ignore transparent areas because to find the dominant color
            if (Color.alpha(rgb) < 128) continue;
            Color.colorToHSV(rgb, hsv);
            // Washed-out or dark pixels (saturation or value of 0.35 or less) are skipped so that
            // greys, whites and blacks cannot win.
            if (hsv[1] <= 0.35f || hsv[2] <= 0.35f) {
                continue;
            }
            // data[0] is Hue [0..360);
            // data[1] is Saturation [0..1]
            // data[2] is Value [0..1]
            int binIdx = (int) Math.floor(hsv[0] / 10f);
            h[binIdx] += hsv[0];
            s[binIdx] += hsv[1];
            v[binIdx] += hsv[2];
            int binPop = ++hist[binIdx];
            // Strict greater-than means that, on a tie, the bin that first reached the count keeps
            // the lead.
            if (maxBinIdx < 0 || binPop > hist[maxBinIdx]) {
                maxBinIdx = binIdx;
            }
        }
        // If no sampled pixel qualified, {1, 1, 1} is returned instead of an average.
        if (maxBinIdx < 0) {
            hsv[0] = 1F;
            hsv[1] = 1F;
            hsv[2] = 1F;
        } else {
            hsv[0] = h[maxBinIdx] / hist[maxBinIdx];
            hsv[1] = s[maxBinIdx] / hist[maxBinIdx];
            hsv[2] = v[maxBinIdx] / hist[maxBinIdx];
        }
        return hsv;
    }


    public boolean isLargeScreen(Context ctx) {
        boolean isLargeScreen = false;

        try {

            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {

                Display display = wm.getDefaultDisplay();

                if (null != display) {

                    DisplayMetrics dm = new DisplayMetrics();

                    display.getMetrics(dm);

                    // Physical size is pixels divided by dpi on each axis. Example: 1080x1920 at
                    // 400 dpi gives 2.7 and 4.8 inches, a diagonal of about 5.5, so the result is
                    // false; the threshold is 6.5 inches.
                    double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
                    double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
                    double screenInches = Math.sqrt(x + y);// Screen size

                    if (screenInches >= 6.5) {
                        isLargeScreen = true;
                    }
                }
            }
        } catch (Exception e) {

        } catch (Error er) {

        }

        return isLargeScreen;
    }

    public void loadTranslations(Context context){
        try {
            String jsonLanguages = loadLanguageJson(context);
            // Parsing happens only while the map is null, so later calls reuse the first result.
            if(ImageUtils.translations == null) {
                ImageUtils.translations = new HashMap<String, LocalizedStrings>();
                JSONObject jsonObject = new JSONObject(jsonLanguages);
                JSONArray names = jsonObject.names();
                for (int i = 0; i < names.length(); i++) {
                    JSONObject localizedString = jsonObject.getJSONObject(names.getString(i));
                    String nameOfYes = localizedString.getString(JsonKeys.KEY_YES);
                    String nameOfNo = localizedString.getString(JsonKeys.KEY_NO);
                    String nameOfSkip = localizedString.getString(JsonKeys.KEY_SKIP);
                    // LocalizedStrings is built with its arguments in the order no, skip, yes.
                    LocalizedStrings localizedStrings = new LocalizedStrings(nameOfNo, nameOfSkip, nameOfYes);
                    ImageUtils.translations.put(names.getString(i), localizedStrings);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    }
