package app.debug.environments

import adjust.GetAdjustEnvironmentListUseCase
import adjust.GetAdjustEnvironmentUseCase
import adjust.SetAdjustEnvironmentUseCase
import ads.GetAdsEnvironmentListUseCase
import ads.GetAdsEnvironmentUseCase
import ads.SetAdsEnvironmentUseCase
import authentication.GetAuthenticationEnvironmentListUseCase
import authentication.GetAuthenticationEnvironmentUseCase
import authentication.SetAuthenticationEnvironmentUseCase
import batch.GetBatchEnvironmentListUseCase
import batch.GetBatchEnvironmentUseCase
import batch.SetBatchEnvironmentUseCase
import consent.GetConsentEnvironmentListUseCase
import consent.GetConsentEnvironmentUseCase
import consent.SetConsentEnvironmentUseCase
import cyvivex.GetCyviVexEnvironmentListUseCase
import cyvivex.GetCyviVexEnvironmentUseCase
import cyvivex.SetCyviVexEnvironmentUseCase
import kirby.GetKirbyEnvironmentListUseCase
import kirby.GetKirbyEnvironmentUseCase
import kirby.SetKirbyEnvironmentUseCase
import org.koin.core.component.KoinComponent
import player.GetPlayerEnvironmentListUseCase
import player.GetPlayerEnvironmentUseCase
import player.SetPlayerEnvironmentUseCase
import zenreto.GetZenretoBranchUseCase
import zenreto.GetZenretoEnvironmentListUseCase
import zenreto.GetZenretoEnvironmentUseCase
import zenreto.SetZenretoBranchUseCase
import zenreto.SetZenretoEnvironmentUseCase

/**
 * Builds the debug screen's environment sections, one per backend, each wired to its own get-list,
 * get-current and set use cases resolved from Koin. Nothing is cached: every call to getSections
 * resolves the use cases again, so a Koin module that lacks any one of these bindings makes the
 * whole call throw rather than skip that section.
 */
internal class EnvironmentSectionsProvider: KoinComponent {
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
        return listOf(
            EnvironmentSection.create(
                title = "Authentication",
                getConfigList = getKoin().get<GetAuthenticationEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetAuthenticationEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetAuthenticationEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.create(
                title = "Player",
                getConfigList = getKoin().get<GetPlayerEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetPlayerEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetPlayerEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.create(
                title = "Consent",
                getConfigList = getKoin().get<GetConsentEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetConsentEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetConsentEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.create(
                title = "Ads",
                getConfigList = getKoin().get<GetAdsEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetAdsEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetAdsEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.create(
                title = "Image Tailor",
                getConfigList = getKoin().get<GetCyviVexEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetCyviVexEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetCyviVexEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.create(
                title = "Kirby",
                getConfigList = getKoin().get<GetKirbyEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetKirbyEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetKirbyEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.create(
                title = "Batch",
                getConfigList = getKoin().get<GetBatchEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetBatchEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetBatchEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.create(
                title = "Adjust",
                getConfigList = getKoin().get<GetAdjustEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetAdjustEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetAdjustEnvironmentUseCase>()::invoke
            ),
            EnvironmentSection.createWithBranch(
                title = "ZENRETO Environment",
                getConfigList = getKoin().get<GetZenretoEnvironmentListUseCase>()::invoke,
                getEnvironment = getKoin().get<GetZenretoEnvironmentUseCase>()::invoke,
                setEnvironment = getKoin().get<SetZenretoEnvironmentUseCase>()::invoke,
                setBranch = getKoin().get<SetZenretoBranchUseCase>()::invoke,
                getBranch = getKoin().get<GetZenretoBranchUseCase>()::invoke,
                branchLabel = "ZENRETO Environment Branch"
            )
        )
    }
}
