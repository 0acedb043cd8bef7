/*
 * Declares the single member-injection entry point for ExpressionDetailsFragment; it takes the
 * fragment whose fields it fills.
 */
package com.talviren.radio.talviren.android.screen.expressiondetails.screen;

/**
 * The injector Hilt's processor would generate for ExpressionDetailsFragment:
 * Hilt_ExpressionDetailsFragment casts its component to it. The build runs no Hilt processor, so
 * nothing implements it.
 */
public interface ExpressionDetailsComponent {
    void inject(ExpressionDetailsFragment fragment);
}
