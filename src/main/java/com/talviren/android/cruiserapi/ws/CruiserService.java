/*
 * Declares the HTTP GET endpoints of a REST API as a Retrofit interface. Retrofit builds the
 * implementation, and each method returns a Call that sends nothing until the caller executes or
 * enqueues it. Relative paths resolve against the base URL of the Retrofit instance, while
 * callLink takes a whole link through @Url. Query names come from the nested Param, Filter, Page
 * and CreatedTime constants. Values come from the request helpers: ReqInclude lists, QueryFields
 * or ReqOperator maps, QueryDate timestamps, and ReqSort and ReqModel strings.
 */
package com.talviren.android.cruiserapi.ws;

import com.talviren.android.cruiserapi.model.result.CruiserPathResponseList;
import com.talviren.android.cruiserapi.model.result.CruiserResponseItem;
import com.talviren.android.cruiserapi.model.result.CruiserResponseList;
import com.talviren.android.cruiserapi.ws.request.QueryDate;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CruiserService {

    /**
     * A null options list leaves include out of the request. A list adds one include parameter per
     * element, for example include=a&include=b, and the same rule holds for every List parameter
     * below.
     */
    @GET("stations/")
    Call<CruiserResponseList> getAllStations(@Query(Param.INCLUDE) List<String> options);

    /**
     * Retrofit URL-encodes stationId into the path segment and throws IllegalArgumentException if
     * it is null, whereas a null query argument is simply dropped.
     */
    @GET("stations/{stationId}")
    Call<CruiserResponseItem> getStation(@Path("stationId") String stationId, @Query(Param.INCLUDE) List<String> options);

    /**
     * The three home endpoints share one shape. The station id, page[limit], preset and include
     * are all sent as query parameters rather than in the path.
     */
    @GET("bleu/expert")
    Call<CruiserResponseList> getBleuHomeExperts(@Query("stationId") String stationId, @Query(Page.LIMIT) Integer limit, @Query(Param.PRESET) String preset, @Query(Param.INCLUDE) List<String> options);

    @GET("bleu/home")
    Call<CruiserResponseList> getBleuHomeLive(@Query("stationId") String stationId, @Query(Page.LIMIT) Integer limit, @Query(Param.PRESET) String preset, @Query(Param.INCLUDE) List<String> options);

    @GET("bleu/locale")
    Call<CruiserResponseList> getBleuHomeLocal(@Query("stationId") String stationId, @Query(Page.LIMIT) Integer limit, @Query(Param.PRESET) String preset, @Query(Param.INCLUDE) List<String> options);

    @GET("stations/{stationId}/all")
    Call<CruiserResponseList> getNewsByStation(@Path("stationId") String stationId,
                                               @Query(Param.MODELS) String models,
                                               @Query(Param.SORT) String sort,
                                               @Query(Page.LIMIT) Integer limit,
                                               @Query(CreatedTime.LOWER_THAN) Long nextTime,
                                               @QueryMap Map<String, String> options,
                                               @Query(Param.INCLUDE) List<String> include);

    @GET("shows/{showId}")
    Call<CruiserResponseItem> getShow(@Path("showId") String showId, @Query(Param.PRESET) String preset, @QueryMap Map<String, String> includeFields, @Query(Param.INCLUDE) List<String> options);

    @GET("shows/{showId}/diffusions")
    Call<CruiserResponseList> getDiffusionsByShow(@Path("showId") String showId, @Query(Page.LIMIT) Integer limit, @Query(Page.OFFSET) Integer offset, @Query(Param.INCLUDE) List<String> options);

    /**
     * Same path as the overload above. It adds the manifestations-exists filter, sent as true or
     * false or left out when null, and a fields map.
     */
    @GET("shows/{showId}/diffusions")
    Call<CruiserResponseList> getDiffusionsByShow(@Path("showId") String showId,
                                                  @Query(Page.LIMIT) Integer limit,
                                                  @Query(Page.OFFSET) Integer offset,
                                                  @Query(Filter.HAS_MANIFESTATION) Boolean hasManifestation,
                                                  @QueryMap Map<String, String> fields,
                                                  @Query(Param.INCLUDE) List<String> options);

    /******************************************************************************************
     ********************************* STATION, SHOW, STEP RELATED ****************************
     ******************************************************************************************/
    @GET("stations/{stationId}/shows")
    Call<CruiserResponseList> getShowsByStation(@Path("stationId") String stationId, @Query(Page.LIMIT) Integer limit, @Query(Page.OFFSET) Integer offset, @Query(Param.INCLUDE) List<String> options);

    /**
     * This overload adds a filter[id] list, repeated once per show id.
     */
    @GET("stations/{stationId}/shows")
    Call<CruiserResponseList> getShowsByStation(@Path("stationId") String stationId, @Query(Filter.ID) List<String> showId, @Query(Page.LIMIT) Integer limit, @Query(Page.OFFSET) Integer offset, @Query(Param.INCLUDE) List<String> options);

    /**
     * Both QueryDate bounds are sent through their toString as minute-precision UTC text in the
     * yyyy-MM-dd'T'HH:mm pattern. depths repeats filter[depth] once per value, so [1, 2] gives
     * filter[depth]=1&filter[depth]=2.
     */
    @GET("stations/{stationId}/steps")
    Call<CruiserResponseList> getStepsByStation(@Path("stationId") String stationId,
                                                @Query(Filter.START_TIME) QueryDate filterStartTime,
                                                @Query(Filter.END_TIME) QueryDate filterEndTime,
                                                @Query(Param.SORT) String sort,
                                                @Query(Filter.DEPTH) List<Integer> depths,
                                                @Query(Page.LIMIT) Integer limit,
                                                @Query(Page.OFFSET) Integer offset,
                                                @QueryMap Map<String, String> fields,
                                                @Query(Param.INCLUDE) List<String> options);

    /**
     * Station-scoped variant of the show-filtered diffusion list; the overload at diffusions
     * further down takes the same filters without the station path.
     */
    @GET("stations/{stationId}/diffusions")
    Call<CruiserResponseList> getDiffusionsByShows(@Path("stationId") String stationId,
                                                   @Query(Filter.SHOW) List<String> showIds,
                                                   @Query(Page.LIMIT) Integer limit,
                                                   @Query(Page.OFFSET) Integer offset,
                                                   @Query(Filter.HAS_MANIFESTATION) Boolean hasManifestation,
                                                   @QueryMap Map<String, String> fields,
                                                   @Query(Param.INCLUDE) List<String> options);

    /**
     * Takes the show filter as one filter[show][file] string instead of a repeated filter[show]
     * list.
     */
    @GET("diffusions")
    Call<CruiserResponseList> getDiffusionsByShowIdsFile(@Query(Filter.SHOW_FILE) String showFile,
                                                   @Query(Page.LIMIT) Integer limit,
                                                   @Query(Page.OFFSET) Integer offset,
                                                   @Query(Filter.HAS_MANIFESTATION) Boolean hasManifestation,
                                                   @QueryMap Map<String, String> fields,
                                                   @Query(Param.INCLUDE) List<String> options);

    @GET("diffusions")
    Call<CruiserResponseList> getDiffusionsByShows(@Query(Filter.SHOW) List<String> showIds,
                                                   @Query(Page.LIMIT) Integer limit,
                                                   @Query(Page.OFFSET) Integer offset,
                                                   @Query(Filter.HAS_MANIFESTATION) Boolean hasManifestation,
                                                   @QueryMap Map<String, String> fields,
                                                   @Query(Param.INCLUDE) List<String> options);

    /**
     * The search term goes out under q here, while both search methods below send theirs under
     * value.
     */
    @GET("stations/{stationId}/shows/search")
    Call<CruiserResponseList> getShowsBySearchKey(@Path("stationId") String stationId, @Query(Param.SEARCH_KEY) String searchKey, @Query(Page.LIMIT) Integer limit);

    @GET("shows")
    Call<CruiserResponseList> getShowsByIds(@Query(Filter.ID) List<String> ids,
                                      @QueryMap Map<String, String> fields,
                                      @Query(Param.INCLUDE) List<String> options);

    @GET("inter/pad")
    Call<CruiserResponseList> getFranceInterPAD(@Query(Param.INCLUDE) List<String> options);

    /**
     * stationIds repeats filter[station] once per id, and a null list leaves the filter out.
     */
    @GET("steps/live")
    Call<CruiserResponseList> getStepsLive(@Query(Filter.STATION) List<String> stationIds, @Query(Param.INCLUDE) List<String> options);

    /******************************************************************************************
     ********************************* DIFFUSION RELATED *************************************
     ******************************************************************************************/
    @GET("diffusions/{diffusionId}")
    Call<CruiserResponseItem> getDiffusion(@Path("diffusionId") String diffusionId, @Query(Param.PRESET) String preset, @Query(Param.INCLUDE) List<String> options);

    /**
     * direction takes a ReqDirection value. PAST sends direction=past, while FUTURE carries null,
     * so the parameter is omitted.
     */
    @GET("stations/{stationId}/steps-from-datetime")
    Call<CruiserResponseList> getStepsFromDateTime(@Path("stationId") String stationId,
                                                   @Query(Param.DATE_TIME) QueryDate dateTime,
                                                   @Query(Param.DIRECTION) String direction,
                                                   @Query(Filter.DEPTH) List<Integer> depths,
                                                   @Query(Page.LIMIT) Integer limit,
                                                   @Query(Page.OFFSET) Integer offset,
                                                   @Query(Param.INCLUDE) List<String> options);

    /**
     * dateTime is sent as QueryDate text under date-time, together with repeated filter[station]
     * ids and a fields map that must be non-null.
     */
    @GET("steps/now-past-and-future")
    Call<CruiserResponseList> getStepsNowPastAndFuture(@Query(Param.DATE_TIME) QueryDate dateTime,
                                                       @Query(Filter.STATION) List<String> stationIds,
                                                       @QueryMap Map<String, String> fields,
                                                       @Query(Param.INCLUDE) List<String> options);

    @GET("steps/{stepId}")
    Call<CruiserResponseItem> getStep(@Path("stepId") String stepId, @Query(Param.INCLUDE) List<String> options);

    /******************************************************************************************
     ********************************* ARTICLE RELATED ****************************************
     ******************************************************************************************/
    @GET("articles/{articleId}")
    Call<CruiserResponseItem> getArticle(@Path("articleId") String articleId, @Query(Param.PRESET) String preset, @Query(Param.INCLUDE) List<String> options);

    /**
     * Both ids are encoded into the nested path, and a null for either makes Retrofit throw.
     */
    @GET("stations/{stationId}/articles/{articleId}")
    Call<CruiserResponseItem> getArticleByStation(@Path("stationId") String stationId, @Path("articleId") String articleId, @Query(Param.PRESET) String preset, @Query(Param.INCLUDE) List<String> options);

    /******************************************************************************************
     ********************************* HIGHLIGHT RELATED **************************************
     ******************************************************************************************/
    @GET("highlights/{highlightId}")
    Call<CruiserResponseItem> getHighlight(@Path("highlightId") String highlightId, @Query(Param.INCLUDE) List<String> options);

    /******************************************************************************************
     ********************************* SEARCH RELATED *****************************************
     ******************************************************************************************/

    @GET("stations/search")
    Call<CruiserResponseList> search(@Query("value") String value, @Query(Page.LIMIT) Integer limit, @QueryMap Map<String, String> params, @Query(Param.INCLUDE) List<String> options);

    /**
     * Overload scoped to one station; it pages with page[offset], whereas the global search above
     * caps results with page[limit].
     */
    @GET("stations/{stationId}/search")
    Call<CruiserResponseList> search(@Path("stationId") String stationId, @Query("value") String value, @Query(Page.OFFSET) Integer offset, @QueryMap Map<String, String> params, @Query(Param.INCLUDE) List<String> options);

    /******************************************************************************************
     ********************************* MANIFESTATION RELATED **********************************
     ******************************************************************************************/
    @GET("manifestations/{manifestationId}")
    Call<CruiserResponseItem> getManifestation(@Path("manifestationId") String manifestationId, @Query(Param.INCLUDE) List<String> options);

    /******************************************************************************************
     ********************************* PATH RELATED **********************************
     ******************************************************************************************/
    @GET("path")
    Call<CruiserPathResponseList> getPathsByUrl(@Query("value") String path);

    /******************************************************************************************
     ********************************* LINK RELATED **********************************
     ******************************************************************************************/
    @GET
    Call<CruiserResponseList> callLink(@Url String url);

    /******************************************************************************************
     ********************************* CONSTANT ***********************************************
     ******************************************************************************************/
    class Param {
        /**
         * These constants, like those in the classes below, are package-private fields, so only
         * code in this package can name them. Classes nested in an interface are implicitly public
         * and static.
         */
        static final String PRESET = "preset";
        static final String SORT = "sort";
        /**
         * The search key is sent as the single letter q.
         */
        static final String SEARCH_KEY = "q";
        static final String MODELS = "models";
        static final String INCLUDE = "include";
        static final String DIRECTION = "direction";
        static final String DATE_TIME = "date-time";
    }

    /**
     * Filter names use bracket syntax, filter[name], with deeper keys such as filter[show][file].
     */
    class Filter {
        static final String ID = "filter[id]";
        static final String START_TIME = "filter[start-time]";
        static final String END_TIME = "filter[end-time]";
        static final String SHOW = "filter[show]";
        static final String SHOW_FILE = "filter[show][file]";
        static final String STATION = "filter[station]";
        static final String DEPTH = "filter[depth]";
        /**
         * Paired with Boolean arguments, which Retrofit writes as true or false through toString.
         */
        static final String HAS_MANIFESTATION = "filter[manifestations][exists]";
    }

    /**
     * Paging keys are always bound to Integer arguments, so a null argument drops the key from the
     * request.
     */
    class Page {
        static final String OFFSET = "page[offset]";
        static final String LIMIT = "page[limit]";
    }

    /**
     * Key for the createdTime bound that getNewsByStation fills from a Long.
     */
    class CreatedTime {
        static final String LOWER_THAN = "createdTime[lt]";
    }
}
