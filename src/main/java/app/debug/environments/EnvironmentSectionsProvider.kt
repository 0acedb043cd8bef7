/*
 * Builds the list of backend environment sections for the debug screen. For each backend it takes
 * three use cases from Koin (read the list of environments, read the current one, write a new one)
 * and wraps their bound member references in an EnvironmentSection. The imports give the imported
 * types Get…/Set… use-case names, and only those aliases are used below, so the alias shows what
 * role a type fills. Nothing is cached: every getSections call resolves all 29 dependencies again
 * and builds a fresh list.
 */
package app.debug.environments

import config.environment.ConfigListProvider as GetAdjustEnvironmentListUseCase
import config.environment.EnvironmentProvider as GetAdjustEnvironmentUseCase
import config.environment.EnvironmentWriter as SetAdjustEnvironmentUseCase
import app.config6.AdsEntries as GetAdsEnvironmentListUseCase
import app.config6.AdsEnvironmentStore as GetAdsEnvironmentUseCase
import app.config6.AdsEnvironmentSetter as SetAdsEnvironmentUseCase
import app.config.LocalConfigList as GetAuthenticationEnvironmentListUseCase
import app.config.LocalEnvironmentProvider as GetAuthenticationEnvironmentUseCase
import app.config.LocalEnvironmentWriter as SetAuthenticationEnvironmentUseCase
import app.config5.BatchEntries as GetBatchEnvironmentListUseCase
import app.config5.ConfigLoader as GetBatchEnvironmentUseCase
import app.config5.LocaleProvider as SetBatchEnvironmentUseCase
import app.config2.ConfigListSource as GetConsentEnvironmentListUseCase
import app.config2.EnvironmentSource as GetConsentEnvironmentUseCase
import sources.EnvironmentWriter as SetConsentEnvironmentUseCase
import app.config.environment.CyviVexEntries as GetCyviVexEnvironmentListUseCase
import app.config.environment.CyviVexEnvironmentStore as GetCyviVexEnvironmentUseCase
import app.config.environment.CatalogIndex as SetCyviVexEnvironmentUseCase
import config.FeatureListReader as GetKirbyEnvironmentListUseCase
import config.EnvironmentReader as GetKirbyEnvironmentUseCase
import config.EnvironmentWriter as SetKirbyEnvironmentUseCase
import org.koin.core.component.KoinComponent
import config2.ConfigListReader as GetPlayerEnvironmentListUseCase
import flags.FlagEnvironmentReader as GetPlayerEnvironmentUseCase
import flags.EnvironmentWriter as SetPlayerEnvironmentUseCase
import app.config3.ConfigStringGetter as GetZenretoBranchUseCase
import app.config3.ConfigListGetter as GetZenretoEnvironmentListUseCase
import app.config3.ConfigEnvironmentGetter as GetZenretoEnvironmentUseCase
import app.config3.ConfigBranchSetter as SetZenretoBranchUseCase
import app.config3.ConfigEnvironmentSetter as SetZenretoEnvironmentUseCase

/**
 * Implements KoinComponent only to reach getKoin(), which looks up the global Koin context.
 * getSections therefore throws if Koin has not been started. The class has no constructor
 * arguments and keeps no state of its own.
 */
