/*
 * Static helpers for an ad SDK. They expand mngperf: placeholders in ad markup from targeting
 * data, convert between dp and pixels, and probe the device for network type, location, memory and
 * calendar, SMS, dial or video handlers. They also parse tracker offsets and query strings, and
 * launch URLs or a VPAID player page. The only shared state is the static limit-ad-tracking flag
 * and the debug flag written into DebugLogConfig, which loadWebView reads when it enables WebView
 * debugging. The calendar, SMS, dial and video checks all go through deviceCanHandleIntent.
 * openUrl sends every launch through startActivity, which adds the new-task flag for non-Activity
 * contexts and returns false for a missing handler instead of throwing.
 */
package com.soltebex.sdk.perf.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.mraid.VpaidWebViewClient;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.video.MNGVideoPlayerActivity;
import com.soltebex.sdk.perf.view.MNGInAppWebView;
import com.soltebex.sdk.perf.vpaid.VpaidPlayerListener;
import com.soltebex.util.MNGDebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.HttpCallThread;
import unnamed.PermissionUtils;
import unnamed.ErrorLogger;

public class MNGUtils {

	/**
	 * MIME type of a calendar event item, which isCalendarAvailable uses to check for an insert
	 * handler.
	 */
	public static final String ANDROID_CALENDAR_CONTENT_TYPE = "vnd.android.cursor.item/event";
	/**
	 * Process-wide value that starts false; only setLimitAdTrackingEnabled writes it.
	 */
	private static boolean mIsLimitAdTrackingEnabled = false;

	/**
	 * Matched against the whole string, so it accepts a one- or two-digit value or exactly 100
	 * followed by %, such as "5%", "75%" or "100%", but not "101%" or "75% ".
	 */
	private static Pattern percentagePattern = Pattern.compile("((\\d{1,2})|(100))%");

	/**
	 * Whole-string match for an HH:MM:SS timestamp with an optional three-digit millisecond
	 * suffix, such as "00:01:30" or "00:01:30.500", which is the shape parseAbsoluteOffset splits
	 * on colons.
	 */
	private static Pattern absolutePattern = Pattern.compile("\\d{2}:\\d{2}:\\d{2}(.\\d{3})?");
	
	/**
	 * Returns null for null text. Otherwise it expands each placeholder with plain String.replace,
	 * so every occurrence is replaced and unknown mngperf: tokens stay as they are. targeting must
	 * be non-null, and publisherId and the getters used without a null check must give non-null
	 * values, because String.replace throws NullPointerException on a null replacement.
	 */
	public static String applayMacro(String text, int adId, String clickUrl, MNGRequestBuilder targeting, String publisherId) {

		if (text != null) {
			// The legacy "soltebex:" prefix is rewritten first so every later replacement only needs
			// to match "mngperf:".
			String textReplaced = text.replace("soltebex:", "mngperf:");
			
			textReplaced = textReplaced.replace("mngperf:adid", adId + "");
			textReplaced = textReplaced.replace("mngperf:publisherid", publisherId);
			// Uses the current nanoTime in microseconds, so a nanoTime of 5,000,000,000 gives
			// "5000000"; each call gets a fresh value.
			textReplaced = textReplaced.replace("mngperf:randomid", (System.nanoTime() / 1000) + "");
			
			// Without a click URL, the mngperf:click token stays in the text.
			if (clickUrl != null) {
				textReplaced = textReplaced.replace("mngperf:click", clickUrl);
			}
			textReplaced = textReplaced.replace("mngperf:gender", targeting.getGender() != null ? targeting.getGender().getGender() : "");
			textReplaced = textReplaced.replace("mngperf:age", targeting.getAge() != null ? targeting.getAge() : "");
			textReplaced = textReplaced.replace("mngperf:zip", targeting.getZip() != null ? targeting.getZip() : "");
			// A coordinate of exactly 0 counts as unset and becomes an empty string; the longitude
			// below follows the same rule.
			textReplaced = textReplaced.replace("mngperf:userlat", targeting.getLatitude() != 0 ? Double.toString(targeting.getLatitude()) : "");
			textReplaced = textReplaced.replace("mngperf:userlon", targeting.getLongitude() != 0 ? Double.toString(targeting.getLongitude()) : "");
			textReplaced = textReplaced.replace("mngperf:deviceid", targeting.getAdvertisingId());
			
			textReplaced = textReplaced.replace("mngperf:locale", targeting.getLocal());
			// osVersion must be replaced before the shorter mngperf:os token; in the other order,
			// "mngperf:osVersion" would become "AndroidVersion".
			textReplaced = textReplaced.replace("mngperf:osVersion", Build.VERSION.RELEASE);
			textReplaced = textReplaced.replace("mngperf:os", "Android");
			textReplaced = textReplaced.replace("mngperf:bundleId", targeting.getPackageName());
			textReplaced = textReplaced.replace("mngperf:placementid", targeting.getPublisherId());
			
			textReplaced = textReplaced.replace("mngperf:connexion", targeting.getConnexion());
			textReplaced = textReplaced.replace("mngperf:carrier", targeting.getCarrierName());
			
			return textReplaced;
			
		} else {
			return null;
		}
	}

