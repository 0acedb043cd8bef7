/*
 * Builds a native app-install ad view from an ad response in one of two shapes: a horizontal
 * banner row, or a square card with a screenshot or video above a footer. The constructor only
 * loads the typeface and badge drawable and subscribes the view to face detection. Nothing is laid
 * out until loadAssets() decodes the images and builds the layout that matches viewType, so
 * setViewType() and the view's layout params must be set before that call. The CTA color comes
 * from a per-ad ColorCache, or else from the icon's dominant color, which is then cached. Every
 * touch and every CTA click reaches the EventListener as onSashimiClicked, and displayed is
 * reported at most once. removeScheduledTasks() recycles only bitmaps that were decoded from the
 * given paths.
 */
package com.soltebex.sdk.appsfire;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltebex.R;
import com.soltebex.sdk.MNGAdResponse;
import com.soltebex.sdk.MNGBaseAdContainer;
import com.soltebex.sdk.umoove.MAdvertiseFaceDetection;
import com.soltebex.sdk.util.ColorCache;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.util.TypefaceManager;
import com.soltebex.sdk.widget.AdImageView;

import java.util.Timer;

public class MNGAFBaseSashimiView extends MNGBaseAdContainer {

    public interface EventListener {
        void onSashimiDisplayed(MNGAFBaseSashimiView view);

        void onSashimiSeen(MNGAFBaseSashimiView view);

        void onSashimiClicked(MNGAFBaseSashimiView view);
    }

    public enum SashimiStyle {
        Custom, Minimal, Extended
    }

    /**
     * Receives the displayed and clicked callbacks and may be null. onSashimiSeen is not called
     * anywhere in this class.
     */
    EventListener eventListener;
    MNGAdResponse adResponse2;
    Context context2;
    private ColorCache colorCache;
    /**
     * Set at the start of the first loadAssets call, so later calls build nothing. It also lets
     * setEventListener report displayed to a listener that is attached after loading.
     */
    boolean assetsLoaded;
    /**
     * Guards onSashimiDisplayed so it fires at most once, whether it is sent from loadAssets or
     * from setEventListener.
     */
    boolean displayedNotified;
    private Typeface typeface;
    private Button ctaButton;
    private RelativeLayout mediaLayout;
    /**
     * Source of ids for the child views created here. RelativeLayout rules such as RIGHT_OF, BELOW
     * and ABOVE refer to these ids; the first id given out is 0 and each new view takes the next
     * one.
     */
    private int idCounter = 0;
    private Drawable badgeDrawable;
    private AdImageView mainImage;
    /**
     * Decoded by prepareBitmaps, or a bundled default. It feeds the banner image, the square icon
     * and the CTA color.
     */
    Bitmap icon;

    /**
     * HSV dominant color of the icon from the last time the CTA color was computed rather than
     * read from the cache.
     */
    private float[] hsvColor;
    /**
     * Decoded only for SQUARE, so it stays null for banners.
     */
    Bitmap screenshot;

    private ViewType viewType = ViewType.BANNER;
    /**
     * Multiplier for sizes, margins and font sizes when layoutStyle is EXTENDED, e.g. a 12 sp font
     * becomes (int)(12 * 1.8) = 21 sp.
     */
    private float extendedScale = 1.8f;
    /**
     * Switched to EXTENDED in loadAssets when the banner's layout height is above 50 dp.
     */
    private LayoutStyle layoutStyle = LayoutStyle.MINIMALE;

    /**
     * True when the bitmap came from a bundled default resource; freeResources leaves those
     * bitmaps unrecycled.
     */
    private boolean screenshotIsDefault = false;
    private boolean iconIsDefault = false;

    Timer timer = null;
    int unusedCounter = 0;

    public MNGAFBaseSashimiView(Context context,
                                ImpressionListener impressionListener, MNGAdResponse adResponse2) {
        super(context, impressionListener);
        this.context2 = context;
        this.adResponse2 = adResponse2;
        this.colorCache = new ColorCache(context2);

        MAdvertiseFaceDetection.getInstance().subscribe(this, adResponse2);
        // Fetches the typeface that every text view and the CTA use, so it has to run before any
        // layout is built.
        notifyImpression();
        loadBadge();
    }

