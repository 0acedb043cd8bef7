/*
 * Builds and caches the list of brand view models and pushes it to one listener. Each public
 * notify method invalidates one cached input (the brand layout from the user profile, the player
 * state, or the station info result) and then calls exec. exec rebuilds through get and reports
 * either the list or a DomainException. get re-reads any missing input from the domain objects,
 * turns the profile's brand order into BrandElementItems, and turns each item into a HomeBrandDto.
 * Each station row combines station data, info data and player status. All public methods
 * synchronize on the provider, so a rebuild and its listener callback run while holding its lock.
 */
package com.talviren.echoes.core.domain.brand.provider;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.talviren.echoes.core.R;
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.echoes.core.data.exception.DataException;
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto;
import com.talviren.echoes.core.domain.brand.model.HomeStationDto;
import com.talviren.echoes.core.domain.brand.utils.WebRadiosGradientUtils;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.infodata.enums.DataType;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.echoes.core.domain.infodata.model.InfoDataNextDto;
import com.talviren.echoes.core.domain.infodata.model.InfoDataPreviewDto;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HomeBrandDataProvider {

    private static final String LOG_TAG = "HomeBrandDataProvider";

    /**
     * Called synchronously on the thread that triggered exec, while the provider's lock is held.
     */
    public interface OnDataChangeListener {
        void onDataChanged(@NonNull List<HomeBrandDto> brands);
        void onError(DomainException e);
    }

    @NonNull private final Context context;

    @NonNull private final EchoesStationDomain echoesStationDomain;
    @NonNull private final InfoDataDomain infoDataDomain;
    @NonNull private final UserProfileDomain userProfileDomain;
    @NonNull private final PlayerDomain playerDomain;
    @NonNull private final OnDataChangeListener listener;

    /**
     * Last fully built result; null means it must be rebuilt. get returns it unchanged when no
     * other input had to be re-read.
     */
    private List<HomeBrandDto> homeBrandDtos = null;

    // -1 means the player state has not been read yet
    private int playerPlaybackState = -1;
    /**
     * Station currently live in the player; null makes get re-read it. If the player reports no
     * live station, the field stays null, so every get re-reads it and rebuilds all DTOs.
     */
    private RefStation playerLiveCurrentStation = null;

    /**
     * Per-brand layout resolved from the user profile: the station used for the main row, and the
     * stations, if any, used for child rows.
     */
    private static class BrandElementItem {
        private final RefBrand refBrand;
        private final RefStation mainStation;
        private final List<RefStation> childStations;

        private BrandElementItem(RefBrand refBrand, RefStation mainStation, List<RefStation> childStations) {
            this.refBrand = refBrand;
            this.mainStation = mainStation;
            this.childStations = childStations;
        }
    }

    /**
     * Cached brand layout in the profile's brand order; null means get rebuilds it from the user
     * profile.
     */
    private List<BrandElementItem> brandElementItems = null;

    public HomeBrandDataProvider(@NonNull Context context,
                                 @NonNull EchoesStationDomain echoesStationDomain,
                                 @NonNull InfoDataDomain infoDataDomain,
                                 @NonNull UserProfileDomain userProfileDomain,
                                 @NonNull PlayerDomain playerDomain,
                                 final @NonNull OnDataChangeListener listener) {
        this.context = context;
        this.echoesStationDomain = echoesStationDomain;
        this.infoDataDomain = infoDataDomain;
        this.userProfileDomain = userProfileDomain;
        this.playerDomain = playerDomain;
        this.listener = listener;
    }

    /**
     * Any DomainException from get, including wrapped DataExceptions, goes to onError instead of
     * propagating; other unchecked exceptions reach the caller with no callback.
     */
    public synchronized void exec() {
        try {
            listener.onDataChanged(get());
        } catch (DomainException e) {
            listener.onError(e);
        }
    }

    public synchronized void notifyUserProfileChanged() {
        Log.v(LOG_TAG, "notifyUserProfileChanged: ");
        // Clearing only the layout is enough: get sees it null, sets refresh and rebuilds every
        // DTO from the new layout.
        brandElementItems = null; // invalidate internal cached data
        exec();
    }

    public synchronized void notifyPlayerStatusChanged() {
        Log.v(LOG_TAG, "notifyPlayerStatusChanged: ");
        // Both player fields are reset together, so get re-reads the state and the live station
        // and rebuilds every row with a fresh PlayerStatus.
        playerPlaybackState = -1; // invalidate internal cached data
        playerLiveCurrentStation = null; // invalidate internal cached data
        exec();
    }

    public synchronized void notifyStationInfoDataChanged() {
        Log.v(LOG_TAG, "notifyStationInfoDataChanged: ");
        // Only the result is dropped; layout and player data stay cached. get therefore skips all
        // re-reads, finds homeBrandDtos null and rebuilds the DTOs from fresh info data.
        homeBrandDtos = null; // invalidate internal cached data
        exec();
    }

    /**
     * Flattens the cached layout brand by brand, main station first and then children; for
     * example, a MOUV item contributes MOUV then MOUV_XTRA. Returns null, not an empty list,
     * before any layout has been built or when it is empty. Stations are not de-duplicated.
     */
    public synchronized List<RefStation> getActiveStations() {

        if (brandElementItems == null || brandElementItems.isEmpty()) {
            return null;
        }

        List<RefStation> activeStations = new ArrayList<>();
        for (BrandElementItem brandElementItem : brandElementItems) {

            // The main station is whatever the profile returned for BLEU or FIP, so it can be
            // null; it is skipped here.
            if (brandElementItem.mainStation != null) {
                activeStations.add(brandElementItem.mainStation);
            }

            if (brandElementItem.childStations == null) {
                continue;
            }

            for (RefStation childStation : brandElementItem.childStations) {
                activeStations.add(childStation);
            }
        }

        return activeStations;
    }


    /**
     * Re-reads each missing input and records in refresh that one was re-read; the cache is
     * returned only when nothing was re-read and a result exists. For example, after
     * notifyPlayerStatusChanged both player checks reload and set refresh, so every DTO is rebuilt
     * even though the layout stayed cached.
     */
    private List<HomeBrandDto> get() throws DomainException {

        try {
            boolean refresh = false;

            if (playerPlaybackState == -1) {
                refresh = true;
                // Must be loaded before any row is built, because buildHomeStationDto reads it to
                // choose each row's PlayerStatus.
                playerPlaybackState = playerDomain.getPlayerState();
            }

            if (playerLiveCurrentStation == null) {
                refresh = true;
                playerLiveCurrentStation = playerDomain.getLiveCurrentStation();
            }

            if (brandElementItems == null) {
                refresh = true;
                // If building throws, for example on an unhandled brand, the field stays null and
                // the next call tries the layout again.
                brandElementItems = buildBrandElementList();
            }

            if (!refresh && homeBrandDtos != null) {
                return homeBrandDtos;
            }

            // The field is cleared before the loop and assigned only once every DTO is built, so a
            // build that throws part way is retried on the next call.
            homeBrandDtos = null;
            List<HomeBrandDto> builtDtos = new ArrayList<>();

            for (BrandElementItem brandElementItem : brandElementItems) {
                builtDtos.add(buildHomeBrandDto(brandElementItem));
            }

            homeBrandDtos = builtDtos;
            return homeBrandDtos;

        } catch (DataException e) {
            // Data-layer failures are rewrapped so callers of get only deal with DomainException.
            throw new DomainException("HomeBrandDataProvider get failed on error.", e);
        }
    }

    /**
     * Produces one item per brand, in the profile's order, so the resulting DTO list follows that
     * ordering too.
     */
    private List<BrandElementItem> buildBrandElementList() throws DomainException {
        List<BrandElementItem> list = new ArrayList<>();

        for (RefBrand refBrand : userProfileDomain.getBrandOrderedList()) {
            list.add(buildBrandElementItem(refBrand));
        }

        return list;
    }

    /**
     * Maps each brand to a main station and child stations. INTER, INFO, CULTURE, MUSIQUE and MOUV
     * have fixed main stations, while BLEU and FIP use the profile's selected locale station.
     * MUSIQUE and FIP take their children from the profile's web radio lists, and MOUV has the
     * single fixed child MOUV_XTRA.
     */
    private BrandElementItem buildBrandElementItem(RefBrand refBrand) throws DomainException {
        switch (refBrand) {
            case INTER:
                return new BrandElementItem(refBrand, RefStation.INTER, null);
            case INFO:
                return new BrandElementItem(refBrand, RefStation.INFO, null);
            case CULTURE:
                return new BrandElementItem(refBrand, RefStation.CULTURE, null);
            case BLEU:
                RefStation selectedBleuStation = userProfileDomain.getBleuLocaleSelected();
                return new BrandElementItem(refBrand, selectedBleuStation, null);
            case MUSIQUE:
                return new BrandElementItem(refBrand, RefStation.MUSIQUE, userProfileDomain.getMusiqueWebRadioOrderedList());
            case FIP:
                RefStation selectedFipStation = userProfileDomain.getFipLocaleSelected();
                List<RefStation> fipWebradios = userProfileDomain.getFipWebRadioOrderedList();
                return new BrandElementItem(refBrand, selectedFipStation, fipWebradios);
            case MOUV:
                return new BrandElementItem(refBrand, RefStation.MOUV, Collections.singletonList(RefStation.MOUV_XTRA));
            default:
                // Reached for any RefBrand value not handled above; the whole layout build then
                // fails.
                throw new DomainException("Unknown refBrand for building brandElementItem: " + refBrand);
        }
    }

    /**
     * Items without children get a null child list and null gradient colors. Otherwise each child
     * becomes a row in list order, and the gradient is chosen from the first child or the live
     * station.
     */
    private HomeBrandDto buildHomeBrandDto(BrandElementItem brandElementItem) throws DataException, DomainException {

        if (brandElementItem.childStations == null || brandElementItem.childStations.isEmpty()) {
            return new HomeBrandDto(
                    brandElementItem.refBrand,
                    buildHomeStationDto(brandElementItem.mainStation),
                    getMainDefaultDataType(brandElementItem.mainStation),
                    null,
                    null);
        }

        List<HomeStationDto> childHomeStationDtoList = new ArrayList<>();
        for (RefStation childStation : brandElementItem.childStations) {
            childHomeStationDtoList.add(buildHomeStationDto(childStation));
        }

        // get(0) cannot fail here, because the null and empty cases returned above.
        int[] gradientColors = getWebRadioGradientColors(brandElementItem.refBrand, brandElementItem.childStations.get(0), playerLiveCurrentStation);

        return new HomeBrandDto(
                brandElementItem.refBrand,
                buildHomeStationDto(brandElementItem.mainStation),
                getMainDefaultDataType(brandElementItem.mainStation),
                childHomeStationDtoList,
                gradientColors);
    }

    /**
     * The FIP station and its three listed locale variants default to TRACK data; every other
     * non-null station defaults to TALK.
     */
    private DataType getMainDefaultDataType(RefStation refStation) {
        if (refStation == null) {
            return null;
        }

        switch (refStation) {
            case FIP:
            case FIP_STRASBOURG:
            case FIP_NANTES:
            case FIP_BORDEAUX:
                return DataType.TRACK;
            default:
                return DataType.TALK;
        }
    }

    /**
     * Returns null for a null station, so a brand without a selected main station still yields a
     * DTO, with a null main row. An unknown station throws, which aborts the whole get.
     */
    private HomeStationDto buildHomeStationDto(RefStation refStation) throws DomainException {
        if (refStation == null) {
            return null;
        }

        // EchoesStation data
        EchoesStation echoesStation = echoesStationDomain.getStation(refStation);
        if (echoesStation == null) {
            throw new DomainException("Cannot build HomeStationDto: unknown EchoesStation");
        }

        // InfoData data
        InfoDataDto infoDataDto = infoDataDomain.getInfoDataDto(refStation);
        // Falls back to a default entry when no info is available; the code below dereferences
        // infoDataDto, so this fallback has to be non-null.
        if (infoDataDto == null) {
            infoDataDto = infoDataDomain.getDefaultInfoDataDto(refStation);
        }

        // PlayerStatus data
        HomeStationDto.PlayerStatus playerStatus = HomeStationDto.PlayerStatus.IS_NOT_PLAYING;
        // Identity comparison works because RefStation is an enum. Only the live station can show
        // playing or buffering; other playback states, such as paused or stopped, leave
        // IS_NOT_PLAYING.
        if (playerLiveCurrentStation == refStation) {
            switch (playerPlaybackState) {
                case PlaybackStateCompat.STATE_PLAYING:
                    playerStatus = HomeStationDto.PlayerStatus.IS_PLAYING;
                    break;
                case PlaybackStateCompat.STATE_BUFFERING:
                    playerStatus = HomeStationDto.PlayerStatus.IS_BUFFERING;
                    break;
                default:
                    break;
            }
        }

        // Info data next
        InfoDataNextDto infoDataNextDto = infoDataDomain.getNextLabel(
                refStation,
                infoDataDto.endTime);

        // Built with the same helpers as the row, so the preview shows the same title, subtitle,
        // images and placeholder.
        InfoDataPreviewDto infoDataPreviewDto = buildInfoDataPreviewDto(
                refStation,
                echoesStation,
                infoDataDto);

        return new HomeStationDto(
                refStation,
                getTitle(refStation, echoesStation, infoDataDto),
                getSubtitle(refStation, infoDataDto),
                getStationLabel(echoesStation),
                getLocaleLabel(refStation.getBrand(), echoesStation),
                getStartTime(infoDataDto),
                getEndTime(infoDataDto),
                getImageId(refStation, infoDataDto),
                getImageUrl(refStation, infoDataDto),
                getImagePlaceHolderResId(refStation, infoDataDto.dataType),
                infoDataNextDto,
                infoDataPreviewDto,
                playerStatus
        );
    }

    /**
     * The duration is derived from the info time window and is zero when that window is empty or
     * inverted; the accent color comes from the station's brand.
     */
    private InfoDataPreviewDto buildInfoDataPreviewDto(@NonNull RefStation refStation,
                                                       @NonNull EchoesStation echoesStation,
                                                       @NonNull InfoDataDto infoDataDto) {
        return new InfoDataPreviewDto(
                refStation,
                getImageUrl(refStation, infoDataDto),
                getImageId(refStation, infoDataDto),
                getImagePlaceHolderResId(refStation, infoDataDto.dataType),
                getTitle(refStation, echoesStation, infoDataDto),
                getSubtitle(refStation, infoDataDto),
                getAuthors(infoDataDto),
                getDuration(infoDataDto),
                refStation.getBrand().accentColorResId
        );
    }

    /**
     * A null or empty info title falls back to the station name. Stations that are not web radios
     * get the title upper-cased with French casing rules.
     */
    private String getTitle(@NonNull RefStation refStation, @NonNull EchoesStation echoesStation, @NonNull InfoDataDto infoDataDto) {
        String title = TextUtils.isEmpty(infoDataDto.title) ? echoesStation.getStationName() : infoDataDto.title;

        if (refStation.getType() == StationType.WEBRADIO) {
            return title;
        } else {
            return title.toUpperCase(Locale.FRENCH);
        }
    }

    /**
     * Web radios show the info subtitle or nothing. Other stations show the subtitle when present,
     * otherwise the brand baseline text, but only when the title is empty too; a title with no
     * subtitle yields null.
     */
    private String getSubtitle(@NonNull RefStation refStation, @NonNull InfoDataDto infoDataDto) {
        String subtitle = null;

        if (refStation.getType() == StationType.WEBRADIO) {
            if (!TextUtils.isEmpty(infoDataDto.subtitle)) {
                subtitle = infoDataDto.subtitle;
            }
        } else {
            if (!TextUtils.isEmpty(infoDataDto.subtitle)) {
                subtitle = infoDataDto.subtitle;
            } else if (TextUtils.isEmpty(infoDataDto.title)) {
                subtitle = context.getString(refStation.getBrand().baselineResId);
            }
        }

        return subtitle;
    }

    private String getStationLabel(@NonNull EchoesStation echoesStation) {
        return echoesStation.getStationName();
    }

    /**
     * Only BLEU and FIP rows carry a locale name; other brands get null.
     */
    private String getLocaleLabel(@NonNull RefBrand refBrand, @NonNull EchoesStation echoesStation) {
        switch (refBrand) {
            case BLEU:
            case FIP:
                return echoesStation.getLocaleName();
            default:
                return null;
        }
    }

    private List<String> getAuthors(@NonNull InfoDataDto infoDataDto) {
        return infoDataDto.authors;
    }

    /**
     * Start and end are zeroed together when the window is empty or inverted. For example, start
     * 5000 and end 5000 both become 0, so a row never carries an invalid range.
     */
    private long getStartTime(@NonNull InfoDataDto infoDataDto) {
        return infoDataDto.startTime >= infoDataDto.endTime ? 0 : infoDataDto.startTime;
    }

    private long getEndTime(@NonNull InfoDataDto infoDataDto) {
        return infoDataDto.startTime >= infoDataDto.endTime ? 0 : infoDataDto.endTime;
    }

    /**
     * Same rule as the bounds: start 1000 and end 4600 give 3600, while start 4600 and end 1000
     * give 0 instead of a negative value.
     */
    private long getDuration(@NonNull InfoDataDto infoDataDto) {
        return infoDataDto.startTime >= infoDataDto.endTime ? 0 : (infoDataDto.endTime - infoDataDto.startTime);
    }

    /**
     * Web radios always use the info URL. INTER, INFO, CULTURE and BLEU stations never get one;
     * the remaining brands get it only for TRACK data.
     */
    private String getImageUrl(@NonNull RefStation refStation,
                               @NonNull InfoDataDto infoDataDto) {

        if (refStation.getType() == StationType.WEBRADIO) {
            return infoDataDto.imageUrl;
        }

        switch (refStation.getBrand()) {
            case INTER:
            case INFO:
            case CULTURE:
            case BLEU:
                return null;
            default:
                if (infoDataDto.dataType == DataType.TRACK) {
                    return infoDataDto.imageUrl;
                }
                return null;
        }
    }

    /**
     * For stations that are not web radios, this is the counterpart of getImageUrl: INTER, CULTURE
     * and BLEU always use the image id, and INFO never does. The remaining brands use the id only
     * for TALK data, so they get a URL for TRACK, an id for TALK and neither for other types. Web
     * radios never get an id.
     */
    private String getImageId(@NonNull RefStation refStation,
                              @NonNull InfoDataDto infoDataDto) {

        if (refStation.getType() == StationType.WEBRADIO) {
            return null;
        }

        switch (refStation.getBrand()) {
            case INTER:
            case CULTURE:
            case BLEU:
                return infoDataDto.imageId;

            case INFO:
                return null;

            default:
                if (infoDataDto.dataType == DataType.TALK) {
                    return infoDataDto.imageId;
                }
                return null;
        }
    }

    /**
     * Web radios, and TRACK or WEBRADIO data, use the generic track fallback; anything else uses
     * the brand's own fallback image.
     */
    @DrawableRes
    private int getImagePlaceHolderResId(@NonNull RefStation refStation,
                                         @NonNull DataType dataType) {

        if (refStation.getType() == StationType.WEBRADIO) {
            return R.drawable.img_fallback_track;
        }

        switch (dataType) {
            case TRACK:
            case WEBRADIO:
                return R.drawable.img_fallback_track;
            default:
                return refStation.getBrand().imageFallbackResId;
        }
    }

    /**
     * Colors come from the first child, unless the player's live station is a web radio of this
     * same brand; in that case the live station is used. MOUV colors ignore the station, and
     * brands other than MUSIQUE, FIP and MOUV get null.
     */
    private int[] getWebRadioGradientColors(@NonNull RefBrand refBrand, @NonNull RefStation firstItem, RefStation currentStation) {

        RefStation refStation = firstItem;

        if (currentStation != null
                && currentStation.getBrand() == refBrand
                && currentStation.getType() == StationType.WEBRADIO) {
            refStation = currentStation;
        }

        switch (refBrand) {
            case MUSIQUE:
                return WebRadiosGradientUtils.getMusiqueGradientColors(context, refStation);
            case FIP:
                return WebRadiosGradientUtils.getFipGradientColors(context, refStation);
            case MOUV:
                return WebRadiosGradientUtils.getMouvGradientColors(context);
            default:
                return null;
        }
    }

}
