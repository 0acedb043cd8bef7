package com.talviren.android.cruiserapi.ws;

import com.talviren.android.cruiserapi.model.Actuality;
import com.talviren.android.cruiserapi.model.Article;
import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.Highlight;
import com.talviren.android.cruiserapi.model.Path;
import com.talviren.android.cruiserapi.model.ResultItem;
import com.talviren.android.cruiserapi.model.Show;
import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Step;
import com.talviren.android.cruiserapi.model.result.CruiserArticle;
import com.talviren.android.cruiserapi.model.result.CruiserDiffusion;
import com.talviren.android.cruiserapi.model.result.CruiserHighlight;
import com.talviren.android.cruiserapi.model.result.CruiserPathResponseList;
import com.talviren.android.cruiserapi.model.result.CruiserResponseItem;
import com.talviren.android.cruiserapi.model.result.CruiserResponseList;
import com.talviren.android.cruiserapi.model.result.CruiserShow;
import com.talviren.android.cruiserapi.model.result.CruiserStation;
import com.talviren.android.cruiserapi.model.result.CruiserStep;
import com.talviren.android.cruiserapi.model.result.list.AbstractResultList;
import com.talviren.android.cruiserapi.model.result.list.ActualityList;
import com.talviren.android.cruiserapi.model.result.list.DiffusionList;
import com.talviren.android.cruiserapi.model.result.list.ResultItemList;
import com.talviren.android.cruiserapi.model.result.list.ShowList;
import com.talviren.android.cruiserapi.model.result.list.StationList;
import com.talviren.android.cruiserapi.model.result.list.StepList;
import com.talviren.android.cruiserapi.ws.exception.CruiserDataException;
import com.talviren.android.cruiserapi.ws.exception.CruiserException;
import com.talviren.android.cruiserapi.ws.exception.CruiserNetworkException;
import com.talviren.android.cruiserapi.ws.request.QueryDate;
import com.talviren.android.cruiserapi.ws.request.QueryFields;
import com.talviren.android.cruiserapi.ws.request.ReqDirection;
import com.talviren.android.cruiserapi.ws.request.ReqInclude;
import com.talviren.android.cruiserapi.ws.request.ReqModel;
import com.talviren.android.cruiserapi.ws.request.ReqOperator;
import com.talviren.android.cruiserapi.ws.request.ReqSort;
import com.talviren.android.cruiserapi.ws.request.ReqStation;
import com.talviren.android.cruiserapi.ws.utils.LinksUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.GzipSource;
import okio.InflaterSource;
import okio.Okio;
import okio.Source;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RF API to retrieve metadata on Radio France stations
 */
public class CruiserApi {

    private final CruiserService service;

    /**
     * Constructor, it is private to use the API you have to call {@link CruiserApi.Builder}
     *
     * @param client  The {@link OkHttpClient} used to call API
     * @param baseUrl The API service base URL use by api specified by {@link #service}
     */
    private CruiserApi(final OkHttpClient client, final String baseUrl) {
        // Every call goes through this single Retrofit service. Gson converts the bodies, so the
        // response models are whatever that converter yields from the JSON.
        this.service = new retrofit2.Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build().create(CruiserService.class);
    }

