// Stand-in for the Google TV ads side drawer (com.google.android.tv:tv-ads, not served): an empty
// fragment. H is the static field the callers read, under the obfuscated name their build gave it.
package com.google.android.tv.ads.controls;

import androidx.fragment.app.Fragment;

public class SideDrawerFragment extends Fragment {

    public static int H;
}
