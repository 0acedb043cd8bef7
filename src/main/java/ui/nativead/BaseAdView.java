/*
 * Builds the view tree of a native ad from an ad response: bindAd loads the icon (and, for square
 * ads, the screenshot), then assembles either a square layout with screenshot, optional video and
 * bottom strip, or a one-row card banner. The builders share state through fields such as the CTA
 * button, icon view, bitmaps, layout style and view-id counter, so they must run in the order the
 * two paths call them. setViewType must be called before bindAd, which runs once. onAdLoaded fires
 * at most once, whether the listener is set before or after binding.
 */
package ui.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.soltebex.R;
import com.soltebex.sdk.perf.adwidget.BaseNativeAdView;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

import app.imageutil.ImageUtils;

import androidx.core.content.res.ResourcesCompat;

import ads.support.util.AdUtils;
import ads.support.util.ColorPreferences;
import ads.support.util.FontLoader;

public abstract class BaseAdView extends BaseNativeAdView {

    public static enum LayoutStyle {
        Custom, Minimal, Extended
    }

    private RelativeLayout screenshotLayout;
    /**
     * Receives load and click events; it is set through setEventListener and may be null, in which
     * case events are dropped.
     */
    AdEventListener listener;

    private Button ctaButton;
    private ImageView iconView;
    /**
     * Decoded in loadImages; the screenshot stays null for banners because only the square path
     * decodes it.
     */
    Bitmap iconBitmap, screenshotBitmap;

    Context context;
    MNGRequestAdResponse response;

    /**
     * Set at the start of bindAd so that later calls return at once; it also tells
     * setEventListener that the ad is already bound.
     */
    boolean loaded;
    /**
     * Counter for the view ids handed out by the builders; each assignment takes the next value,
     * so in the card path the button gets 0, the icon 1 and the title 2.
     */
    private int nextViewId = 0;
    /**
     * Chooses between the square and banner paths and is read throughout loading and building, so
     * it must be set before bindAd.
     */
    private adconfig.AdViewType viewType = adconfig.AdViewType.BANNER;
    /**
     * Multiplier for sizes, margins and text sizes in EXTENDED style; results are assigned back to
     * ints, so fractions are dropped, e.g. a 20 px badge becomes 36 px and a 14 sp text size
     * becomes 25 sp.
     */
    private float extendedScale = 1.8f;
    /**
     * Starts as MINIMALE and is switched to EXTENDED by bindAd for banners taller than 50 dp;
     * every builder reads it, so the switch happens before the card is built.
     */
    private adconfig.AdStyle layoutStyle = adconfig.AdStyle.MINIMALE;

    //Image support objects
    private boolean screenshotDefault = false;
    /**
     * These flags mark bitmaps that came from the bundled default drawables, so recycleBitmaps
     * leaves them alone.
     */
    private boolean iconDefault = false;

    /**
     * Null if loading the drawable threw; the badge ImageView is then created without an image.
     */
    private Drawable adBadge;
    /**
     * Per-ad store of CTA colors keyed by ad id, so a color derived from an icon is computed once
     * and then reused.
     */
    private ColorPreferences colorCache;
    /**
     * Last HSV triple taken from the icon; only written in setupButton.
     */
    private float[] dominantHsv;
    private Typeface typeface;

    //Whether the listener was told that the ad is ready.
    boolean listenerNotified;

    /**
     * Callbacks on the listener set through setEventListener: onAdLoaded at most once per view,
     * onAdClicked on every CTA tap.
     */
    public interface AdEventListener {
        void onAdLoaded(BaseAdView ad);

        void onAdClicked(BaseAdView ad);
    }

    /**
     * The typeface and badge are loaded here, before any layout is built, because every text view
     * and badge builder reads these fields.
     */
    public BaseAdView(@NonNull Context context, @NonNull BaseNativeAdView.AdReadyCallback adListener, MNGRequestAdResponse response) {
        super(context, response, adListener);

        this.context = context;
        this.response = response;

        colorCache = new ColorPreferences(this.context);

        loadTypeface();
        loadAdBadge();
    }

