/*
 * Static helpers for an ad SDK on Android. They convert between dp and px, probe whether the
 * device can handle intents, fill macros in tracking URLs from a request builder, and set up a
 * WebView for the VPAID player. They also fire background URL requests, look up a recent location
 * and launch intents. The intent-based capability probes go through canResolveIntent, openUrl goes
 * through startActivitySafely, and the screen-size helpers go through pxToDp. Static state is
 * limited to the enabled field and two compiled patterns that the validators share.
 */
package ads.support.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import ad.event.AdEventConstants;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.video.MNGVideoPlayerActivity;
import com.soltebex.sdk.MNGInAppWebView;
import com.soltebex.sdk.perf.vpaid.VpaidEventListener;
import com.soltebex.sdk.perf.vpaid.VpaidWebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Declared abstract with only static members, so it works as a namespace and is never instantiated
 * directly.
 */
public abstract class AdUtils
{
    
    /**
     * Matches a whole string of one or two digits, or exactly 100, followed by a percent sign, so
     * "5%" and "100%" pass but "101%" and "5" fail.
     */
    private static Pattern percentPattern = Pattern.compile("((\\d{1,2})|(100))%");
    
    /**
     * Used through matches(), so the entire string must fit, for example "01:02:03" or
     * "01:02:03.250".
     */
    private static Pattern timePattern = Pattern.compile("\\d{2}:\\d{2}:\\d{2}(.\\d{3})?");
    
    public static int getScreenWidthDp(Context pContext)
    {
        DisplayMetrics metrics = pContext.getResources().getDisplayMetrics();
        // Divides the physical pixel width by the density factor and truncates; for example 1080
        // px at 480 dpi gives 1080 / 3 = 360.
        return (int)AdUtils.pxToDp(metrics.widthPixels, pContext);
    }
    
    /**
     * Null or a string without exactly three colon-separated parts gives null, but non-numeric
     * parts throw NumberFormatException to the caller.
     */
    public static Integer parseDurationMillis(String pDuration)
    {
        if (pDuration == null)
        {
            return null;
        }
        
        String[] split = pDuration.split(":");
        if (split.length != 3)
        {
            return null;
        }
        int h = Integer.parseInt(split[0]);
        int m = Integer.parseInt(split[1]);
        // Seconds may carry a fraction and are truncated to whole milliseconds; for example
        // "01:02:03.5" gives 3600000 + 120000 + 3500 = 3723500.
        int s = (int)(Float.parseFloat(split[2]) * 1000);
        return h * 3600000 + m * 60000 + s;
    }
    
    public static boolean canAddCalendarEvent(Context pContext)
    {
        // Only checks whether some activity accepts an event-insert intent; nothing is launched.
        Intent intent = new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event");
        return AdUtils.canResolveIntent(pContext, intent);
    }
    
    public static boolean isNetworkAvailable(Context pContext)
    {
        // Without permission to read the network state, the method cannot tell and reports true,
        // so callers treat the unknown case as online.
        if (pContext
            .checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)
        {
            ConnectivityManager cm = (ConnectivityManager)pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
            {
                return false;
            }
            // No active network yields null here, which counts as offline.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null)
            {
                return false;
            }
            return networkInfo.isConnected();
        }
        else
        {
            return true;
        }
    }
    
    public static boolean canSendSms(Context pContext)
    {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        // An empty sms: URI is enough for PackageManager to find SMS-capable apps; no message is
        // sent.
        smsIntent.setData(Uri.parse("sms:"));
        return canResolveIntent(pContext, smsIntent);
    }
    
