// Stand-in for the Didomi consent SDK (io.didomi.sdk.Didomi), whose code and consent servers can't
// be had. It keeps the user's vendor and purpose choices in the app's SharedPreferences, shows a
// plain notice (agree / disagree) and preferences dialog (agree / disagree / save), reports the
// choices as events and gives them back as the current user status with a TCF consent string.
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import io.didomi.sdk.TCF.TCFNoOpRepository
import io.didomi.sdk.TCF.TCFV1Repository
import io.didomi.sdk.TCF.TCFV2Repository
import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.extension.checkValidity
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.location.CountryHelper
import io.didomi.sdk.location.LocationHelper
import io.didomi.sdk.models.CurrentUserStatus
import io.didomi.sdk.models.UserStatus
import io.didomi.sdk.remote.ConnectivityHelper
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.remote.RemoteFilesHelper
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.resources.ResourcesHelper
import io.didomi.sdk.user.OrganizationUserRepository
import io.didomi.sdk.user.UserRepository
import java.util.concurrent.CopyOnWriteArrayList
import tcstring.TcStringEncoder

class Didomi private constructor() {

    private var prefs: SharedPreferences? = null
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private val listeners = CopyOnWriteArrayList<EventListener>()

    var logLevel: Int = Log.WARN
        private set

    val isReady: Boolean get() = prefs != null

    private var failed = false
    private val errorCallbacks = mutableListOf<DidomiCallable>()