class EnvironmentSectionsProvider: KoinComponent {
    /**
     * The list order is the display order, and the titles are shown as written. Each
     * getKoin().get(...)::invoke binds to the instance resolved at this moment, so the returned
     * lambdas keep calling those instances even if the Koin definitions are replaced later. ZENRETO
     * is the only section built with createWithBranch, which adds a branch input with its own
     * label and getter and setter alongside the environment choice. The other sections expose only
     * the environment list, the current value and a setter. Adding a backend means adding its
     * three use cases here and registering them in Koin.
     */
    internal fun getSections(): List<EnvironmentSection> {
        // Each get<T>() throws if Koin has no definition for T, so one missing registration makes
        // the whole call fail instead of leaving that section out. The arguments are named, so
        // their order does not matter, which is why the ZENRETO entry can pass getBranch after
        // setBranch. The Adjust use cases are bound through invoke. The other use cases are bound
        // to members with different names, such as configList, getConfigs, getFeatureFlags or
        // getConfigString, and each name must exist on its aliased type. The "Image Tailor"
        // section is built from the CyviVex aliases, so its title does not match its alias names.
        return listOf(
            EnvironmentSection.create(
                title = "Authentication",
                getConfigList = getKoin().get<GetAuthenticationEnvironmentListUseCase>()::configList,
                getEnvironment = getKoin().get<GetAuthenticationEnvironmentUseCase>()::environment,
                setEnvironment = getKoin().get<SetAuthenticationEnvironmentUseCase>()::setEnvironment
            ),
            EnvironmentSection.create(
                title = "Player",
                getConfigList = getKoin().get<GetPlayerEnvironmentListUseCase>()::configList,
                getEnvironment = getKoin().get<GetPlayerEnvironmentUseCase>()::getEnvironment,
                setEnvironment = getKoin().get<SetPlayerEnvironmentUseCase>()::setEnvironment
            ),
            EnvironmentSection.create(
                title = "Consent",
                getConfigList = getKoin().get<GetConsentEnvironmentListUseCase>()::getConfigList,
                getEnvironment = getKoin().get<GetConsentEnvironmentUseCase>()::getEnvironment,
                setEnvironment = getKoin().get<SetConsentEnvironmentUseCase>()::setEnvironment
            ),
            EnvironmentSection.create(
                title = "Ads",
                getConfigList = getKoin().get<GetAdsEnvironmentListUseCase>()::getConfigs,
                getEnvironment = getKoin().get<GetAdsEnvironmentUseCase>()::getEnvironment,
                setEnvironment = getKoin().get<SetAdsEnvironmentUseCase>()::setEnvironment
            ),
            EnvironmentSection.create(
                title = "Image Tailor",
                getConfigList = getKoin().get<GetCyviVexEnvironmentListUseCase>()::getEnvironments,
                getEnvironment = getKoin().get<GetCyviVexEnvironmentUseCase>()::getEnvironment,
                setEnvironment = getKoin().get<SetCyviVexEnvironmentUseCase>()::setEnvironment
            ),
            EnvironmentSection.create(
                title = "Kirby",
                getConfigList = getKoin().get<GetKirbyEnvironmentListUseCase>()::getFeatureFlags,
                getEnvironment = getKoin().get<GetKirbyEnvironmentUseCase>()::getEnvironment,
                setEnvironment = getKoin().get<SetKirbyEnvironmentUseCase>()::setEnvironment
            ),
            EnvironmentSection.create(
                title = "Batch",
                getConfigList = getKoin().get<GetBatchEnvironmentListUseCase>()::getConfigList,
                getEnvironment = getKoin().get<GetBatchEnvironmentUseCase>()::getEnvironment,
                setEnvironment = getKoin().get<SetBatchEnvironmentUseCase>()::setEnvironment
            ),
            EnvironmentSection.create(
                title = "Adjust",
                getConfigList = getKoin().get<GetAdjustEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetAdjustEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetAdjustEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.createWithBranch(
                title = "ZENRETO Environment",
                getConfigList = getKoin().get<GetZenretoEnvironmentListUseCase>()::getConfigList,
                getEnvironment = getKoin().get<GetZenretoEnvironmentUseCase>()::getEnvironment,
                setEnvironment = getKoin().get<SetZenretoEnvironmentUseCase>()::setEnvironment,
                setBranch = getKoin().get<SetZenretoBranchUseCase>()::setBranch,
                getBranch = getKoin().get<GetZenretoBranchUseCase>()::getConfigString,
                branchLabel = "ZENRETO Environment Branch"
            )
        )
    }
}
