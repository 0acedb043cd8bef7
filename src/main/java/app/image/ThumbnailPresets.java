/*
 * Keeps a fixed catalogue of thumbnail sizes, keyed by ImageType, in one static map that is built
 * during class initialization and returned as-is by getPresets. The map and sets come from
 * Kotlin's mapOf and setOf, which iterate in insertion order. Keys therefore come out as Square,
 * Portrait, Cinema, Banner, Cover, Standard, and each set in its written order. Most families keep
 * one aspect ratio: Standard is 4:3 (1280x960), Banner 9:5 (900x500), Cover 2:3 (1280x1920), and
 * Portrait mostly 7:12 (560x960). The class keeps no instance fields.
 */
package app.image;

import image.ImageType;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import java.util.Map;
import java.util.Set;

/**
 * Holds one fixed table of thumbnail dimensions, built once when the class is loaded and reached
 * through getPresets().
 */
public final class ThumbnailPresets {
    /**
     * Created before presets is assigned during class initialization, which does not matter
     * because the constructor reads nothing.
     */
    public static final ThumbnailPresets INSTANCE = new ThumbnailPresets();
    /**
     * Presets per ImageType, each list ordered by ascending width, so a caller that walks a list
     * meets smaller sizes first. Cinema breaks that order with 212x317, 320x480 and 640x960, and
     * Cover shares 640x960 with it. Most entries pass false, the third argument's default;
     * only 150x150, 340x340 and 680x1130 pass true.
     */
    private static final Map<ImageType, Set<ImagePreset>> presets = MapsKt.mapOf(TuplesKt.to(ImageType.Square, SetsKt.setOf(new ImagePreset[]{new ImagePreset(18, 18, false), new ImagePreset(27, 27, false), new ImagePreset(36, 36, false), new ImagePreset(43, 43, false), new ImagePreset(44, 44, false), new ImagePreset(50, 50, false), new ImagePreset(54, 54, false), new ImagePreset(64, 64, false), new ImagePreset(70, 70, false), new ImagePreset(72, 72, false), new ImagePreset(74, 74, false), new ImagePreset(85, 85, false), new ImagePreset(86, 86, false), new ImagePreset(88, 88, false), new ImagePreset(120, 120, false), new ImagePreset(132, 132, false), new ImagePreset(140, 140, false), new ImagePreset(144, 144, false), new ImagePreset(150, 150, true), new ImagePreset(176, 176, false), new ImagePreset(192, 192, false), new ImagePreset(196, 196, false), new ImagePreset(200, 200, false), new ImagePreset(216, 216, false), new ImagePreset(240, 240, false), new ImagePreset(250, 250, false), new ImagePreset(264, 264, false), new ImagePreset(266, 266, false), new ImagePreset(268, 268, false), new ImagePreset(288, 288, false), new ImagePreset(300, 300, false), new ImagePreset(325, 325, false), new ImagePreset(340, 340, true), new ImagePreset(352, 352, false), new ImagePreset(360, 360, false), new ImagePreset(400, 400, false), new ImagePreset(432, 432, false), new ImagePreset(500, 500, false), new ImagePreset(512, 512, false), new ImagePreset(540, 540, false), new ImagePreset(568, 568, false), new ImagePreset(576, 576, false), new ImagePreset(600, 600, false), new ImagePreset(720, 720, false), new ImagePreset(750, 750, false), new ImagePreset(800, 800, false), new ImagePreset(1000, 1000, false), new ImagePreset(1080, 1080, false), new ImagePreset(1400, 1400, false), new ImagePreset(1440, 1440, false)})), TuplesKt.to(ImageType.Portrait, SetsKt.setOf(new ImagePreset[]{new ImagePreset(140, 240, false), new ImagePreset(210, 360, false), new ImagePreset(280, 480, false), new ImagePreset(340, 565, false), new ImagePreset(420, 720, false), new ImagePreset(560, 960, false), new ImagePreset(680, 1130, true), new ImagePreset(1280, 2194, false), new ImagePreset(1920, 3291, false)})), TuplesKt.to(ImageType.Cinema, SetsKt.setOf(new ImagePreset[]{new ImagePreset(200, 113, false), new ImagePreset(201, 112, false), new ImagePreset(208, 116, false), new ImagePreset(212, 317, false), new ImagePreset(270, 151, false), new ImagePreset(300, 169, false), new ImagePreset(300, 170, false), new ImagePreset(303, 170, false), new ImagePreset(320, 480, false), new ImagePreset(366, 205, false), new ImagePreset(416, 232, false), new ImagePreset(426, 240, false), new ImagePreset(456, 256, false), new ImagePreset(464, 261, false), new ImagePreset(500, 282, false), new ImagePreset(510, 285, false), new ImagePreset(560, 315, false), new ImagePreset(600, 337, false), new ImagePreset(640, 960, false), new ImagePreset(696, 391, false), new ImagePreset(711, 400, false), new ImagePreset(720, 405, false), new ImagePreset(800, 450, false), new ImagePreset(854, 480, false), new ImagePreset(870, 489, false), new ImagePreset(920, 517, false), new ImagePreset(1000, 563, false), new ImagePreset(1200, 680, false), new ImagePreset(1280, 720, false), new ImagePreset(1920, 1080, false)})), TuplesKt.to(ImageType.Banner, SetsKt.setOf(new ImagePreset[]{new ImagePreset(450, 250, false), new ImagePreset(675, 375, false), new ImagePreset(900, 500, false), new ImagePreset(1350, 750, false), new ImagePreset(1800, 1000, false)})), TuplesKt.to(ImageType.Cover, SetsKt.setOf(new ImagePreset[]{new ImagePreset(640, 960, false), new ImagePreset(1280, 1920, false), new ImagePreset(1920, 2880, false)})), TuplesKt.to(ImageType.Standard, SetsKt.setOf(new ImagePreset[]{new ImagePreset(183, 138, false), new ImagePreset(200, 150, false), new ImagePreset(460, 345, false), new ImagePreset(720, 540, false), new ImagePreset(1280, 960, false), new ImagePreset(1920, 1440, false), new ImagePreset(4000, 3000, false)})));

    /**
     * Private and empty, so the one instance made by this class is INSTANCE, and getPresets needs
     * no instance at all.
     */
    private ThumbnailPresets() {
    }

    /**
     * Returns the same map object on every call, with no copy. For example,
     * getPresets().get(ImageType.Cover) yields the three sizes 640x960, 1280x1920 and 1920x2880,
     * while Map.get on a type with no entry gives null.
     */
    public static Map<ImageType, Set<ImagePreset>> getPresets() {
        // The sets hold 50 Square, 9 Portrait, 30 Cinema, 5 Banner, 3 Cover and 7 Standard
        // entries, 104 in all.
        return presets;
    }
}
