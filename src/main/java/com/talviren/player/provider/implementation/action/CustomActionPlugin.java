/*
 * Base for plugins that add custom playback actions: getActions returns the PlaybackStateCompat
 * custom actions offered for an item and its PlayerActionData, and onCustomAction receives a
 * triggered action with its ids, extras and item.
 */
package com.talviren.player.provider.implementation.action;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

import com.talviren.player.action.PlayerActionData;
import com.talviren.player.provider.implementation.model.PlayableItem;

import java.util.List;

public abstract class CustomActionPlugin {

    public abstract List<PlaybackStateCompat.CustomAction> getActions(PlayableItem playableItem, PlayerActionData data);
    public abstract void onCustomAction(final String action, final String actionId, final String uuid, final Bundle extras, PlayableItem playableItem);
}