    public static boolean canWriteExternalStorage(Context context)
    {
        // Both conditions must hold: external storage is mounted and the write permission is
        // granted to this process or its caller.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            && context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    
    public static boolean canDial(Context context)
    {
        Intent telIntent = new Intent(Intent.ACTION_DIAL);
        // An empty tel: URI checks for a dialer without placing a call.
        telIntent.setData(Uri.parse("tel:"));
        return canResolveIntent(context, telIntent);
    }
    
    public static float dpToPx(float pDp, Context pContext)
    {
        // A null context gives 0 rather than throwing.
        if (pContext == null)
        {
            return 0;
        }
        Resources r = pContext.getResources();
        // The factor is densityDpi over the 160 dpi baseline; for example at 480 dpi, 10 dp
        // becomes 10 * 3 = 30 px.
        return pDp * ((float)r.getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
        
    }
    
    public static int getCurrentOrientation(Activity pActivity)
    {
        int rotation = pActivity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation = pActivity.getResources().getConfiguration().orientation;
        // Combines the display rotation with the configuration orientation, because the
        // configuration alone cannot tell reverse portrait or reverse landscape from the normal
        // ones.
        return AdUtils.mapOrientation(rotation, orientation);
    }
    
    public static LayoutParams createCornerLayoutParams(Corner pCorner)
    {
        LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        int topOrBottom;
        int leftOrRight;
        // A null corner throws NullPointerException here, as any enum switch does.
        switch (pCorner)
        {
            case TOPLEFT:
                topOrBottom = RelativeLayout.ALIGN_PARENT_TOP;
                leftOrRight = RelativeLayout.ALIGN_PARENT_LEFT;
                break;
            case BOTTOMLEFT:
                topOrBottom = RelativeLayout.ALIGN_PARENT_BOTTOM;
                leftOrRight = RelativeLayout.ALIGN_PARENT_LEFT;
                break;
            case BOTTOMRIGHT:
                topOrBottom = RelativeLayout.ALIGN_PARENT_BOTTOM;
                leftOrRight = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
            // TOPRIGHT and any other value fall into this branch.
            default:
                topOrBottom = RelativeLayout.ALIGN_PARENT_TOP;
                leftOrRight = RelativeLayout.ALIGN_PARENT_RIGHT;
        }
        // Each corner needs both a vertical and a horizontal parent-alignment rule to pin the
        // view.
        params1.addRule(topOrBottom);
        params1.addRule(leftOrRight);
        return params1;
    }
    
    /**
     * Builds a WebKit-style user agent string from the OS release, the language tag, the device
     * model and the build id.
     */
    public static String buildUserAgent()
    {
        String osVer = android.os.Build.VERSION.RELEASE;
        String model = android.os.Build.MODEL;
        String buildId = android.os.Build.ID;
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        if (lang == null)
        {
            // Should never happen, but just in case.
            lang = "en";
        }
        else
        {
            // Language and country are lowercased and joined with a hyphen, so a French-Canada
            // locale yields "fr-ca" in the string.
            lang = lang.toLowerCase(Locale.getDefault());
            String country = locale.getCountry();
            if (country != null)
            {
                lang = lang + "-" + country.toLowerCase(Locale.getDefault());
            }
        }
        // The indexed placeholders fix the order as OS version, language, model and build id,
        // whatever the argument order.
        return String
            .format(
                "Mozilla/5.0 (Linux; U; Android %1$s; %2$s; %3$s Build/%4$s) "
                    + "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1",
                osVer, lang, model, buildId);
    }
    
    public static String getAppName(Context context)
    {
        PackageManager packMan = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try
        {
            // A lookup failure is swallowed and leaves applicationInfo null, which selects the
            // "unknown" fallback below.
            applicationInfo = packMan.getApplicationInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        String appName = (String)(applicationInfo != null ? packMan.getApplicationLabel(applicationInfo) : "unknown");
        return appName;
    }
    
    /**
     * Reads the whole stream as text in the platform default charset and closes it at the end.
     */
    public static String readStream(InputStream pInputStream)
        throws IOException
    {
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(pInputStream));
        while ((line = reader.readLine()) != null)
        {
            // Every line, including the last, gets a trailing "\n", so "\r\n" endings are
            // normalised and an unterminated last line still ends in a newline.
            stringBuilder.append(line).append("\n");
        }
        reader.close();
        String pageContent = stringBuilder.toString();
        return pageContent;
    }
    
    /**
     * Fills each macro token found in the URL with a value from the arguments, the request builder
     * or the device; tokens that are absent are left untouched.
     */
    public static String replaceMacros(String pUrl, final int pAdId, String pClickUrl,
        final MNGRequestBuilder pRequestBuilder, String pPublisherId)
    {
        if (pUrl == null)
        {
            return null;
        }
        // The scheme is rewritten before any token is filled, so replacement values are never
        // subject to this rewrite.
        String result = pUrl.replace("soltebex:", "mngperf:");
        result = result.replace(MacroKey.ADID.getToken(), "" + pAdId);
        result = result.replace(MacroKey.PUBLISHER_ID.getToken(), pPublisherId);
        // Microseconds from nanoTime, which is monotonic, not wall-clock time; successive calls
        // yield different values as long as one microsecond passes between them.
        String timeStamp = Long.toString(System.nanoTime() / 1000);
        result = result.replace(MacroKey.RANDOM_ID.getToken(), timeStamp);
        // A null click URL leaves the CLICK token in place instead of blanking it.
        if (pClickUrl != null)
        {
            result = result.replace(MacroKey.CLICK.getToken(), pClickUrl);
        }
        String replacement;
        // pRequestBuilder must be non-null; missing gender, age and zip become empty strings.
        if (pRequestBuilder.getGender() != null)
        {
            replacement = pRequestBuilder.getGender().getGender();
        }
        else
        {
            replacement = "";
        }
        result = result.replace(MacroKey.GENDER.getToken(), replacement);
        if (pRequestBuilder.getAge() != null)
        {
            replacement = pRequestBuilder.getAge();
        }
        else
        {
            replacement = "";
        }
        result = result.replace(MacroKey.AGE.getToken(), replacement);
        if (pRequestBuilder.getZip() != null)
        {
            replacement = pRequestBuilder.getZip();
        }
        else
        {
            replacement = "";
        }
        result = result.replace(MacroKey.ZIP.getToken(), replacement);
        // A coordinate of exactly 0 counts as unset and becomes an empty string, so a true zero
        // latitude or longitude is never sent.
        if (pRequestBuilder.getLatitude() != 0)
        {
            replacement = Double.toString(pRequestBuilder.getLatitude());
        }
        else
        {
            replacement = "";
        }
        result = result.replace(MacroKey.LAT.getToken(), replacement);
        if (pRequestBuilder.getLongitude() != 0)
        {
            replacement = Double.toString(pRequestBuilder.getLongitude());
        }
        else
        {
            replacement = "";
        }
        result = result.replace(MacroKey.LAN.getToken(), replacement);
        // These values, and pPublisherId above, are passed straight to String.replace, which
        // throws NullPointerException on a null replacement, so each must be non-null.
        result = result.replace(MacroKey.DEVICEID.getToken(),
            pRequestBuilder.getAdId());
        result = result.replace(MacroKey.LOCAL.getToken(),
            pRequestBuilder.getLocale());
        result = result.replace(MacroKey.OSVERSION.getToken(),
            android.os.Build.VERSION.RELEASE);
        result = result.replace(MacroKey.OS.getToken(), "Android");
        result = result.replace(MacroKey.PACKAGE_NAME.getToken(),
            pRequestBuilder.getPackageName());
        result = result.replace(MacroKey.PLACEMENT_ID.getToken(),
            pRequestBuilder.getPlacementId());
        result = result.replace(MacroKey.CONNEXION.getToken(),
            pRequestBuilder.getConnectionType());
        result = result.replace(MacroKey.CARRIER.getToken(), pRequestBuilder.getCarrier());
        return result;
    }
    
    /**
     * Returns a raw Map whose keys and values are percent-decoded strings.
     */
    public static Map parseQueryParams(Uri uri)
    {
        // Opaque URIs such as "mailto:x" have no query part, so they are rejected with an
        // exception instead of an empty map.
        if (uri.isOpaque())
        {
            throw new UnsupportedOperationException("This isn't a hierarchical URI.");
        }
        
        Map<String, String> result = new HashMap<String, String>();
        String query = uri.getEncodedQuery();
        if (query != null)
        {
            for (String p : query.split("&"))
            {
                // Only pieces with exactly one "=" are kept, so "flag" and "a=b=c" are dropped and
                // "a=" also drops, because split discards the trailing empty part. A repeated key
                // keeps its last value.
                String[] pair = p.split("=");
                if (pair.length == 2)
                {
                    result.put(Uri.decode(pair[0]), Uri.decode(pair[1]));
                }
            }
        }
        return result;
    }
    
    public static void setupWebView(WebView pWebView, VpaidEventListener pVpaidEventListener)
    {
        pWebView.setBackgroundColor(Color.BLACK);
        // The client is installed before loadUrl, so the listener sees events from the first page
        // load.
        pWebView.setWebViewClient(new VpaidWebViewClient(pVpaidEventListener));
        pWebView.setWebChromeClient(new PosterChromeClient());
        
        // The player page is a file URL running third-party ad scripts: it may not read other files
        // or reach other origins through them, while the page itself still loads from the assets.
        pWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        pWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        pWebView.getSettings().setJavaScriptEnabled(true);
        // The app cache lives under the app's private cache directory, and the default cache mode
        // reuses cached resources when they are valid.
        pWebView.getSettings().setAppCacheEnabled(true);
        pWebView.getSettings().setAppCachePath(pWebView.getContext().getCacheDir().getPath());
        pWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        
        pWebView.setHorizontalScrollBarEnabled(false);
        pWebView.setVerticalScrollBarEnabled(false);
        
        WebView.setWebContentsDebuggingEnabled(true);
        
        // Loads the bundled player page from the app's assets.
        pWebView.loadUrl("file:android_asset/www/vpaid_player.html");
    }
    
    /**
     * Returns a blank 10x10 bitmap as the poster, so the player shows no placeholder image before
     * video starts.
     */
    public static class PosterChromeClient extends WebChromeClient
    {
        @Override
        public Bitmap getDefaultVideoPoster()
        {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }
    
    /**
     * Fire-and-forget request for tracking pings: each call starts its own thread, and the caller
     * gets no result or error.
     */
    public static void requestUrlAsync(final String pUrlString)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                HttpURLConnection urlConnection = null;
                try
                {
                    urlConnection = (HttpURLConnection)new URL(pUrlString).openConnection();
                    // Opening the input stream sends the request; the body is never read.
                    urlConnection.getInputStream();
                }
                catch (Exception e)
                {
                    // Ignore
                }
                finally
                {
                    // The connection is released whether the request succeeded or threw.
                    if (urlConnection != null)
                    {
                        urlConnection.disconnect();
                    }
                }
            }
            
        }.start();
    }
    
