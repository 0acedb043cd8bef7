/*
 * Wraps a Retrofit service for a JSON REST API behind blocking and suspend methods that return
 * domain objects instead of raw HTTP responses. The Builder assembles an OkHttp client that adds
 * Accept, User-Agent and optional x-token headers, runs the caller's interceptors and optional
 * logging, and unpacks gzip or deflate bodies. The private constructor turns that client and base
 * URL into one service instance that every call shares. Each public method converts its arguments
 * into service parameters, runs one request, and passes the Response through checkResponse. It
 * then wraps data and included resources in a result list or builds a single object. IO failures
 * become CruiserNetworkException, while a bad status or a missing body becomes
 * CruiserDataException.
 */
package com.talviren.android.cruiserapi.publicapi

import com.talviren.android.cruiserapi.common.exception.CruiserDataException
import com.talviren.android.cruiserapi.common.exception.CruiserNetworkException
import com.talviren.android.cruiserapi.common.request.QueryDate
import com.talviren.android.cruiserapi.common.utils.CruiserUtils
import com.talviren.android.cruiserapi.common.utils.LinksUtils
import com.talviren.android.cruiserapi.publicapi.model.Actuality
import com.talviren.android.cruiserapi.publicapi.model.Article
import com.talviren.android.cruiserapi.publicapi.model.Diffusion
import com.talviren.android.cruiserapi.publicapi.model.Event
import com.talviren.android.cruiserapi.publicapi.model.Highlight
import com.talviren.android.cruiserapi.publicapi.model.Manifestation
import com.talviren.android.cruiserapi.publicapi.model.Path
import com.talviren.android.cruiserapi.publicapi.model.Podcast
import com.talviren.android.cruiserapi.publicapi.model.ResultItem
import com.talviren.android.cruiserapi.publicapi.model.Show
import com.talviren.android.cruiserapi.publicapi.model.Station
import com.talviren.android.cruiserapi.publicapi.model.Step
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy
import com.talviren.android.cruiserapi.publicapi.model.Track
import com.talviren.android.cruiserapi.publicapi.model.request.Fields
import com.talviren.android.cruiserapi.publicapi.model.request.Filter
import com.talviren.android.cruiserapi.publicapi.model.request.LatestDiffusionsByShowsRequest
import com.talviren.android.cruiserapi.publicapi.model.request.Page
import com.talviren.android.cruiserapi.publicapi.model.request.QueryFields
import com.talviren.android.cruiserapi.publicapi.model.request.ReqDirection
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude.Companion.getQueryList
import com.talviren.android.cruiserapi.publicapi.model.request.ReqModel
import com.talviren.android.cruiserapi.publicapi.model.request.ReqOperator
import com.talviren.android.cruiserapi.publicapi.model.request.ReqSort
import com.talviren.android.cruiserapi.publicapi.model.request.StartTime
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserArticle
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDiffusion
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserEvent
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserHighlight
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserResponse
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserShow
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserStation
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserStep
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserTaxonomy
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserTrack
import com.talviren.android.cruiserapi.publicapi.model.result.list.AbstractResultList
import com.talviren.android.cruiserapi.publicapi.model.result.list.ActualityList
import com.talviren.android.cruiserapi.publicapi.model.result.list.DiffusionList
import com.talviren.android.cruiserapi.publicapi.model.result.list.PodcastList
import com.talviren.android.cruiserapi.publicapi.model.result.list.ResultItemList
import com.talviren.android.cruiserapi.publicapi.model.result.list.ShowList
import com.talviren.android.cruiserapi.publicapi.model.result.list.StationList
import com.talviren.android.cruiserapi.publicapi.model.result.list.StepList

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.zip.Inflater

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import okio.GzipSource
import okio.InflaterSource
import okio.buffer

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit implementation of the Cruiser Public API.
 *
 * See [CruiserApi.Builder] for building this API client.
 */
@Suppress("complexity.TooManyFunctions")
class CruiserApi private constructor(client: OkHttpClient, baseUrl: String) {

    /**
     * Created once in init and used by every request method; each method invoked on a Retrofit
     * service produces a fresh Call, so no per-request state lives here.
     */
    private val service: CruiserService

    /**
     * Gson is the only converter registered, so every response body is parsed as JSON into the
     * types the service methods declare. Retrofit rejects a base URL that does not end with a
     * slash by throwing IllegalArgumentException, so a bad URL from the Builder fails when build()
     * is called rather than on the first request.
     */
    init {
        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
        // create returns a dynamic proxy for the interface; each interface method's annotations
        // are parsed when that method is first called, not here.
        service = retrofit.create(CruiserService::class.java)
    }

    /**
     * Returns the body of the given response when it is present and the call succeeded,
     * otherwise throws a [CruiserDataException].
     */
    private fun <T : CruiserResponse> checkResponse(response: Response<T>?): T {
        // Retrofit fills body() only for responses with a 2xx status; for any other status it is
        // null and the payload sits in errorBody. Non-2xx responses therefore land in the
        // null-body branch below.
        val body = response?.body()
        if (response != null && body != null) {
            // Integer division keeps the hundreds digit, so 200 and 299 both give 2 while 304
            // gives 3 and 500 gives 5. Only a non-null body outside 200..299 reaches the error
            // branch.
            return if (response.code() / 100 == 2) {
                body
            } else {
                throw CruiserDataException("Request response error code: " + response.code())
            }
        } else {
            // Covers a null Response and any response without a body, for example a 204 No Content
            // or a 404. errorCode carries the HTTP status, or null when the Response itself was
            // null, so a caller can tell a 404 from a 500 without parsing the message.
            throw CruiserDataException(
                "Request response error body: body is null",
                errorCode = response?.code()
            )
        }
    }

    /////////////
    ////ACTUALITIES

    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getActualitiesByLink(link: String): AbstractResultList<Actuality> {
        // execute() runs the request synchronously and blocks the calling thread until it ends, as
        // every non-suspend method here does. On Android these methods must run off the main
        // thread. The link passes through LinksUtils.removeVersionfromLink before callLink
        // requests it.
        return try {
            val response = checkResponse(service.callLink(LinksUtils.removeVersionfromLink(link)).execute())
            // ActualityList receives the response links along with data and included.
            // getDiffusionListByLink, which follows a link the same way, builds its list without
            // them.
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            // Only IOException is translated here, with the original kept as the cause. The
            // CruiserDataException from checkResponse is not an IOException catch target, so it
            // reaches the caller unchanged. Every method below follows this pattern.
            throw CruiserNetworkException("getActualitiesByLink failed. link=$link", ioException)
        }
    }

