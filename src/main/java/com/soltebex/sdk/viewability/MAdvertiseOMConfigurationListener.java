/*
 * Callback interface with two notifications, each given the non-null view it concerns.
 */
package com.soltebex.sdk.viewability;

import android.support.annotation.NonNull;
import android.view.View;

public interface MAdvertiseOMConfigurationListener {
    void notifyImpressionReadyOn(@NonNull View view);
    void notifyObstructionsOn(@NonNull View view);
}
