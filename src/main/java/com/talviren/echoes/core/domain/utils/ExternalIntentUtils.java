/*
 * Builds Android intents that hand work to other apps: composing an email, checking that an email
 * app exists, opening a store page for a package, and starting media playback from a search query.
 * Each method is static and independent. openStoreByPackageId starts an activity itself, while the
 * others return an intent or a flag to the caller.
 */
package com.talviren.echoes.core.domain.utils;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.List;

public abstract class ExternalIntentUtils
{
    /**
     * Returns null for an empty address. Subject, cc and body are added only when non-empty, and
     * the address goes both into the mailto URI and the EMAIL extra.
     */
    public static Intent getOpenEmailAppIntent(String email, String cc, String subject, String message)
    {
        if(TextUtils.isEmpty(email))
        {
            return null;
        }

        final Uri uri = Uri.fromParts("mailto", email, null);

        final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        if(!TextUtils.isEmpty(subject))
        {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if(!TextUtils.isEmpty(cc))
        {
            intent.putExtra(Intent.EXTRA_CC, new String[] { cc });
        }

        if(!TextUtils.isEmpty(message))
        {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }

        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });

        return intent;
    }

    public static boolean hasApplicationToSendEmail(Context context, String email)
    {
        // Resolves the same mailto SENDTO intent that getOpenEmailAppIntent builds, so true means
        // at least one installed activity can handle it.
        final Uri uri = Uri.fromParts("mailto", email, null);

        final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        List<ResolveInfo> mailAppsList = context.getPackageManager().queryIntentActivities(intent, 0);

        if(mailAppsList != null && !mailAppsList.isEmpty())
        {
            return true;
        }

        return false;
    }

    public static void openStoreByPackageId(Context context, String packageId)
    {
        // Tries the store app scheme first and, when no activity handles it, retries with the web
        // page for the same package id; NEW_TASK lets a non-activity context start either one.
        try
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        catch (ActivityNotFoundException ignored)
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static Intent getMediaPlayFromSearchIntent(ComponentName componentName, Uri uri)
    {
        if(componentName == null || uri == null)
        {
            return null;
        }

        // Builds a query such as track:"Song" artist:"Band" with a trailing space. Missing or
        // empty parameters are left out, so a URI with neither gives an empty query.
        final StringBuilder sb = new StringBuilder();
        String data;

        data = uri.getQueryParameter("track");

        if(data != null && !data.isEmpty())
        {
            sb.append("track:\"");
            sb.append(data);
            sb.append("\" ");
        }

        data = uri.getQueryParameter("artist");

        if(data != null && !data.isEmpty())
        {
            sb.append("artist:\"");
            sb.append(data);
            sb.append("\" ");
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        intent.setComponent(componentName);
        intent.putExtra(SearchManager.QUERY, sb.toString());

        return intent;
    }
}
