/*
 * Text view that sets its font from the customFont XML attribute, falling back to a bundled Roboto
 * asset, and reuses typefaces through the shared FontCache map. The shorter constructors chain
 * into the three-argument one, which resolves the path, then checks the cache, and on a miss loads
 * the asset and stores it.
 */
package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.apple.android.sdk.authentication.R;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.FontCache;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        this(context, null);
    }
    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs == null) {
            return;
        }
        TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable
                .CustomTextView);
        String customFont= typedArray.getString(R.styleable.CustomTextView_customFont);
        typedArray.recycle();
        // Unlike CustomTextButton, there is no layout-editor check, and a missing attribute still
        // loads a font.
        if (customFont == null) {
            customFont = "fonts/Roboto-Regular.ttf";
        }
        // Typefaces loaded from assets are cached by their asset path
        ConcurrentHashMap cache = FontCache.INSTANCE.typefaces;
        Typeface typeface;
        if (cache != null) {
            typeface = (Typeface) cache.get(customFont);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), customFont);
                if (typeface != null) {
                    cache.put(customFont, typeface);
                }
            }
        } else {
            // With no cache map the view gets a null typeface instead of loading the asset
            // directly.
            typeface = null;
        }
         setTypeface(typeface);
    }
}