	public static boolean bitMaskContainsFlag(final int pItem, final int pFlag) {
		// True when the two masks share any set bit, so item 0b0110 with flag 0b0100 gives true; a
		// flag of 0 always gives false.
		return (pItem & pFlag) != 0;
	}

	/**
	 * Starts the request on a new HttpCallThread and returns at once, without waiting for the call
	 * to finish.
	 */
	public static void callHttpURLBackground(String url) {
		HttpCallThread httpCallThread = new HttpCallThread(url);
		httpCallThread.start();
		
	}

	public static float convertDpToPixel(float dp, Context context) {
		if (context == null) {
			return 0;
		}
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi/160 is the dp-to-px scale, with 160 dpi as the 1:1 baseline: at 480 dpi, 10
		// dp gives 10 × 3 = 30 px. A null context gives 0.
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}

	public static float convertPixelsToDp(float px, Context context) {
		if (context == null) {
			return 0;
		}
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();

		// Inverse of convertDpToPixel: at 320 dpi the divisor is 2, so 300 px gives 150 dp.
		float dp = px / (metrics.densityDpi / 160f);
		return dp;

	}

	/**
	 * Starts from WRAP_CONTENT on both axes and pins the view to two parent edges; topRight and
	 * any value not listed take the default top-right branch. A null adPosition makes the switch
	 * throw NullPointerException.
	 */
	public static RelativeLayout.LayoutParams createLayoutParams(AdPosition adPosition) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		switch (adPosition) {
			case bottomLeft: {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
			}
			case bottomRight: {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
			}
			case topLeft: {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
			}
			default: {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
			}
		}