    /**
     * Return the specific station
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Station} item
     * @return Unique {@link Station}
     * @throws CruiserException for any error during request or data parsing
     */
    public Station getStation(final ReqStation station, final ReqInclude... includes) throws CruiserException {
        try {
            // station must be non-null: its id is read directly, and a null station throws a
            // NullPointerException that is not wrapped.
            final Response<CruiserResponseItem> response = service.getStation(station.id, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return CruiserStation.buildFromResponse(response.body());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getStation failed. StationId=" + station.id, e);
        }
    }

    /**
     * Return a list of all Radio France's stations
     *
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Station}
     *                 item
     * @return {@link List<Station>} of all Radio France's stations
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Station> getAllStations(final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getAllStations(ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            // Lists are built from both data and included, so included resources can be attached
            // to their items. Only paginated types also take the links.
            return new StationList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getAllStations failed.", e);
        }
    }

    /**
     * Return a different station and channel items from a query of search terms.
     *
     * @param station  Object containing the {@link Station#id} to specify the station to search in. Can be set to null to
     *                 search in all station.
     * @param query    A query of search terms
     * @param limit    The maximum number of items to include (pagination)
     * @param fields   The fields to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the item provided
     * @return List of different station and channel items
     * @throws CruiserException for any error during request or data parsing
     */
    public List<ResultItem> search(final ReqStation station, final String query, final Integer limit, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            // A fresh map is used each call so the caller's QueryFields map is not handed to the
            // service.
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            // A null station searches all stations through the service call without a station.
            final Response<CruiserResponseList> response = station == null
                    ? service.search(query, limit, map, ReqInclude.getQueryList(includes)).execute()
                    : service.search(station.id, query, limit, map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new ResultItemList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("search failed.", e);
        }
    }

    /**
     * Return a different station and channel items from a query of search terms.
     *
     * @param query    A query of search terms
     * @param limit    The maximum number of items to include (pagination)
     * @param fields   The fields to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the item provided
     * @return List of different station and channel items
     * @throws CruiserException for any error during request or data parsing
     */
    public List<ResultItem> search(final String query, final Integer limit, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            final Response<CruiserResponseList> response = service.search(query, limit, map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new ResultItemList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("search failed.", e);
        }
    }

    /**
     * Return a unique step.
     *
     * @param stepId   Identifier of the playable step item
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Step} item
     * @return Unique {@link Step}
     * @throws CruiserException for any error during request or data parsing
     */
    public Step getStep(final String stepId, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseItem> response = service.getStep(stepId, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return CruiserStep.buildFromResponse(response.body());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getStep failed. StepId=" + stepId, e);
        }
    }

    /**
     * Return a list of previous, current and next steps based on given stations
     *
     * @param date     Date for which we want to obtain steps (optional)
     * @param stations List of stations form which we want to obtain steps (one or more is mandatory)
     * @param fields   The fields to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Step} items
     * @return List of step items
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Step> getStepsNowPastAndFuture(final Date date, final List<ReqStation> stations, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            final List<String> stationIds;
            // The list is copied to plain ids, one per station, keeping the caller's order.
            // Duplicate stations are sent twice.
            if (stations != null && stations.size() != 0) {
                stationIds = new ArrayList<>();
                for (final ReqStation station : stations) {
                    stationIds.add(station.id);
                }
            } else {
                // An IOException is thrown here on purpose so that the catch below wraps it. A
                // null or empty station list therefore surfaces as a CruiserNetworkException, and
                // no request is sent.
                throw new IOException("Cannot call getStepsNowPastAndFuture with no stations specified.");
            }

            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            // QueryDate.get handles the optional date. The fields map starts empty when fields is
            // null, so no field filters are sent.
            final Response<CruiserResponseList> response = service.getStepsNowPastAndFuture(QueryDate.get(date), stationIds,
                map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            // The links are kept so that later pages can be fetched with getStepsByLink.
            return new StepList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getStepsNowPastAndFuture failed.", e);
        }
    }

    /**
     * Return the broadcasts of a specific station
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Station} item
     * @return List of {@link Step} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Step> getStepsByStation(final ReqStation station, final ReqInclude... includes) throws CruiserException {
        try {
            // The nulls leave out the dates, sort, values, offset and limit. The empty map sends
            // no field filters.
            final Response<CruiserResponseList> response = service.getStepsByStation(station.id,
                null,
                null,
                null,
                null,
                null,
                null,
                new HashMap<String, String>(),
                ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new StepList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getStepsByStation failed. StationId=" + station.id, e);
        }
    }

    /**
     * Return the broadcasts of a specific station
     *
     * @param station   Object containing the {@link Station#id} to specify the station returned
     * @param startDate Date from which we want to obtain steps
     * @param endDate   Date to which we want to obtain steps
     * @param sort      Order of returned items
     * @param values    list of steps values to get data on them
     * @param offset    offset of step to start from
     * @param limit     number of steps to return
     * @param includes  List of {@link ReqInclude} that enable to select the returned fields from the {@link Station} item
     * @return List of {@link AbstractResultList<Step>} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public AbstractResultList<Step> getStepsByStation(final ReqStation station, final Date startDate,
                                                      final Date endDate, final ReqSort sort,
                                                      final List<Integer> values, final Integer offset, final Integer limit, final QueryFields fields,
                                                      final ReqInclude... includes) throws CruiserException {
        try {
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            final Response<CruiserResponseList> response = service.getStepsByStation(station.id,
                    QueryDate.get(startDate),
                    QueryDate.get(endDate),
                    sort == null ? null : sort.getValue(),
                    values,
                    offset,
                    limit,
                    map,
                    ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new StepList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getStepsByStation failed. StationId=" + station.id, e);
        }
    }

    /**
     * Return broadcasts from a date and time (timestamp)
     *
     * @param station   Object containing the {@link Station#id} to specify the station returned
     * @param date      A datetime including date and time to set the starting point of the list
     * @param direction Direction of the list, before or after the datetime provided
     * @param values    list of steps values to get data on them
     * @param offset    offset of step to start from
     * @param limit     number of steps to return
     * @param includes  List of {@link ReqInclude} that enable to select the returned fields from the {@link Station} item
     * @return List of {@link AbstractResultList<Step>} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public AbstractResultList<Step> getStepsFromDateTime(final ReqStation station, final Date date, final ReqDirection direction,
                                             final List<Integer> values, final Integer offset, final Integer limit, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getStepsFromDateTime(station.id,
                    QueryDate.get(date),
                    direction.value,
                    values,
                    offset,
                    limit,
                    ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new StepList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getStepsFromDateTime failed. StationId=" + station.id, e);
        }
    }

    /**
     * Return the live broadcast of a specific station
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Station} item
     * @return List of {@link Step} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Step> getStepsLive(final List<ReqStation> station, final ReqInclude... includes) throws CruiserException {
        try {
            final List<String> stationIds;
            if (station != null && station.size() != 0) {
                stationIds = new ArrayList<>();
                for (final ReqStation reqStation : station) {
                    stationIds.add(reqStation.id);
                }
            } else {
                // Unlike getStepsNowPastAndFuture, this is an unchecked exception. The IOException
                // catch does not see it, so it escapes as is, and no request is sent.
                throw new IllegalArgumentException("Cannot call getStepsLive with no stations specified.");
            }
            final Response<CruiserResponseList> response = service.getStepsLive(stationIds, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new StepList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getStepsLive failed. ", e);
        }
    }

    /**
     * Retrieve steps from a link included in the response
     *
     * @param link link used to call the web service
     * @return List of {@link AbstractResultList<Step>} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public AbstractResultList<Step> getStepsByLink(final String link) throws CruiserException {
        try {
            // The version segment is stripped from the link before calling it. The service base
            // URL already carries one, as the default base URL ends in /v1/.
            final Response<CruiserResponseList> response = service.callLink(LinksUtils.removeVersionfromLink(link)).execute();
            checkResponse(response);
            return new StepList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            // The message says getActualitiesByLink although this is getStepsByLink. It is kept as
            // written so existing log matching is unaffected.
            throw new CruiserNetworkException("getActualitiesByLink failed. link=" + link, e);
        }
    }

    /**
     * Return the shows for a specific station
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param offset   offset of show to start from
     * @param limit    number of shows to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Show} item
     * @return List of {@link Show} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Show> getShowsByStation(final ReqStation station, final Integer offset, final Integer limit, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getShowsByStation(station.id, offset, limit, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new ShowList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getShowsByStation failed. StationId=" + station.id, e);
        }
    }

    /**
     * Return a list of the given shows for a specific station
     *
     * @param station Object containing the {@link Station#id} to specify the station returned
     * @param showIds list of show ids to search
     * @param offset  offset of show to start from
     * @param limit   number of shows to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Show} item
     * @return List of {@link Show} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Show> getShowsByStation(final ReqStation station, final List<String> showIds, final Integer offset, final Integer limit, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getShowsByStation(station.id, showIds, offset, limit, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new ShowList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getShowsByStation failed. StationId=" + station.id, e);
        }
    }

    /**
     * Return the shows for a specific station
     *
     * @param station   Object containing the {@link Station#id} to specify the station
     * @param searchKey search string
     * @param limit     maximum number of results to return
     * @return List of {@link Show} matching the search string
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Show> getShowsBySearchKey(final ReqStation station, final String searchKey, final int limit) throws CruiserException {
        try {
            // limit is a primitive here, so it is always sent.
            final Response<CruiserResponseList> response = service.getShowsBySearchKey(station.id, searchKey, limit).execute();
            checkResponse(response);
            return new ShowList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getShowsBySearchKey failed. search key= " + searchKey, e);
        }
    }

    /**
     * Return the specific show
     *
     * @param showId   Identifier of the {@link Show} item to return
     * @param key      Key to filter the returned items attributes using a regex
     * @param fields   The fields to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Show} item
     * @return Unique {@link Show}
     * @throws CruiserException for any error during request or data parsing
     */
    public Show getShow(final String showId, final String key, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            final Response<CruiserResponseItem> response = service.getShow(showId, key, map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return CruiserShow.buildFromResponse(response.body());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getShow failed. ShowId=" + showId, e);
        }
    }

    /**
     * Return a collection of shows that were present on the search.
     *
     * @param showIds  Identifier of the {@link Show} item to return
     * @param fields   The fields to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Show} item
     * @return List of {@link Show}
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Show> getShowsByIds(final List<String> showIds, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            final Response<CruiserResponseList> response = service.getShowsByIds(showIds, map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new ShowList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getShows by ids failed.", e);
        }
    }

    /**
     * Return the diffusions of a specific show
     *
     * @param showId   Identifier of the {@link Show} item to compute diffusions on
     * @param offset   offset of show to start from
     * @param limit    number of shows to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Diffusion} item
     * @return List of {@link Diffusion} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Diffusion> getDiffusionsByShow(final String showId, final Integer offset, final Integer limit, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getDiffusionsByShow(showId, offset, limit, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new DiffusionList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getDiffusionsByShow failed. ShowId=" + showId, e);
        }
    }

    /**
     * Return the diffusions of a specific show
     *
     * @param showId   Identifier of the {@link Show} item to compute diffusions on
     * @param offset   offset of show to start from
     * @param limit    number of shows to return
     * @param live     whether to return only live or not live diffusions
     * @param fields   The fields to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Diffusion} item
     * @return List of {@link Diffusion} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Diffusion> getDiffusionsByShow(final String showId, final Integer offset, final Integer limit, final Boolean live, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            final Response<CruiserResponseList> response = service.getDiffusionsByShow(showId, offset, limit, live, map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new DiffusionList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getDiffusionsByShow failed. ShowId=" + showId, e);
        }
    }

    /**
     * Return the diffusions of several specific show
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param showIds  Identifiers of the {@link Show} items to compute diffusions on
     * @param offset   offset of show to start from
     * @param limit    number of shows to return
     * @param live     whether to return only live or not live diffusions
     * @param fields   The fields to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Diffusion} item
     * @return List of {@link Diffusion} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Diffusion> getDiffusionsByShows(final ReqStation station, final List<String> showIds, final Integer offset, final Integer limit, final Boolean live, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            final Response<CruiserResponseList> response = service.getDiffusionsByShows(station.id, showIds, offset, limit, live, map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new DiffusionList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getDiffusionsByShows failed", e);
        }
    }

    /**
     * Return the diffusions of several specific show
     *
     * @param showIds  Identifiers of the {@link Show} items to compute diffusions on
     * @param offset   offset of show to start from
     * @param limit    number of shows to return
     * @param live     whether to return only live or not live diffusions
     * @param fields   The fields to return
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Diffusion} item
     * @return List of {@link Diffusion} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Diffusion> getDiffusionsByShows(final List<String> showIds, final Integer offset, final Integer limit, final Boolean live, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            final Response<CruiserResponseList> response = service.getDiffusionsByShows(showIds, offset, limit, live, map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new DiffusionList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getDiffusionsByShows failed", e);
        }
    }

    /**
     * Return the diffusions of several specific show
     *
     * @param showIdsFile Identifier of the file of show Ids that we want to compute diffusions on
     * @param offset      offset of show to start from
     * @param limit       number of shows to return
     * @param live        whether to return only live or not live diffusions
     * @param fields      The fields to return
     * @param includes    List of {@link ReqInclude} that enable to select the returned fields from the {@link Diffusion} item
     * @return List of {@link Diffusion} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Diffusion> getDiffusionsByShowIdsFile(final String showIdsFile, final Integer offset, final Integer limit, final Boolean live, final QueryFields fields, final ReqInclude... includes) throws CruiserException {
        try {
            final Map<String, String> map = new HashMap<>();
            if (fields != null) {
                map.putAll(fields.queryMap);
            }

            final Response<CruiserResponseList> response = service.getDiffusionsByShowIdsFile(showIdsFile, offset, limit, live, map, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new DiffusionList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getDiffusionsByShowIdsFile failed", e);
        }
    }

    /**
     * Return the specific diffusion
     *
     * @param diffusionId Identifier of the {@link Diffusion} item to return
     * @param key         Key to filter the returned items attributes using a regex
     * @param includes    List of {@link ReqInclude} that enable to select the returned fields from the {@link Diffusion} item
     * @return Unique {@link Diffusion}
     * @throws CruiserException for any error during request or data parsing
     */
    public Diffusion getDiffusion(final String diffusionId, final String key, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseItem> response = service.getDiffusion(diffusionId, key, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return CruiserDiffusion.buildFromResponse(response.body());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getDiffusion failed. DiffusionId=" + diffusionId, e);
        }
    }

    /**
     * Return the PAD diffusions for France Inter
     *
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Diffusion} item
     * @return List of {@link Diffusion}
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Diffusion> getFranceInterPAD(final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getFranceInterPAD(ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new DiffusionList(response.body().getData(), response.body().getIncluded());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getFranceInterPAD failed", e);
        }
    }

    /**
     * Return the news of a specific station
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param limit    the number of news to return (for pagination)
     * @param since    Date (timestamp) to set the news published date limit
     * @param themes   List of themes to filter items
     * @param sort     Order of returned items
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Actuality} item
     * @return List of {@link Actuality} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public AbstractResultList<Actuality> getActualitiesByStation(final ReqStation station, final Integer limit, final Long since, final List<String> themes, final ReqSort sort, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getNewsByStation(station.id,
                ReqModel.getAllSerialized(),
                sort.getValue(),
                limit,
                since,
                ReqOperator.getMapQuery(ReqOperator.OR_PARAM, ReqOperator.KeyReqOperator.THEME, themes),
                ReqInclude.getQueryList(includes)).execute();

            checkResponse(response);
            return new ActualityList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            // The null check on station only applies here. A null station has already failed with
            // a NullPointerException at station.id above, outside this catch.
            throw new CruiserNetworkException("getActualitiesByStation failed. StationId=" + (station != null ? station.id : "null"), e);
        }
    }

    /**
     * Retrieve actualities using a link included in the response.
     *
     * @param link A link included in the response attribute
     * @return List of {@link Actuality} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public AbstractResultList<Actuality> getActualitiesByLink(final String link) throws CruiserException {
        try {
            // This uses the same link handling as getStepsByLink, but parses the result as
            // actualities.
            final Response<CruiserResponseList> response = service.callLink(LinksUtils.removeVersionfromLink(link)).execute();
            checkResponse(response);
            return new ActualityList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getActualitiesByLink failed. link=" + link, e);
        }
    }

    /**
     * Return the specific actuality
     *
     * @param articleId Identifier of the {@link Actuality} item to return
     * @param key       Key to filter the returned items attributes using a regex
     * @param includes  List of {@link ReqInclude} that enable to select the returned fields from the {@link Actuality} item
     * @return Unique {@link Article}
     * @throws CruiserException for any error during request or data parsing
     */
    public Article getActuality(final String articleId, final String key, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseItem> response = service.getArticle(articleId, key, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return CruiserArticle.buildFromResponse(response.body());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getActuality failed. ArticleId=" + articleId, e);
        }
    }

    /**
     * Return the selected fields of a specific actuality item
     *
     * @param station   Object containing the {@link Station#id} to specify the station
     * @param articleId Identifier of the {@link Actuality} item to return
     * @param key       Key to filter the returned items attributes using a regex
     * @param includes  List of {@link ReqInclude} that enable to select the returned fields from the {@link Actuality} item
     * @return Unique {@link Article}
     * @throws CruiserException for any error during request or data parsing
     */
    public Article getActualityByStation(final ReqStation station, final String articleId, final String key, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseItem> response = service.getArticleByStation(station.id, articleId, key, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return CruiserArticle.buildFromResponse(response.body());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getActualityByStation failed. StationId="
                    + (station != null ? station.id : "null") + " and ArticleId=" + articleId, e);
        }
    }

