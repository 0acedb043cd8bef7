/*
 * Abstract bottom sheet fragment that passes the first-click protection flag to its base class and
 * makes getTheme return the RoundedBottomSheetDialogTheme style.
 */
package com.talviren.design.molecules.bottomsheet.rounded;

import com.talviren.design.R;
import com.talviren.design.molecules.bottomsheet.BaseBottomSheetDialogFragment;

public abstract class RoundedBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    public RoundedBottomSheetDialogFragment(boolean firstClickProtectionEnabled) {
        super(firstClickProtectionEnabled);
    }

    @Override
    public int getTheme() {
        return R.style.RoundedBottomSheetDialogTheme;
    }
}
