package app.playback;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import app.player.Media;

import app.player.PlaybackState;

import app.player.Playlist;

import app.player.PlaylistKt;

import app.player.PlayerAction;

import java.util.List;

/**
 * Builds the control buttons shown by the player; null entries are placed in the lists for
 * controls that are not available.
 */
public abstract class PlayerControlsKt {
    public static final PlayerAction.ControlAction primaryControl(Media.StreamType.LiveStreamType.Anchored anchored) {
        return buildPrimaryControl(anchored);
    }

    public static final List secondaryControls(Playlist playlist) {
        return buildSecondaryControls(playlist);
    }

    public static final List trailingControls(Media.StreamType.LiveStreamType.Anchored anchored) {
        return buildTrailingControls(anchored);
    }

    public static final List seekControls(long offset) {
        return buildSeekControls(offset);
    }

    public static final PlayerAction.ControlAction playbackControl(PlaybackState playbackState, Function0 controlProvider) {
        return resolvePlaybackControl(playbackState, controlProvider);
    }

    /**
     * A timeshifted live stream can be paused and resumed, so it gets Pause; without timeshift
     * only Stop is offered.
     */
    private static final PlayerAction.ControlAction buildPrimaryControl(Media.StreamType.LiveStreamType.Anchored anchored) {
        return anchored.hasTimeshift() ? PlayerAction.ControlAction.Pause.INSTANCE : PlayerAction.ControlAction.Stop.INSTANCE;
    }

    /**
     * Previous is always included; Next is set to null when the playlist has no further item.
     */
    private static final List buildSecondaryControls(Playlist playlist) {
        PlayerAction.ControlAction next = PlayerAction.ControlAction.Next.INSTANCE;
        if (!PlaylistKt.hasNext(playlist)) {
            next = null;
        }
        // The array always has two slots, so whether the null Next is dropped depends on
        // CollectionsKt.s.
        return CollectionsKt.s(new PlayerAction.ControlAction[]{PlayerAction.ControlAction.Previous.INSTANCE, next});
    }

    /**
     * Previous is only offered when the anchored live stream has timeshift; otherwise the single
     * entry is null.
     */
    private static final List buildTrailingControls(Media.StreamType.LiveStreamType.Anchored anchored) {
        boolean hasTimeshift = anchored.hasTimeshift();
        PlayerAction.ControlAction.Previous previous = PlayerAction.ControlAction.Previous.INSTANCE;
        if (!hasTimeshift) {
            previous = null;
        }
        return CollectionsKt.r(previous);
    }

    /**
     * Returns a single seek action carrying the given offset.
     */
    private static final List buildSeekControls(long offset) {
        return CollectionsKt.r(new PlayerAction.Seek(offset, null));
    }

    /**
     * While buffering or playing, the provider chooses the control, so the work it does runs only
     * in those states.
     */
    private static final PlayerAction.ControlAction resolvePlaybackControl(PlaybackState playbackState, Function0 controlProvider) {
        PlayerAction.ControlAction controlAction;
        switch (playbackState) {
            case Buffering:
            case Playing:
                controlAction = (PlayerAction.ControlAction) controlProvider.invoke();
                break;
            // Every other state, such as paused or idle, shows Play.
            default:
                controlAction = PlayerAction.ControlAction.Play.INSTANCE;
                break;
        }
        return controlAction;
    }
}
