// Stand-in for the ad SDK's AdChoices badge (not in the tree): a small placeholder badge in the
// ad's corner; a tap opens the AdChoices page in the browser when the response gives one.
package com.soltebex.sdk.nativead;

import android.content.Context;
import android.widget.ImageView;

import com.soltebex.R;

import ads.support.util.AdUtils;
import ads.support.util.OpenMode;

public class MNGAdChoiceView extends ImageView {

    private static final int SIZE_DP = 20;

    public MNGAdChoiceView(Context context, String imageUrl, final String clickUrl) {
        super(context);
        setImageResource(R.drawable.ad_choices);
        int size = (int) AdUtils.dpToPx(SIZE_DP, context);
        setMinimumWidth(size);
        setMinimumHeight(size);
        if (clickUrl != null) {
            setOnClickListener(v -> AdUtils.openUrl(clickUrl, OpenMode.BROWSER, getContext()));
        }
    }
}