    /**
     * Read Cruiser paths for given Web Url
     *
     * @param url the webUrl for which we want to search Cruiser paths
     * @return the response
     * @throws CruiserException for any error during request or data parsing
     */
    public List<Path> getPathsByUrl(final String url) throws CruiserException {
        try {
            final Response<CruiserPathResponseList> response = service.getPathsByUrl(url).execute();
            checkResponse(response);
            // Path responses are returned as the raw data list, with no included-resource merge
            // like the other list calls.
            return response.body().getData();
        } catch (final IOException e) {
            throw new CruiserNetworkException("getPathsByUrl failed. url=" + url, e);
        }
    }

    /**
     * Return a unique highlight.
     *
     * @param highlightId Identifier of the playable highlight item
     * @param includes  List of {@link ReqInclude} that enable to select the returned fields from the {@link Highlight} item
     * @return Unique {@link Highlight}
     * @throws CruiserException for any error during request or data parsing
     */
    public Highlight getHighlight(final String highlightId, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseItem> response = service.getHighlight(highlightId, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return CruiserHighlight.buildFromResponse(response.body());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getHighlight failed. highlightId=" + highlightId, e);
        }
    }

    /**
     * Return the Bleu Home live news of a specific station
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param limit    the number of news to return (for pagination)
     * @param cursor   Cursor to use to obtain following index
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Actuality} item
     * @return List of {@link Actuality} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public AbstractResultList<Actuality> getBleuHomeLive(final ReqStation station, final Integer limit, final String cursor, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getBleuHomeLive(station.id, limit, cursor, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new ActualityList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getBleuHomeLive failed. StationId=" + (station != null ? station.id : "null"), e);
        }
    }

    /**
     * Return the Bleu Home Experts news
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param limit    the number of news to return (for pagination)
     * @param cursor   Cursor to use to obtain following index
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Actuality} item
     * @return List of {@link Actuality} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public AbstractResultList<Actuality> getBleuHomeExperts(final ReqStation station, final Integer limit, final String cursor, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getBleuHomeExperts(station.id, limit, cursor, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new ActualityList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getBleuHomeExperts failed. StationId=" + (station != null ? station.id : "null"), e);
        }
    }

    /**
     * Return the Bleu Home Local news
     *
     * @param station  Object containing the {@link Station#id} to specify the station returned
     * @param limit    the number of news to return (for pagination)
     * @param cursor   Cursor to use to obtain following index
     * @param includes List of {@link ReqInclude} that enable to select the returned fields from the {@link Actuality} item
     * @return List of {@link Actuality} belonging to the station specified
     * @throws CruiserException for any error during request or data parsing
     */
    public AbstractResultList<Actuality> getBleuHomeLocal(final ReqStation station, final Integer limit, final String cursor, final ReqInclude... includes) throws CruiserException {
        try {
            final Response<CruiserResponseList> response = service.getBleuHomeLocal(station.id, limit, cursor, ReqInclude.getQueryList(includes)).execute();
            checkResponse(response);
            return new ActualityList(response.body().getData(), response.body().getIncluded(), response.body().getLinks());
        } catch (final IOException e) {
            throw new CruiserNetworkException("getBleuHomeLocal failed. StationId=" + (station != null ? station.id : "null"), e);
        }
    }

