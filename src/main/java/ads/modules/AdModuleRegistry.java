/*
 * Builds ad modules from a stored JSON dispatcher and keeps them in a map keyed by type. init
 * reads the dispatcher string from PreferencesStore and passes it to dispatchConfig.
 * dispatchConfig walks the "data" array and starts the matching module for each key not already in
 * the map. The registry's debug flag is pushed to every stored module after each array entry.
 * clear empties the map, so a later init starts the modules again.
 */
package ads.modules;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.core.PreferencesStore;

public class AdModuleRegistry {

    /**
     * Created lazily on the first getInstance call and shared after that.
     */
    private static AdModuleRegistry instance;
    private boolean debug = false;

    public static AdModuleRegistry getInstance() {
        if (instance == null) {
            instance = new AdModuleRegistry();
        }
        return instance;
    }

    /**
     * Maps a type key to the object the module's start call returned; setDebug casts every value
     * to AdModule.
     */
    private Map modules;

    public AdModuleRegistry() {
        modules = new HashMap();
    }

    private void dispatchConfig(String jsonString, Context context) throws JSONException {
        if (jsonString != null) {
            JSONObject dispatcher = new JSONObject(jsonString);
            JSONArray data = dispatcher.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject moduleData = data.getJSONObject(i);
                Iterator<String> modulesIterator = moduleData.keys();
                while (modulesIterator.hasNext()) {
                    String type = modulesIterator.next();
                    // Keys already in the map are skipped, so each type loads once until clear.
                    // Keys matching neither case are ignored.
                    if (modules.get(type) == null) {
                        switch (type) {
                            case "telbevio-data":
                                loadTelbevio(context, moduleData, type);
                                break;
                            case "madvertise-location":
                                loadDravoLin(context, moduleData, type);
                                break;
                        }
                    }
                }
                // Reapplies the current flag so that modules added by this entry receive it too.
                setDebug(debug);
            }
        } else {
            // This is not a JSONException, so init does not catch it and a missing dispatcher
            // reaches init's caller.
            throw new IllegalArgumentException("Dispatcher is missing.");
        }
    }

    private void loadTelbevio(Context context, JSONObject moduleData, String type) {
        try {
            TelbevioModule telbevioModule = new TelbevioModule(context);
            // Any exception from construction or start is swallowed, and the type stays absent
            // from the map.
            modules.put(type, telbevioModule.start(moduleData.getJSONObject(type)));
        } catch (Exception ignore) {
        }
    }

    private void loadDravoLin(Context context, JSONObject moduleData, String type) {
        try {
            DravoLinModule dravoLinModule = new DravoLinModule(context);
            dravoLinModule.start2(moduleData.getJSONObject(type));
            modules.put(type, dravoLinModule.start2(moduleData.getJSONObject(type)));
        } catch (Exception ignore) {
        }
    }

    public void init(Context context) {
        try {
            PreferencesStore store = new PreferencesStore(context);
            String dispatcher = store.getDispatcher();
            dispatchConfig(dispatcher, context);
        } catch (JSONException ignore) {
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        for (Object o : modules.entrySet()) {
            ((AdModule) ((Map.Entry) o).getValue()).setDebug(debug);
        }
    }

    public void clear() {
        modules.clear();
    }
}
