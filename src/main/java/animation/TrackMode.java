package animation;

/**
 * Two constants only; a switch on this enum must cover both.
 */
public enum TrackMode {
    Together,
    Sequentially
}
