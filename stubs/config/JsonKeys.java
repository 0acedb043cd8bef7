// Stand-in for the ad SDK's JSON keys and layout defaults (not in the tree): the keys of a
// language entry in json/af_language.json, the default call-to-action text, and the sizes (dp,
// text sizes in sp) and font family of the native ad cards.
package config;

public final class JsonKeys {

    public static final String KEY_YES = "yes";
    public static final String KEY_NO = "no";
    public static final String KEY_SKIP = "skip";

    public static final String DEFAULT_CTA_TEXT = "Install";
    public static final String DEFAULT_CLOSE_TEXT = "Close";

    public static final String FONT = "sans-serif";
    public static final String FONT_REGULAR = "sans-serif";
    public static final String FONT_LIGHT = "sans-serif-light";
    public static final String FONT_BOLD = "sans-serif-medium";

    public static final int BANNER_HEIGHT = 50;
    public static final int INNER_BANNER_HEIGHT = 40;
    public static final int BADGE_SIZE = 16;
    public static final int BADGE_MARGIN = 4;
    public static final int SQUARE_BADGE_SIZE = 20;
    public static final int SQUARE_BADGE_MARGIN = 6;
    public static final int ICON_SIZE = 40;
    public static final int ICON_MARGIN = 5;
    public static final int CTA_WIDTH = 80;
    public static final int CTA_HEIGHT = 30;
    public static final int CTA_MARGIN = 8;
    public static final int SQUARE_CTA_WIDTH = 100;
    public static final int SQUARE_CTA_HEIGHT = 36;
    public static final int CTA_TEXT_SIZE = 12;
    public static final int TITLE_TEXT_SIZE = 14;
    public static final int ROW_TITLE_TEXT_SIZE = 13;
    public static final int SUBTITLE_TEXT_SIZE = 11;
    public static final int DESCRIPTION_TEXT_SIZE = 11;
    public static final int SUBTITLE_MARGIN_LEFT = 8;
    public static final int SUBTITLE_MARGIN_RIGHT = 8;
    public static final int TEXT_BLOCK_MARGIN_LEFT = 8;
    public static final int TEXT_BLOCK_MARGIN_RIGHT = 8;

    // Full-screen native ad; the tablet values replace the phone ones on large screens.
    public static final int AD_WIDTH = 32;
    public static final int AD_HEIGHT = 16;
    public static final int BOTTOM_PANEL_HEIGHT = 160;
    public static final int HEADER_EXTRA_WIDTH = 20;
    public static final int ICON_LEFT_MARGIN = 16;
    public static final int ICON_SIZE_TABLET = 60;
    public static final int SIDE_PADDING = 16;
    public static final int CORNER_RADIUS = 4;
    public static final int BUTTON_SPACING = 12;
    public static final int BUTTON_SPACING_TABLET = 18;
    public static final int BUTTON_TEXT_SIZE = 14;
    public static final int BUTTON_TEXT_SIZE_TABLET = 18;
    public static final int TITLE_TEXT_SIZE_TABLET = 20;
    public static final int BODY_TEXT_SIZE = 13;
    public static final int BODY_TEXT_SIZE_TABLET = 16;
    public static final int TEXT_BOTTOM_PADDING = 8;
    public static final int TEXT_BOTTOM_PADDING_TABLET = 12;

    private JsonKeys() {
    }
}