    /** An invalid API key throws and runs the onError callables; the SDK then stays unready. */
    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        // Everything below runs on the caller's thread before initialize returns, so callables
        // queued with onReady run inside this call; the real SDK initialises in the background and
        // fires them later.
        try {
            parameters.checkValidity()
        } catch (e: Exception) {
            failed = true
            errorCallbacks.toList().also { errorCallbacks.clear() }.forEach { it.call() }
            throw e
        }
        failed = false
        buildComponents(application, parameters)
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val callbacks = readyCallbacks.toList()
        readyCallbacks.clear()
        callbacks.forEach { it.call() }
    }

    /** Runs the callable now when initialisation has failed, else if it fails later. */
    fun onError(callable: DidomiCallable) {
        if (failed) callable.call() else errorCallbacks += callable
    }

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    /** Runs the callable now when ready, else once initialize has finished. */
    fun onReady(callable: DidomiCallable) {
        if (isReady) callable.call() else readyCallbacks += callable
    }

    fun addEventListener(listener: EventListener) {
        listeners += listener
    }

    fun removeEventListener(listener: EventListener) {
        listeners -= listener
    }

    /** The notice is due until the user has agreed, disagreed or saved once. */
    fun shouldUserStatusBeCollected(): Boolean = !requirePrefs().getBoolean(KEY_COLLECTED, false)

    val currentUserStatus: CurrentUserStatus
        get() {
            val all = requirePrefs().all
            return CurrentUserStatus(
                vendors = statuses(all, VENDOR),
                purposes = statuses(all, PURPOSE),
                consentString = buildConsentString(all),
            )
        }

    fun openCurrentUserStatusTransaction(): CurrentUserStatusTransaction {
        requirePrefs()
        return CurrentUserStatusTransaction()
    }

    /**
     * The title, message and buttons are fixed English text here, while the real SDK takes the
     * notice's wording from the app's configuration and its translations.
     */
    fun forceShowNotice(activity: FragmentActivity) {
        requirePrefs()
        AlertDialog.Builder(activity)
            .setTitle("Your privacy")
            .setMessage("We and our partners use your data for the purposes and vendors listed in the preferences.")
            .setCancelable(false)
            .setPositiveButton("Agree") { _, _ ->
                setAll(true)
                listeners.forEach { it.noticeClickAgree(NoticeClickAgreeEvent()) }
                notifyConsentChanged()
            }
            .setNegativeButton("Disagree") { _, _ ->
                setAll(false)
                listeners.forEach { it.noticeClickDisagree(NoticeClickDisagreeEvent()) }
                notifyConsentChanged()
            }
            .show()
    }

    /** Lists the known vendors and purposes with a switch each. A null activity shows nothing. */
    fun showPreferences(activity: FragmentActivity?) {
        val prefs = requirePrefs()
        if (activity == null) return
        // Only the vendor and purpose keys already stored are listed, so before any choice has
        // been saved the list is empty; the real SDK lists the purposes and vendors it is
        // configured with.
        val keys = prefs.all.keys.filter { it.startsWith(VENDOR) || it.startsWith(PURPOSE) }.sorted()
        val checked = BooleanArray(keys.size) { prefs.getBoolean(keys[it], false) }
        AlertDialog.Builder(activity)
            .setTitle("Preferences")
            .setMultiChoiceItems(keys.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton("Agree to all") { _, _ ->
                setAll(true)
                listeners.forEach { it.preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent()) }
                notifyConsentChanged()
            }
            .setNegativeButton("Disagree to all") { _, _ ->
                setAll(false)
                listeners.forEach { it.preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent()) }
                notifyConsentChanged()
            }
            .setNeutralButton("Save") { _, _ ->
                val editor = prefs.edit().putBoolean(KEY_COLLECTED, true)
                keys.forEachIndexed { i, key -> editor.putBoolean(key, checked[i]) }
                editor.apply()
                listeners.forEach { it.preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent()) }
                notifyConsentChanged()
            }
            .show()
    }

    /** Collects vendor changes; commit writes them and reports whether anything changed. */
    inner class CurrentUserStatusTransaction internal constructor() {
        private val vendors = mutableMapOf<String, Boolean>()

        fun enableVendor(id: String): CurrentUserStatusTransaction = apply { vendors[id] = true }

        fun disableVendor(id: String): CurrentUserStatusTransaction = apply { vendors[id] = false }

        fun commit(): Boolean {
            val prefs = requirePrefs()
            val changed = vendors.filter { (id, enabled) ->
                !prefs.contains(VENDOR + id) || prefs.getBoolean(VENDOR + id, false) != enabled
            }
            if (changed.isEmpty()) return false
            val editor = prefs.edit()
            changed.forEach { (id, enabled) -> editor.putBoolean(VENDOR + id, enabled) }
            editor.apply()
            notifyConsentChanged()
            return true
        }
    }

    private fun setAll(enabled: Boolean) {
        val prefs = requirePrefs()
        val editor = prefs.edit().putBoolean(KEY_COLLECTED, true)
        prefs.all.keys.filter { it.startsWith(VENDOR) || it.startsWith(PURPOSE) }
            .forEach { editor.putBoolean(it, enabled) }
        editor.apply()
        components?.consentRepository?.setAllUserChoices(enabled)
    }

    private fun notifyConsentChanged() {
        listeners.forEach { it.consentChanged(ConsentChangedEvent()) }
    }

    private fun requirePrefs(): SharedPreferences = prefs ?: throw DidomiNotReadyException()

    // The SDK parts in the tree, built once initialize has checked the parameters (as the SDK's
    // Dagger graph would); the in-tree screens read them from here.
    private var components: Components? = null

    private class Components(
        val contextHelper: ContextHelper,
        val configurationRepository: ConfigurationRepository,
        val languagesHelper: LanguagesHelper,
        val userRepository: UserRepository,
        val vendorRepository: VendorRepository,
        val consentRepository: ConsentRepository,
        val apiEventsRepository: ApiEventsRepository
    )

    private fun buildComponents(application: Application, parameters: DidomiInitializeParameters) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(application)
        val contextHelper = ContextHelper(application, parameters)
        val connectivityHelper = ConnectivityHelper(application)
        val httpRequestHelper = HttpRequestHelper(contextHelper)
        val configurationRepository = ConfigurationRepository(
            RemoteFilesHelper(application, connectivityHelper, httpRequestHelper), contextHelper, parameters
        ).apply { load(application) }
        val languagesHelper = LanguagesHelper(configurationRepository, ResourcesHelper(application))
        val vendorRepository = VendorRepository(configurationRepository, languagesHelper)
        val iab = configurationRepository.appConfiguration.app.vendors.iab
        val tcfRepository = when {
            !iab.isEnabled -> TCFNoOpRepository()
            iab.shouldUseVersion(2) -> TCFV2Repository()
            else -> TCFV1Repository()
        }
        val userRepository = UserRepository(preferences)
        val consentRepository = ConsentRepository(preferences, vendorRepository, configurationRepository, tcfRepository, languagesHelper)
        val countryHelper = CountryHelper(configurationRepository, connectivityHelper, httpRequestHelper, LocationHelper(application))
        val apiEventsRepository = ApiEventsRepository(
            contextHelper, countryHelper, connectivityHelper, httpRequestHelper, configurationRepository,
            consentRepository, OrganizationUserRepository(), userRepository
        )
        components = Components(
            contextHelper, configurationRepository, languagesHelper, userRepository, vendorRepository, consentRepository, apiEventsRepository
        )
    }

    private fun requireComponents(): Components = components ?: throw DidomiNotReadyException()

    val contextHelper: ContextHelper get() = requireComponents().contextHelper
    val configurationRepository: ConfigurationRepository get() = requireComponents().configurationRepository
    val languagesHelper: LanguagesHelper get() = requireComponents().languagesHelper
    val userRepository: UserRepository get() = requireComponents().userRepository
    val consentRepository: ConsentRepository get() = requireComponents().consentRepository
    val apiEventsRepository: ApiEventsRepository get() = requireComponents().apiEventsRepository

    /** The consent token's choices as the in-tree UserStatusRepository reads them (agree / disagree to all). */
    val userStatus: UserStatus
        get() = requireComponents().let { UserStatusRepository(it.consentRepository, it.userRepository, it.vendorRepository).getUserConsentStatus() }

    /** Shows the notice once the SDK is ready, if the user has not chosen yet. */
    fun setupUI(activity: FragmentActivity?) {
        if (activity == null) return
        onReady { if (shouldUserStatusBeCollected()) forceShowNotice(activity) }
    }

    private fun statuses(all: Map<String, *>, prefix: String): Map<String, CurrentUserStatus.Status> =
        all.filterKeys { it.startsWith(prefix) }.entries.associate { (key, value) ->
            val id = key.removePrefix(prefix)
            id to CurrentUserStatus.Status(id, value == true)
        }

    // IAB vendors and purposes have numeric ids; only those go into the TCF string.
    private fun buildConsentString(all: Map<String, *>): String {
        fun enabledIds(prefix: String) = all.filter { (key, value) -> key.startsWith(prefix) && value == true }
            .keys.mapNotNull { it.removePrefix(prefix).toIntOrNull() }
        return TcStringEncoder()
            .cmpId(CMP_ID)
            .vendorConsents(enabledIds(VENDOR))
            .purposesConsent(enabledIds(PURPOSE))
            .encode()
    }

    companion object {
        private const val PREFS_NAME = "didomi_user_status"
        private const val KEY_COLLECTED = "collected"
        private const val VENDOR = "vendor:"
        private const val PURPOSE = "purpose:"
        private const val CMP_ID = 7

        private val shared by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = shared
    }
}
