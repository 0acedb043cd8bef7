package app.image;

import Ag.O_2;
import Ag.X_2;
import imagetype.ImageType;
import zg.z_2;

import java.util.Map;

/**
 * Holds one fixed table of thumbnail dimensions, built once when the class is loaded and reached
 * through INSTANCE.
 */
public final class ThumbnailPresets {
    public static final ThumbnailPresets INSTANCE = new ThumbnailPresets();
    /**
     * Presets per ImageType, each list ordered by ascending width, so a caller that walks a list
     * meets smaller sizes first. Cinema breaks that order with 212x317, 320x480 and 640x960, and
     * Cover shares 640x960 with it. Most entries pass false, 4, null, which leaves the third
     * argument at its default; only 150x150, 340x340 and 680x1130 pass true explicitly.
     */
    private static final Map presets = O_2.l(z_2.a(ImageType.Square, X_2.h(new ImagePreset[]{new ImagePreset(18, 18, false, 4, null), new ImagePreset(27, 27, false, 4, null), new ImagePreset(36, 36, false, 4, null), new ImagePreset(43, 43, false, 4, null), new ImagePreset(44, 44, false, 4, null), new ImagePreset(50, 50, false, 4, null), new ImagePreset(54, 54, false, 4, null), new ImagePreset(64, 64, false, 4, null), new ImagePreset(70, 70, false, 4, null), new ImagePreset(72, 72, false, 4, null), new ImagePreset(74, 74, false, 4, null), new ImagePreset(85, 85, false, 4, null), new ImagePreset(86, 86, false, 4, null), new ImagePreset(88, 88, false, 4, null), new ImagePreset(120, 120, false, 4, null), new ImagePreset(132, 132, false, 4, null), new ImagePreset(140, 140, false, 4, null), new ImagePreset(144, 144, false, 4, null), new ImagePreset(150, 150, true), new ImagePreset(176, 176, false, 4, null), new ImagePreset(192, 192, false, 4, null), new ImagePreset(196, 196, false, 4, null), new ImagePreset(200, 200, false, 4, null), new ImagePreset(216, 216, false, 4, null), new ImagePreset(240, 240, false, 4, null), new ImagePreset(250, 250, false, 4, null), new ImagePreset(264, 264, false, 4, null), new ImagePreset(266, 266, false, 4, null), new ImagePreset(268, 268, false, 4, null), new ImagePreset(288, 288, false, 4, null), new ImagePreset(300, 300, false, 4, null), new ImagePreset(325, 325, false, 4, null), new ImagePreset(340, 340, true), new ImagePreset(352, 352, false, 4, null), new ImagePreset(360, 360, false, 4, null), new ImagePreset(400, 400, false, 4, null), new ImagePreset(432, 432, false, 4, null), new ImagePreset(500, 500, false, 4, null), new ImagePreset(512, 512, false, 4, null), new ImagePreset(540, 540, false, 4, null), new ImagePreset(568, 568, false, 4, null), new ImagePreset(576, 576, false, 4, null), new ImagePreset(600, 600, false, 4, null), new ImagePreset(720, 720, false, 4, null), new ImagePreset(750, 750, false, 4, null), new ImagePreset(800, 800, false, 4, null), new ImagePreset(1000, 1000, false, 4, null), new ImagePreset(1080, 1080, false, 4, null), new ImagePreset(1400, 1400, false, 4, null), new ImagePreset(1440, 1440, false, 4, null)})), z_2.a(ImageType.Portrait, X_2.h(new ImagePreset[]{new ImagePreset(140, 240, false, 4, null), new ImagePreset(210, 360, false, 4, null), new ImagePreset(280, 480, false, 4, null), new ImagePreset(340, 565, false, 4, null), new ImagePreset(420, 720, false, 4, null), new ImagePreset(560, 960, false, 4, null), new ImagePreset(680, 1130, true), new ImagePreset(1280, 2194, false, 4, null), new ImagePreset(1920, 3291, false, 4, null)})), z_2.a(ImageType.Cinema, X_2.h(new ImagePreset[]{new ImagePreset(200, 113, false, 4, null), new ImagePreset(201, 112, false, 4, null), new ImagePreset(208, 116, false, 4, null), new ImagePreset(212, 317, false, 4, null), new ImagePreset(270, 151, false, 4, null), new ImagePreset(300, 169, false, 4, null), new ImagePreset(300, 170, false, 4, null), new ImagePreset(303, 170, false, 4, null), new ImagePreset(320, 480, false, 4, null), new ImagePreset(366, 205, false, 4, null), new ImagePreset(416, 232, false, 4, null), new ImagePreset(426, 240, false, 4, null), new ImagePreset(456, 256, false, 4, null), new ImagePreset(464, 261, false, 4, null), new ImagePreset(500, 282, false, 4, null), new ImagePreset(510, 285, false, 4, null), new ImagePreset(560, 315, false, 4, null), new ImagePreset(600, 337, false, 4, null), new ImagePreset(640, 960, false, 4, null), new ImagePreset(696, 391, false, 4, null), new ImagePreset(711, 400, false, 4, null), new ImagePreset(720, 405, false, 4, null), new ImagePreset(800, 450, false, 4, null), new ImagePreset(854, 480, false, 4, null), new ImagePreset(870, 489, false, 4, null), new ImagePreset(920, 517, false, 4, null), new ImagePreset(1000, 563, false, 4, null), new ImagePreset(1200, 680, false, 4, null), new ImagePreset(1280, 720, false, 4, null), new ImagePreset(1920, 1080, false, 4, null)})), z_2.a(ImageType.Banner, X_2.h(new ImagePreset[]{new ImagePreset(450, 250, false, 4, null), new ImagePreset(675, 375, false, 4, null), new ImagePreset(900, 500, false, 4, null), new ImagePreset(1350, 750, false, 4, null), new ImagePreset(1800, 1000, false, 4, null)})), z_2.a(ImageType.Cover, X_2.h(new ImagePreset[]{new ImagePreset(640, 960, false, 4, null), new ImagePreset(1280, 1920, false, 4, null), new ImagePreset(1920, 2880, false, 4, null)})), z_2.a(ImageType.Standard, X_2.h(new ImagePreset[]{new ImagePreset(183, 138, false, 4, null), new ImagePreset(200, 150, false, 4, null), new ImagePreset(460, 345, false, 4, null), new ImagePreset(720, 540, false, 4, null), new ImagePreset(1280, 960, false, 4, null), new ImagePreset(1920, 1440, false, 4, null), new ImagePreset(4000, 3000, false, 4, null)})));

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ThumbnailPresets() {
    }

    /**
     * Every call returns the same map object, so a caller that changes it changes it for every
     * other caller.
     */
    public final Map getPresets() {
        return presets;
    }
}
