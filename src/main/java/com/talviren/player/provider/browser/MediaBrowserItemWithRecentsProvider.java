/*
 * Gives the "/recents/" browser path its own label and icon, and hands every other path to the
 * parent's title and icon lookups. The icon URI is resolved once in the constructor and reused on
 * each call.
 */
package com.talviren.player.provider.browser;

import android.content.res.Resources;
import android.net.Uri;

import com.talviren.player.R;
import com.talviren.player.utils.ResourceHelper;

public class MediaBrowserItemWithRecentsProvider extends MediaBrowserItemProvider {

    private final Uri recentsBrowsableIconUri;

    public MediaBrowserItemWithRecentsProvider(Resources resources) {
        super(resources);
        recentsBrowsableIconUri = ResourceHelper.getResourceUri(
                resources, R.drawable.ic_rfplayer_item_browsable_recents);
    }

    @Override
    protected CharSequence getBrowsableTitle(String path) {
        switch (Uri.parse(path).getPath()) {
            case "/recents/": return resources.getString(R.string.recents_browsable_label);
            default: return super.getBrowsableTitle(path);
        }
    }

    @Override
    protected Uri getBrowsableIconUri(String path) {
        switch (Uri.parse(path).getPath()) {
            case "/recents/": return recentsBrowsableIconUri;
            default: return super.getBrowsableIconUri(path);
        }
    }

}
