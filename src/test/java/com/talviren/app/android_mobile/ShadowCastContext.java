/*
 * Makes the Cast framework's shared context, under Robolectric, one instance that reports no Cast
 * device and ignores listeners. getSharedInstance builds it once without running the real
 * constructor and attaches a new shadow, so the instance's calls reach the methods below. Every
 * caller in the JVM gets that same static instance.
 */
package com.talviren.app.android_mobile;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

/**
 * The Cast framework loads its module from Google Play services, which this JVM host does not
 * have (CastContext.getSharedInstance throws ModuleUnavailableException, and the player's cast
 * button with it). For StartApp the host is a device with no Cast device around: the shared
 * context reports none available and keeps no listener.
 */
@Implements(CastContext.class)
public class ShadowCastContext {
    private static CastContext instance;

    @Implementation
    protected static synchronized CastContext getSharedInstance(Context context) throws Exception {
        // Lazy creation under the class lock, so concurrent first calls still yield a single
        // instance.
        if (instance == null) {
            // allocateInstance is reached by reflection on the JDK's internal Unsafe singleton; it
            // creates the object with every field at its default.
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object u = unsafe.get(null);
            // Made without its constructor (which loads the module); the shadow takes its calls.
            instance = (CastContext) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, CastContext.class);
            // Robolectric's instrumented classes hold their shadow in this field, which allocation
            // leaves null.
            Field shadow = CastContext.class.getDeclaredField("__robo_data__");
            shadow.setAccessible(true);
            shadow.set(instance, new ShadowCastContext());
        }
        return instance;
    }

    @Implementation
    protected int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    @Implementation
    protected void addCastStateListener(CastStateListener listener) {
    }

    @Implementation
    protected void removeCastStateListener(CastStateListener listener) {
    }
}
