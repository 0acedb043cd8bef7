/*
 * Builds a full-screen native ad entirely in code. The top is a 16:9 screenshot, with a video
 * header laid over it when the ad has video URLs. Below it sits a white bottom panel holding the
 * title, description, call-to-action button and close button, plus an icon placed on the root view
 * under the screenshot. The constructor substitutes bundled bitmaps for missing images and loads
 * fonts, translations and a colour cache before layoutViews builds the tree, because the builders
 * read those fields and each other's ids and sizes. Landscape rotations then rearrange the tree in
 * adjustLayoutSizes, button taps go to the AdEventListener, and detaching recycles the
 * caller-supplied bitmaps.
 */
package ui.nativead;

import android.content.Context;
import android.content.pm.ActivityInfo;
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

import app.imageutil.ImageUtils;

import com.soltebex.R;
import com.soltebex.sdk.nativead.MNGNativeAdActivity;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

import androidx.core.content.res.ResourcesCompat;

import config.JsonKeys;

import java.util.HashMap;
import java.util.Locale;

import ads.support.util.ColorPreferences;
import ads.support.util.FontLoader;

import listener.AdEventListener;


public class NativeAdView2 extends RelativeLayout {

    private LinearLayout buttonLayout;
    private RelativeLayout iconContainer;
    private RelativeLayout infoContainer;
    private RelativeLayout adBadgeContainer;
    private LinearLayout textLayout;
    private RelativeLayout bottomPanel;
    private RelativeLayout headerLayout;
    private Button closeButton;
    private ImageView adBadgeView;
    private Button ctaButton;
    private TextView titleText;
    private TextView bodyText;

    /**
     * Stays null when the resource lookup in the constructor throws, and addAdBadge then leaves
     * the badge out.
     */
    private Drawable adBadgeDrawable;

    private Context context;
    private Bitmap icon;
    private Bitmap screenshot;
    private float [] hsvValues;
    private ColorPreferences colorCache;
    private String language;
    private String ctaText;
    private String closeText;

    /**
     * Pixel size of the icon, set by createIconView and read later by createInfoContainer and
     * adjustLayoutSizes, so the icon must be built first.
     */
    private int iconSize;
    /**
     * Counter for generated view ids. It starts at 1 because RelativeLayout treats an anchor id of
     * 0 as "no rule", so a view with id 0 could not be referenced.
     */
    private int nextViewId = 0x1;
    /**
     * 16:9 height derived from the screen width. createIconView reads it to push the icon below
     * the screenshot.
     */
    private int screenshotHeight;
    private int screenWidth;
    private int screenHeight;

    /**
     * These flags mark bitmaps decoded here from bundled resources, so onDetachedFromWindow
     * recycles only bitmaps the caller passed in.
     */
    private boolean iconIsDefault = false;
    private boolean screenshotIsDefault = false;
    private boolean isTablet;

    private Typeface boldFont;
    private Typeface lightFont;
    private Typeface regularFont;

    private AdEventListener adListener;

    private MNGRequestAdResponse adResponse;



