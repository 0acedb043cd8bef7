// Stand-in for the Didomi SDK's view model factories (io.didomi.sdk.common.ViewModelsFactory): the
// one the in-tree UserInfoFragment asks for.
package io.didomi.sdk.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.user.UserRepository
import io.didomi.sdk.userinfo.UserInfoViewModel

object ViewModelsFactory {

    /** Makes one view model class from the given constructor; getModel keeps it per fragment. */
    class Factory<T : ViewModel>(private val modelClass: Class<T>, private val create: () -> T) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = create() as V

        fun getModel(fragment: Fragment): T = ViewModelProvider(fragment, this)[modelClass]
    }

    fun createUserInfoViewModelFactory(
        configurationRepository: ConfigurationRepository,
        consentRepository: ConsentRepository,
        contextHelper: ContextHelper,
        languagesHelper: LanguagesHelper,
        userRepository: UserRepository
    ) = Factory(UserInfoViewModel::class.java) {
        UserInfoViewModel(configurationRepository, consentRepository, contextHelper, languagesHelper, userRepository)
    }
}
