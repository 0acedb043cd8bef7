/*
 * Fetches whole template pages and single template modules from the remote client and maps them
 * into domain results. It also writes the concepts found in each response to the show DAO. Each
 * fetch hands that concept write to launchOnApp, then waits for any configured debug delay, then
 * maps the response. Cancellation is rethrown. Any other exception is logged and tracked as
 * non-fatal, and the caller gets null or a failure result instead of the exception.
 */
package com.talviren.data.echoes.template

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.util.ErrorLogger
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException
import com.talviren.data.access.webservice.mapi.model.response.ConceptResponseExtractor
import com.talviren.domain.template.model.TemplatePage
import com.talviren.domain.utils.extension.launchOnApp
import com.talviren.mapi.MapiClient
import com.talviren.mapi.model.template.TemplateModuleResponse
import com.talviren.mapi.model.template.TemplateResponse
import cd.TemplateEntityMapper
import cd.TemplatePageMapper
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import javax.inject.Inject
import ti.TemplateRepository
import ti.TemplateRepository.ModuleResult
import ui.TemplateWithItems
import com.talviren.data.echoes.show.ShowDao
import wc.Concept
import wc.Concept.ConceptDtoMapper
import com.talviren.domain.buildconfig.BuildConfigRepository

class TemplateDataRepository @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val templateEntityMapper: TemplateEntityMapper,
    private val mapi: MapiClient,
    private val buildConfigRepository: BuildConfigRepository,
    private val showDao: ShowDao,
    private val conceptDtoMapper: ConceptDtoMapper,
    private val conceptExtractor: ConceptResponseExtractor,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val templatePageMapper: TemplatePageMapper,
) : TemplateRepository {

    /**
     * Inserts or updates all [Concept]s in the [TemplateModuleResponse] into the database. If a
     * [Concept] already exists in the database, it will be updated with the new data. Otherwise, a
     * new [Concept] will be inserted.
     *
     * @param response the [TemplateModuleResponse] containing the [Concept]s to be inserted or
     * updated in the db.
     */
    private suspend fun insertModuleConcepts(response: TemplateModuleResponse) {
        // The extractor can return null for a module response. In that case nothing is written to
        // the database.
        val concepts = conceptExtractor.extract(response)
        if (concepts != null) {
            insertConcepts(concepts)
        }
    }

    /**
     * Inserts or updates all [Concept]s in the [TemplateResponse] into the database.
     *
     * @param response the [TemplateResponse] object containing the [Concept]s to be inserted.
     */
    private suspend fun insertTemplateConcepts(response: TemplateResponse) {
        // The template extractor's result is passed straight on without a null check, unlike the
        // module variant above.
        insertConcepts(conceptExtractor.extract(response))
    }

    /**
     * Writes only concepts that are new or differ from their stored copy. Example: of three
     * fetched concepts, one has no row, one maps to a value different from its row and one maps
     * equal to its row, so two are written.
     */
    private suspend fun insertConcepts(concepts: List<com.talviren.mapi.model.template.Concept>) {
        val conceptIds = concepts.map { it.id }
        // All ids are looked up in one DAO query and keyed by id for constant-time matching. If
        // rows share an id, the last one wins.
        val conceptsAlreadyInDb = showDao.getConceptsByIds(conceptIds).associateBy { it.id }
        val conceptsToInsert = mutableListOf<Concept>()
        concepts.forEach { concept ->
            val alreadyInDb = conceptsAlreadyInDb[concept.id]
            // The mapper gets the stored row, or null for a new concept, so it can combine stored
            // and fetched data.
            val conceptToInsert = conceptDtoMapper.map(concept, alreadyInDb)
            // Uses equality, so a mapped concept identical to its stored row produces no write.
            if (conceptToInsert != alreadyInDb) {
                conceptsToInsert.add(conceptToInsert)
            }
        }
        // This runs even when the list is empty.
        showDao.insertOrReplaceAll(conceptsToInsert)
    }

    override suspend fun getTemplate(page: TemplatePage, startTime: String, isTwaAvailable: Boolean): TemplateWithItems? {
        return try {
            val id = templatePageMapper.toId(page)
            val templateResponse: TemplateResponse = mapi.fetchTemplate(id, startTime, isTwaAvailable)
            launchOnApp(coroutineDispatcherProvider) {
                insertTemplateConcepts(templateResponse)
            }

            // A zero or negative duration skips the delay entirely. Only a positive configured
            // value suspends this call.
            val delayDuration = buildConfigRepository.templateDelay
            if (delayDuration.isPositive()) {
                ErrorLogger.debug("Per debug app specification, introducing a ${delayDuration.toMillisString()} ms delay for this getTemplate call with id = [$id]")
                delay(delayDuration)
                ErrorLogger.debug("Delay done for getTemplate call with id = [$id]")
            }

            // Mapping runs after the delay, so the debug delay holds back the caller's result.
            templateEntityMapper.map(templateResponse)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            ErrorLogger.log("getTemplate: failed on error $exception")
            analyticManager.trackNonFatalException(exception)
            null
        }
    }

    override suspend fun getTemplateModule(
        page: TemplatePage,
        moduleId: String,
        fetchedAt: String,
        args: Map<String, String>?,
        startTime: String,
        isTwaAvailable: Boolean?,
    ): ModuleResult {
        return try {
            val templateId = templatePageMapper.toId(page)
            val templateModuleResponse: TemplateModuleResponse = mapi.fetchTemplateModule(
                id = templateId,
                moduleId = moduleId,
                args = args ?: emptyMap(),
                startTime = startTime,
                isTwaAvailable = isTwaAvailable,
            )
            launchOnApp(coroutineDispatcherProvider) {
                insertModuleConcepts(templateModuleResponse)
            }

            val delayDuration = buildConfigRepository.templateModuleDelay
            if (delayDuration.isPositive()) {
                ErrorLogger.debug("Per debug app specification, introducing a ${delayDuration.toMillisString()} ms delay for this getTemplateModule call with id = [$templateId], moduleId = [$moduleId]")
                delay(delayDuration)
                ErrorLogger.debug("Delay done for getTemplateModule call with id = [$templateId], moduleId = [$moduleId]")
            }

            // A response that maps to null becomes NotFound. This is separate from Error, which is
            // used only when an exception is thrown.
            templateEntityMapper.mapModule(templateModuleResponse, fetchedAt)?.let {
                ModuleResult.Success(it)
            } ?: ModuleResult.Failure.NotFound
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            ErrorLogger.log("getTemplateModule: failed on error $exception")
            analyticManager.trackNonFatalException(exception)
            ModuleResult.Failure.Error
        }
    }

    /**
     * The inverse of toId above, turning a template id back into its page.
     */
    override fun getTemplatePage(id: String): TemplatePage = templatePageMapper.toPage(id)
}
