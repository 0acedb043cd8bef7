package analytics.adjust

import android.app.Application
import android.util.Log
import app.environment.AdjustEnvironment
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.LogLevel
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Adjust SDK initializer.
 */
object AdjustInitializer {
    /**
     * Builds an [AdjustConfig] object based on the provided API key and environment.
     *
     * @param adjustApiKey The API token used by Adjust to identify the application
     * @param environment The environment in which Adjust should report events.
     *
     * @return The [AdjustConfig]
     */
    private fun createConfig(
        application: Application,
        adjustApiKey: String,
        environment: AdjustEnvironment
    ): AdjustConfig {

        // Sandbox and verbose logging for Debug, production and suppressed logging for Production.
        // The API key is passed through unchanged.
        return AdjustConfig(
            application,
            adjustApiKey,
            environmentName(environment)
        ).apply {
            setLogLevel(logLevelFor(environment))
        }
    }

    /**
     * Returns the sandbox or production environment name based on the provided environment.
     *
     * @param environment The environment.
     */
    private fun environmentName(environment: AdjustEnvironment): String {
        // No else branch, so adding an AdjustEnvironment value breaks compilation here until it is
        // mapped.
        return when (environment) {
            AdjustEnvironment.Debug -> AdjustConfig.ENVIRONMENT_SANDBOX
            AdjustEnvironment.Production -> AdjustConfig.ENVIRONMENT_PRODUCTION
        }
    }

    /**
     * Returns the log level based on the provided environment.
     *
     * @param environment The environment.
     */
    private fun logLevelFor(environment: AdjustEnvironment) =
        when (environment) {
            // Production suppresses all SDK logging, so only Debug builds print Adjust logs.
            AdjustEnvironment.Debug -> LogLevel.VERBOSE
            AdjustEnvironment.Production -> LogLevel.SUPPRESS
        }

    /**
     * Obtains the device's push token and passes it to Adjust.
     */
    private fun registerPushToken(application: Application) {
        // The token arrives asynchronously, usually after initialize has returned. The listener
        // runs on both success and failure.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            setPushTokenIfSuccessful(application, task)
        }
    }

    /**
     * Passes the device's push token to Adjust if the task was successful.
     */
    private fun setPushTokenIfSuccessful(application: Application, task: Task<String>) {
        // A failed token request is ignored without logging, and Adjust then gets no push token.
        if (task.isSuccessful) {
            // Get new FCM registration token
            val token = task.result

            // Pass the device token to Adjust
            Adjust.setPushToken(token, application)
        }
    }

    /**
     * Enables and initializes the Adjust SDK.
     */
    private fun initSdk(config: AdjustConfig) {
        // Any exception from enabling or initializing is logged and swallowed, so startup
        // continues without Adjust.
        try {
            // The SDK is enabled before initSdk runs.
            AdjustInstance().enable()
            Adjust.initSdk(config)
        } catch (exception: Exception) {
            Log.e("Adjust", "An error occurred initializing Adjust: $exception")
        }
    }

    /**
     * Initializes the Adjust SDK and registers the device's push token.
     *
     * @param application The application instance used by Adjust.
     * @param adjustApiKey The application's Adjust API key.
     * @param environment The environment in which we are currently running the app.
     */
    fun initialize(
        application: Application,
        adjustApiKey: String,
        environment: AdjustEnvironment
    ) {

        // The SDK is set up before the token request starts. Token registration still runs when
        // initSdk failed.
        initSdk(createConfig(application, adjustApiKey, environment))
        registerPushToken(application)
    }
}
