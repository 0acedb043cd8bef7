/*
 * Sends a one-time tracking request for this app. It gathers the package name, the wlan0 MAC
 * address and the Google advertising ID with its limit-ad-tracking flag, and sends them with the
 * publisher ID as query parameters of an HTTPS GET. The constructor reads the MAC and starts the
 * ad-ID lookup in the background. call() then runs on its own thread, waits briefly for that ID,
 * and compares the current MAC and ID with those stored in the private retencysdk preferences. A
 * change clears a stored done flag; the request is sent only while that flag is false, and the
 * flag is set once the response has been read.
 */
package com.telbevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TelbevioSDK {
    private String packagename = "";
    private String publisherId = "";
    private String androidAdId = null;
    /**
     * When set, replaces the detected advertising ID both in the request and in the saved-state
     * comparison.
     */
    private String forcedAndroidAdId = null;
    /**
     * The same twelve zero digits that readmac returns when no wlan0 interface is found or reading
     * fails.
     */
    private String macaddress = "000000000000";
    private boolean adDoNotTrack = false;
    private boolean debug = false;
    private WeakReference<SharedPreferences> sharedPref = null;

    /**
     * Instantiates a new Telbevio sdk.
     *
     * @param context the context
     */
    public TelbevioSDK(Context context) {
        setPackageName(context.getPackageName());
        macaddress = readmac();
        // Starts an asynchronous lookup, so androidAdId is usually still null when the constructor
        // returns.
        prepareAndroidAdId(context);
        sharedPref = new WeakReference<>(context.getSharedPreferences("retencysdk", Context.MODE_PRIVATE));
    }

    public void call()
    {
        new Thread()
        {
            @Override
            public void run() {
                // attend que adid soit prete
                if(androidAdId==null || androidAdId.equals(""))
                {
                    logv("RETENCYSDK","AD id not ready. waiting...");
                    try {
                        Thread.sleep(1000); // 1 sec
                    }
                    catch (Exception e2)
                    {

                    }
                }
                // Must run before the check below, because a changed MAC or ad ID clears the done
                // flag so the server is called again for the new values.
                saveState();
                if(!isCallingServerNeeded())
                {
                    logv("RETENCYSDK","no need to call server");
                    return;
                }
                Uri uri = toUri();
                logv("RETENCYSDK",uri.toString());
                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    byte buffer[] = new byte[4096];
                    // The response body is read only to log it. setServerCalled is reached only if
                    // the whole read finishes without an exception, so a failed request leaves the
                    // flag false and the next call() retries.
                    int size = in.read(buffer);
                    while (size>0 ) {
                        logv("RETENCYSDK","ANSWER = " + new String(buffer,0,size));
                        size = in.read(buffer);
                    }
                    setServerCalled();
                }
                catch (Exception e)
                {
                    logd("RETENCYSDK","Error while calling telbevio",e);
                }
                finally {
                    if (urlConnection != null) {
                        try {
                            urlConnection.disconnect();
                        }
                        catch (Exception e2)
                        {
                        }
                    }
                }
            }
        }.start();
    }

    private Uri toUri()
    {
        Uri.Builder uri = Uri.parse("https://www.telbevio.com/retargeting/api/request/mng/").buildUpon();
        Random generator = new Random();
        // A value from 0 to 49999 that makes consecutive request URLs differ even when every other
        // parameter is the same.
        int random = generator.nextInt(50000);
        uri.appendQueryParameter("m",macaddress);
        uri.appendQueryParameter("emp",publisherId);
        // Same precedence as in saveState, so the ID sent matches the ID saved.
        if(forcedAndroidAdId!=null)
            uri.appendQueryParameter("a",forcedAndroidAdId);
        else
            uri.appendQueryParameter("a",androidAdId);
        // 1 when the limit-ad-tracking setting reported by Play services is on, otherwise 0.
        uri.appendQueryParameter("a_dnt",(adDoNotTrack==true) ? "1" : "0");
        uri.appendQueryParameter("random", Integer.toString(random));
        uri.appendQueryParameter("p",packagename);
        return uri.build();
    }

    /**
     * Sets forced mac address.
     *
     * @param macaddress the macaddress
     */
    public void setForcedMacAddress(String macaddress)
    {
        this.macaddress = macaddress;
    }

    /**
     * Sets forced android ad id.
     *
     * @param androidAdId the android ad id
     */
    public void setForcedAndroidAdId(String androidAdId)
    {
        this.forcedAndroidAdId = androidAdId;
    }

    /**
     * Sets package name.
     *
     * @param packagename the packagename
     */
    public void setPackageName(String packagename)
    {
        this.packagename = packagename;
    }

    /**
     * Sets publisher id.
     *
     * @param publisherId the publisher id
     */
    public void setPublisherId(String publisherId)
    {
        this.publisherId = publisherId;
    }

    /**
     * Both changes go into one editor and are written together by commit, which blocks this worker
     * thread until the write finishes.
     */
    private void saveState() {
        SharedPreferences.Editor editor = sharedPref.get().edit();
        if(sharedPref.get().getString("savedmacaddress","").equals(macaddress)==false) {
            logv("RETENCYSDK","MAC address changed");
            editor.putString("savedmacaddress", macaddress);
            editor.putBoolean("retencycalldone", false);
        }
        String savedadid = sharedPref.get().getString("savedandroidadid", "");
        String newadid = forcedAndroidAdId==null ? androidAdId : forcedAndroidAdId;
        if(savedadid.equals(newadid)==false) {
            logv("RETENCYSDK","AndroidAdID changed");
            editor.putString("savedandroidadid", newadid);
            editor.putBoolean("retencycalldone", false);
        }
        editor.commit();
    }

    private boolean isCallingServerNeeded()
    {
        // Returns true on first run, when the flag has never been stored.
        return !sharedPref.get().getBoolean("retencycalldone", false);
    }

    private void setServerCalled()
    {
        SharedPreferences.Editor editor = sharedPref.get().edit();
        editor.putBoolean("retencycalldone", true);
        editor.commit();
    }

    private String readmac()
    {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0, in any letter case, is used; all other
                // interfaces are skipped.
                if (!intf.getName().equalsIgnoreCase("wlan0"))continue;
                byte[] mac = intf.getHardwareAddress();
                // A null hardware address yields an empty string, not the zero-filled fallback at
                // the end.
                if (mac==null) return ""; //unlikely to happen
                StringBuilder buf = new StringBuilder();
                // Each byte becomes two uppercase hex digits with no separators, so bytes 0x0A and
                // 0xFF give 0AFF and a six-byte address gives twelve characters.
                for (byte aMac : mac) buf.append(String.format("%02X", aMac));
                return buf.toString();
            }
        } catch (Exception e) {
            logd("RETENCYSDK","Error while getting mac address", e);
        }
        return "000000000000";
    }


    private void prepareAndroidAdId(final Context context) {
        logv("RETENCYSDK","Getting android ad id");
        try {
            // Always null when reached from the constructor, so the lookup starts once per
            // instance.
            if(androidAdId==null)
            {
                // Without Play services no lookup runs, and androidAdId stays null unless a forced
                // ID is set.
                if(GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(context)==ConnectionResult.SUCCESS) {
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                try {
                                    // getAdvertisingIdInfo blocks while it queries Play services,
                                    // which is why it runs in doInBackground off the main thread.
                                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                                    androidAdId = adInfo.getId();
                                    adDoNotTrack = adInfo.isLimitAdTrackingEnabled();
                                } catch (Exception e) {
                                    logd("RETENCYSDK","Error while getting android ad id", e);
                                }
                            }
                            catch (Throwable e)
                            {
                                // The outer catch also takes Errors, not just Exceptions, so no
                                // failure inside the task escapes doInBackground.
                                logd("RETENCYSDK","Error2 while getting android ad id", e);
                            }
                            return null;
                        }
                    }.execute();
                }
            }
        } catch (Throwable e) {
            // Catches Errors as well as exceptions, so nothing thrown by the availability check or
            // by starting the task propagates out of the constructor.
            logd("RETENCYSDK","Error3 while getting android ad id", e);
        }
    }

    /**
     * Sets the debug.
     *
     * @param debug the debug
     */
    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    private void logv(String tag, String msg)
    {
        // Every log helper is silent unless setDebug(true) has been called, including the error
        // reports from the catch blocks.
        if(debug)
            Log.v(tag,msg);
    }

    private void logv(String tag, String msg, Throwable e)
    {
        if(debug)
            Log.v(tag,msg,e);
    }

    private void logd(String tag, String msg)
    {
        if(debug)
            Log.d(tag,msg);
    }

    private void logd(String tag, String msg, Throwable e)
    {
        if(debug)
            Log.d(tag,msg,e);
    }

}