    public NativeAdView2(Context context, MNGRequestAdResponse adResponse, Bitmap icon, Bitmap screenshot,
                         AdEventListener adListener) {
        super(context);
        this.context = context;
        this.adResponse = adResponse;
        this.icon = icon;
        this.screenshot = screenshot;

        if (ImageUtils.getInstance().isLargeScreen(this.context)) {
            this.isTablet = true;
        }

        // Default images are substituted before the null-response check, so the fields are
        // non-null even on the early-return path.
        if (this.screenshot == null) {
            this.screenshot = BitmapFactory.decodeResource(getResources(), R.drawable.default_screenshot);
            screenshotIsDefault = true;
        }
        if (this.icon == null) {
            this.icon = BitmapFactory.decodeResource(getResources(), R.drawable.default_icon);
            iconIsDefault = true;
        }

        // Without a response the hosting context is cast to the ad activity and finished, and the
        // rest of construction is skipped: no fonts, listener or child views are set up.
        if (this.adResponse == null) {
            ((MNGNativeAdActivity) context).finish();
            return;
        }

        boldFont = FontLoader.getInstance().getTypeface(this.context,JsonKeys.FONT_BOLD);
        regularFont = FontLoader.getInstance().getTypeface(this.context,JsonKeys.FONT_REGULAR);
        lightFont = FontLoader.getInstance().getTypeface(this.context,JsonKeys.FONT_LIGHT);

        // Translations must be loaded here, because loadButtonLabels reads ImageUtils.translations
        // right after.
        ImageUtils.getInstance().loadTranslations(this.context);
        colorCache = new ColorPreferences(this.context);

        this.adListener = adListener;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;



        // Any failure leaves adBadgeDrawable null, which only suppresses the badge.
        try {
            adBadgeDrawable = ResourcesCompat.getDrawable(getResources(),R.drawable.adbadge, null);
        } catch (Exception e) {
        }

        // Labels must be resolved before layoutViews, since createButtonLayout copies ctaText and
        // closeText into the buttons. layoutViews in turn must run before the orientation switch,
        // since adjustLayoutSizes edits the layout params it created.
        loadButtonLabels();
        layoutViews();
        // Portrait and every other orientation value keep the stacked layout built by layoutViews
        // unchanged.
        int result = ImageUtils.getScreenOrientation(this.context) ;
        // landscape orientations place the text and buttons beside the icon
        switch (result){
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                adjustLayoutSizes();
                break;
        }

    }
    /**
     * Builds a fixed-size container pinned to the top right of its parent, with a 10dp margin on
     * every side, and places the badge image right-aligned inside it.
     */
    private void buildAdBadge() {
        adBadgeContainer = new RelativeLayout(context);

        int width = JsonKeys.AD_WIDTH;
        width = ImageUtils.dpToPx(width, context);

        int height = JsonKeys.AD_HEIGHT;
        height = ImageUtils.dpToPx(height, context);

        // On large screens the box grows by half. For example, a converted width of 60 becomes 90.
        if(isTablet) {
            height = (int) (height * 1.5f);
            width = (int) (width * 1.5f);
        }
        LayoutParams containerParams = new LayoutParams(width, height);
        LayoutParams adBadgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        adBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        width = ImageUtils.dpToPx(10, context);
        height = ImageUtils.dpToPx(10, context);
        containerParams.setMargins(width, height, width, height);
        adBadgeContainer.setLayoutParams(containerParams);

        adBadgeView = new ImageView(context);
        adBadgeView.setImageDrawable(adBadgeDrawable);
        adBadgeView.setLayoutParams(adBadgeParams);
        adBadgeContainer.addView(adBadgeView);
    }


