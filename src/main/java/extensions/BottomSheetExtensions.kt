package extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The bottom sheet behavior of this view; it must be a child of a CoordinatorLayout that has one. */
fun View.asBottomSheetBehavior(): BottomSheetBehavior<View> = BottomSheetBehavior.from(this)