    private void notifyImpression() {
        this.typeface = TypefaceManager.getInstance().getTypeface(context2, AppInfoKeys.FONT);
    }

    /**
     * Covers a listener set after loadAssets has already built the layout: it gets
     * onSashimiDisplayed at once, and only once.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;

        if (assetsLoaded && this.eventListener != null && !displayedNotified) {
            displayedNotified = true;
            this.eventListener.onSashimiDisplayed(this);
        }
    }

    private void loadBadge() {
        badgeDrawable = ContextCompat
                .getDrawable(context2, R.drawable.adbadge);
    }

    private void addMainLayout() {
        this.addView(createMainLayout());
    }

    /**
     * Creates a new ctaButton on each call and replaces the field. It is sized from the banner or
     * square keys, with a corner radius of half its height, then scaled for EXTENDED.
     */
    private void createCtaButton() {
        this.ctaButton = new Button(context2);
        int margin = MNGAFUtils.dpToPixels(AppInfoKeys.CTA_RIGHT_MARGIN, context2);

        int fontSize = AppInfoKeys.CTA_FONT_SIZE;

        int buttonHeight = MNGAFUtils.dpToPixels(AppInfoKeys.CTA_HEIGHT, context2);
        int buttonWidth = MNGAFUtils.dpToPixels(AppInfoKeys.CTA_WIDTH, context2);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, 0);

        // The square CTA sits in the center of its own holder, while the banner CTA is pinned to
        // the right edge with a right margin.
        if (viewType == ViewType.SQUARE) {
            buttonHeight = MNGAFUtils.dpToPixels(AppInfoKeys.SQUARE_CTA_HEIGHT, context2);
            buttonWidth = MNGAFUtils.dpToPixels(AppInfoKeys.SQUARE_CTA_WIDTH, context2);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(0, 0, margin, 0);
        }

        // Corner radius is half the button height
        int round = buttonHeight / 2;

        // Scaling happens after the radius is taken, so height and radius scale together and the
        // corners stay half-height, e.g. 30 px height and 15 radius become 54 and 27.
        if (layoutStyle == LayoutStyle.EXTENDED) {
            float extended = extendedScale;
            buttonHeight = (int) (buttonHeight * extended);
            buttonWidth = (int) (buttonWidth * extended);
            round = (int) (round * extended);
            fontSize = (int) (fontSize * extended);
        }

        lp.width = buttonWidth;
        lp.height = buttonHeight;

        this.ctaButton.setAllCaps(false);
        this.ctaButton.setTypeface(this.typeface);
        this.ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        this.ctaButton.setTextColor(Color.WHITE);
        this.ctaButton.setIncludeFontPadding(false);
        this.ctaButton.setText(MNGAFUtils.getInstance().stripQuestionMarks(
                adResponse2.getCtaText()));
        this.ctaButton.setPadding(0, 0, 0, 0);
        // -1 is the marker for no color cached for this ad id.
        int cachedCtaButtonColor = colorCache.getColor(adResponse2.getAdId());