    /**
     * Check the request response and throw an exception if it's not successful
     *
     * @param response response to check
     * @throws CruiserDataException when response code is not successful
     */
    private void checkResponse(final Response<?> response) throws CruiserDataException {
        // A null response passes without error. Any status outside 200–299 fails, since the
        // integer division groups codes by hundreds: 204 / 100 = 2 passes, 304 / 100 = 3 fails.
        if (response != null) {
            if( response.code() / 100 != 2 ) {
                // This is a data exception, not a network one. It is thrown outside the
                // IOException catch in the callers, so it reaches the caller unchanged.
                throw new CruiserDataException("Request response error code: " + response.code());
            }
        }
    }

    /**
     * Builder to instantiate an {@link CruiserApi} with mandatory params
     */
    public static class Builder {

        /**
         * These header names are public, so custom clients can add the same headers themselves.
         */
        public static final String HEADER_TOKEN_NAME = "x-token";
        public static final String HEADER_ACCEPT_NAME = "Accept";
        public static final String HEADER_USER_AGENT_NAME = "User-Agent";
        public static final String HEADER_ACCEPT_ENCODING_NAME = "Accept-Encoding";

        private static final String DEFAULT_BASE_URL = "https://api.talviren.fr/v1/";
        private static final String DEFAULT_HEADER_ACCEPT = "application/x.talviren.mobileapi+json";
        /**
         * Accept-Encoding is off by default, so nothing is added unless the caller enables it.
         */
        private static final boolean DEFAULT_HEADER_ACCEPT_ENCODING_ENABLE = false;
        private static final String DEFAULT_HEADER_ACCEPT_ENCODING = "gzip, deflate";
        private static final long DEFAULT_CONNECT_TIMEOUT_SECONDS = 30;
        private static final long DEFAULT_READ_TIMEOUT_SECONDS = 20;
        /**
         * NONE disables logging. Setting the level to null has the same effect in
         * buildDefaultClient.
         */
        private static final HttpLoggingInterceptor.Level DEFAULT_LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;

