/*
 * Makes Rive's init do nothing under Robolectric, so no native renderer library is loaded; the
 * context and renderer type passed in are ignored.
 */
package com.talviren.app.android_mobile;

import android.content.Context;

import app.rive.runtime.kotlin.core.Rive;
import app.rive.runtime.kotlin.core.RendererType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Rive's renderer is a native Android library that the JVM host cannot load; the start's
 * Rive.init loads nothing under Robolectric. No screen of the start draws a Rive animation.
 */
@Implements(Rive.class)
public class ShadowRive {
    @Implementation
    public void init(Context context, RendererType defaultRenderer) {
    }
}
