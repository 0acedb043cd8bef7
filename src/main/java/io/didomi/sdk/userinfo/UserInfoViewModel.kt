/*
 * Builds the text for a user-information screen from translations, the stored consent token, the
 * user ID and the SDK version. Every value is computed once while the view model is constructed,
 * so it reflects that moment.
 */
package io.didomi.sdk.userinfo

import android.util.Base64
import androidx.lifecycle.ViewModel
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.models.extension.toJSON
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.user.UserRepository
import io.didomi.sdk.utils.PreferencesTitleUtil

class UserInfoViewModel(
    configurationRepository: ConfigurationRepository,
    consentRepository: ConsentRepository,
    contextHelper: ContextHelper,
    languagesHelper: LanguagesHelper,
    userRepository: UserRepository
) : ViewModel() {

    private val sdkVersionLabel: String = languagesHelper.getTranslation("user_information_sdk_version") + " " + contextHelper.getSdkVersionName()
    /**
     * Although lazy, this is forced during construction because contentText reads it. The token's
     * JSON text is UTF-8 encoded, then Base64 encoded without line wrapping.
     */
    private val tokenText by lazy {
        consentRepository.getConsentToken().toJSON().toString().toByteArray().let {
            Base64.encodeToString(it, Base64.NO_WRAP)
        }.let {
            languagesHelper.getTranslation("user_information_token") + ":\n" + it
        }
    }
    private val userIdLabel: String = languagesHelper.getTranslation("user_information_user_id") + ":\n" + userRepository.getUserId()

    val appTitle: String = PreferencesTitleUtil.getPreferencesTitle(configurationRepository, languagesHelper)
    val contentTitle: String = languagesHelper.getTranslation("user_information_title")
    /**
     * Must stay below userIdLabel, since properties initialize in order and an earlier read would
     * give null.
     */
    val contentText: String = (tokenText + "\n\n" + userIdLabel + "\n\n" + sdkVersionLabel)
    val copiedLabel: String = languagesHelper.getTranslation("user_information_copied")
}
