package animation;

import java.util.List;

public final class TrackGroup extends ButtonTray {
    private final List tracks;

    /**
     * Stores the tracks list as given and passes null to the base.
     */
    public TrackGroup(String name, List tracks) {
        super(name, null);
        this.tracks = tracks;
    }
}
