/*
 * Wraps the sheet's isDraggable flag in lock and unlock calls, so the sheet can be pinned while a
 * child handles dragging and freed afterwards; both calls can be repeated in any order.
 */
package com.talviren.player.view.components.behavior

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A [BottomSheetBehavior] whose dragging can be switched off while a child view (the queue, the
 * swiped collapsed bar) handles the touches itself.
 */
internal class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {

    fun lock() {
        isDraggable = false
    }

    fun unlock() {
        isDraggable = true
    }
}
