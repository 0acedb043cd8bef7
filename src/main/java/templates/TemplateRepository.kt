/*
 * Declares suspending calls that load a template page or reload one module, plus the closed set of
 * outcomes a reload can have.
 */
package templates

import com.talviren.domain.template.model.TemplateModule
import com.talviren.domain.template.model.TemplatePage
import templatedata.TemplateWithItems

/** The template pages and their modules, as the API serves them. */
interface TemplateRepository {
    /** The page, or null when it could not be fetched. */
    suspend fun getTemplate(
        templatePage: TemplatePage,
        deviceId: String?,
        isHybridRecommendationEnabled: Boolean,
    ): TemplateWithItems?

    suspend fun refreshModule(
        templatePage: TemplatePage,
        moduleId: String,
        moduleData: Map<String, String>?,
        deviceId: String?,
        reservationId: String?,
        shouldGetActiveLiveDate: Boolean?,
    ): RefreshResult

    /**
     * Sealed, so a when can cover Success and both failures without an else branch.
     */
    sealed class RefreshResult {
        data class Success(val module: TemplateModule) : RefreshResult()

        /**
         * Callers may match Failure alone when the kind of error does not matter.
         */
        sealed class Failure : RefreshResult() {
            object HttpError : Failure()

            object ParseError : Failure()
        }
    }
}