    /**
     * The anyRelations ids are folded by ReqOperator.getMapQuery into one map query under OR_PARAM
     * and ANY_RELATION. ReqModel.getAllSerialized() is sent as the model value, and a null page is
     * handed to the service as null. The other overload with this name calls getArticlesByStation
     * with a required page and a body preset instead of getNewsByStation.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getActualitiesByStation(
        stationId: String,
        page: Int?,
        startTime: Long,
        anyRelations: List<String>,
        reqSort: ReqSort,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getNewsByStation(
                    stationId,
                    ReqModel.getAllSerialized(),
                    reqSort.value,
                    page,
                    startTime,
                    ReqOperator.getMapQuery(
                        ReqOperator.OR_PARAM,
                        ReqOperator.KeyReqOperator.ANY_RELATION,
                        anyRelations
                    ),
                    getQueryList(*includes)
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (e: IOException) {
            throw CruiserNetworkException("getActualitiesByStation failed. StationId=$stationId", e)
        }
    }

    /**
     * Retrieves a specific Article with its content.
     *
     * @param articleId     id of the article
     * @param bodyHtmlPreset preset field for article body
     * @param includes   relations to include in the response
     * @return Article corresponding to given articleId
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getActuality(
        articleId: String,
        bodyHtmlPreset: String,
        vararg includes: ReqInclude
    ): Article {
        return try {
            // getQueryList spreads the includes vararg into the list the service sends. Calling
            // with no includes passes an empty array, so no relations are requested.
            val response = checkResponse(
                service.getArticle(articleId, bodyHtmlPreset, getQueryList(*includes))
                    .execute()
            )
            // The Article is built from the whole checked response by
            // CruiserArticle.buildFromResponse, not from a list wrapper, so the result is one
            // object.
            CruiserArticle.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getActuality failed. ArticleId=$articleId", ioException)
        }
    }

    /**
     * Same flow as getActuality but scoped to a station through getArticleByStation. Here
     * bodyHtmlPreset may be null, and it is passed to the service as null.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getActualityByStation(
        stationId: String,
        articleId: String,
        bodyHtmlPreset: String?,
        vararg includes: ReqInclude
    ): Article {
        return try {
            val response = checkResponse(
                service.getArticleByStation(
                    stationId,
                    articleId,
                    bodyHtmlPreset,
                    getQueryList(*includes)
                ).execute()
            )
            CruiserArticle.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException(
                "getActualityByStation failed. StationId=$stationId and ArticleId=$articleId",
                ioException
            )
        }
    }

    /////////////
    ////HIGHLIGHTS

    /**
     * Retrieves the highlights of a station matching the given tags.
     *
     * @param stationId id of the station
     * @param tags tags of the highlights
     * @param includes relations to include in the response
     */
    @Suppress("CheckResult")
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getAllHighlights(
        stationId: String,
        tags: String,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        // The highlights response is wrapped in the same ActualityList, with its links, that the
        // article list methods return.
        return try {
            val response = checkResponse(
                service.getAllHighlights(stationId, tags, getQueryList(*includes))
                    .execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (e: IOException) {
            throw CruiserNetworkException("getAllHighlight failed. tags=$tags", e)
        }
    }

    /////////////
    ////STATIONS

    /**
     * Retrieve all stations with resource stations.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getAllStations(vararg includes: ReqInclude): List<Station> {
        return try {
            // StationList is built without the response links, so the returned list carries only
            // data and included resources.
            val response = checkResponse(service.getAllStations(getQueryList(*includes)).execute())
            StationList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getAllStations failed.", ioException)
        }
    }

    /**
     * The stations list becomes a single OR map query keyed by STATION, and reqSort is sent as its
     * string value. No page is sent, unlike getArticlesByTagId.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getArticlesByLocale(
        startTime: Long,
        reqSort: ReqSort,
        stations: List<String>,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getArticlesByLocale(
                    startTime,
                    reqSort.value,
                    ReqOperator.getMapQuery(
                        ReqOperator.OR_PARAM,
                        ReqOperator.KeyReqOperator.STATION,
                        stations
                    ),
                    getQueryList(*includes)
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getArticlesByLocale failed. Locale $stations", ioException)
        }
    }

    /**
     * Passes region, startTime and the sort value, plus a fixed true flag that callers cannot
     * change.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getArticlesByRegion(
        region: String,
        startTime: Long,
        reqSort: ReqSort,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getArticlesByRegion(
                    region,
                    startTime,
                    reqSort.value,
                    true,
                    getQueryList(*includes)
                )
                    .execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getArticlesByRegion failed. Region $region", ioException)
        }
    }

    /**
     * radioName is sent first in the service call although it comes late in this signature. page
     * is required here, and stations are combined into the same OR map query as in
     * getArticlesByLocale.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getArticlesByTagId(
        tagId: String,
        startTime: Long,
        reqSort: ReqSort,
        page: Int,
        radioName: String,
        stations: List<String>,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getArticlesByTagId(
                    radioName,
                    tagId,
                    startTime,
                    reqSort.value,
                    page,
                    ReqOperator.getMapQuery(
                        ReqOperator.OR_PARAM,
                        ReqOperator.KeyReqOperator.STATION,
                        stations
                    ),
                    getQueryList(*includes)
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getArticlesByTagId failed. stations=$stations", ioException)
        }
    }

    /////////////////////////////////
    /// BLEU ECOSYSTEM WS
    /////////////////////////////////

    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getBleuArticlesAndDiffusions(
        startTime: Long,
        reqSort: ReqSort,
        limit: String,
        stations: List<String>,
        relationshipId: String,
        bodyHtmlPreset: String,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            // limit is passed as a String rather than a number. relationshipId and bodyHtmlPreset
            // follow the OR station map, in the order the service method declares.
            val response = checkResponse(
                service.getBleuArticlesAndDiffusions(
                    startTime,
                    reqSort.value,
                    limit,
                    ReqOperator.getMapQuery(
                        ReqOperator.OR_PARAM,
                        ReqOperator.KeyReqOperator.STATION,
                        stations
                    ),
                    relationshipId,
                    bodyHtmlPreset,
                    getQueryList(*includes)
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getBleuArticlesAndDiffusions failed. Locale $stations", ioException)
        }
    }

    /**
     * getBleuHomeExperts, getBleuHomeLive and getBleuHomeLocal share one shape: station id,
     * required page and body preset, then includes. Each result is wrapped as an ActualityList
     * with links, and only getBleuHomeLive adds an extra flag.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getBleuHomeExperts(
        stationId: String,
        page: Int,
        bodyHtmlPreset: String,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getBleuHomeExperts(
                    stationId,
                    page,
                    bodyHtmlPreset,
                    getQueryList(*includes)
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getBleuHomeExperts failed. StationId=$stationId", ioException)
        }
    }

    /**
     * isAll is forwarded unchanged between bodyHtmlPreset and the includes list.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getBleuHomeLive(
        stationId: String,
        page: Int,
        bodyHtmlPreset: String,
        isAll: Boolean,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getBleuHomeLive(
                    stationId,
                    page,
                    bodyHtmlPreset,
                    isAll,
                    getQueryList(*includes)
                )
                    .execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getBleuHomeLive failed. StationId=$stationId", ioException)
        }
    }

    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getBleuHomeLocal(
        stationId: String,
        page: Int,
        bodyHtmlPreset: String,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getBleuHomeLocal(
                    stationId,
                    page,
                    bodyHtmlPreset,
                    getQueryList(*includes)
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getBleuHomeLocal failed. StationId=$stationId", ioException)
        }
    }

    /**
     * Calls getReplayDiffusions with two fixed true flags after page. startTime is a nullable
     * String rather than a Long. duration is nullable and comes last, after the includes list,
     * matching the service's parameter order.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getBleuReplayDiffusions(
        stationId: String,
        startTime: String?,
        page: Int,
        bodyHtmlPreset: String,
        duration: Long?,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getReplayDiffusions(
                    stationId,
                    startTime,
                    page,
                    true,
                    true,
                    bodyHtmlPreset,
                    getQueryList(*includes),
                    duration
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getBleuReplayDiffusions failed. StationId=$stationId", ioException)
        }
    }

    /**
     * Unlike the other Bleu methods, the result is a ShowList built without the response links,
     * and reqSort is sent as its value.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getBleuShowsLocal(
        stationId: String,
        reqSort: ReqSort,
        vararg includes: ReqInclude
    ): AbstractResultList<Show> {
        return try {
            val response = checkResponse(
                service.getBleuShowsLocal(
                    stationId,
                    reqSort.value,
                    getQueryList(*includes)
                ).execute()
            )
            ShowList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getBleuShowsLocal failed. StationId=$stationId", ioException)
        }
    }

    /**
     * No includes are sent, so only what the server returns by default for this station and uuid
     * is wrapped.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDataByUuid(
        stationId: String,
        uuid: String
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getDataByUuid(
                    stationId,
                    uuid
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDataByUuid failed. uuid=$uuid", ioException)
        }
    }

    /////////////
    ////DIFFUSIONS

    /**
     * Retrieves a specific Diffusion with its content.
     *
     * @param diffusionId     id of the diffusion
     * @param bodyHtmlPreset preset field for the body
     * @param includes   relations to include in the response
     * @return Diffusion corresponding to given diffusionId
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusion(
        diffusionId: String,
        bodyHtmlPreset: String?,
        vararg includes: ReqInclude
    ): Diffusion {
        // bodyHtmlPreset may be null here, while getEvent and getActuality take a non-null one.
        return try {
            val response = checkResponse(
                service.getDiffusion(diffusionId, bodyHtmlPreset, getQueryList(*includes))
                    .execute()
            )
            CruiserDiffusion.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusion failed. DiffusionId=$diffusionId", ioException)
        }
    }

    /**
     * Follows a link exactly as getActualitiesByLink does, but the DiffusionList built from it
     * keeps no links.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusionListByLink(link: String): List<Diffusion> {
        return try {
            val response = checkResponse(service.callLink(LinksUtils.removeVersionfromLink(link)).execute())
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionListByLink failed. link=$link", ioException)
        }
    }

    /**
     * The ids are sent as one list, and the result keeps no links.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusionsByIds(
        diffusionIds: List<String>,
        fields: QueryFields,
        vararg includes: ReqInclude
    ): List<Diffusion> {
        return try {
            // fields.queryMap is copied entry by entry into a fresh LinkedHashMap. The copy keeps
            // the source's iteration order and gives the service its own map of the
            // MutableMap<String?, String> type it takes. Every method below that takes QueryFields
            // repeats this copy.
            val queryMap: MutableMap<String?, String> = LinkedHashMap()
            queryMap.putAll(fields.queryMap)
            val response = checkResponse(service.getDiffusionsByIds(diffusionIds, queryMap, getQueryList(*includes)).execute())
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByIds failed", ioException)
        }
    }

    /**
     * Coroutine counterpart of getDiffusionsByIds. The suspend service method returns the Response
     * itself, so there is no execute() and no thread is blocked. Here the list and its elements
     * may be null, and includes is an Array instead of a vararg.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getDiffusionsByIdsSuspend(
        ids: List<String?>?, fields: QueryFields, includes: Array<ReqInclude>
    ): List<Diffusion> {
        return try {
            val queryMap: MutableMap<String?, String> = LinkedHashMap()
            queryMap.putAll(fields.queryMap)
            val response
                = checkResponse(service.getDiffusionsByIdsSuspend(ids, queryMap, getQueryList(*includes)))
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByIds failed", ioException)
        }
    }

    /**
     * stationId and key may be null; page and pageSize are required. The result uses
     * ResultItemList, the same wrapper the search methods return.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getDiffusionsBySearchKeySuspend(
        stationId: String?, key: String?, page: Int, pageSize: Int,
        fields: QueryFields, includes: Array<ReqInclude>
    ): ResultItemList {
        return try {
            val queryMap: MutableMap<String?, String> = LinkedHashMap()
            queryMap.putAll(fields.queryMap)
            val response
                = checkResponse(service.getDiffusionsBySearchKey(stationId, key, page, pageSize, queryMap, getQueryList(*includes)))
            ResultItemList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsBySearchKeySuspend failed. search key= $key", ioException)
        }
    }

    /**
     * A null page or pageSize is passed to the service as null, and this overload sends no sort or
     * fields.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusionsByShow(
        showId: String,
        page: Int?,
        pageSize: Int?,
        vararg includes: ReqInclude
    ): List<Diffusion> {
        return try {
            val response = checkResponse(
                service.getDiffusionsByShow(showId, page, pageSize, getQueryList(*includes))
                    .execute()
            )
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByShow failed. ShowId=$showId", ioException)
        }
    }

    /**
     * afterDateMillis is sent as a raw millisecond value, not converted through QueryDate.get as
     * the Date parameters elsewhere are. A null sort becomes a null sort string, with no default.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getDiffusionsByShowAfterDateSuspend(showId: String?, pageIndex: Int?,
        sort: ReqSort?, filterOnStartDateDiffusion: Boolean?, fields: QueryFields, afterDateMillis: Long, includes: Array<ReqInclude>): List<Diffusion> {
        return try {
            val sortString = sort?.value
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)
            val response = checkResponse(
                service.getDiffusionsByShowAfterDateSuspend(showId, pageIndex,
                    sortString, filterOnStartDateDiffusion, fieldsQueryMap, afterDateMillis, getQueryList(*includes)))
            DiffusionList(response.data, response.included)
        } catch (e: IOException) {
            throw CruiserNetworkException("getDiffusionsByShowAfterDateSuspend failed. ShowId=$showId", e)
        }
    }

    /**
     * Returns an ActualityList with links rather than a DiffusionList. The service receives the
     * sort after filterOnStartDateDiffusion and shuffleResult, following its own parameter order.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusionsByShowExcludingDiffusionId(stationId: String, showId: String, page: Int, uuid: String?, sort: ReqSort?, filterOnStartDateDiffusion: Boolean?, shuffleResult: Boolean?, excludeDiffusionId: String?, vararg includes: ReqInclude): AbstractResultList<Actuality> {
        // Computed before the try, so a null sort falls back to a default. For example, sort =
        // null sends ReqSort.CREATED_TIME_DESC.value, while any given ReqSort sends its own value.
        val usedSort = sort?.value ?: ReqSort.CREATED_TIME_DESC.value
        return try {
            val response = checkResponse(
                service.getDiffusionsByShowExcludingDiffusionId(
                    stationId, showId, page, uuid, filterOnStartDateDiffusion, shuffleResult,
                    usedSort, excludeDiffusionId, getQueryList(*includes)
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByShowExcludingDiffusionId failed. StationId=$stationId & show=$showId & uuid=$uuid", ioException)
        }
    }

    /**
     * The set of shows is named by fileName instead of an id list. withShow and the copied fields
     * map are forwarded unchanged, and the result keeps no links.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusionsByShowIdsFile(
        fileName: String,
        page: Int?,
        pageSize: Int?,
        withShow: Boolean,
        fields: QueryFields,
        vararg includes: ReqInclude
    ): List<Diffusion> {
        return try {
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)

            val response = checkResponse(
                service.getDiffusionsByShowIdsFile(
                    fileName,
                    page,
                    pageSize,
                    withShow,
                    fieldsQueryMap,
                    getQueryList(*includes)
                ).execute()
            )
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByShowIdsFile failed", ioException)
        }
    }

    /**
     * Uses the longer getDiffusionsByShow service overload that also takes the sort,
     * filterOnStartDateDiffusion and the fields map. A null sort is sent as null here, without the
     * default applied in getDiffusionsByShowExcludingDiffusionId.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusionsByShowSorted(showId: String,
                                  page: Int?,
                                  pageSize: Int?,
                                  sort: ReqSort?,
                                  filterOnStartDateDiffusion: Boolean?,
                                  fields: QueryFields,
                                  vararg includes: ReqInclude): List<Diffusion> {
        return try {
            val sortString = sort?.value
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)

            val response = checkResponse(
                service.getDiffusionsByShow(
                    showId, page, pageSize, sortString,
                    filterOnStartDateDiffusion, fieldsQueryMap,
                    getQueryList(*includes)
                ).execute()
            )
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByShowSorted failed. ShowId=$showId", ioException)
        }
    }

    /**
     * Suspend counterpart of getDiffusionsByShowSorted: same arguments, same order, with showId
     * nullable and no execute().
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getDiffusionsByShowSortedSuspend(showId: String?, page: Int?, pageSize: Int?,
            sort: ReqSort?, filterOnStartDateDiffusion: Boolean?, fields: QueryFields,
            vararg include: ReqInclude): List<Diffusion> {
        return try {
            val sortString = sort?.value
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)

            val response = checkResponse(
                service.getDiffusionsByShowSuspend(showId, page, pageSize, sortString,
                    filterOnStartDateDiffusion, fieldsQueryMap,
                    getQueryList(*include)))
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByShowSortedSuspend failed. ShowId=$showId", ioException)
        }
    }

    /**
     * withShow is a non-null Boolean here, while getDiffusionsByStationAndShows takes a nullable
     * one. This result keeps no links.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusionsByShows(
        showIds: List<String>,
        page: Int?,
        pageSize: Int?,
        withShow: Boolean,
        fields: QueryFields,
        vararg includes: ReqInclude
    ): List<Diffusion> {
        return try {
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)

            val response = checkResponse(
                service.getDiffusionsByShows(
                    showIds,
                    page,
                    pageSize,
                    withShow,
                    fieldsQueryMap,
                    getQueryList(*includes)
                ).execute()
            )
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByShows failed", ioException)
        }
    }

    /**
     * Returns the concrete DiffusionList, built with the response links. It goes through the
     * getDiffusionsByShows service overload that takes stationId first.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getDiffusionsByStationAndShows(
        stationId: String,
        showIds: List<String>,
        page: Int?,
        pageSize: Int?,
        withShow: Boolean?,
        fields: QueryFields,
        vararg includes: ReqInclude
    ): DiffusionList {
        return try {
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)

            val response = checkResponse(
                service.getDiffusionsByShows(
                    stationId,
                    showIds,
                    page,
                    pageSize,
                    withShow,
                    fieldsQueryMap,
                    getQueryList(*includes)
                ).execute()
            )
            DiffusionList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getDiffusionsByStationAndShows failed", ioException)
        }
    }

    /////////////
    ////EVENTS

    /**
     * Retrieves a specific Event with its content.
     *
     * @param eventId     id of the event
     * @param bodyHtmlPreset preset field for event body
     * @param includes   relations to include in the response
     * @return Event corresponding to given eventId
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getEvent(
        eventId: String,
        bodyHtmlPreset: String,
        vararg includes: ReqInclude
    ): Event {
        return try {
            val response = checkResponse(
                service.getEvent(eventId, bodyHtmlPreset, getQueryList(*includes))
                    .execute()
            )
            CruiserEvent.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getEvent failed. EventId=$eventId", ioException)
        }
    }

    /**
     * Sends no parameter other than the includes list.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getFranceInterPAD(vararg includes: ReqInclude): List<Diffusion> {
        return try {
            val response = checkResponse(service.getFranceInterPAD(getQueryList(*includes)).execute())
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getFranceInterPAD failed", ioException)
        }
    }

    /////////////
    ////HIGHLIGHTS

    /**
     * Retrieves a specific [Highlight].
     *
     * @param highlightId the id of the Highlight, as returned from the
     * [Highlight.id] field.
     * @param includes The relations to be attached to the result
     * @return the [Highlight] corresponding to the given highlightId
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getHighlight(
        highlightId: String,
        vararg includes: ReqInclude
    ): Highlight {
        return try {
            val response = checkResponse(service.getHighlight(highlightId, getQueryList(*includes))
                .execute())
            CruiserHighlight.buildFromResponse(response)
        } catch (e: IOException) {
            throw CruiserNetworkException("getHighlight failed. highlightId=$highlightId", e)
        }
    }

    /**
     * Unlike the GET variant below, this method packs paging, the date filter, per-class field
     * selections and includes into one LatestDiffusionsByShowsRequest. The service takes that
     * object as its only argument.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getLatestDiffusionsByShowsSuspend(
        showIds: List<String>,
        page: Int?,
        pageSize: Int?,
        untilDate: Date?,
        withoutScheduledDiffusions: QueryFields,
        vararg includes: ReqInclude
    ): DiffusionList {
        return try {
            // The Page value is named sort here but holds only page and pageSize, either of which
            // may be null.
            val sort = Page(page, pageSize)

            // untilDate is converted by QueryDate.get and then to its string form. That string
            // becomes the StartTime that the Filter pairs with the show ids.
            val dateQuery = QueryDate.get(untilDate)
            val startSort = dateQuery.toString().let {
                StartTime(it)
            }

            val filter = Filter(showIds, startSort)

            // Only three selections are taken from QueryFields, one per model class: Diffusion,
            // Manifestation and Show.
            val diffusionFields = withoutScheduledDiffusions.getByClass(Diffusion::class.java)
            val manifestationFields = withoutScheduledDiffusions.getByClass(Manifestation::class.java)
            val showFields = withoutScheduledDiffusions.getByClass(Show::class.java)

            val fieldsApi = Fields(diffusionFields, manifestationFields, showFields)

            val queryList = getQueryList(*includes)

            val request = LatestDiffusionsByShowsRequest(sort, filter, fieldsApi, queryList)

            val response = checkResponse(service.getLatestDiffusionsByShowsSuspend(request))
            DiffusionList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getLatestDiffusionsByShowsSuspend failed", ioException)
        }
    }

    /**
     * Sends the same kind of data as flat parameters: the showIds list, page, pageSize, the
     * withoutScheduledDiffusions flag, untilDate through QueryDate.get, the copied fields map and
     * includes.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getLatestDiffusionsByShowsWithGetMethodSuspend(
        showIds: List<String?>?,
        page: Int?,
        pageSize: Int?,
        withoutScheduledDiffusions: Boolean,
        untilDate: Date?,
        withoutScheduledDiffusionsGetRequestParam: QueryFields,
        vararg includes: ReqInclude
    ): DiffusionList {
        return try {
            // mutableMapOf creates a LinkedHashMap, so this copy keeps insertion order like the
            // explicit LinkedHashMap copies elsewhere.
            val fields = mutableMapOf<String?, String>().apply {
                putAll(withoutScheduledDiffusionsGetRequestParam.queryMap)
            }

            val response = checkResponse(
                service.getLatestDiffusionsByShowsWithGetMethodSuspend(showIds,
                    page, pageSize, withoutScheduledDiffusions, QueryDate.get(untilDate),
                    fields, getQueryList(*includes))
            )
            DiffusionList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getLatestDiffusionsByShowsWithGetMethodSuspend failed", ioException)
        }
    }

    /**
     * A fixed string value is passed alongside stationId, so callers choose only the station.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getNativePodcastsByStation(stationId: String?): List<Show> {
        return try {
            val response = checkResponse(
                service.getNativePodcastsByStation(stationId, "podcast_natif_single_page")
            )
            ShowList(response.data, response.included)
        } catch (e: IOException) {
            throw CruiserNetworkException("getNativePodcastsByStation failed. StationId=$stationId", e)
        }
    }

    /**
     * Returns response.data directly instead of wrapping it, so included resources in the response
     * are not used.
     */
    @Throws(CruiserNetworkException::class)
    fun getPathsByUrl(url: String): List<Path> {
        return try {
            val response = checkResponse(service.getPathsByUrl(url).execute())
            response.data
        } catch (e: IOException) {
            throw CruiserNetworkException("getPathsByUrl failed. url=$url", e)
        }
    }

    /**
     * page and pageSize are required Ints, and PodcastList is built without links.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getPodcastsByStation(
        stationId: String,
        page: Int,
        pageSize: Int,
        vararg includes: ReqInclude
    ): List<Podcast> {
        return try {
            val response = checkResponse(
                service.getPodcastsByStation(stationId, page, pageSize, getQueryList(*includes))
                    .execute()
            )
            PodcastList(response.data, response.included)
        } catch (e: IOException) {
            throw CruiserNetworkException("getPodcastsByStation failed. StationId=$stationId", e)
        }
    }

    /**
     * appName, elementId and deviceId are forwarded unchanged, and the shows come back as a
     * ShowList without links.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getRecommendedShows(appName: String, elementId: String, deviceId: String): List<Show> {
        return try {
            val response = checkResponse(
                service.getRecommendedShows(appName, elementId, deviceId)
                    .execute()
            )
            ShowList(response.data, response.included)
        } catch (e: IOException) {
            throw CruiserNetworkException("getRecommendedShows failed. AppName=$appName", e)
        }
    }

    /**
     * Calls getSeriesByShowId with the fixed value "serie" and showId last, after the includes,
     * following the service's parameter order. A null sort is sent as null.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getSeriesByShowIdSuspend(showId: String?,
                                         stationId: String?, page: Int, pageSize: Int,
                                         sort: ReqSort?,
                                         vararg include: ReqInclude): List<Show> {
        return try {
            val sortString: String? = sort?.value
            val response = checkResponse(
                service.getSeriesByShowId(stationId, page, pageSize, sortString,
                    getQueryList(*include), "serie", showId))
            ShowList(response.data, response.included)
        } catch (e: IOException) {
            throw CruiserNetworkException("getSeriesByShowIdSuspend failed. showId=$showId", e)
        }
    }

    /////////////
    ////SHOWS

    fun getShow(
        showId: String,
        bodyHtmlPreset: String?,
        fields: QueryFields,
        vararg includes: ReqInclude
    ): Show {
        // Fields are copied as in the other methods, and CruiserShow.buildFromResponse builds the
        // single Show. A failed status still surfaces as CruiserDataException from checkResponse.
        return try {
            val fieldsMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsMap.putAll(fields.queryMap)
            val response = checkResponse(
                service.getShow(showId, bodyHtmlPreset, fieldsMap, getQueryList(*includes))
                    .execute()
            )
            CruiserShow.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getShow failed. ShowId=$showId", ioException)
        }
    }

    /**
     * Retrieve list of shows by id.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getShowsByIds(
        showIds: List<String>,
        fields: QueryFields, vararg includes: ReqInclude
    ): List<Show> {
        // This overload sends fields and includes; the one-argument getShowsByIds further down
        // sends only the ids.
        return try {
            val fieldsMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsMap.putAll(fields.queryMap)
            val response = checkResponse(
                service.getShowsByIds(showIds, fieldsMap, getQueryList(*includes))
                    .execute()
            )
            ShowList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getShows by ids failed.", ioException)
        }
    }

    /**
     * Only stationId, key and page are sent: no page size, fields or includes.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getShowsBySearchKey(
        stationId: String,
        key: String,
        page: Int
    ): List<Show> {
        return try {
            val response = checkResponse(service.getShowsBySearchKey(stationId, key, page).execute())
            ShowList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getShowsBySearchKey failed. search key= $key", ioException)
        }
    }

    /**
     * Retrieve list of shows by stationId.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getShowsByStation(
        stationId: String,
        page: Int?,
        pageSize: Int?,
        catchupAvailable: Boolean,
        sort: ReqSort?,
        dateLastDiffAvailable: Date?,
        vararg includes: ReqInclude
    ): List<Show> {
        return try {
            val sortString = sort?.value
            // Unlike getShowsByStationSuspend, QueryDate.get is called even when
            // dateLastDiffAvailable is null, and whatever it returns is passed on.
            val dateFilter = QueryDate.get(dateLastDiffAvailable)
            val response = checkResponse(
                service.getShowsByStation(
                    stationId,
                    page,
                    pageSize,
                    catchupAvailable,
                    sortString,
                    dateFilter,
                    getQueryList(*includes)
                ).execute()
            )
            ShowList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getShowsByStation failed. StationId=$stationId", ioException)
        }
    }

    /**
     * page and pageSize are required, and the show ids are sent as a list next to stationId.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getShowsByStationAndShowIds(
        stationId: String,
        showIds: List<String>,
        page: Int,
        pageSize: Int,
        vararg includes: ReqInclude
    ): List<Show> {
        return try {
            val response = checkResponse(
                service.getShowsByStationAndShowIds(
                    stationId,
                    showIds,
                    page, pageSize,
                    getQueryList(*includes)
                ).execute()
            )
            ShowList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getShowsByStation failed. StationId=$stationId", ioException)
        }
    }

    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getShowsByStationSuspend(
        stationId: String?,
        page: Int, pageSize: Int,
        sort: ReqSort?,
        dateLastDiffAvailable: Date?,
        vararg include: ReqInclude
    ): List<Show> {
        return try {
            val sortString: String? = sort?.value
            // A null date gives a null dateFilter without calling QueryDate.get, and that null is
            // passed to the service.
            val dateFilter = dateLastDiffAvailable?.let {
                QueryDate.get(it)
            }
            val response = checkResponse(
                service.getShowsByStationSuspend(
                    stationId, page, pageSize, sortString,
                    dateFilter, getQueryList(*include)
                )
            )
            ShowList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getShowsByStation failed. StationId=$stationId", ioException)
        }
    }

    /////////////
    ////STATIONS

    /**
     * Retrieve a specific station
     * @param stationId id of the station
     * @param includes  relations to include in the response
     * @return a specific station, resource specified
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getStation(stationId: String, vararg includes: ReqInclude): Station {
        return try {
            val response =
                checkResponse(
                    service.getStation(stationId, getQueryList(*includes))
                    .execute())
            CruiserStation.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getStation failed. StationId=$stationId", ioException)
        }
    }

    /**
     * Retrieve a specific step
     *
     * @param stepId id of the step
     * @param includes relations to include in the response
     * @return a specific step that have the id
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getStep(stepId: String, vararg includes: ReqInclude): Step {
        return try {
            val response = checkResponse(service.getStep(stepId, getQueryList(*includes))
                .execute())
            CruiserStep.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getStep failed. StepId=$stepId", ioException)
        }
    }

    /**
     * Follows a link like getActualitiesByLink but wraps the result as a StepList with its links.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getStepsByLink(link: String): AbstractResultList<Step> {
        return try {
            val response = checkResponse(service.callLink(LinksUtils.removeVersionfromLink(link)).execute())
            StepList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getActualitiesByLink failed. link=$link", ioException)
        }
    }

    /**
     * Retrieve list of steps by station, without any filter.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getStepsByStation(
        stationId: String,
        vararg includes: ReqInclude
    ): List<Step> {
        return try {
            // The six nulls fill the start time, end time, sort, depth filter, page and page size
            // slots of the same service method that the longer getStepsByStation overload uses.
            // The empty HashMap sends no field selection.
            val response = checkResponse(
                service.getStepsByStation(
                    stationId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    HashMap(),
                    getQueryList(*includes)
                ).execute()
            )
            StepList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getStepsByStation failed. StationId=$stationId", ioException)
        }
    }

    /**
     * dateTime is converted by QueryDate.get, and direction is sent as its value. filterDepth,
     * page and pageSize may be null and are passed on as null.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getStepsFromDateTime(stationId: String, dateTime: Date, direction: ReqDirection, filterDepth: List<Int>?, page: Int?, pageSize: Int?, vararg includes: ReqInclude): AbstractResultList<Step> {
        return try {
            val dateFilter = QueryDate.get(dateTime)
            val response = checkResponse(service.getStepsFromDateTime(stationId, dateFilter, direction.value, filterDepth, page, pageSize, getQueryList(*includes)).execute())
            StepList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getStepsFromDateTime failed. StationId=$stationId", ioException)
        }
    }

    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getStepsLive(
        stationIds: List<String>,
        vararg includes: ReqInclude
    ): List<Step> {
        return try {
            // IllegalArgumentException is not an IOException, so it escapes the catch below and
            // reaches the caller directly, before any request is sent.
            if (stationIds.isEmpty()) {
                throw IllegalArgumentException("Cannot call getStepsLive with no stationIds specified.")
            }

            val response = checkResponse(service.getStepsLive(stationIds, getQueryList(*includes)).execute())
            StepList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getStepsLive failed. ", ioException)
        }
    }

    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getStepsNowPastAndFuture(requestDate: Date?, stationIds: List<String>, fields: QueryFields, vararg includes: ReqInclude): List<Step> {
        return try {
            // Here an empty list raises an IOException instead. The catch below turns it into a
            // CruiserNetworkException, also before any request is sent.
            if (stationIds.isEmpty()) {
                throw IOException("Cannot call getStepsNowPastAndFuture with no stationIds specified.")
            }

            val queryMap: MutableMap<String?, String> = LinkedHashMap()
            queryMap.putAll(fields.queryMap)

            // requestDate may be null and is converted by QueryDate.get before being sent with the
            // station ids and the copied fields.
            val response = checkResponse(
                service.getStepsNowPastAndFuture(
                    QueryDate.get(requestDate), stationIds, queryMap, getQueryList(*includes))
                    .execute())
            StepList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getStepsNowPastAndFuture failed.", ioException)
        }
    }

    /**
     * Retrieve a specific taxonomy
     *
     * @param taxonomyId id of the taxonomy
     * @return a taxonomy identified by the taxonomyId
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getTaxonomy(taxonomyId: String): Taxonomy {
        return try {
            // The service method is getTaxonomies, but the checked response is built into a single
            // Taxonomy.
            val response = checkResponse(service.getTaxonomies(taxonomyId).execute())
            CruiserTaxonomy.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getTaxonomy failed taxonomyId = $taxonomyId", ioException)
        }
    }

    /**
     * The failure message labels typeLimn as the limit and the two Long values as the from and to
     * bounds of the start time.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    suspend fun getTopPlayedDiffusions(stationName: String?, typeLimn: Int, mintStartTime: Long, maxStartTime: Long, vararg include: ReqInclude): List<Diffusion> {
        return try {
            val response = checkResponse(service.getTopPlayedDiffusions(stationName, typeLimn, mintStartTime, maxStartTime, getQueryList(*include)))
            DiffusionList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getTopMediaPlay failed. model=diffusion station=$stationName limit=$typeLimn from=$mintStartTime to=$maxStartTime", ioException)
        }
    }

    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getTrack(trackId: String): Track {
        return try {
            val response = checkResponse(service.getTrack(trackId).execute())
            CruiserTrack.buildFromResponse(response)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getTrack failed for TrackId=$trackId", ioException)
        }
    }

    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getTracks(
        stationId: String, startTime: Date, endTime: Date, filterDepth: List<Int>, vararg includes: ReqInclude): List<Track> {
        return try {
            val start = QueryDate.get(startTime)
            val end = QueryDate.get(endTime)
            val response = checkResponse(
                service.getTracks(stationId, start, end, filterDepth, getQueryList(*includes)).execute()
            )
            // Each step is mapped to its track, and steps whose track is null are dropped. For
            // example, 10 steps of which 3 lack a track give 7 tracks, in step order.
            StepList(response.data, response.included, response.links).mapNotNull { it.track }
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getTrackList failed.", ioException)
        }
    }

    /**
     * Searches within one station. page is required and no page size is sent.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun search(stationId: String, value: String, page: Int,
               fields: QueryFields, vararg includes: ReqInclude): List<ResultItem> {
        return try {
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)
            val response = checkResponse(
                service.search(stationId, value, page, fieldsQueryMap, getQueryList(*includes)).execute()
            )
            ResultItemList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("search failed.", ioException)
        }
    }

    /**
     * Search without a station id, using the same fields copy and ResultItemList wrapper as
     * search.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun searchShows(value: String, page: Int,
        fields: QueryFields, vararg includes: ReqInclude): List<ResultItem> {
        return try {
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)
            val response = checkResponse(service.searchShows(value, page, fieldsQueryMap, getQueryList(*includes)).execute())
            ResultItemList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("searchShows failed.", ioException)
        }
    }

    /**
     * Adds pageSize to the request and uses the service's combined shows-and-diffusions search.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun searchShowsAndDiffusions(value: String, page: Int, pageSize: Int,
                                 fields: QueryFields, vararg includes: ReqInclude): List<ResultItem> {
        return try {
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)
            val response = checkResponse(
                service.searchShowsAndDiffusions(
                    value, page,
                    pageSize, fieldsQueryMap,
                    getQueryList(*includes)
                ).execute()
            )
            ResultItemList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("searchShowsAndDiffusions failed.", ioException)
        }
    }

    /**
     * Full form of getStepsByStation. Every nullable filter is passed through, both dates are
     * converted by QueryDate.get, and sort is reduced to its value or null.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getStepsByStation(
        stationId: String,
        startTime: Date?,
        endTime: Date?,
        sort: ReqSort?,
        filterDepth: List<Int>?,
        page: Int?,
        pageSize: Int?,
        fields: QueryFields,
        vararg includes: ReqInclude
    ): AbstractResultList<Step> {
        return try {
            val fieldsQueryMap: MutableMap<String?, String> = LinkedHashMap()
            fieldsQueryMap.putAll(fields.queryMap)
            val response = checkResponse(
                service.getStepsByStation(
                    stationId, QueryDate.get(startTime),
                    QueryDate.get(endTime), sort?.value, filterDepth, page, pageSize,
                    fieldsQueryMap, getQueryList(*includes)
                ).execute()
            )
            StepList(response.data, response.included, response.links)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getStepsByStation failed. StationId=$stationId", ioException)
        }
    }

    /**
     * Retrieves a list of shows
     * @param showIds shows ids list
     * @return a list corresponding to given showId
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getShowsByIds(showIds: List<String>): List<Show> {
        return try {
            // Sends only the ids, through the one-argument service overload, with no fields or
            // includes.
            val response = checkResponse(service.getShowsByIds(showIds).execute())
            ShowList(response.data, response.included)
        } catch (ioException: IOException) {
            throw CruiserNetworkException("getShows by ids failed.", ioException)
        }
    }

    /**
     * Overload that sends a required page, bodyHtmlPreset and the sort to getArticlesByStation. It
     * takes no startTime or relation filter.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    fun getActualitiesByStation(
        stationId: String,
        page: Int,
        bodyHtmlPreset: String,
        reqSort: ReqSort,
        vararg includes: ReqInclude
    ): AbstractResultList<Actuality> {
        return try {
            val response = checkResponse(
                service.getArticlesByStation(
                    stationId,
                    page,
                    bodyHtmlPreset,
                    reqSort.value,
                    getQueryList(*includes)
                ).execute()
            )
            ActualityList(response.data, response.included, response.links)
        } catch (e: IOException) {
            throw CruiserNetworkException("getActualitiesByStation failed. StationId=$stationId", e)
        }
    }

    //////////////////////////////////
    // BUILDER

    /**
     * Builds a [CruiserApi] with given params
     */
    @Suppress("UndocumentedPublicFunction")
    class Builder {

        /**
         * Default base URL, used unless setBaseUrl replaces it. It ends with a slash, as Retrofit
         * requires of a base URL.
         */
        private var baseUrl: String = "https://api.cruiser.example/"
        /**
         * Sent as the Accept header on every request by the interceptor from buildInterceptor.
         */
        private var accept: String =
            "application/x.example.mobileapi+json"
        /**
         * Sent only when acceptEncodingEnable is true, which it is not by default.
         */
        private var acceptEncoding: String = "gzip, deflate"
        private var acceptEncodingEnable = false
        /**
         * Timeouts in seconds, applied only to the default client; a custom client keeps its own
         * settings.
         */
        private var connectTimeoutSeconds: Long = 30
        private var readTimeoutSeconds: Long = 20
        /**
         * Required by build() unless a custom client is set. The header interceptor reads this
         * field on each request instead of copying it at build time.
         */
        private var token: String? = null
        /**
         * These three parts are combined once by CruiserUtils.getUserAgent, when the default
         * client is built. The version code stays 0 if it is never set.
         */
        private var userAgentAppName: String? = null
        private var userAgentAppVersionName: String? = null
        private var userAgentAppVersionCode = 0
        /**
         * NONE adds no logging interceptor, and so does null.
         */
        private var logLevel: Level? =
            DEFAULT_LOG_LEVEL
        private var cache: Cache? = null
        /**
         * When set, build() returns an API on this client. The headers, decompression,
         * interceptors, logging, timeouts and cache configured here are then not applied.
         */
        private var httpClient: OkHttpClient? = null
        /**
         * Application interceptors, added after the built-in header interceptor and before the
         * logger, in the order they were registered.
         */
        private val interceptors: MutableList<Interceptor> = ArrayList()
        /**
         * Network interceptors, which OkHttp runs after all application interceptors, nearer the
         * connection.
         */
        private val networkInterceptors: MutableList<Interceptor> = ArrayList()

        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun addNetworkInterceptor(interceptor: Interceptor): Builder {
            networkInterceptors.add(interceptor)
            return this
        }

        /**
         * @throws IllegalArgumentException if no token value is provided, or if no
         * baseUrl is provided
         */
        fun build(): CruiserApi {
            // The default client is built before the checks, even when a custom client will
            // replace it; in that case it is simply dropped.
            val client: OkHttpClient = buildDefaultClient()

            // baseUrl starts non-empty, so it can only become empty through setBaseUrl.
            if (baseUrl.isEmpty()) {
                throw IllegalArgumentException("BaseUrl cannot be null or empty.")
            }
            // The token is demanded only without a custom client, and a token of zero length is
            // rejected like a null one.
            if (httpClient == null && (token == null || token!!.isEmpty())) {
                throw IllegalArgumentException("Token cannot be null or empty.")
            }
            return CruiserApi(
                httpClient ?: client, baseUrl
            )
        }

        fun setAccept(accept: String): Builder {
            this.accept = accept
            return this
        }

        fun setAcceptEncoding(acceptEncoding: String): Builder {
            this.acceptEncoding = acceptEncoding
            return this
        }

        fun setAcceptEncodingEnable(acceptEncodingEnable: Boolean): Builder {
            this.acceptEncodingEnable = acceptEncodingEnable
            return this
        }

        fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun setCache(cache: Cache?): Builder {
            this.cache = cache
            return this
        }

        fun setConnectTimeoutSeconds(connectTimeoutSeconds: Long): Builder {
            this.connectTimeoutSeconds = connectTimeoutSeconds
            return this
        }

        /**
         * Will override the client and token parameters.
         */
        fun setCustomClient(client: OkHttpClient): Builder {
            httpClient = client
            return this
        }

        fun setLogLevel(level: Level): Builder {
            this.logLevel = level
            return this
        }

        fun setReadTimeoutSeconds(readTimeoutSeconds: Long): Builder {
            this.readTimeoutSeconds = readTimeoutSeconds
            return this
        }

        /**
         * Set the x-token for authorization header.
         */
        fun setToken(token: String): Builder {
            // The header interceptor reads this field on every request. A token set after build()
            // is therefore still sent by a default client built from this Builder.
            this.token = token
            return this
        }

        fun setUserAgentAppName(userAgentAppName: String): Builder {
            this.userAgentAppName = userAgentAppName
            return this
        }

        fun setUserAgentAppVersionCode(userAgentAppVersionCode: Int): Builder {
            this.userAgentAppVersionCode = userAgentAppVersionCode
            return this
        }

        fun setUserAgentAppVersionName(userAgentAppVersionName: String): Builder {
            this.userAgentAppVersionName = userAgentAppVersionName
            return this
        }

        private fun buildDefaultClient(): OkHttpClient {
            // Order matters: the header interceptor comes first, then the caller's interceptors,
            // then the logger. The logger therefore sees every header added before it. Network
            // interceptors go to OkHttp's separate network chain.
            val builder = OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(
                    buildInterceptor(
                        CruiserUtils.getUserAgent(
                            userAgentAppName, userAgentAppVersionName, userAgentAppVersionCode
                        )
                    )
                )
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            for (interceptor in networkInterceptors) {
                builder.addNetworkInterceptor(interceptor)
            }
            // Both null and NONE skip the logger; the null check also allows the cast to Level
            // below.
            if (logLevel != null && logLevel !== Level.NONE) {
                // Log the request AFTER the app has added the x-token.
                val loggingInterceptor =
                    HttpLoggingInterceptor()
                // The x-token value is masked in log output, so the token does not appear in logs.
                loggingInterceptor.redactHeader("x-token")
                loggingInterceptor.setLevel(logLevel as Level)
                builder.addInterceptor(loggingInterceptor)
            }
            if (cache != null) {
                builder.cache(cache)
            }
            return builder.build()
        }

        private fun buildInterceptor(userAgent: String): Interceptor {
            // Built once per client. accept, token, acceptEncodingEnable and acceptEncoding are
            // read from the Builder each time a request runs, while userAgent is fixed when the
            // client is built.
            return Interceptor { chain: Interceptor.Chain ->
                val request = chain.request().newBuilder()
                // addHeader appends rather than replaces, so a same-named header already on the
                // original request stays alongside the new one.
                request.addHeader("Accept", accept)
                request.addHeader("User-Agent", userAgent)
                token?.let{
                    request.addHeader("x-token", it)
                }
                // When Accept-Encoding is set by hand, OkHttp neither adds its own gzip header nor
                // decompresses the response, so a gzip or deflate body is unpacked here before it
                // reaches the converter.
                if (acceptEncodingEnable) {
                    request.addHeader(
                        "Accept-Encoding", acceptEncoding
                    )
                }
                val response = chain.proceed(request.build())
                // A response without a body is returned unchanged.
                val body = response.body ?: return@Interceptor response
                // The header value is lowercased first, so GZIP and gzip match alike, and any
                // other or absent encoding returns the response untouched. deflate is read with a
                // default Inflater, which expects the zlib-wrapped format.
                val source = when (response.header("Content-Encoding")?.lowercase()) {
                    "gzip" -> GzipSource(body.source())
                    "deflate" -> InflaterSource(body.source(), Inflater())
                    else -> return@Interceptor response
                }
                // Both headers describe the compressed bytes, so they are removed. The new body
                // keeps the original content type and has length -1 (unknown). For example, a
                // 2048-byte gzip body that expands to 10 kB would otherwise still claim
                // Content-Length 2048.
                response.newBuilder().removeHeader("Content-Encoding").removeHeader("Content-Length")
                    .body(source.buffer().asResponseBody(body.contentType(), -1L)).build()
            }
        }

        companion object {
            private val DEFAULT_LOG_LEVEL = Level.NONE
        }
    }
}
