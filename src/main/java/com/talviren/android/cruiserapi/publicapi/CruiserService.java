/*
 * Declares the Retrofit HTTP endpoints used to read Cruiser content such as stations, shows,
 * diffusions, steps, articles, searches and paths, with each path resolved against the base URL of
 * the Retrofit instance that creates the service. Most query keys come from the constant classes
 * Filter, Page, Param, Manifestation and Uuid, so a key is renamed there and not here. Methods
 * returning Call must be run by the caller with execute or enqueue. Methods ending in a
 * Continuation and returning Object are Kotlin suspend functions seen from Java, which Retrofit
 * recognises by that last parameter. Bodies are parsed into CruiserResponseList for collections,
 * CruiserResponseItem for single resources, and CruiserPathResponseList for path lookups.
 */
package com.talviren.android.cruiserapi.publicapi;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.talviren.android.cruiserapi.common.request.QueryDate;
import com.talviren.android.cruiserapi.publicapi.model.request.LatestDiffusionsByShowsRequest;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserPathResponseList;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserResponseItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserResponseList;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.Call;

/**
 * The interface that describes the Cruiser Public API.
 */
public interface CruiserService {

    @GET
    Call<CruiserResponseList> callLink(@Url String link);

    /**
     * The primitive int and boolean parameters are always sent, for example page[limit]=0 and
     * event=false, while a null String or list is left out. Each element of includes becomes its
     * own include= parameter.
     */
    @GET("bleu/home")
    Call<CruiserResponseList> getBleuHomeLive(
        @Query("stationId") String station,
        @Query(Page.LIMIT) int limit,
        @Query(Param.PRESET) String preset,
        @Query(Param.EVENT) boolean event,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("bleu/expert")
    Call<CruiserResponseList> getBleuHomeExperts(
        @Query("stationId") String station,
        @Query(Page.LIMIT) int limit,
        @Query(Param.PRESET) String preset,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("bleu/locale")
    Call<CruiserResponseList> getBleuHomeLocal(
        @Query("stationId") String station,
        @Query(Page.LIMIT) int limit,
        @Query(Param.PRESET) String preset,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("bleu/shows/local/{stationId}")
    Call<CruiserResponseList> getBleuShowsLocal(
        @Path("stationId") String station,
        @Query(Param.SORT) String sort,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * Calls the same bleu/articles path as getArticlesByRegion with different keys. Every entry of
     * the date map is appended as its own query parameter, and Retrofit rejects a null map, so
     * pass an empty map when there is no date filter.
     */
    @GET("bleu/articles")
    Call<CruiserResponseList> getArticlesByLocale(
        @Query(Param.MANUAL_UPDATE_LTE) long manualUpdateLte,
        @Query(Param.SORT) String sort,
        @QueryMap Map<String, String> date,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("stations/{stationId}/articles")
    Call<CruiserResponseList> getArticlesByStation(
        @Path("stationId") String station,
        @Query(Page.LIMIT) int limit,
        @Query(Param.PRESET) String preset,
        @Query(Param.SORT) String sort,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * tagIdsNames fills the first path segment and is percent-encoded, so a slash inside it is
     * encoded and does not start a new segment. anyRelation carries filterType.
     */
    @GET("{radioName}/articles")
    Call<CruiserResponseList> getArticlesByTagId(
        @Path("radioName") String tagIdsNames,
        @Query("anyRelation") String filterType,
        @Query(Param.MANUAL_UPDATE_LTE) long manualUpdateLte,
        @Query(Param.SORT) String sort,
        @Query(Page.LIMIT) int limit,
        @QueryMap Map<String, String> date,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("articles/{articleId}")
    Call<CruiserResponseItem> getArticle(
        @Path("articleId") String articleId,
        @Query(Param.PRESET) String preset,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("stations/{stationId}/articles/{articleId}")
    Call<CruiserResponseItem> getArticleByStation(
        @Path("stationId") String station,
        @Path("articleId") String articleId,
        @Query(Param.PRESET) String preset,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * listed is a primitive boolean, so listed=false is sent when the flag is off rather than the
     * key being omitted.
     */
    @GET("bleu/articles")
    Call<CruiserResponseList> getArticlesByRegion(
        @Query(Param.GEOPOINT_REGION) String region,
        @Query(Param.MANUAL_UPDATE_LTE) long manualUpdateLte,
        @Query(Param.SORT) String sort,
        @Query(Param.LISTED) boolean listed,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * Unlike the other endpoints, limit is a String here, so a null value drops page[limit]
     * entirely. The anyRelation key carries the region.
     */
    @GET("bleu/articlesAndDiffusion")
    Call<CruiserResponseList> getBleuArticlesAndDiffusions(
        @Query(Param.MANUAL_UPDATE_LTE) long manualUpdateLte,
        @Query(Param.SORT) String sort,
        @Query(Page.LIMIT) String limit,
        @QueryMap Map<String, String> date,
        @Query("anyRelation") String region,
        @Query(Param.PRESET) String preset,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * Shares the stations/{stationId}/all path with getNewsByStation and the endpoints that fix
     * models in their URL, but sends no models key, only uuid.
     */
    @GET("stations/{stationId}/all")
    Call<CruiserResponseList> getDataByUuid(
        @Path("stationId") String stationId,
        @Query(Param.UUID) String uuid
    );

    @GET("tracks/{trackId}")
    Call<CruiserResponseItem> getTrack(@Path("trackId") String trackId);

    /**
     * Uses the same path as getStepsByStation, minus sort and paging. Each QueryDate is turned
     * into text by the Retrofit string converter, which defaults to toString(). Each depth value
     * repeats filter[depth].
     */
    @GET("stations/{stationId}/steps")
    Call<CruiserResponseList> getTracks(
        @Path("stationId") String stationId,
        @Query(Filter.START_TIME) QueryDate from,
        @Query(Filter.END_TIME) QueryDate to,
        @Query(Filter.DEPTH) List<Integer> depth,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("steps/live")
    Call<CruiserResponseList> getStepsLive(
        @Query(Filter.STATION) List<String> stationIds,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * dateTime is sent under date-time, and every entry of dateRange is also appended. A key
     * present in both places is therefore sent twice.
     */
    @GET("steps/now-past-and-future")
    Call<CruiserResponseList> getStepsNowPastAndFuture(
        @Query(Param.DATE_TIME) QueryDate dateTime,
        @Query(Filter.STATION) List<String> stationIds,
        @QueryMap Map<String, String> dateRange,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("steps/{stepId}")
    Call<CruiserResponseItem> getStep(
        @Path("stepId") String stepId,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * limit and offset are boxed, so null omits page[limit] or page[offset] and lets the server
     * choose.
     */
    @GET("stations/{stationId}/steps")
    Call<CruiserResponseList> getStepsByStation(
        @Path("stationId") String stationId,
        @Query(Filter.START_TIME) QueryDate from,
        @Query(Filter.END_TIME) QueryDate to,
        @Query(Param.SORT) String sort,
        @Query(Filter.DEPTH) List<Integer> depth,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @QueryMap Map<String, String> dateRange,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * The date-time and direction keys are written literally here, and they match Param.DATE_TIME
     * and Param.DIRECTION.
     */
    @GET("stations/{stationId}/steps-from-datetime")
    Call<CruiserResponseList> getStepsFromDateTime(
        @Path("stationId") String stationId,
        @Query("date-time") QueryDate dateTime,
        @Query("direction") String direction,
        @Query(Filter.DEPTH) List<Integer> depth,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("highlights/{highlightId}")
    Call<CruiserResponseItem> getHighlight(
        @Path("highlightId") String highlightId,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * Several methods share stations/{stationId}/shows and differ only in the keys they send: ids
     * for getShowsByStationAndShowIds, filter[type] for the native podcast and series lookups, and
     * a suspend variant without filter[manifestations][exists].
     */
    @GET("stations/{stationId}/shows")
    Call<CruiserResponseList> getShowsByStation(
        @Path("stationId") String stationId,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @Query(Filter.HAS_MANIFESTATION) boolean hasManifestations,
        @Query(Param.SORT) String sort,
        @Query(Filter.SINCE) QueryDate since,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("stations/{stationId}/shows")
    Call<CruiserResponseList> getShowsByStationAndShowIds(
        @Path("stationId") String stationId,
        @Query(Filter.ID) List<String> showIds,
        @Query(Page.LIMIT) int limit,
        @Query(Page.OFFSET) int offset,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("stations/{stationId}/shows/search")
    Call<CruiserResponseList> getShowsBySearchKey(
        @Path("stationId") String stationId,
        @Query(Param.SEARCH_KEY) String searchKey,
        @Query(Page.LIMIT) int limit
    );

    @GET("shows/{showId}")
    Call<CruiserResponseItem> getShow(
        @Path("showId") String showId, @Query(Param.PRESET) String preset,
        @QueryMap Map<String, String> queryMap,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("shows")
    Call<CruiserResponseList> getShowsByIds(
        @Query(Filter.ID) List<String> showIds,
        @QueryMap Map<String, String> includeModel,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * A shorter overload of getShowsByIds that sends only the repeated filter[id] values, with no
     * include or extra map entries.
     */
    @GET("shows")
    Call<CruiserResponseList> getShowsByIds(@Query(Filter.ID) List<String> showIds);

    @GET("shows/{showId}/diffusions")
    Call<CruiserResponseList> getDiffusionsByShow(
        @Path("showId") String showId,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @Query(Param.SORT) String sort,
        @Query(Filter.HAS_MANIFESTATION) Boolean hasManifestation,
        @QueryMap Map<String, String> queryMap,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * A shorter overload of getDiffusionsByShow that leaves out sort,
     * filter[manifestations][exists] and the extra map.
     */
    @GET("shows/{showId}/diffusions")
    Call<CruiserResponseList> getDiffusionsByShow(@Path("showId") String showId, @Query(Page.LIMIT) Integer limit, @Query(Page.OFFSET) Integer offset,
                                                @Query(Param.INCLUDE) List<String> includes);

    /**
     * Java chooses between the two getDiffusionsByShows overloads by the first argument: a String
     * station id picks this station-scoped path, and a List picks the global diffusions path. Here
     * hasManifestation is a Boolean, so null omits it, while the global overload always sends a
     * true or false value.
     */
    @GET("stations/{stationId}/diffusions")
    Call<CruiserResponseList> getDiffusionsByShows(
        @Path("stationId") String stationId,
        @Query(Filter.SHOW) List<String> showIds,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @Query(Filter.HAS_MANIFESTATION) Boolean hasManifestation,
        @QueryMap Map<String, String> queryMap,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("diffusions")
    Call<CruiserResponseList> getDiffusionsByShows(
        @Query(Filter.SHOW) List<String> showIds,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @Query(Filter.HAS_MANIFESTATION) boolean hasManifestation,
        @QueryMap Map<String, String> queryMap,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * Sends one showFile string under filter[show][file] instead of repeating filter[show] for
     * each show id.
     */
    @GET("diffusions")
    Call<CruiserResponseList> getDiffusionsByShowIdsFile(
        @Query(Filter.SHOW_FILE) String showFile,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @Query(Filter.HAS_MANIFESTATION) boolean hasManifestation,
        @QueryMap Map<String, String> queryMap,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * The fixed models=diffusion stays in the path, and the dynamic keys are appended after it.
     * This /all endpoint uses the unprefixed Manifestation keys instead of the filter[] ones, plus
     * uuid[neq] to leave out the diffusion whose uuid is neqUuid.
     */
    @GET("stations/{stationId}/all?models=diffusion")
    Call<CruiserResponseList> getDiffusionsByShowExcludingDiffusionId(
        @Path("stationId") String station,
        @Query(Param.SHOW) String showUuid,
        @Query(Page.LIMIT) int limit,
        @Query(Uuid.NEQ) String neqUuid,
        @Query(Manifestation.HAS_MANIFESTATION) Boolean hasManifestation,
        @Query(Manifestation.HAS_STREAMABLE) Boolean hasStreamable,
        @Query(Param.SORT) String sort,
        @Query(Param.PRESET) String preset,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("diffusions/{diffusionId}")
    Call<CruiserResponseItem> getDiffusion(
        @Path("diffusionId") String diffusionId,
        @Query(Param.PRESET) String preset,
        @Query(Param.INCLUDE) List<String> includes
    );

    @GET("diffusions")
    Call<CruiserResponseList> getDiffusionsByIds(
        @Query(Filter.ID) List<String> diffusionId,
        @QueryMap Map<String, String> models,
        @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * The two manifestation flags are primitive, so they are always sent. manuallyUpdatedTimeLte
     * is a Long, so null omits manuallyUpdatedTime[lte].
     */
    @GET("stations/{stationId}/all?models=diffusion")
    Call<CruiserResponseList> getReplayDiffusions(
            @Path("stationId") String stationId,
            @Query(Param.THEMES) String category,
            @Query(Page.LIMIT) int limit,
            @Query(Manifestation.HAS_MANIFESTATION) boolean hasManifestation,
            @Query(Manifestation.HAS_STREAMABLE) boolean hasStreamable,
            @Query(Param.PRESET) String preset,
            @Query(Param.INCLUDE) List<String> includes,
            @Query(Param.MANUALLY_UPDATED_TIME_LTE) Long manuallyUpdatedTimeLte
    );

    /**
     * createdTime[lt] is spelled literally and, as a primitive long, is always sent. The models
     * parameter selects the content types, because this path has no fixed models query.
     */
    @GET("stations/{stationId}/all")
    Call<CruiserResponseList> getNewsByStation(
            @Path("stationId") String stationId,
            @Query(Param.MODELS) String models,
            @Query(Param.SORT) String sort,
            @Query(Page.LIMIT) Integer limit,
            @Query("createdTime[lt]") long createdTimeLt,
            @QueryMap Map<String, String> dates,
            @Query(Param.INCLUDE) List<String> includes
    );

    @GET("stations/{stationId}/all?models=article,diffusion")
    Call<CruiserResponseList> getAllHighlights(
            @Path("stationId") String stationId,
            @Query(Param.TAGS) String themes,
            @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * Because the result is wrapped in Response, a non-2xx status comes back as a Response
     * carrying an error body instead of being thrown, while network failures still throw. This
     * matrix endpoint takes the plain limit key, not page[limit], and a fixed singular
     * model=diffusion.
     */
    @GET("matrix/topMediaPlay?model=diffusion")
    Object getTopPlayedDiffusions(
            @Query(Param.STATION) String station,
            @Query(Param.LIMIT) int limit,
            @Query(Param.FROM) long from,
            @Query(Param.TO) long to,
            @Query(Param.INCLUDE) List<String> includes,
            Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );

    @GET("events/{eventId}")
    Call<CruiserResponseItem> getEvent(
            @Path("eventId") String eventId,
            @Query(Param.PRESET) String preset,
            @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * The trailing slash in stations/ is kept in the request URL.
     */
    @GET("stations/")
    Call<CruiserResponseList> getAllStations(@Query(Param.INCLUDE) List<String> includes);

    @GET("stations/{stationId}")
    Call<CruiserResponseItem> getStation(
            @Path("stationId") String stationId,
            @Query(Param.INCLUDE) List<String> includes
    );

    @GET("stations/{stationId}/podcasts")
    Call<CruiserResponseList> getPodcastsByStation(
            @Path("stationId") String stationId,
            @Query(Page.LIMIT) int limit,
            @Query(Page.OFFSET) int offset,
            @Query(Param.INCLUDE) List<String> includes
    );


    @GET("stations/{stationId}/search")
    Call<CruiserResponseList> search(
            @Path("stationId") String stationId,
            @Query(Param.VALUE) String search,
            @Query(Page.OFFSET) int offset,
            @QueryMap Map<String, String> dateRange,
            @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * searchShows and searchShowsAndDiffusions call the same stations/search path. The second one
     * also sends page[limitDiff] to cap diffusion results alongside page[limitShow].
     */
    @GET("stations/search")
    Call<CruiserResponseList> searchShows(
            @Query(Param.VALUE) String search,
            @Query(Page.SHOWS_LIMIT) int showLimit,
            @QueryMap Map<String, String> dateRange,
            @Query(Param.INCLUDE) List<String> includes
    );

    @GET("stations/search")
    Call<CruiserResponseList> searchShowsAndDiffusions(
            @Query(Param.VALUE) String search,
            @Query(Page.SHOWS_LIMIT) int showLimit,
            @Query(Page.DIFFUSIONS_LIMIT) int diffusionLimit,
            @QueryMap Map<String, String> dateRange,
            @Query(Param.INCLUDE) List<String> includes
    );

    @GET("inter/pad")
    Call<CruiserResponseList> getFranceInterPAD(@Query(Param.INCLUDE) List<String> includes);

    @GET("matrix/concepts/{appName}")
    Call<CruiserResponseList> getRecommendedShows(
            @Path("appName") String appName,
            @Query(Param.ELEMENT_ID) String elementIds,
            @Query(Param.DEVICE_ID) String deviceId
    );

    @GET("taxonomies/{uuid}")
    Call<CruiserResponseItem> getTaxonomies(@Path("uuid") String uuid);

    /**
     * The url to look up is sent as the value query parameter and percent-encoded by Retrofit. The
     * body is parsed into CruiserPathResponseList, not the generic list type.
     */
    @GET("path")
    Call<CruiserPathResponseList> getPathsByUrl(@Query(Param.VALUE) String url);

    @GET("manifestations/{manifestationId}")
    Call<CruiserResponseItem> getManifestation(
            @Path("manifestationId") String manifestationId,
            @Query(Param.INCLUDE) List<String> includes
    );

    /**
     * Sends only filter[type] on the shows path; the caller supplies the type string.
     */
    @GET("stations/{stationId}/shows")
    Object getNativePodcastsByStation(
            @Path("stationId") String stationId,
            @Query(Filter.TYPE) String podcastType,
            Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );

    @GET("stations/{stationId}/shows")
    Object getSeriesByShowId(
            @Path("stationId") String stationId,
            @Query(Page.LIMIT) Integer limit,
            @Query(Page.OFFSET) Integer offset,
            @Query(Param.SORT) String sort,
            @Query(Param.INCLUDE) List<String> includes,
            @Query(Filter.TYPE) String type,
            @Query(Filter.SHOW) String uuid,
            Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );

    @GET("stations/{stationId}/shows")
    Object getShowsByStationSuspend(
            @Path("stationId") String stationId,
            @Query(Page.LIMIT) int limit,
            @Query(Page.OFFSET) int offset,
            @Query(Param.SORT) String sort,
            @Query(Filter.SINCE) QueryDate since,
            @Query(Param.INCLUDE) List<String> includes,
            Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );

    // SUSPENDS

    @Headers("Content-Type: application/json")
    @POST("latestDiffusions")
    Object getLatestDiffusionsByShowsSuspend(@Body LatestDiffusionsByShowsRequest latestDiffusionsByShowsRequest, Continuation<? super retrofit2.Response<CruiserResponseList>> continuation);

    /**
     * Asks the latestDiffusions path with GET and query keys, where the POST variant above sends a
     * JSON body. filter[startTime][gt] is built from a QueryDate through the string converter.
     */
    @GET("latestDiffusions")
    Object getLatestDiffusionsByShowsWithGetMethodSuspend(
        @Query(Filter.SHOW) List<String> showIds,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @Query(Filter.HAS_MANIFESTATION) boolean hasManifestation,
        @Query(Filter.START_TIME_GREATER_THAN) QueryDate startTime,
        @QueryMap Map<String, String> queryMap,
        @Query(Param.INCLUDE) List<String> includes,
        Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );

    /**
     * greaterThanStartDate is a primitive long, so filter[startTime][gt] is always sent, and a 0
     * is sent as 0. The entries of the dates map are appended beside it.
     */
    @GET("shows/{showId}/diffusions")
    Object getDiffusionsByShowAfterDateSuspend(
        @Path("showId") String showId,
        @Query(Page.LIMIT) Integer limit,
        @Query(Param.SORT) String sort,
        @Query(Filter.HAS_MANIFESTATION) Boolean hasManifestation,
        @QueryMap Map<String, String> dates,
        @Query(Filter.START_TIME_GREATER_THAN) long greaterThanStartDate,
        @Query(Param.INCLUDE) List<String> includes,
        Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );

    @GET("shows/{showId}/diffusions")
    Object getDiffusionsByShowSuspend(
        @Path("showId") String showId,
        @Query(Page.LIMIT) Integer limit,
        @Query(Page.OFFSET) Integer offset,
        @Query(Param.SORT) String sort,
        @Query(Filter.HAS_MANIFESTATION) Boolean hasManifestation,
        @QueryMap Map<String, String> queryMap,
        @Query(Param.INCLUDE) List<String> includes,
        Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );

    @GET("shows/{showId}/diffusions/search")
    Object getDiffusionsBySearchKey(
        @Path("showId") String showId,
        @Query(Param.VALUE) String query,
        @Query(Page.LIMIT) int limit,
        @Query(Page.OFFSET) int offset,
        @QueryMap Map<String, String> queryMap,
        @Query(Param.INCLUDE) List<String> includes,
        Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );

    /**
     * The suspend counterpart of getDiffusionsByIds: same keys, but it returns a Response instead
     * of a Call.
     */
    @GET("diffusions")
    Object getDiffusionsByIdsSuspend(
        @Query(Filter.ID) List<String> diffusionIds,
        @QueryMap Map<String, String> models,
        @Query(Param.INCLUDE) List<String> includes,
        Continuation<? super retrofit2.Response<CruiserResponseList>> continuation
    );
}
