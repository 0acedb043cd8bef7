/*
 * Navigation contract for showing, replacing and clearing layouts, dialogs, settings and other
 * screens, with a Flow exposed by getRouter. The nested helper fills in defaults for omitted
 * arguments of goBack and pushSearch, chosen by bits of mask. It rejects any call with a non-null
 * marker.
 */
package app.config4;

import kotlinx.coroutines.flow.Flow;

import com.talviren.presentation.navigation.internal.content.ContentNavEvent;

import fr.talviren.domain.models.AccountParams;
import fr.talviren.domain.models.LayoutRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LayoutNavigator {

    void goBack(Function0<Unit> onBack);

    boolean isConnected();

    void reset();

    void refresh();

    void hideDialog();

    void setLayout(LayoutRequest layoutRequest);

    void clearLayout();

    void pushSearch(LayoutRequest.Remote.Search search, boolean replace);

    void setAccount(AccountParams accountParams);

    void showSettings(LayoutRequest.Settings settings);

    void showDialog(LayoutRequest.Dialog dialog);

    void showEpg(LayoutRequest.Remote.Epg epg);

    void showOfflineLibrary(LayoutRequest.Local.OfflineLibrary offlineLibrary);

    Flow<Unit> getRouter();

    abstract class LayoutNavigatorDefaults {
        public static void goBack(LayoutNavigator navigator, Function0 onBack, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goBack");
            }
            // Bit 1 marks onBack as omitted, and a callback that does nothing and returns Unit
            // takes its place.
            navigator.goBack((mask & 1) != 0 ? (() -> noOp()) : onBack);
        }

        private static Unit noOp() {
            return Unit.INSTANCE;
        }

        public static void pushSearch(LayoutNavigator navigator, LayoutRequest.Remote.Search search, boolean replace, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pushSearch");
            }
            // Bit 2 marks replace as omitted, so the search is pushed with replace false. With
            // mask 0 the caller's value is kept.
            navigator.pushSearch(search, (mask & 2) != 0 ? false : replace);
        }
    }
}