    public static void setEnabled(boolean pEnabled)
    {
        // Sets the flag kept on AdEventConstants; isEnabled and setEnabledFlag use this class's
        // own enabled field instead.
        AdEventConstants.enabled = pEnabled;
    }
    
    public static boolean hasFlag(int pFlags, int pFlag)
    {
        // True when any bit of pFlag is set, not all of them; for example flags 0b0110 with flag
        // 0b0011 share bit 0b0010 and return true.
        return (pFlags & pFlag) != 0;
    }
    
    public static boolean canResolveIntent(Context pContext, Intent pIntent)
    {
        PackageManager pm = pContext.getPackageManager();
        // Flags 0 means no filtering, so any matching activity counts.
        List<ResolveInfo> resolvedIntents = pm.queryIntentActivities(pIntent, 0);
        return resolvedIntents.size() > 0;
    }
    
    public static boolean canPlayVideoActivity(Context pContext, View pTintView)
    {
        // An explicit intent for the SDK's own player activity resolves only if that activity is
        // declared in the app manifest.
        Intent videoActivity = new Intent(pContext, MNGVideoPlayerActivity.class);
        return canResolveIntent(pContext, videoActivity);
    }
    
    public static boolean startActivitySafely(Intent pIntent, Context pContext)
    {
        // Starting an activity from a non-Activity context needs a new task, so the caller's
        // intent is mutated to add the flag.
        if (!(pContext instanceof Activity))
        {
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try
        {
            // Only ActivityNotFoundException is turned into false; other exceptions from
            // startActivity reach the caller.
            pContext.startActivity(pIntent);
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
        return true;
    }
    
    public static boolean openUrl(String pUrl, OpenMode pOpenMode, Context context)
    {
        
        Intent intent = null;
        
        // INAPP opens the SDK's in-app browser activity with the URL in "extra_url"; any other
        // mode, or null, hands the URL to the system through ACTION_VIEW.
        if (pOpenMode != null)
        {
            switch (pOpenMode)
            {
                case INAPP:
                    intent = new Intent(context, MNGInAppWebView.class);
                    intent.putExtra("extra_url", pUrl);
                    break;
                default:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl));
                    break;
            }
        }
        else
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl));
        }
        return AdUtils.startActivitySafely(intent, context);
    }
    
    public static float pxToDp(float pPx, Context pContext)
    {
        if (pContext == null)
        {
            return 0;
        }
        Resources r = pContext.getResources();
        // Inverse of dpToPx: at 480 dpi, 30 px becomes 30 / 3 = 10 dp, and a null context gives 0.
        return pPx / ((float)r.getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
    }
    
    /**
     * Package-private so it can be exercised with plain integers, without an Activity.
     */
    static int mapOrientation(int pRotation, int pConfiguration)
    {
        int result;
        
        if (Configuration.ORIENTATION_PORTRAIT == pConfiguration)
        {
            // In portrait, rotation 90 or 180 maps to reverse portrait; rotation 0 and 270 map to
            // normal portrait.
            if (Surface.ROTATION_90 == pRotation || Surface.ROTATION_180 == pRotation)
            {
                result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
            else
            {
                result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        else if (Configuration.ORIENTATION_LANDSCAPE == pConfiguration)
        {
            // In landscape, rotation 180 or 270 maps to reverse landscape; rotation 0 and 90 map
            // to normal landscape.
            if (Surface.ROTATION_180 == pRotation || Surface.ROTATION_270 == pRotation)
            {
                result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            else
            {
                result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        else
        {
            // Any other configuration falls back to reverse portrait
            result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        return result;
    }
    
    public static String getConnectionType(Context context)
    {
        NetworkStateReader networkStateReader = new NetworkStateReader(context);
        String connectionType = "UNKNOWN";
        // The network type is read twice, and "UNKNOWN" is returned whenever it is null.
        if (networkStateReader.getNetworkType() != null)
        {
            connectionType = networkStateReader.getNetworkType().getName();
        }
        return connectionType;
    }
    
    public static boolean isEnabled()
    {
        // Reads this class's enabled field, which only setEnabledFlag writes.
        return enabled;
    }
    
    public static boolean isValidTime(String pTimeString)
    {
        // Null and empty strings are rejected before the pattern runs.
        return !TextUtils.isEmpty(pTimeString) && timePattern.matcher(pTimeString).matches();
    }
    
    private static boolean enabled;
    
    public static boolean setEnabledFlag(boolean pEnabled)
    {
        // Returns the assigned value, so a caller can set and test the flag in one expression.
        return enabled = pEnabled;
    }
    
    /**
     * Returns a cached last-known fix only if it is accurate to under 1000 m and no more than 20
     * minutes from now; it never requests a new fix.
     */
    public static Location getRecentLocation(Context pContext)
    {
        
        boolean fineLocAllowed = pContext
            .checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocAllowed = pContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        
        if (coarseLocAllowed || fineLocAllowed)
        {
            
            LocationManager locationManager = (LocationManager)pContext.getSystemService(Context.LOCATION_SERVICE);
            // GPS is consulted only with fine location permission and only if that provider is on,
            // so coarse-only permission goes straight to the network provider.
            if (locationManager != null && fineLocAllowed
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                Location locationResult = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (locationResult != null)
                {
                    // The absolute difference means a fix stamped ahead of the device clock is
                    // judged by the same 20-minute window.
                    long timeDelta = Math.abs(System.currentTimeMillis() - locationResult.getTime());
                    // A fix with no accuracy value is rejected like an inaccurate one; for example
                    // a GPS fix 25 minutes old falls through to the network provider.
                    if (locationResult.hasAccuracy() && locationResult.getAccuracy() < 1000
                        && timeDelta < 20 * 60 * 1000)
                    {
                        return locationResult;
                    }
                }
            }
            
            if (locationManager != null && (fineLocAllowed || coarseLocAllowed)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            {
                Location locationResult = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // A missing network fix returns null at once; a stale or inaccurate one falls to
                // the final return, which is also null.
                if (locationResult == null)
                {
                    return null;
                }
                
                long timeDelta = Math.abs(System.currentTimeMillis() - locationResult.getTime());
                if (locationResult.hasAccuracy() && locationResult.getAccuracy() < 1000
                    && timeDelta < 20 * 60 * 1000)
                {
                    return locationResult;
                }
            }
        }
        
        return null;
    }
    
    public static boolean isClassAvailable(String pClassName)
    {
        try
        {
            // Class.forName also initialises the class; only ClassNotFoundException is caught, so
            // initialisation errors propagate.
            Class.forName(pClassName);
            return true;
            
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }
    
    public static int getScreenHeightDp(Context pContext)
    {
        DisplayMetrics metrics = pContext.getResources().getDisplayMetrics();
        // Same conversion as getScreenWidthDp but for height; for example 1920 px at 480 dpi gives
        // 640.
        return (int)AdUtils.pxToDp(metrics.heightPixels, pContext);
    }
    
    public static boolean isValidPercent(String pPercent)
    {
        // Null and empty strings are rejected before the percent pattern runs.
        return !TextUtils.isEmpty(pPercent) && percentPattern.matcher(pPercent).matches();
    }
    
}