        int ctaButtonColor;
        if (cachedCtaButtonColor == -1) {
            // Gray fallback kept when the icon is missing or recycled. In that case nothing is
            // cached, so a later build tries the icon again.
            ctaButtonColor = Color.parseColor("#aaaaaa");

            if (icon != null && !icon.isRecycled()) {
                hsvColor = MNGAFUtils.getInstance()
                        .getDominantColorHSV(icon);
                ctaButtonColor = Color.HSVToColor(hsvColor);
                colorCache.saveColor(ctaButtonColor, adResponse2.getAdId());
            }
        } else {
            ctaButtonColor = cachedCtaButtonColor;
        }
        this.ctaButton.setBackground(MNGAFUtils
                .createColoredRoundRectDrawable(ctaButtonColor, round));
        this.ctaButton.setLayoutParams(lp);
        this.ctaButton.setId(idCounter++);
        this.ctaButton.setClickable(true);
        this.ctaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CTA clicks go through checkImpression, the same path as touches on the whole
                // view.
                checkImpression();
            }
        });
    }

    /**
     * Banner layout on a white background. Children are added in order (badge, CTA, image, text),
     * so later ones draw over earlier ones.
     */
    private RelativeLayout createMainLayout() {

        RelativeLayout relativeLayout = new RelativeLayout(context2);
        relativeLayout.setBackgroundColor(Color.WHITE);

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        relativeLayout.setLayoutParams(relativeLayoutParams);

        relativeLayout.addView(createBadgeLayout());

        createCtaButton();

        relativeLayout.addView(ctaButton);

        // Must run before createTextLayout, which anchors the text RIGHT_OF mainImage's id.
        createMainImageView();

        relativeLayout.addView(mainImage);

        relativeLayout.addView(createTextLayout());

        return relativeLayout;
    }

    /**
     * Text column to the right of the main image, vertically centered, with a one-line title above
     * a one-line description, both cut with an ellipsis at the end.
     */
    private RelativeLayout createTextLayout() {

        int imgRightMargin = MNGAFUtils.dpToPixels(AppInfoKeys.TEXT_LEFT_MARGIN, context2);
        int descriptionRightMargin = MNGAFUtils.dpToPixels(AppInfoKeys.TEXT_RIGHT_MARGIN, context2);
        int descriptionFontSize = AppInfoKeys.DESCRIPTION_FONT_SIZE;
        int titleFontSize = AppInfoKeys.TITLE_FONT_SIZE;

        RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams descriptionTextViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout textLayout = new RelativeLayout(context2);

        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reads mainImage's id, so mainImage has to exist already, or this line throws.
        textLayoutParams.addRule(RelativeLayout.RIGHT_OF, mainImage.getId());

        titleTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        descriptionTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // In EXTENDED mode fonts and side margins grow by extendedScale, e.g. a 10 px margin
        // becomes 18 px.
        if (layoutStyle == LayoutStyle.EXTENDED) {
            float extended = extendedScale;
            descriptionFontSize = (int) (descriptionFontSize * extended);
            titleFontSize = (int) (titleFontSize * extended);
            imgRightMargin = (int) (imgRightMargin * extended);
            descriptionRightMargin = (int) (descriptionRightMargin * extended);
        }

        textLayoutParams.setMargins(
                imgRightMargin,
                0,
                descriptionRightMargin,
                0);
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView titleView = new TextView(context2);

        // A null title or description leaves that text view empty rather than failing.
        if (adResponse2.getTitle() != null) {
            titleView.setText(adResponse2.getTitle());
        }
        titleView.setMaxLines(1);
        titleView.setEllipsize(TruncateAt.END);
        titleView.setTypeface(this.typeface);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFontSize);
        titleView.setId(idCounter++);
        titleView.setTextColor(Color.BLACK);
        titleView.setLayoutParams(titleTextViewParams);

        textLayout.addView(titleView);
        textLayout.setLayoutParams(textLayoutParams);

        TextView descriptionView = new TextView(context2);

        if (adResponse2.getDescription() != null) {
            descriptionView.setText(adResponse2.getDescription());
        }
        descriptionView.setMaxLines(1);
        descriptionView.setTypeface(this.typeface);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                descriptionFontSize);
        descriptionView.setEllipsize(TruncateAt.END);
        descriptionView.setTextColor(Color.BLACK);
        // Places the description under the title through the id that titleView received from
        // idCounter.
        descriptionTextViewParams.addRule(RelativeLayout.BELOW,
                titleView.getId());
        descriptionView.setLayoutParams(descriptionTextViewParams);

        textLayout.addView(descriptionView);

        return textLayout;
    }

    /**
     * Square-card app icon, sized as a square in pixels and top-aligned in the footer container;
     * the only margin set on it is on the left.
     */
    private View createIconView() {
        AdImageView sashimiIconView = new AdImageView(context2);

        int iconSizeInDP = AppInfoKeys.SQUARE_ICON_SIZE;
        int spaceFromLeftInDP = AppInfoKeys.SQUARE_ICON_LEFT_MARGIN;

        int iconSizeInPixels = MNGAFUtils.dpToPixels(iconSizeInDP, context2);
        int iconTopMarginPixels = MNGAFUtils
                .dpToPixels(spaceFromLeftInDP, context2);
        RelativeLayout.LayoutParams iconRelativeLayoutParams = new RelativeLayout.LayoutParams(
                iconSizeInPixels, iconSizeInPixels);
        iconRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconRelativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconRelativeLayoutParams.setMargins(iconTopMarginPixels, 0, 0, 0);
        sashimiIconView.setLayoutParams(iconRelativeLayoutParams);
        sashimiIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (icon != null && !icon.isRecycled()) {
            sashimiIconView.setImageBitmap(icon);
        }
        return sashimiIconView;
    }

    /**
     * Square image slot at the banner's left, vertically centered. It shows the icon when one is
     * usable and stays empty otherwise.
     */
    private void createMainImageView() {

        int screenshootWidth = AppInfoKeys.ICON_SIZE;
        int leftMarginScreenshootInDP = AppInfoKeys.ICON_LEFT_MARGIN;

        int screenshootSizeInPixels = MNGAFUtils.dpToPixels(screenshootWidth,
                context2);
        int leftMarginScreenshootInPixels = MNGAFUtils.dpToPixels(
                leftMarginScreenshootInDP, context2);

        // EXTENDED enlarges the slot and its left margin together, e.g. 40 px becomes 72 px.
        if (layoutStyle == LayoutStyle.EXTENDED) {
            float extended = extendedScale;
            screenshootSizeInPixels = (int) (screenshootSizeInPixels * extended);
            leftMarginScreenshootInPixels = (int) (leftMarginScreenshootInPixels * extended);
        }

        RelativeLayout.LayoutParams imageParameters = new RelativeLayout.LayoutParams(
                screenshootSizeInPixels, screenshootSizeInPixels);

        imageParameters.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageParameters.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParameters.setMargins(leftMarginScreenshootInPixels, 0, 0, 0);

        mainImage = new AdImageView(context2);
        mainImage.setLayoutParams(imageParameters);

        mainImage.setId(idCounter++);
        mainImage.setScaleType(ScaleType.CENTER_CROP);

        if (this.icon != null && !this.icon.isRecycled()) {
            mainImage.setImageBitmap(this.icon);
        }
    }

    /**
     * Top-right badge used by both layouts. Its size and margin come from the banner or square
     * keys, then get scaled for EXTENDED.
     */
    private RelativeLayout createBadgeLayout() {
        RelativeLayout badgeLayout = new RelativeLayout(context2);

        RelativeLayout.LayoutParams badgeLayoutParameter = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int adBadgePaddingInDP = AppInfoKeys.BADGE_MARGIN;
        int adBadgeSizeInDP = AppInfoKeys.BADGE_SIZE;

        int padding = MNGAFUtils.dpToPixels(adBadgePaddingInDP, context2);
        int adMarkSize = MNGAFUtils.dpToPixels(adBadgeSizeInDP, context2);
        // Width and height are computed the same way, so the badge box is square.
        int adMarkImageSize = MNGAFUtils.dpToPixels(adBadgeSizeInDP, context2);

        if (viewType == ViewType.SQUARE) {
            adBadgePaddingInDP = AppInfoKeys.SQUARE_BADGE_MARGIN;
            adBadgeSizeInDP = AppInfoKeys.SQUARE_BADGE_SIZE;

            padding = MNGAFUtils.dpToPixels(adBadgePaddingInDP, context2);
            adMarkSize = MNGAFUtils.dpToPixels(adBadgeSizeInDP, context2);
            adMarkImageSize = MNGAFUtils.dpToPixels(adBadgeSizeInDP, context2);
        }

        if (layoutStyle == LayoutStyle.EXTENDED) {
            float extended = extendedScale;
            padding = (int) (padding * extended);
            adMarkSize = (int) (adMarkSize * extended);
            adMarkImageSize = (int) (adMarkImageSize * extended);
        }

        badgeLayoutParameter.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        badgeLayoutParameter.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        badgeLayoutParameter.setMargins(0, padding, padding, 0);
        badgeLayout.setLayoutParams(badgeLayoutParameter);

        RelativeLayout.LayoutParams adMarkLayoutParameter = new RelativeLayout.LayoutParams(
                adMarkSize, adMarkImageSize);

        AdImageView adBadgeImageView = new AdImageView(context2);
        adBadgeImageView.setImageDrawable(badgeDrawable);

        adBadgeImageView.setLayoutParams(adMarkLayoutParameter);

        badgeLayout.addView(adBadgeImageView);
        return badgeLayout;
    }

    /**
     * Takes effect only if called before loadAssets, which picks the decode path and the layout
     * from it.
     */
    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * Builds the layout on the first call only; later calls just log.
     */
    public void loadAssets(String iconPath, String screenshotPath,
                           int screenWidth, int screenHeight) {

        Logger2.log("MNGAFBaseSashimiView", "provideAssets");

        if (!assetsLoaded) {

            assetsLoaded = true;

            if (viewType == ViewType.SQUARE) {
                prepareBitmaps(iconPath, screenshotPath,
                        screenWidth, screenHeight);
                buildSquareLayout();
            } else {
                // Banner images are decoded for a target 320 wide with the same aspect ratio, e.g.
                // 1080x1920 becomes 320x568 (614400 / 1080, integer division). Multiplying first
                // keeps the precision. A zero screenWidth throws ArithmeticException.
                screenHeight = screenHeight * 320 / screenWidth;
                screenWidth = 320;
                prepareBitmaps(iconPath, screenshotPath,
                        screenWidth, screenHeight);
                // Reads the height from this view's layout params, which must already be set. A 50
                // dp banner stays MINIMALE; anything taller becomes EXTENDED before the layout is
                // built.
                float heightDp = DensityUtils
                        .pxToDp(this.getLayoutParams().height, context2);

                if (heightDp > 50)
                    layoutStyle = LayoutStyle.EXTENDED;

                addMainLayout();
            }

            // Displayed is reported only after the layout is attached to this view.
            if (eventListener != null && !displayedNotified) {
                displayedNotified = true;
                eventListener.onSashimiDisplayed(this);
            }
        }
    }

    /**
     * When decoding returns null, falls back to bundled default images and flags them, so
     * freeResources does not recycle them.
     */
    private void prepareBitmaps(String iconPath, String screenshotPath,
                                int screenWidth, int screenHeight) {

        icon = MNGAFUtils.decodeSampledBitmap(context2, iconPath, screenWidth,
                screenHeight);

        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.default_icon);
            iconIsDefault = true;
        }

        if (viewType == ViewType.SQUARE) {
            screenshot = MNGAFUtils.decodeSampledBitmap(context2,
                    screenshotPath, screenWidth, screenHeight);
            if (screenshot == null) {
                screenshot = BitmapFactory.decodeResource(getResources(),
                        R.drawable.default_screenshot);
                screenshotIsDefault = true;
            }
        }
    }

    /**
     * Square card: the screenshot, then the optional video on top of it, then the footer, each
     * added later and so drawn over the earlier ones.
     */
    private void buildSquareLayout() {

        RelativeLayout relativeLayout = new RelativeLayout(context2);

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        relativeLayout.setLayoutParams(relativeLayoutParams);

        AdImageView screenshotImageView = createScreenshotView();
        relativeLayout.addView(screenshotImageView);

        // Null when the response has no video URLs, which leaves only the screenshot visible.
        mediaLayout = createMediaLayout();

        if (mediaLayout != null)
            relativeLayout.addView(mediaLayout);

        int footerHeightInDP = AppInfoKeys.FOOTER_HEIGHT;

        RelativeLayout.LayoutParams screenshotRelativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        screenshotRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        screenshotRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        screenshotRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        int footerHeightInPixels = MNGAFUtils.dpToPixels(footerHeightInDP,
                context2);

        screenshotRelativeLayoutParams.setMargins(0, 0, 0, footerHeightInPixels);
        relativeLayout.addView(createFooterLayout());

        this.addView(relativeLayout);
    }

    /**
     * Left half of the footer's lower row. Its width is half of this view's layout-params width,
     * e.g. 300 px gives 150, so that width has to be an explicit pixel value.
     */
    private RelativeLayout createTitleLayout() {

        RelativeLayout sashimiTitleLayout = new RelativeLayout(context2);

        RelativeLayout.LayoutParams sashimiTitleLayoutParams = new RelativeLayout.LayoutParams(
                this.getLayoutParams().width / 2,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sashimiTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        sashimiTitleLayout.setLayoutParams(sashimiTitleLayoutParams);

        int textSize = AppInfoKeys.SQUARE_TITLE_FONT_SIZE;

        RelativeLayout.LayoutParams sashimiTitleTextLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sashimiTitleTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView sashimiTitleView = new TextView(context2);
        // 5 dp side padding keeps ellipsized title text off the edges of its half.
        sashimiTitleView.setPadding(MNGAFUtils.dpToPixels(5, context2), 0,
                MNGAFUtils.dpToPixels(5, context2), 0);
        sashimiTitleView.setGravity(Gravity.CENTER);
        sashimiTitleView.setMaxLines(1);
        sashimiTitleView.setEllipsize(TruncateAt.END);
        sashimiTitleView.setTypeface(this.typeface);
        sashimiTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        sashimiTitleView.setId(idCounter++);
        sashimiTitleView.setTextColor(Color.BLACK);

        if (adResponse2.getTitle() != null) {
            sashimiTitleView.setText(adResponse2.getTitle());
        }
        sashimiTitleView.setLayoutParams(sashimiTitleLayoutParams);

        sashimiTitleLayout.addView(sashimiTitleView);

        return sashimiTitleLayout;
    }

    /**
     * One-line description, centered within the footer's upper row between its left and right
     * margins.
     */
    private TextView createDescriptionView() {
        int descriptionTextSize = AppInfoKeys.SQUARE_DESCRIPTION_FONT_SIZE;

        TextView sashimiDescriptionView = new TextView(context2);
        RelativeLayout.LayoutParams sashimiDescriptionViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sashimiDescriptionViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        sashimiDescriptionViewParams.setMargins(
                MNGAFUtils.dpToPixels(AppInfoKeys.SQUARE_DESCRIPTION_LEFT_MARGIN, context2),
                0,
                MNGAFUtils.dpToPixels(AppInfoKeys.SQUARE_DESCRIPTION_RIGHT_MARGIN, context2), 0);
        if (adResponse2.getDescription() != null) {
            sashimiDescriptionView.setText(adResponse2.getDescription());
        }
        sashimiDescriptionView.setLayoutParams(sashimiDescriptionViewParams);

        sashimiDescriptionView.setMaxLines(1);
        sashimiDescriptionView.setTypeface(this.typeface);
        sashimiDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                descriptionTextSize);
        sashimiDescriptionView.setEllipsize(TruncateAt.END);
        sashimiDescriptionView.setTextColor(Color.BLACK);

        sashimiDescriptionView.setGravity(Gravity.CENTER);
        return sashimiDescriptionView;
    }

    /**
     * The footer container is taller than the white band by half the icon size. The icon is
     * aligned to the container's top, so its upper half overhangs the screenshot and its lower
     * half covers the top of the band.
     */
    private RelativeLayout createFooterLayout() {
        int iconSizeInPixels = MNGAFUtils.dpToPixels(AppInfoKeys.SQUARE_ICON_SIZE, context2);

        int bannerHeightInDP = AppInfoKeys.FOOTER_HEIGHT;

        int bannerHeightInPixels = MNGAFUtils.dpToPixels(bannerHeightInDP,
                context2);

        RelativeLayout relativeLayout = new RelativeLayout(context2);

        relativeLayout.setClipToPadding(false);

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, bannerHeightInPixels
                + iconSizeInPixels / 2);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout properLayout = new RelativeLayout(context2);
        RelativeLayout.LayoutParams properLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, bannerHeightInPixels);
        properLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        properLayout.setLayoutParams(properLayoutParams);
        properLayout.setBackgroundColor(Color.WHITE);
        properLayout.addView(createBadgeLayout());

        createCtaButton();

        RelativeLayout relativeLayout3 = new RelativeLayout(context2);
        RelativeLayout.LayoutParams mLayoutParameter = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, bannerHeightInPixels / 2);

        mLayoutParameter.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout3.setLayoutParams(mLayoutParameter);
        // Needs an id because the description row is placed ABOVE it.
        relativeLayout3.setId(idCounter++);

        RelativeLayout lastButtonLayout = new RelativeLayout(context2);
        RelativeLayout.LayoutParams bLayoutParameter = new RelativeLayout.LayoutParams(
                this.getLayoutParams().width / 2,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bLayoutParameter.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        lastButtonLayout.setLayoutParams(bLayoutParameter);

        lastButtonLayout.addView(ctaButton);
        relativeLayout3.addView(lastButtonLayout);

        // for title only
        RelativeLayout sashimiTitleLayout = createTitleLayout();
        relativeLayout3.addView(sashimiTitleLayout);

        // title description layout
        RelativeLayout titleDescRelativeLayout = new RelativeLayout(context2);
        // The height is half the band minus half the icon, e.g. band 100 px and icon 60 px give 20
        // px. This exactly fills the gap between the icon's bottom edge and the lower row.
        RelativeLayout.LayoutParams titleDescLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeightInPixels / 2 - iconSizeInPixels / 2
        );

        titleDescLayoutParams.addRule(RelativeLayout.ABOVE, relativeLayout3.getId());
        titleDescRelativeLayout.setLayoutParams(titleDescLayoutParams);

        TextView sashimiDescriptionView = createDescriptionView();
        titleDescRelativeLayout.addView(sashimiDescriptionView);

        // add all to properLayout
        properLayout.addView(relativeLayout3);
        properLayout.addView(titleDescRelativeLayout);
        relativeLayout.addView(properLayout);

        // icon view
        View sashimiIconView = createIconView();
        relativeLayout.addView(sashimiIconView);
        return relativeLayout;
    }

    /**
     * Fills the card above the footer band (bottom margin = band height) and is stretched with
     * FIT_XY. It uses the default resource when the screenshot is missing or recycled.
     */
    private AdImageView createScreenshotView() {

        AdImageView sashimiScreenshotView = new AdImageView(context2);

        int bannerHeightInDP = AppInfoKeys.FOOTER_HEIGHT;

        int bannerHeightInPixels = MNGAFUtils.dpToPixels(bannerHeightInDP,
                context2);

        RelativeLayout.LayoutParams scrParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The bottom margin stops the image at the top of the band, so it is not hidden behind the
        // white footer.
        scrParam.setMargins(0, 0, 0, bannerHeightInPixels);
        sashimiScreenshotView.setLayoutParams(scrParam);
        sashimiScreenshotView.setScaleType(ScaleType.FIT_XY);

        if (screenshot != null && !screenshot.isRecycled()) {
            sashimiScreenshotView.setImageBitmap(screenshot);
        } else {
            sashimiScreenshotView.setImageResource(R.drawable.default_screenshot);
        }

        return sashimiScreenshotView;
    }

    /**
     * Only the first video URL is used. The screenshot and review count go with it to
     * MNGAFUtils.createAdView.
     */
    private RelativeLayout createMediaLayout() {

        if (adResponse2.hasVideoUrls()) {

            int bannerHeight = AppInfoKeys.FOOTER_HEIGHT;
            int bannerHeightPixels = MNGAFUtils.dpToPixels(bannerHeight,
                    context2);

            RelativeLayout mediaLayout = new RelativeLayout(context2);
            RelativeLayout.LayoutParams scrParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            scrParam.setMargins(0, 0, 0, bannerHeightPixels);
            mediaLayout.setLayoutParams(scrParam);
            mediaLayout.addView(MNGAFUtils.createAdView(context2,
                    adResponse2.getVideoUrls()[0],
                    adResponse2.getReviewCount(), screenshot));

            return mediaLayout;
        }

        return null;
    }

    /**
     * Reports a click to the event listener, if one is set; whole-view touches and CTA clicks both
     * come here.
     */
    protected void checkImpression() {
        if (eventListener != null) {
            eventListener.onSashimiClicked(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Public teardown hook that only releases the decoded bitmaps through freeResources.
     */
    public void removeScheduledTasks() {

        this.freeResources();

    }

    private void freeResources() {

        Logger2.log("MNGAFBaseSashimiView", "freeRessources");

        // Default and already-recycled bitmaps are skipped, so repeated calls do no further work.
        if (screenshot != null && !screenshot.isRecycled() && !screenshotIsDefault) {
            screenshot.recycle();
            Logger2.log("MNGAFBaseSashimiView", "screen shot recycled");
        }

        if (icon != null && !icon.isRecycled() && !iconIsDefault) {
            icon.recycle();
            Logger2.log("MNGAFBaseSashimiView", "icon recycled");
        }

    }

    /**
     * Reports a click for every touch event delivered here, including moves, before the base class
     * decides whether to consume it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        checkImpression();
        return super.onTouchEvent(motionEvent);
    }
}