        private String baseUrl = DEFAULT_BASE_URL;
        private String token = null;
        private String accept = DEFAULT_HEADER_ACCEPT;
        private boolean acceptEncodingEnable = DEFAULT_HEADER_ACCEPT_ENCODING_ENABLE;
        private String acceptEncoding = DEFAULT_HEADER_ACCEPT_ENCODING;
        private String userAgentAppName = null;
        private String userAgentAppVersionName = null;
        /**
         * A value of 0 means unset; only positive codes appear in the user agent.
         */
        private int userAgentAppVersionCode = 0;
        private long connectTimeoutSeconds = DEFAULT_CONNECT_TIMEOUT_SECONDS;
        private long readTimeoutSeconds = DEFAULT_READ_TIMEOUT_SECONDS;
        private HttpLoggingInterceptor.Level logLevel = DEFAULT_LOG_LEVEL;
        private Cache cache = null;
        private OkHttpClient httpClient = null;
        /**
         * These lists are applied only to the default client; a custom client ignores them.
         */
        private List<Interceptor> interceptors = new ArrayList<>();
        private List<Interceptor> networkInterceptors = new ArrayList<>();

        /**
         * Optional, override the base url of the Cruiser API
         *
         * @param baseUrl base url to use
         * @return the builder
         */
        public Builder setBaseUrl(final String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Optional, override the accept format header
         *
         * @param accept accept format header to use
         * @return the builder
         */
        public Builder setAccept(final String accept) {
            this.accept = accept;
            return this;
        }

        /**
         * Mandatory, set the token used to identify the calls from this API
         *
         * @param token secret token
         * @return the builder
         */
        public Builder setToken(final String token) {
            this.token = token;
            return this;
        }

        /**
         * Optional, name of the App to display in the user agent
         *
         * @param userAgentAppName app name
         * @return the builder
         */
        public Builder setUserAgentAppName(final String userAgentAppName) {
            this.userAgentAppName = userAgentAppName;
            return this;
        }

        /**
         * Optional, version of the App to display in the user agent
         *
         * @param userAgentAppVersionName app version
         * @return the builder
         */
        public Builder setUserAgentAppVersionName(final String userAgentAppVersionName) {
            this.userAgentAppVersionName = userAgentAppVersionName;
            return this;
        }

        /**
         * Optional, version code of the App to display in the user agent
         *
         * @param userAgentAppVersionCode app version code
         * @return the builder
         */
        public Builder setUserAgentAppVersionCode(final int userAgentAppVersionCode) {
            this.userAgentAppVersionCode = userAgentAppVersionCode;
            return this;
        }

        /**
         * Optional, log level to use if {@link #setCustomClient(OkHttpClient)} is not called
         *
         * @param level log level
         * @return the builder
         */
        public Builder setLogLevel(final HttpLoggingInterceptor.Level level) {
            this.logLevel = level;
            return this;
        }

        /**
         * Optional, cache to used if {@link #setCustomClient(OkHttpClient)} is not called
         *
         * @param cache cache object
         * @return the builder
         */
        public Builder setCache(final Cache cache) {
            this.cache = cache;
            return this;
        }

        /**
         * Optional, add an interceptor to the HTTP client if {@link #setCustomClient(OkHttpClient)} is not called
         *
         * @param interceptor interceptor to add
         * @return the builder
         */
        public Builder addInterceptor(final Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        /**
         * Optional, add a network interceptor to the HTTP client if {@link #setCustomClient(OkHttpClient)} is not called
         *
         * @param interceptor interceptor to add
         * @return the builder
         */
        public Builder addNetworkInterceptor(final Interceptor interceptor) {
            this.networkInterceptors.add(interceptor);
            return this;
        }


        /**
         * Optional, set the connection timeout to the HTTP client if {@link #setCustomClient(OkHttpClient)} is not called
         *
         * @param connectTimeoutSeconds connection timeout
         * @return the builder
         */
        public Builder setConnectTimeoutSeconds(final long connectTimeoutSeconds) {
            this.connectTimeoutSeconds = connectTimeoutSeconds;
            return this;
        }

        /**
         * Optional, set the read timeout to the HTTP client if {@link #setCustomClient(OkHttpClient)} is not called
         *
         * @param readTimeoutSeconds read timeout of the API request
         * @return the builder
         */
        public Builder setReadTimeoutSeconds(final long readTimeoutSeconds) {
            this.readTimeoutSeconds = readTimeoutSeconds;
            return this;
        }

        /**
         * Optional, enable the Accept Encoding header to the HTTP client if {@link #setCustomClient(OkHttpClient)} is not called
         * Currently, false by default.
         *
         * @param acceptEncodingEnable to enable the accept encoding header or not
         * @return the builder
         */
        public Builder setAcceptEncodingEnable(final boolean acceptEncodingEnable) {
            this.acceptEncodingEnable = acceptEncodingEnable;
            return this;
        }

        /**
         * Optional, override the Accept Encoding header to the HTTP client if {@link #setCustomClient(OkHttpClient)} is not called
         *
         * @param acceptEncoding encoding compressions
         * @return the builder
         */
        public Builder setAcceptEncoding(final String acceptEncoding) {
            this.acceptEncoding = acceptEncoding;
            return this;
        }

        /**
         * Optional, HTTP client to use for the calls
         *
         * @param httpClient HTTP client to add
         * @return the builder
         */
        public Builder setCustomClient(final OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }


        /**
         * Build the api with the parameters previously set
         *
         * @return the built api
         */
        public CruiserApi build() {
            // The base URL is checked on both paths, because Retrofit needs it whatever client is
            // used.
            if (baseUrl == null || baseUrl.isEmpty()) {
                throw new IllegalArgumentException("BaseUrl cannot be null or empty.");
            }

            // if custom client is missing, create a default one
            if (httpClient == null) {
                if (token == null || token.isEmpty()) {
                    throw new IllegalArgumentException("Token cannot be null or empty.");
                }
                // This stores the built client in the builder, so calling build() again reuses the
                // same client even if settings changed in between.
                httpClient = buildDefaultClient();
            }

            return new CruiserApi(httpClient, baseUrl);
        }

        /**
         * @return an OkHttpClient initialized with the data of the builder
         */
        private OkHttpClient buildDefaultClient() {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Timeouts are in seconds, 30 for connect and 20 for read by default, and apply only
            // to the default client.
            builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
            builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);

            // The user agent is computed once, when the client is built. Changing app name,
            // version or code on the builder afterwards does not affect this client.
            final String userAgent = getUserAgent();

            // add headers caught by the interceptor
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // These headers are added, not set, so any same-named header already on the
                    // request is kept alongside them. The token is captured from the builder field
                    // when the request runs, so it is never null here: build() rejects a null or
                    // empty token before this client is created.
                    final Request.Builder requestBuilder = chain.request()
                            .newBuilder()
                            .addHeader(HEADER_TOKEN_NAME, token)
                            .addHeader(HEADER_ACCEPT_NAME, accept);
                    // This check never fails for the value built by getUserAgent, which always
                    // starts with "Android/".
                    if (userAgent != null) {
                        requestBuilder.addHeader(HEADER_USER_AGENT_NAME, userAgent);
                    }
                    // The Accept-Encoding header is sent only when explicitly enabled; it is off
                    // by default. When enabled, the value is passed through verbatim, and OkHttp
                    // no longer decompresses the response, so a gzip or deflate body is unpacked
                    // here before it reaches the converter.
                    if (acceptEncodingEnable) {
                        requestBuilder.addHeader(HEADER_ACCEPT_ENCODING_NAME, acceptEncoding);
                    }
                    final okhttp3.Response response = chain.proceed(requestBuilder.build());
                    final ResponseBody body = response.body();
                    final String encoding = response.header("Content-Encoding");
                    final Source source;
                    if (body != null && "gzip".equalsIgnoreCase(encoding)) {
                        source = new GzipSource(body.source());
                    } else if (body != null && "deflate".equalsIgnoreCase(encoding)) {
                        source = new InflaterSource(body.source(), new Inflater());
                    } else {
                        return response;
                    }
                    return response.newBuilder().removeHeader("Content-Encoding").removeHeader("Content-Length")
                            .body(ResponseBody.create(body.contentType(), -1L, Okio.buffer(source))).build();
                }
            });

            // add the user interceptors
            for (final Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }

            // add the user network interceptors
            for (final Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }

            // init the logger if required
            if( logLevel != null && logLevel != HttpLoggingInterceptor.Level.NONE ) {
                final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(logLevel);
                builder.addInterceptor(httpLoggingInterceptor);
            }

            // init the cache
            if( cache != null ) {
                builder.cache(cache);
            }

            return builder.build();
        }

        /**
         * Compute the user agent string, taking into account the set app name, version & code
         * @return the user agent string
         */
        private String getUserAgent() {
            // create the user agent string registered in the header
            final StringBuilder builder = new StringBuilder("Android/");
            if( userAgentAppName != null ) {
                builder.append(userAgentAppName);
                if( userAgentAppVersionName != null ) {
                    builder.append(" ");
                    builder.append(userAgentAppVersionName);
                }
                // A code of 0 or below means unset; the field defaults to 0.
                if( userAgentAppVersionCode > 0 ) {
                    builder.append("_");
                    builder.append(String.valueOf(userAgentAppVersionCode));
                }
                builder.append("/");
            }
            // This appends the platform's http.agent property, so the final agent depends on the
            // device.
            builder.append(System.getProperty("http.agent"));

            return builder.toString();
        }
    }
}