    /**
     * Builds the vertical button column pinned to the bottom of its parent: a one-line text from
     * the response's CTA text, then the coloured call-to-action button, then the close button.
     * Tablets switch to tablet spacing and text size and scale the padding, height and corner
     * radius by 1.5. For example, if 38dp converts to 76 px, tablets use 114 px.
     */
    private LinearLayout createButtonLayout() {

        int buttonBottomMargin = JsonKeys.BUTTON_SPACING;
        buttonBottomMargin = ImageUtils.dpToPx(buttonBottomMargin, context);

        int buttonLayoutBottomPadding = JsonKeys.SIDE_PADDING;
        buttonLayoutBottomPadding = ImageUtils.dpToPx(buttonLayoutBottomPadding, context);

        int buttonTextSize = JsonKeys.BUTTON_TEXT_SIZE;

        int buttonHeight = 38;
        buttonHeight = ImageUtils.dpToPx(buttonHeight, context);

        int buttonCornerRadius = JsonKeys.CORNER_RADIUS;
        buttonCornerRadius = ImageUtils.dpToPx(buttonCornerRadius, context);

        if(isTablet) {
            buttonBottomMargin = JsonKeys.BUTTON_SPACING_TABLET;
            buttonBottomMargin = ImageUtils.dpToPx(buttonBottomMargin, context);

            buttonLayoutBottomPadding = (int) (buttonLayoutBottomPadding * 1.5f);

            buttonTextSize = JsonKeys.BUTTON_TEXT_SIZE_TABLET;

            buttonHeight = (int) (buttonHeight * 1.5f);

            buttonCornerRadius = (int) (buttonCornerRadius * 1.5f);
        }

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation (LinearLayout.VERTICAL);
        // The id is taken here so createInfoContainer can anchor itself above this column.
        buttonLayout.setId(nextViewId++);
        int topPadding = ImageUtils.dpToPx(23, context);
        // The side-padding value goes on the left and right, and the 23dp value goes below the
        // close button.
        buttonLayout.setPadding(buttonLayoutBottomPadding, 0, buttonLayoutBottomPadding, topPadding);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonLayout.setLayoutParams(layoutParams);

        bodyText = new TextView(context);
        bodyText.setGravity(Gravity.CENTER_HORIZONTAL);
        // This line shows the response's own CTA text, while the button below shows the translated
        // label from loadButtonLabels.
        bodyText.setText(adResponse.getCtaText());
        bodyText.setTypeface(boldFont);
        bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP,buttonTextSize);
        bodyText.setSingleLine(true);
        bodyText.setTextColor(Color.BLACK);
        bodyText.setPadding(0,0,0,buttonBottomMargin/2 );
        buttonLayout.addView(bodyText);


        ctaButton = new Button(context);
        ctaButton.setText(ctaText);

