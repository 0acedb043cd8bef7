// Stand-in for the Didomi SDK's configuration store (io.didomi.sdk.config.ConfigurationRepository):
// load() reads the app configuration from the app's didomi_config.json asset (defaults when absent)
// and the SDK configuration from didomi_sdk_config.json (defaults when absent).
package io.didomi.sdk.config;

import android.content.Context;
import com.google.gson.Gson;
import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.config.app.AppConfiguration;
import io.didomi.sdk.remote.RemoteFilesHelper;

public class ConfigurationRepository {
    private static final String APP_CONFIG_FILE = "didomi_config.json";
    private static final String SDK_CONFIG_FILE = "didomi_sdk_config.json";

    private final RemoteFilesHelper remoteFilesHelper;
    private final ContextHelper contextHelper;
    private final DidomiInitializeParameters parameters;
    private final Gson gson = new Gson();
    private AppConfiguration appConfiguration = new AppConfiguration();
    private SDKConfiguration sdkConfiguration = new SDKConfiguration();

    public ConfigurationRepository(RemoteFilesHelper remoteFilesHelper, ContextHelper contextHelper,
                                   DidomiInitializeParameters parameters) {
        this.remoteFilesHelper = remoteFilesHelper;
        this.contextHelper = contextHelper;
        this.parameters = parameters;
    }

    public void load(Context context) {
        String app = remoteFilesHelper.readLocalFile(APP_CONFIG_FILE);
        if (app != null) appConfiguration = gson.fromJson(app, AppConfiguration.class);
        String sdk = remoteFilesHelper.readLocalFile(SDK_CONFIG_FILE);
        if (sdk != null) sdkConfiguration = gson.fromJson(sdk, SDKConfiguration.class);
    }

    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }

    public SDKConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }
}
