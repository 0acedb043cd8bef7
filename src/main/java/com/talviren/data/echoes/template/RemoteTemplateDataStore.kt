/*
 * Loads templates and single template modules from MobileApi, optionally waits a build-config
 * delay in milliseconds, then maps the response through TemplateDtoMapper into domain models.
 * Failures other than coroutine cancellation are logged, reported as non-fatal through
 * AnalyticManager, and turned into ModuleResult.Error or a null template, so callers never see
 * those exceptions. The class holds only injected collaborators and no mutable state, so calls are
 * independent of each other.
 */
package com.talviren.data.echoes.template

import api.MobileApi
import com.talviren.domain.buildconfig.BuildConfigRepository
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException
import datastore.TemplateDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import com.talviren.util.ErrorLogger
import model.Template

@Singleton
internal class RemoteTemplateDataStore @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val templateDtoMapper: TemplateDtoMapper,
    private val mobileApi: MobileApi,
    private val buildConfigRepository: BuildConfigRepository,
) : TemplateDataStore {
    /**
     * Turns any exception other than cancellation into ModuleResult.Error after logging and
     * reporting it; cancellation is rethrown.
     */
    override suspend fun getTemplateModule(
        templateId: String,
        moduleId: String,
        queryParameters: Map<String, String>?,
    ): TemplateDataStore.ModuleResult = try {
        // A null query map is sent as an empty map, so the API call always gets a non-null map.
        val response = mobileApi.getTemplateModule(templateId, moduleId, queryParameters ?: emptyMap())
        // Optional debug delay configured in the build config
        val templateModuleCallDelays = buildConfigRepository.templateModuleDelay()
        // Zero or a negative value means no delay; any wait comes after the response arrives and
        // before mapping.
        if (templateModuleCallDelays > 0) {
            ErrorLogger.debug(
                "Per debug app specification, introducing a $templateModuleCallDelays ms delay for this getTemplateModule call with id = [$templateId], moduleId = [$moduleId]",
            )
            delay(templateModuleCallDelays.toLong())
            ErrorLogger.debug(
                "Delay done for getTemplateModule call with id = [$templateId], moduleId = [$moduleId]",
            )
        }
        // A null mapping result gives Empty, which is kept apart from Error so callers can tell
        // missing content from a failure.
        val templateModule = templateDtoMapper.mapModule(response)
        if (templateModule != null) {
            TemplateDataStore.ModuleResult.Success(templateModule)
        } else {
            TemplateDataStore.ModuleResult.Empty
        }
    } catch (e: CancellationException) {
        // This catch must come before the Exception one because CancellationException is an
        // Exception; otherwise a cancelled call, including one cancelled during delay, would be
        // reported and returned as Error.
        throw e
    } catch (e: Exception) {
        ErrorLogger.log("getTemplateModule: failed on error $e")
        analyticManager.trackNonFatalException(e)
        TemplateDataStore.ModuleResult.Error
    }

    /**
     * Follows the same flow as getTemplateModule, but a failure collapses to null rather than to a
     * result type.
     */
    override suspend fun getTemplate(
        id: String,
    ): Template? = try {
        val template = mobileApi.getTemplate(id)
        // Optional debug delay configured in the build config
        val templateCallDelays = buildConfigRepository.templateDelay()
        if (templateCallDelays > 0) {
            ErrorLogger.debug(
                "Per debug app specification, introducing a $templateCallDelays ms delay for this getTemplate call with id = [$id]",
            )
            delay(templateCallDelays.toLong())
            ErrorLogger.debug("Delay done for getTemplate call with id = [$id]")
        }
        val template1 = templateDtoMapper.mapTemplate(template)
        template1
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorLogger.log("getTemplate: failed on error $e")
        analyticManager.trackNonFatalException(e)
        null
    }
}