        // Clearing the transformation method shows the label in its own case rather than through
        // the theme's all-caps transform.
        ctaButton.setTransformationMethod(null);
        ctaButton.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
        buttonParams.setMargins(0, buttonBottomMargin, 0, buttonBottomMargin);
        ctaButton.setLayoutParams(buttonParams);
        ctaButton.setTypeface(regularFont);
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,buttonTextSize);
        ctaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAdClicked();
            }
        });

        // The button colour is cached per ad id; -1 marks "not cached". The colour is then
        // taken from the icon's dominant hue and stored, so later views for the same key skip the
        // pixel scan.
        int buttonColor = colorCache.getColor(adResponse.getAdId());

        if(buttonColor == -1) {
            // The fixed pink is used only when the icon is missing or recycled. In that case
            // nothing is saved, so the next view for this ad id tries the icon again.
            buttonColor = Color.parseColor("#ff0097");
            if (icon!=null && !icon.isRecycled()) {
                hsvValues = ImageUtils.getInstance().getDominantHsv(icon);
                buttonColor = Color.HSVToColor(hsvValues);
                colorCache.saveColor(buttonColor, adResponse.getAdId());
            }
        }
        // The background is built from the chosen colour and the (possibly tablet-scaled) corner
        // radius.
        ctaButton.setBackground(ImageUtils.createTintedBackground(buttonColor, buttonCornerRadius));

        closeButton = new Button(context);
        buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
        buttonParams.setMargins(0, 0, 0, ImageUtils.dpToPx(10, context));
        closeButton.setLayoutParams(buttonParams);
        closeButton.setText(closeText);
        closeButton.setTextColor(Color.BLACK);
        closeButton.setTypeface(regularFont);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        closeButton.setTransformationMethod(null);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAdClosed();
            }
        });
        // The close button gets its own background builder with the same corner radius, without
        // the tint.
        closeButton.setBackground(ImageUtils.createButtonBackground(buttonCornerRadius));

        buttonLayout.addView(ctaButton);
        buttonLayout.addView(closeButton);

        return buttonLayout;
    }

    /**
     * Rebuilds the screen size and derives the 16:9 height. For example, a 1080 px wide screen
     * gives (int)(1080 × 0.5625) = 607 px. FIT_XY stretches the bitmap to that box regardless of
     * its own aspect ratio.
     */
    private ImageView createScreenshotView() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // 16:9 screenshot height
        screenshotHeight = (int)(screenWidth * 0.5625f);

        screenshotView = new ImageView(context);
        screenshotView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, screenshotHeight));
        screenshotView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (screenshot!=null && !screenshot.isRecycled())
            screenshotView.setImageBitmap(screenshot);
        // The id lets bottomPanel position itself BELOW the screenshot in layoutViews.
        screenshotView.setId(nextViewId++);

        return screenshotView;
    }

    private View createIconView() {


        // Tablets replace the phone size outright rather than scaling it by 1.5 as the other
        // builders do.
        iconSize = JsonKeys.ICON_SIZE;
        iconSize = ImageUtils.dpToPx(iconSize, context);
        if(isTablet) {
            iconSize = JsonKeys.ICON_SIZE_TABLET;
            iconSize = ImageUtils.dpToPx(iconSize, context);
        }

        iconContainer = new RelativeLayout(context);
        iconContainer.setId(nextViewId++);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // The top margin equals screenshotHeight plus 10dp, so this depends on
        // createScreenshotView having run first. The icon is added to the root view, so it is
        // positioned against the whole ad, not the bottom panel.
        params.setMargins(0, screenshotHeight + ImageUtils.dpToPx(10, context), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconContainer.setLayoutParams(params);

        ImageView iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (icon!=null && !icon.isRecycled())
            iconView.setImageBitmap(icon);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconContainer.addView(iconView);
        return iconContainer;
    }

    /**
     * Fills the space between the icon and the button column, so both iconContainer and
     * buttonLayout must already have their ids. When hasVideoUrls() is true an extra top margin of the icon
     * size plus 10dp is added.
     */
    private RelativeLayout createInfoContainer() {
        RelativeLayout infoContainer = new RelativeLayout(context);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        containerParams.addRule(RelativeLayout.ABOVE, buttonLayout.getId());
        containerParams.addRule(RelativeLayout.BELOW, iconContainer.getId());
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        if(adResponse.hasVideoUrls()) {
            int topMargin = iconSize + ImageUtils.dpToPx(10, context);
            containerParams.setMargins(0, topMargin, 0, 0);
        }

        infoContainer.setLayoutParams(containerParams);

        infoContainer.addView(createTextLayout());
        // The id is assigned after the text children are added. adjustLayoutSizes uses it as the
        // anchor for RIGHT_OF on the button column.
        infoContainer.setId(nextViewId++);

        return infoContainer;
    }

    /**
     * Stacks the single-line, end-ellipsized title over a description capped at two lines. The
     * block is centred in infoContainer, and tablet sizes and 1.5× side padding are applied.
     */
    private LinearLayout createTextLayout() {

        int textBottomPadding = JsonKeys.TEXT_BOTTOM_PADDING;
        textBottomPadding = ImageUtils.dpToPx(textBottomPadding, context);

        int titleTextSize = JsonKeys.TITLE_TEXT_SIZE;

        int bodyTextSize = JsonKeys.BODY_TEXT_SIZE;

        int leftSidePadding = 10;
        leftSidePadding = ImageUtils.dpToPx(leftSidePadding, context);

        if(isTablet) {
            textBottomPadding = JsonKeys.TEXT_BOTTOM_PADDING_TABLET;
            textBottomPadding = ImageUtils.dpToPx(textBottomPadding, context);

            titleTextSize = JsonKeys.TITLE_TEXT_SIZE_TABLET;

            bodyTextSize = JsonKeys.BODY_TEXT_SIZE_TABLET;

            leftSidePadding = (int) (leftSidePadding * 1.5f);
        }
        textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textLayout.setLayoutParams(layoutParams);


        titleText = new TextView(context);
        // Null titles or descriptions leave the TextView empty instead of passing null to setText.
        if (adResponse.getTitle() != null)
            titleText.setText(adResponse.getTitle());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(titleParams);
        titleText.setPadding(0, 0,0, textBottomPadding);
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,titleTextSize);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(regularFont);

        TextView descriptionText = new TextView(context);
        if (adResponse.getDescription() != null)
            descriptionText.setText(adResponse.getDescription());
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        descriptionText.setGravity(Gravity.CENTER_HORIZONTAL);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,bodyTextSize);
        descriptionText.setMaxLines(2);
        descriptionText.setLayoutParams(descParams);
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        descriptionText.setTextColor(Color.BLACK);
        descriptionText.setTypeface(lightFont);

        textLayout.addView(titleText);
        textLayout.addView(descriptionText);
        textLayout.setPadding(leftSidePadding, 0, leftSidePadding, 0);

        return textLayout;
    }

    /**
     * Only when hasVideoUrls() is true a video header of the same 16:9 height is laid over the screenshot;
     * otherwise null, and callers must check. B() is indexed at 0, so it must hold at least one
     * entry here.
     */
    private RelativeLayout createHeaderLayout() {
        if(adResponse.hasVideoUrls()) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            screenshotHeight = (int) (screenWidth * 0.5625f);

            RelativeLayout headerLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    screenshotHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            headerLayout.setLayoutParams(layoutParams);
            // The bundled screenshot is passed to the video view, so a missing screenshot still
            // supplies an image here.
            headerLayout.addView(ImageUtils.createVideoView(context, adResponse.getVideoUrls()[0], adResponse.getDuration(), screenshot));
            return headerLayout;
        }
        return null;
    }

    /**
     * The order matters. The screenshot id must exist before bottomPanel refers to it. The icon
     * must be built before the info container reads iconSize and its id. The button column must
     * exist before the info container anchors above it. The header is added right after the
     * screenshot so it draws on top of it.
     */
    private void layoutViews() {
        screenshotView = createScreenshotView();
        headerLayout = createHeaderLayout();

        bottomPanel = new RelativeLayout(context);
        bottomPanel.setBackgroundColor(Color.WHITE);
        LayoutParams bottomPanelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // In portrait the panel fills everything below the screenshot. adjustLayoutSizes later
        // clears this rule for landscape.
        bottomPanelParams.addRule(RelativeLayout.BELOW, screenshotView.getId());
        bottomPanel.setLayoutParams(bottomPanelParams);

        addView(screenshotView);
        if(headerLayout!=null) {
            addView(headerLayout);
        }
        addView(bottomPanel);

        // The icon is added last among the root's direct children, so it draws over the
        // screenshot, header and bottom panel where they overlap.
        addView(createIconView());

        buttonLayout = createButtonLayout();
        bottomPanel.addView(buttonLayout);

        infoContainer = createInfoContainer();
        bottomPanel.addView(infoContainer);

        addAdBadge();

    }

    private ImageView screenshotView;



    /**
     * The badge goes inside bottomPanel, so its top-right anchoring is relative to the white
     * panel, not the screenshot.
     */
    private void addAdBadge() {
        if (adBadgeDrawable != null) {
            buildAdBadge();
            bottomPanel.addView(adBadgeContainer);
        }

    }

    /**
     * Uses the device's default language code (such as "en") as the key. When there is no
     * translation map or no entry for that code, both labels fall back to the JsonKeys defaults.
     */
    private void loadButtonLabels() {
        language = Locale.getDefault().getLanguage();
        HashMap translations = ImageUtils.translations;

        if (translations == null || translations.get(language) == null) {
            ctaText = JsonKeys.DEFAULT_CTA_TEXT;
            closeText = JsonKeys.DEFAULT_CLOSE_TEXT;
        } else {
            ImageUtils.translations.get(language).getLabel();
            ctaText = ImageUtils.translations.get(language).getCtaText();
            closeText = ImageUtils.translations.get(language).getCloseText();
        }
    }

    /**
     * Landscape rearrangement. The bottom panel gets a fixed height pinned to the bottom, and the
     * screenshot and any header fill the rest. The text block moves into a narrow left column,
     * with the buttons to its right, and the icon straddles the panel's top edge.
     */
    private void adjustLayoutSizes() {

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;


        int heightPixels = JsonKeys.BOTTOM_PANEL_HEIGHT;
        heightPixels = ImageUtils.dpToPx(heightPixels, context);

        int extraWidthPixels = JsonKeys.HEADER_EXTRA_WIDTH;
        extraWidthPixels = ImageUtils.dpToPx(extraWidthPixels, context);

        int leftIconMargin = JsonKeys.ICON_LEFT_MARGIN;
        leftIconMargin = ImageUtils.dpToPx(leftIconMargin, context);
        if(isTablet) {
            heightPixels = (int) (heightPixels * 1.5f);

            extraWidthPixels = (int) (extraWidthPixels * 1.5f);
            leftIconMargin = (int) (leftIconMargin * 1.5f);
        }
        // The text column is as wide as the icon plus the extra width, so the icon sits above it.
        int infoContainerWidth = iconSize + extraWidthPixels;

        RelativeLayout.LayoutParams params = (LayoutParams) buttonLayout.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The column fills from the right of infoContainer to the parent's right edge. Left
        // padding is cleared and the right side gets the phone side padding.
        params.addRule(RelativeLayout.RIGHT_OF, infoContainer.getId());
        buttonLayout.setPadding(0, buttonLayout.getPaddingTop(), ImageUtils.dpToPx(JsonKeys.SIDE_PADDING, context), buttonLayout.getPaddingBottom());
        buttonLayout.requestLayout();

        infoContainer.getLayoutParams().width = infoContainerWidth;
        ((LayoutParams) infoContainer.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ((LayoutParams) infoContainer.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((LayoutParams) infoContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
        // This uses the phone text padding even on tablets, replacing the tablet value set in
        // createTextLayout.
        titleText.setPadding(titleText.getPaddingLeft(), titleText.getPaddingTop(), titleText.getPaddingRight(), ImageUtils.dpToPx(JsonKeys.TEXT_BOTTOM_PADDING, context));

        screenshotView.getLayoutParams().height = screenHeight - heightPixels;
        screenshotView.setScaleType(ImageView.ScaleType.FIT_XY);

        RelativeLayout.LayoutParams bottomPanelParams = (LayoutParams) bottomPanel.getLayoutParams();
        bottomPanelParams.height = heightPixels;
        bottomPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // An anchor of 0 clears the portrait BELOW rule, so the panel is placed only by
        // ALIGN_PARENT_BOTTOM and its fixed height.
        bottomPanelParams.addRule(RelativeLayout.BELOW, 0);
        bottomPanel.setLayoutParams(bottomPanelParams);

        RelativeLayout.LayoutParams iconParams = (LayoutParams) iconContainer.getLayoutParams();
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The top margin centres the icon on the panel's top edge. For example, with a 1080 px
        // screen, a 300 px panel and a 160 px icon, the margin is 1080 − 300 − 80 = 700. The icon
        // then spans 700–860 around the panel edge at 780.
        iconParams.setMargins(leftIconMargin, screenHeight - heightPixels - (iconSize/2), 0, 0);
        iconContainer.setLayoutParams(iconParams);

        if(headerLayout!=null) {
            // The header tracks the screenshot's new height so the video still covers it.
            headerLayout.getLayoutParams().height = screenHeight - heightPixels;
            headerLayout.requestLayout();
        }
    }

    /**
     * Only forwards the tap. Any navigation or dismissal is left to the listener, and a null
     * listener makes this a no-op.
     */
    public void notifyAdClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    /**
     * The close button only reports the event. This view does not remove itself.
     */
    public void notifyAdClosed() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    /**
     * Caller-supplied bitmaps are released once the view leaves the window. The bundled defaults,
     * flagged at construction, are left alone, and the isRecycled checks avoid a second recycle.
     */
    @Override
    protected void onDetachedFromWindow() {

        if (icon!=null && !icon.isRecycled() && !iconIsDefault) {
            icon.recycle();
        }

        if (screenshot!=null && !screenshot.isRecycled() && !screenshotIsDefault) {
            screenshot.recycle();
        }
        super.onDetachedFromWindow();
    }
}
