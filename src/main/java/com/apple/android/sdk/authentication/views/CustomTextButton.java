/*
 * Button that sets its font from an asset path given by the customFont XML attribute, reusing
 * typefaces through the shared FontCache map. The shorter constructors chain into the
 * three-argument one, which reads the attribute, then looks the path up in the cache, and on a
 * miss loads the asset and stores it.
 */
package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.apple.android.sdk.authentication.R;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.FontCache;

public class CustomTextButton extends AppCompatButton {
    public CustomTextButton(Context context) {
        // No attributes here, so the full constructor returns early and the default typeface
        // stays.
        this(context, null);
    }
    public CustomTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable
                .CustomTextView);
        String customFont= typedArray.getString(R.styleable.CustomTextView_customFont);
        typedArray.recycle();
        // Skipped in the layout editor and when the attribute is absent, leaving the theme font
        // rather than a fallback asset.
        if (isInEditMode() || customFont == null) {
            return;
        }
        // Typefaces loaded from assets are cached by their asset path
        ConcurrentHashMap cache = FontCache.INSTANCE.typefaces;
        Typeface typeface;
        if (cache != null) {
            typeface = (Typeface) cache.get(customFont);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), customFont);
                // ConcurrentHashMap rejects null values, so only a loaded typeface is stored.
                if (typeface != null) {
                    cache.put(customFont, typeface);
                }
            }
        } else {
            typeface = null;
        }
        setTypeface(typeface);
    }
}