		return layoutParams;
	}

	public static Drawable decodeBase64(String encoded, Context context, final int resizeImage) {
		byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
		// Scales the decoded image to a resizeImage × resizeImage square with filtering, whatever
		// the source aspect ratio; malformed Base64 makes Base64.decode throw
		// IllegalArgumentException.
		Drawable d = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length), resizeImage, resizeImage, true));
		return d;
	}

	public static boolean deviceCanHandleIntent(Context context, Intent intent) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
		// An empty list means no installed activity resolves the intent.
		return activities.size() > 0;
	}

	public static String getApplicationName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Falls back to "unknown" when the package lookup fails and applicationInfo stays null.
		String result = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "unknown");
		return result;
	}

	/**
	 * Classifies the active network in two steps: a transport check sets an integer class, then
	 * the final switch turns it into a label. Class 1 is wired, 2 is Wi-Fi, 3 is unknown, and 4 to
	 * 7 are 2G to 5G. Class 0 is left when there is no capability object or none of the three
	 * transports; it matches no case and keeps the initial "UNKNOWN".
	 */
	public static String getConnectionType(Context context) {
		try {
			String connectionType = "UNKNOWN";

			if (context != null) {
				// The debug tag comes from DebugLogConfig's class name, not from this class.
				String tag = DebugLogConfig.class.getSimpleName();

				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

				int networkClass = 0;

				if (cm != null) {
					try {
						NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
						if (capabilities != null) {
							// Transports are tested in order, so a network that reports both
							// Ethernet and Wi-Fi is labelled WIRED.
							if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
								networkClass = 1;
							} else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
								networkClass = 2;
							} else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
								TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
								// The cellular generation is read only when READ_PHONE_STATE is
								// granted; without it, or without a TelephonyManager, the class is
								// 3 and the label is UNKNOWN.
								if (tm != null && PermissionUtils.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
									switch (tm.getDataNetworkType()) {
										case TelephonyManager.NETWORK_TYPE_1xRTT:
										case TelephonyManager.NETWORK_TYPE_CDMA:
										case TelephonyManager.NETWORK_TYPE_EDGE:
										case TelephonyManager.NETWORK_TYPE_GPRS:
										case TelephonyManager.NETWORK_TYPE_IDEN:
										case TelephonyManager.NETWORK_TYPE_GSM:
											networkClass = 4; // 2G
											break;
										case TelephonyManager.NETWORK_TYPE_UMTS:
										case TelephonyManager.NETWORK_TYPE_EHRPD:
										case TelephonyManager.NETWORK_TYPE_EVDO_0:
										case TelephonyManager.NETWORK_TYPE_EVDO_A:
										case TelephonyManager.NETWORK_TYPE_EVDO_B:
										case TelephonyManager.NETWORK_TYPE_HSDPA:
										case TelephonyManager.NETWORK_TYPE_HSPA:
										case TelephonyManager.NETWORK_TYPE_HSPAP:
										case TelephonyManager.NETWORK_TYPE_HSUPA:
										case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
											networkClass = 5; // 3G
											break;
										case TelephonyManager.NETWORK_TYPE_LTE:
										case TelephonyManager.NETWORK_TYPE_IWLAN:
										case 19:
											networkClass = 6; // 4G
											break;
										case 20: // TelephonyManager.NETWORK_TYPE_NR:
											networkClass = 7; // 5G
											break;
										default:
											networkClass = 3; // UNKNOWN
											break;
									}
								} else {
									networkClass = 3; // UNKNOWN
								}
							}
						}
					} catch (Exception e) {
						// A failure during the capability lookup goes only to debug output and
						// keeps whatever class was set before the exception.
						MNGDebugLog.d(tag, "Exception while fetching connection type: " + e.getMessage());
					}
				}

				switch (networkClass) {
					case 1:
						connectionType = "WIRED";
						break;
					case 2:
						connectionType = "WIFI";
						break;
					case 3:
						connectionType = "UNKNOWN";
						break;
					case 4:
						connectionType = "2G";
						break;
					case 5:
						connectionType = "3G";
						break;
					case 6:
						connectionType = "4G";
						break;
					case 7:
						connectionType = "5G";
						break;
				}
			}
			return connectionType;
		} catch (Exception e) {
			// The outer catch covers failures outside the inner try, such as in getSystemService,
			// and still returns "UNKNOWN".
			Log.e("MNGUtils", "Error getting connection type", e);
			return "UNKNOWN";
		}
	}

	public static Date getDate(String dateString) {
		Date date = null;
		if (dateString != null) {
			// The pattern has no zone field, so the text is read in the default time zone, and
			// parse ignores any text after the seconds.
			@SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
			try {
				date = df.parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A parse failure is printed and leaves date null, so callers get null for both
			// missing and unparseable input.
			return date;
		} else {
			return null;
		}
	}

	/**
	 * Tries a GPS fix first and falls back to the network provider. A candidate is returned only
	 * when it reports an accuracy under 1000 and is less than 20 minutes (1,200,000 ms) from the
	 * current clock. Returns null when no provider qualifies, including when permissions are
	 * missing.
	 */
	public static Location getLocation(Context context) {
		boolean hasAccessFine = context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
		// fine location permission also covers the network provider
		boolean hasAccessCoarse = hasAccessFine || context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		if (locationManager != null && hasAccessFine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			// Try to use updated last known location from GPS
			Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// A missing GPS fix falls through to the network provider.
			if (lastLocation != null) {
				// Math.abs measures a fix stamped in the future by its distance from now, so a fix
				// 5 minutes ahead passes just like one 5 minutes old.
				long lastLocationTimeElapsed = Math.abs(System.currentTimeMillis() - lastLocation.getTime());
				if (lastLocation.hasAccuracy() &&  lastLocation.getAccuracy() < 1000 && lastLocationTimeElapsed < 1000 * 60 * 20) {
					return lastLocation;
				}
			}
		}

		if (locationManager != null && hasAccessCoarse && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

			// Try to use updated last known location from Network
			Location lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// Unlike the GPS branch, a missing network fix ends the search with null.
			if (lastLocation == null) {
				return null;
			}

			long lastLocationTimeElapsed = Math.abs(System.currentTimeMillis() - lastLocation.getTime());
			if (lastLocation.hasAccuracy() &&  lastLocation.getAccuracy() < 1000 && lastLocationTimeElapsed < 1000 * 60 * 20) {
				return lastLocation;
			}
		}

		return null;
	}

	/**
	 * Splits the raw encoded query on & and then on =, decoding each side with Uri.decode. Only
	 * pairs that split into exactly two parts are kept, so "a=1&flag&b=x=y&c=" gives {a=1}, and a
	 * repeated key keeps its last value. A URI with no query gives an empty map, while an opaque
	 * URI such as "mailto:x" is logged and gives null.
	 */
	public static Map<String, String> getParametersFromUri(Uri uri) {

		if (!uri.isOpaque()) {
			Map<String, String> params = new HashMap<>();
			String encodedQuery = uri.getEncodedQuery();
			if (encodedQuery != null) {
				String[] paramPairs = encodedQuery.split("&");
				for (String pair : paramPairs) {
					String[] splitPair = pair.split("=");
					if (splitPair.length == 2) {
						String key = Uri.decode(splitPair[0]);
						String value = Uri.decode(splitPair[1]);
						params.put(key, value);
					}
				}
			}
			return params;
		} else {
			ErrorLogger.logError("This isn't a hierarchical URI.");
			return null;
		}
	}

	/**
	 * Converts the pixel height to dp and truncates toward zero: 1920 px at 480 dpi gives 640.
	 */
	public static int getScreenHeightDP(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float dp = metrics.heightPixels;
		return (int) convertPixelsToDp(dp, context);
	}

	/**
	 * Reads the display rotation and the configuration orientation;
	 * getScreenOrientationFromRotationAndOrientation does the mapping.
	 */
	public static int getScreenOrientation(Activity activity) {
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int orientation = activity.getResources().getConfiguration().orientation;

		return getScreenOrientationFromRotationAndOrientation(rotation, orientation);
	}

	/**
	 * Orientation 1 gives 9 for rotation 1 or 2 and 1 otherwise; orientation 2 gives 8 for
	 * rotation 2 or 3 and 0 otherwise; any other orientation gives 9. For example, orientation 2
	 * with rotation 3 gives 8.
	 */
	public static int getScreenOrientationFromRotationAndOrientation(int rotation, int orientation) {
		if (1 == orientation) {
			if ((rotation == 1) || (rotation == 2)) {
				return 9;
			}
			return 1;
		}

		if (2 == orientation) {
			if ((rotation == 2) || (rotation == 3)) {
				return 8;
			}
			return 0;
		}
		return 9;
	}

	/**
	 * Same truncating conversion as getScreenHeightDP, applied to widthPixels.
	 */
	public static int getScreenWidthDP(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float dp = metrics.widthPixels;
		return (int) convertPixelsToDp(dp, context);
	}

	/**
	 * Reads to end of stream in 4096-byte chunks and decodes each chunk on its own with the
	 * platform default charset; the stream stays open for the caller to close.
	 */
	public static String getStringFromIs(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		byte[] buf = new byte[4096];
		int read;
		while ((read = is.read(buf)) != -1) {
			sb.append(new String(buf, 0, read));
		}
		return sb.toString();
	}

	/**
	 * Reads only the first line of /proc/meminfo and divides its number by 1024 × 1024, so
	 * "MemTotal: 4194304 kB" gives 4194304 / 1048576 = 4.0. An IOException gives 0.
	 */
	public static double getTotalRAM() {
		RandomAccessFile reader = null;
		String load = null;
		double RAM_SIZE;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			load = reader.readLine();

			// Get the Number value from the string
			Pattern p = Pattern.compile("(\\d+)");
			Matcher m = p.matcher(load);
			String value = "";
			// Each find overwrites value, so when the line holds several numbers the last one
			// wins.
			while (m.find()) {
				value = m.group(1);
			}
			reader.close();

			RAM_SIZE = Double.parseDouble(value);
		} catch (IOException ex) {
			ex.printStackTrace();
			return 0;
		}
		return RAM_SIZE / (1024 * 1024);
	}

	public static boolean isAbsoluteTracker(String destinationUrl) {
		// Null or empty input is rejected before the regex runs.
		return !TextUtils.isEmpty(destinationUrl) && absolutePattern.matcher(destinationUrl).matches();
	}

	public static boolean isCalendarAvailable(Context context) {
		// Checks whether any installed activity handles inserting an item of the calendar event
		// type.
		Intent intent = new Intent(Intent.ACTION_INSERT).setType(ANDROID_CALENDAR_CONTENT_TYPE);
		return deviceCanHandleIntent(context, intent);
	}

	public static boolean isClass(String className) {
		try {
			// Class.forName also runs the class's static initializers when the class is found;
			// only ClassNotFoundException becomes false, so other linkage errors propagate.
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			return false;
		}
		return true;

	}

	public static boolean isInlineVideoAvailable(Context context, View rootView) {

		// An explicit intent resolves only when the player activity is declared in the app
		// manifest, so this effectively checks for that declaration.
		Intent videoIntent = new Intent(context, MNGVideoPlayerActivity.class);

		return deviceCanHandleIntent(context, videoIntent);
	}

	public static boolean isLimitAdTrackingEnabled() {
		return mIsLimitAdTrackingEnabled;
	}

	public static boolean isNetworkAvailable(Context context) {
		// check for permission. If access network state not granted assume internet is available.
		if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Without a ConnectivityManager or an active network the device counts as offline;
			// otherwise the result is the active network's connected state.
			if (connectivity == null) {
				return false;
			}
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			if (activeNetwork == null) {
				return false;
			}
			return activeNetwork.isConnected();
		} else {
			return true;
		}
	}

	public static boolean isPercentageTracker(String destinationUrl) {
		// Null or empty input gives false; otherwise the whole string must match
		// percentagePattern.
		return !TextUtils.isEmpty(destinationUrl) && percentagePattern.matcher(destinationUrl).matches();
	}

	public static boolean isSmsAvailable(Context context) {
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		// The bare "sms:" URI, like "tel:" below, names no recipient and only checks for a
		// handler.
		smsIntent.setData(Uri.parse("sms:"));
		return deviceCanHandleIntent(context, smsIntent);
	}

	public static boolean isStorePictureSupported(Context context) {
		// External storage must be mounted and the write permission granted (result 0); if either
		// is missing the result is false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
	}

	public static boolean isTelAvailable(Context context) {
		Intent telIntent = new Intent(Intent.ACTION_DIAL);
		telIntent.setData(Uri.parse("tel:"));
		return deviceCanHandleIntent(context, telIntent);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public static void loadWebView(WebView webView, VpaidPlayerListener playerListener) {
		webView.setBackgroundColor(Color.BLACK);

		VpaidWebViewClient webViewClient = new VpaidWebViewClient();
		// Assigning the listener before setWebViewClient and loadUrl means it is already set when
		// the page starts loading.
		webViewClient.listener = playerListener;
		webView.setWebViewClient(webViewClient);

		webView.setWebChromeClient(new VpaidWebChromeClient(0));

		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAppCachePath(webView.getContext().getCacheDir().getPath());
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		// for debug mode in web view
		WebView.setWebContentsDebuggingEnabled(DebugLogConfig.debugModeEnabled);

		// Loads the player page from the www folder of the app's assets.
		webView.loadUrl("file:android_asset/www/vpaid_player.html");
	}

	/**
	 * INAPP opens the URL in MNGInAppWebView through the "extra_url" extra; any other target,
	 * including null, passes it to an ACTION_VIEW handler. Returns false only when no activity can
	 * take the intent.
	 */
	public static boolean openUrl(String url, ClickTarget clickTarget, Context context) {
		Intent intent;
		if (clickTarget != null) {
			if (clickTarget == ClickTarget.INAPP) {
				intent = new Intent(context, MNGInAppWebView.class);
				intent.putExtra("extra_url", url);
			} else {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			}
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}

		return startActivity(intent, context);
	}

	public static Integer parseAbsoluteOffset(String offset) {
		if (offset == null) {
			return null;
		}
		String[] parts = offset.split(":");
		if (parts.length != 3) {
			return null;
		}
		// Converts each field to milliseconds: "00:01:30.500" gives 0 + 60000 + 30500 = 90500.
		// Anything other than three colon-separated parts returns null, and non-numeric parts
		// throw NumberFormatException.
		int hours = Integer.parseInt(parts[0]) * 3600000;
		int minutes = Integer.parseInt(parts[1]) * 60000;
		int seconds = (int) (Float.parseFloat(parts[2]) * 1000);
		return hours + minutes + seconds;

	}

	public static String readStream(InputStream inputStream) throws IOException {
		StringBuilder result = new StringBuilder();
		// Uses the platform default charset and adds "\n" after every line, the last included, so
		// "a\r\nb" becomes "a\nb\n". Closing the reader also closes inputStream.
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String line;
		while ((line = reader.readLine()) != null) {
			result.append(line);
			result.append("\n");
		}
		reader.close();
		return result.toString();
	}

	@SuppressLint("NewApi")
	public static long readTotalMemory(Context context) {
		// Returns MemoryInfo.totalMem in bytes, or 0 when there is no ActivityManager.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			manager.getMemoryInfo(memoryInfo);
			long totalMemory = memoryInfo.totalMem;
			return totalMemory;
		} else {
			return 0;
		}
	}

	public static void setDebugModeEnabled(boolean debugModeEnabled) {
		// Writes the shared flag that loadWebView reads, so it affects WebViews configured after
		// the call.
		DebugLogConfig.debugModeEnabled = debugModeEnabled;
	}

	public static boolean setLimitAdTrackingEnabled(boolean isLimitAdTrackingEnabled) {
		// Returns the value just stored, which is always the argument.
		mIsLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
		return mIsLimitAdTrackingEnabled;
	}

	public static boolean startActivity(Intent intent, Context context) {
		boolean success = true;

		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; the
		// flag is added to the caller's own intent object.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			success = false;
		}

		return success;
	}

}
