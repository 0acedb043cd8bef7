/*
 * Read-only access to account parameters, a dialog request and a layout request.
 */
package app.config4;

import fr.talviren.domain.models.AccountParams;
import fr.talviren.domain.models.LayoutRequest;

public interface LayoutSource {

    AccountParams getAccountParams();


    LayoutRequest.Dialog getDialog2();

    LayoutRequest getLayoutRequest();
}
