package com.talviren.preview;

import android.animation.Animator;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Forwards the show animation's start, end and cancel first to the PreviewView, updating its state
 * and frozen lists, and then to an optional TouchingAnimatorListener, so that listener always sees
 * the new state. The preview is held weakly and once collected nothing is forwarded; the listener
 * is held strongly and may be null.
 */
class StartPreviewAnimatorListener<T extends PreviewView> implements Animator.AnimatorListener {

    private final TouchingAnimatorListener listener;
    private final WeakReference<T> previewRef;

    StartPreviewAnimatorListener(TouchingAnimatorListener listener, @NonNull T preview) {
        this.listener = listener;
        previewRef = new WeakReference<>(preview);
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        PreviewView preview = previewRef.get();
        if (preview == null) return;

        preview.onShowing();
        if (listener != null) {
            listener.onShowing();
        }
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        // Detaches every listener from the finished animator before forwarding, so this instance
        // gets no later callback from that animator.
        animation.removeAllListeners();

        PreviewView preview = previewRef.get();
        if (preview == null) return;

        preview.onShown();
        if (listener != null) {
            listener.onShown();
        }
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        // Cancelling also detaches the listeners first, so a cancelled show is reported once
        // through onCancelled and not again as shown.
        animation.removeAllListeners();

        PreviewView preview = previewRef.get();
        if (preview == null) return;

        preview.onCancelled();
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        // No impl.
    }

    public interface TouchingAnimatorListener {

        void onShowing();

        void onShown();

        void onCancelled();
    }
}