    /**
     * Both bitmaps are decoded at the requested screenshot size; when decoding returns null the
     * bundled default drawable is used and flagged so it is never recycled. For banners the
     * screenshot is not decoded at all.
     */
    private void loadImages(String iconURL, String screenshotURL, int screenshotWidth, int screenshotHeight) {
        iconBitmap = ImageUtils.decodeSampledBitmap(context, iconURL, screenshotWidth, screenshotHeight);
        if (iconBitmap == null) {
            iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_icon);
            iconDefault = true;
        }

        if (viewType == adconfig.AdViewType.SQUARE) {
            screenshotBitmap = ImageUtils.decodeSampledBitmap(context, screenshotURL, screenshotWidth, screenshotHeight);
            if (screenshotBitmap == null) {
                screenshotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_screenshot);
                screenshotDefault = true;
            }
        }
    }

    /**
     * Top-right container for the ad badge. Square values replace the banner ones and are then
     * scaled for EXTENDED, so an extended square badge uses the square size times 1.8.
     */
    private RelativeLayout buildBadgeLayout() {
        RelativeLayout badgeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams badgeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        //default params for banners
        int rightMargin = ImageUtils.dpToPx(config.JsonKeys.BADGE_MARGIN, context);
        int width = ImageUtils.dpToPx(config.JsonKeys.BADGE_SIZE, context);
        int height = ImageUtils.dpToPx(config.JsonKeys.BADGE_SIZE, context);

        //params for squares
        if (viewType == adconfig.AdViewType.SQUARE) {
            rightMargin = ImageUtils.dpToPx(config.JsonKeys.SQUARE_BADGE_MARGIN, context);
            width = ImageUtils.dpToPx(config.JsonKeys.SQUARE_BADGE_SIZE, context);
            height = ImageUtils.dpToPx(config.JsonKeys.SQUARE_BADGE_SIZE, context);
        }

        //add scale if necessary
        if (layoutStyle == adconfig.AdStyle.EXTENDED) {
            rightMargin *= extendedScale;
            width *= extendedScale;
            height *= extendedScale;
        }

        //apply params
        badgeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        badgeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The same value serves as top and right margin, so the badge is inset equally from both
        // edges.
        badgeLayoutParams.setMargins(0, rightMargin, rightMargin, 0);

        badgeLayout.setLayoutParams(badgeLayoutParams);

        RelativeLayout.LayoutParams adBadgeLayoutParams = new RelativeLayout.LayoutParams(width, height);
        ImageView badge = new ImageView(context);
        badge.setImageDrawable(adBadge);
        badge.setLayoutParams(adBadgeLayoutParams);
        badgeLayout.addView(badge);

        return badgeLayout;
    }

    /**
     * Banner card: a white background holding badge, CTA button, icon and text block.
     * setupIconView must run before buildTextBlock, which places the text right of the icon by the
     * icon's id.
     */
    private RelativeLayout buildCardLayout() {
        RelativeLayout cardLayout = new RelativeLayout(context);
        cardLayout.setBackgroundColor(Color.WHITE);
        cardLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //add ad badge
        cardLayout.addView(buildBadgeLayout());

        //add CTA button
        setupButton();
        cardLayout.addView(ctaButton);

        //set up icon and add it
        setupIconView();
        cardLayout.addView(iconView);

        //add text block
        cardLayout.addView(buildTextBlock());

        return cardLayout;
    }

    //Created for single ad banners
    private void setupIconView() {
        // The icon is left-aligned and vertically centred; size and margin scale together in
        // EXTENDED style, and the id set here is what buildTextBlock anchors to.
        int iconSize = ImageUtils.dpToPx(config.JsonKeys.ICON_SIZE, context);
        int iconMargin = ImageUtils.dpToPx(config.JsonKeys.ICON_MARGIN, context);

        if (layoutStyle == adconfig.AdStyle.EXTENDED) {
            iconSize *= extendedScale;
            iconMargin *= extendedScale;
        }

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.setMargins(iconMargin, 0, 0, 0);
        iconView = new ImageView(context);
        iconView.setLayoutParams(iconParams);
        iconView.setId(nextViewId++);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A missing or recycled icon leaves the view empty rather than failing.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconView.setImageBitmap(iconBitmap);
        }
    }

    private void attachCardLayout() {
        addView(buildCardLayout());
    }

    /**
     * Square bottom strip. The transparent outer container is taller than the white strip by half
     * the inner banner height, leaving a band above it. With, say, an 80 px banner and 40 px inner
     * height: container 100, white strip 80, lower row 40, upper row 20.
     */
    private RelativeLayout buildBottomLayout() {
        int innerBannerHeight = ImageUtils.dpToPx(config.JsonKeys.INNER_BANNER_HEIGHT, context);
        int bannerHeight = ImageUtils.dpToPx(config.JsonKeys.BANNER_HEIGHT, context);

        //add background layout
        RelativeLayout containerLayout = new RelativeLayout(context);
        containerLayout.setClipToPadding(false);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight + (innerBannerHeight / 2));
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerLayout.setLayoutParams(containerParams);
        containerLayout.setBackgroundColor(Color.TRANSPARENT);

        //add drawable layout
        RelativeLayout bottomLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(bottomLayoutParams);
        bottomLayout.setBackgroundColor(Color.WHITE);

        //add ad badge
        bottomLayout.addView(buildBadgeLayout());

        //add CTA button layout
        setupButton();

        //add lowerLayout
        RelativeLayout lowerLayout = new RelativeLayout(context);
        // Bottom half of the white strip; it gets an id before the upper row is built, because
        // that row is placed above it by id.
        RelativeLayout.LayoutParams lowerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight / 2);
        lowerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lowerLayout.setLayoutParams(lowerLayoutParams);
        lowerLayout.setId(nextViewId++);

        //build CTA button box and add button to it
        RelativeLayout ctaBiasLayout = new RelativeLayout(context);
        // Right half of this view's width taken from its layout params, which must hold a pixel
        // width; the icon-title row takes the other half.
        RelativeLayout.LayoutParams ctaBiasParams = new RelativeLayout.LayoutParams(getLayoutParams().width / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        ctaBiasParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ctaBiasLayout.setLayoutParams(ctaBiasParams);
        ctaBiasLayout.addView(ctaButton);
        lowerLayout.addView(ctaBiasLayout);

        //add row with icon and title
        lowerLayout.addView(buildIconTitleRow());

        //add upper layout
        RelativeLayout upperLayout = new RelativeLayout(context);
        // Height is half the banner minus half the inner banner height; the ABOVE rule relies on
        // lowerLayout's id set earlier.
        RelativeLayout.LayoutParams upperLayerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (bannerHeight / 2) - (innerBannerHeight / 2));
        upperLayerParams.addRule(RelativeLayout.ABOVE, lowerLayout.getId());
        upperLayout.setLayoutParams(upperLayerParams);

        //add subtitle
        upperLayout.addView(buildSubtitleView());

        //contruct spinal layout
        bottomLayout.addView(lowerLayout);
        bottomLayout.addView(upperLayout);
        containerLayout.addView(bottomLayout);

        return containerLayout;
    }

    /**
     * Creates a new CTA button in the ctaButton field, replacing any earlier one. Squares centre
     * it in the parent; banners right-align it, centre it vertically and use ctaLeftMargin as its
     * right margin.
     */
    private void setupButton() {
        ctaButton = new Button(context);

        int ctaLeftMargin = ImageUtils.dpToPx(config.JsonKeys.CTA_MARGIN, context);
        int ctaTextSize = config.JsonKeys.CTA_TEXT_SIZE;
        int ctaHeight = ImageUtils.dpToPx(config.JsonKeys.CTA_HEIGHT, context);
        int ctaWidth = ImageUtils.dpToPx(config.JsonKeys.CTA_WIDTH, context);
        RelativeLayout.LayoutParams ctaButtonParams = new RelativeLayout.LayoutParams(0, 0);

        //Modify cta layout params for squares
        if (viewType == adconfig.AdViewType.SQUARE) {
            ctaHeight = ImageUtils.dpToPx(config.JsonKeys.SQUARE_CTA_HEIGHT, context);
            ctaWidth = ImageUtils.dpToPx(config.JsonKeys.SQUARE_CTA_WIDTH, context);
            ctaButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            ctaButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ctaButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ctaButtonParams.setMargins(0, 0, ctaLeftMargin, 0);
        }

        //add scale if necessary
        int ctaRadius = ctaHeight / 2;
        if (layoutStyle == adconfig.AdStyle.EXTENDED) {
            ctaTextSize *= extendedScale;
            ctaWidth *= extendedScale;
            ctaHeight *= extendedScale;
            ctaRadius *= extendedScale;
        }

        //cta button layout params
        ctaButtonParams.width = ctaWidth;
        ctaButtonParams.height = ctaHeight;

        //build button params
        ctaButton.setAllCaps(false);
        ctaButton.setTypeface(typeface);
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, ctaTextSize);
        ctaButton.setTextColor(Color.WHITE);
        ctaButton.setIncludeFontPadding(false);
        ctaButton.setText(ImageUtils.getInstance().removeQuestionMarks(response.getCtaText()));
        ctaButton.setPadding(0, 0, 0, 0);

        //set button color
        int buttonTint = colorCache.getColor(response.getAdId());
        if (buttonTint == -1) {
            buttonTint = Color.parseColor("#ff0097");

            if(iconBitmap != null && !iconBitmap.isRecycled()) {
                dominantHsv = ImageUtils.getInstance().getDominantHsv(iconBitmap);
                buttonTint = Color.HSVToColor(dominantHsv);
                colorCache.saveColor(buttonTint, response.getAdId());
            }
        }

        ctaButton.setBackground(ImageUtils.createTintedBackground(buttonTint, ctaRadius));

        //set button onclick callback
        ctaButton.setLayoutParams(ctaButtonParams);
        ctaButton.setId(nextViewId++);
        ctaButton.setClickable(true);
        // Taps are forwarded through notifyClicked to the event listener, if any.
        ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClicked();
            }
        });
    }

    /**
     * Square content: the screenshot first, then the video layout if present, added after it so it
     * draws on top, and the bottom strip last over both. Both media views have a bottom margin
     * equal to the banner height, so they end where the white strip begins.
     */
    private void buildContentLayout() {
        //content layout, contains screenshot and bottomLayout
        RelativeLayout contentLayout = new RelativeLayout(context);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //add screenshot
        contentLayout.addView(buildScreenshotView());

        //add media layout
        screenshotLayout = buildMediaLayout();
        if (screenshotLayout != null) contentLayout.addView(screenshotLayout);

        //bottom layout, contains button, title, icon and subtitle.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentParams.setMargins(0, 0, 0, ImageUtils.dpToPx(config.JsonKeys.BANNER_HEIGHT, context));
        contentLayout.addView(buildBottomLayout());

        //add content
        addView(contentLayout);
    }

    /**
     * Single-line, ellipsized description centred in the upper row with fixed side margins; a null
     * description leaves the text empty.
     */
    private TextView buildSubtitleView() {
        int subtitleSize = config.JsonKeys.SUBTITLE_TEXT_SIZE;

        TextView subtitleView = new TextView(context);

        RelativeLayout.LayoutParams subtitleParams;
        subtitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        subtitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        subtitleParams.setMargins(ImageUtils.dpToPx(config.JsonKeys.SUBTITLE_MARGIN_LEFT, context), 0, ImageUtils.dpToPx(config.JsonKeys.SUBTITLE_MARGIN_RIGHT, context), 0);

        if (response.getDescription() != null) {
            subtitleView.setText(response.getDescription());
        }

        subtitleView.setLayoutParams(subtitleParams);
        subtitleView.setMaxLines(1);
        subtitleView.setTypeface(typeface);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextColor(Color.BLACK);
        subtitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        return subtitleView;
    }

    /**
     * Fills the area above the banner strip, stretching the bitmap with FIT_XY; the default
     * drawable is used when no usable screenshot bitmap exists.
     */
    private ImageView buildScreenshotView() {
        ImageView finalScreenshot = new ImageView(context);

        int bannerHeightDP = ImageUtils.dpToPx(config.JsonKeys.BANNER_HEIGHT, context);
        RelativeLayout.LayoutParams screenshotLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        screenshotLayoutParams.setMargins(0, 0, 0, bannerHeightDP);
        finalScreenshot.setLayoutParams(screenshotLayoutParams);
        finalScreenshot.setScaleType(ImageView.ScaleType.FIT_XY);

        if (screenshotBitmap != null && !screenshotBitmap.isRecycled()) {
            finalScreenshot.setImageBitmap(screenshotBitmap);
        } else {
            finalScreenshot.setImageResource(R.drawable.default_screenshot);
        }

        return finalScreenshot;
    }

    /**
     * Left half of the lower row: an icon sized to the inner banner height, then the title,
     * centred. As with the CTA box, the half width comes from this view's layout params.
     */
    private LinearLayout buildIconTitleRow() {
        int titleFontSize = config.JsonKeys.ROW_TITLE_TEXT_SIZE;

        //Row with icon and title
        LinearLayout bank = new LinearLayout(context);
        bank.setLayoutParams(new LinearLayout.LayoutParams(getLayoutParams().width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        bank.setOrientation(LinearLayout.HORIZONTAL);
        bank.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView adTitle = new TextView(context);
        // The 5 dp horizontal padding keeps the title text clear of the icon and the row edge.
        adTitle.setPadding(ImageUtils.dpToPx(5, context), 0, ImageUtils.dpToPx(5, context), 0);
        adTitle.setGravity(Gravity.CENTER);
        adTitle.setMaxLines(1);
        adTitle.setEllipsize(TextUtils.TruncateAt.END);
        adTitle.setTypeface(typeface);
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFontSize);
        adTitle.setId(nextViewId++);
        adTitle.setTextColor(Color.BLACK);
        if (response.getTitle() != null)
            adTitle.setText(response.getTitle());

        adTitle.setLayoutParams(layoutParamsText);

        //Icon view
        ImageView rowIcon = new ImageView(context);
        int rowIconSize = ImageUtils.dpToPx(config.JsonKeys.INNER_BANNER_HEIGHT, context);
        rowIcon.setLayoutParams(new RelativeLayout.LayoutParams(rowIconSize, rowIconSize));
        rowIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            rowIcon.setImageBitmap(iconBitmap);
        }

        bank.addView(rowIcon);
        bank.addView(adTitle);

        return bank;
    }

    /**
     * Title above description, placed right of iconView by id; sizes and margins are read first
     * and then scaled for EXTENDED.
     */
    private RelativeLayout buildTextBlock() {

        //Read properties
        int leftMargin = ImageUtils.dpToPx(config.JsonKeys.TEXT_BLOCK_MARGIN_LEFT, context);
        int rightMargin = ImageUtils.dpToPx(config.JsonKeys.TEXT_BLOCK_MARGIN_RIGHT, context);

        int titleSize = config.JsonKeys.TITLE_TEXT_SIZE;
        int subtitleSize = config.JsonKeys.DESCRIPTION_TEXT_SIZE;

        RelativeLayout.LayoutParams titleParams;
        RelativeLayout.LayoutParams descParams;

        titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout textBlock = new RelativeLayout(context);
        RelativeLayout.LayoutParams textBlockParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Throws NullPointerException if setupIconView has not run first, since iconView is still
        // null then.
        textBlockParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());

        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        //add scale if necessary
        if (layoutStyle == adconfig.AdStyle.EXTENDED) {
            titleSize *= extendedScale;
            subtitleSize *= extendedScale;
            leftMargin *= extendedScale;
            rightMargin *= extendedScale;
        }

        textBlockParams.setMargins(leftMargin, 0, rightMargin, 0);
        textBlockParams.addRule(RelativeLayout.CENTER_VERTICAL);

        //TextBlock title
        TextView titleView = new TextView(context);
        if (response.getTitle() != null) {
            titleView.setText(response.getTitle());
        }
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(typeface);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setId(nextViewId++);
        titleView.setTextColor(Color.BLACK);
        titleView.setLayoutParams(titleParams);
        textBlock.addView(titleView);

        textBlock.setLayoutParams(textBlockParams);

        //TextBlock Description
        TextView descView = new TextView(context);
        if (response.getDescription() != null) {
            descView.setText(response.getDescription());
        }
        descView.setMaxLines(1);
        descView.setTypeface(typeface);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setTextColor(Color.BLACK);
        // BELOW needs the title's id, which was assigned when the title was built above.
        descParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descView.setLayoutParams(descParams);
        textBlock.addView(descView);

        return textBlock;
    }

    /**
     * Returns null when there is no video, and buildContentLayout then adds nothing; the video
     * view gets the first URL, the duration and the screenshot bitmap.
     */
    private RelativeLayout buildMediaLayout() {
        // Built only when response.hasVideoUrls() is true. getVideoUrls() must then hold at least one element.
        if (response.hasVideoUrls()) {
            int bannerHeightDP = ImageUtils.dpToPx(config.JsonKeys.BANNER_HEIGHT, context);

            //setup layout
            RelativeLayout videoLayout = new RelativeLayout(context);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            params.setMargins(0, 0, 0, bannerHeightDP);
            videoLayout.setLayoutParams(params);

            //setup video view
            videoLayout.addView(ImageUtils.createVideoView(context, response.getVideoUrls()[0], response.getDuration(), screenshotBitmap));

            return videoLayout;
        }

        return null;
    }

    ///MARK: View Lifecycle
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Only bitmaps that are present, not yet recycled and not taken from default drawables are
     * recycled.
     */
    private void recycleBitmaps() {
        if (screenshotBitmap != null && !screenshotBitmap.isRecycled() && !screenshotDefault)
            screenshotBitmap.recycle();

        if (iconBitmap != null && !iconBitmap.isRecycled() && !iconDefault)
            iconBitmap.recycle();
    }

    ///MARK: Global availability methods.
    private void loadAdBadge() {
        // Any exception leaves adBadge null; the badge views are still built.
        try {
            adBadge = ResourcesCompat.getDrawable(context.getResources(), R.drawable.adbadge, null);
        } catch (Exception e) {
            //ignore
        }
    }

    private void loadTypeface() {
        // Resolved once per view and shared by the button and all text views.
        typeface = FontLoader.getInstance().getTypeface(context, config.JsonKeys.FONT);
    }

    ///MARK: Ad Loading.
    @CallSuper
    public void bindAd(String iconURL, String screenshotURL, int screenshotWidth, int screenshotHeight) {
        // Binding runs once; a second call returns without reloading, rebuilding or notifying.
        if (loaded) return;

        loaded = true;
        // Squares keep the caller's screenshot size and build the screenshot layout.
        if (viewType == adconfig.AdViewType.SQUARE) {
            loadImages(iconURL, screenshotURL, screenshotWidth, screenshotHeight);
            buildContentLayout();
        } else {
            // Banners decode at 320 px width, with the height scaled by the aspect ratio: 1200x628
            // gives 628*320/1200 = 167 after integer division. screenshotWidth must be nonzero, or
            // the division throws ArithmeticException.
            loadImages(iconURL, screenshotURL, 320, (screenshotHeight * 320) / screenshotWidth);

            // Switches to EXTENDED before the card is built, so all builders scale by 1.8; this
            // needs non-null layout params with a pixel height.
            if(AdUtils.pxToDp(this.getLayoutParams().height, context) > 50)
                layoutStyle = adconfig.AdStyle.EXTENDED;
            attachCardLayout();
        }

        // Notifies a listener set before binding; setEventListener handles one set afterwards, and
        // listenerNotified limits the callback to one call across both paths.
        if (listener != null && !listenerNotified) {
            listenerNotified = true;
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        // Recycles before super.releaseView(). A second call skips bitmaps that are already recycled.
        recycleBitmaps();
        super.releaseView();
    }

    ///MARK: Public Listener methods.
    public void setEventListener(AdEventListener eventListener) {
        // Replacing the listener after notification does not notify again; the new listener only
        // receives clicks.
        listener = eventListener;
        if (loaded && eventListener != null && !listenerNotified) {
            listenerNotified = true;
            eventListener.onAdLoaded(this);
        }
    }

    ///MARK: Public setters.
    public void setViewType(adconfig.AdViewType type) {
        // Takes effect only if called before bindAd, because the layout is built during binding.
        viewType = type;
    }

    ///MARK: private listener interaction callbacks
    protected void notifyClicked() {
        // Click events are dropped while no listener is set.
        if (listener != null) listener.onAdClicked(this);
    }
}
