/*
 * Holds the user's profile choices and persists them through EchoesUserProfileDatastore: the
 * selected locale station for the FIP and BLEU brands, a weighted ordering of brands and of two
 * webradio station groups, and a capped list of recently listened stations. Locale updates and
 * changes to the recent list are posted on the EventBus with both the old and the new values. Each
 * ordering lives in a TidyWeightListManager seeded from a fixed default order. Stored weights are
 * loaded once, on the first read of any ordered list, and each hit writes back only the weights
 * the manager returns as changed. Most read failures are logged and fall back to a default, while
 * a failed locale store is rethrown as DomainException.
 */
package com.talviren.echoes.core.domain.userprofile;

import androidx.annotation.NonNull;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore;
import com.talviren.echoes.core.data.exception.DataException;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.userprofile.event.OnUserProfileBrandLocaleChangeEvent;
import com.talviren.echoes.core.domain.userprofile.event.OnUserProfileRecentListenedChangeEvent;
import com.talviren.echoes.core.domain.userprofile.utils.TidyWeightListManager;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * User profile domain
 */
public class UserProfileDomain {
    private static final String LOG_TAG = "UserProfileDomain";

    // constantes class pour les préférences utilisateur concernant la liste des webradio Fip
    private static final RefStation ORIGINAL_FIP_WEBRADIO_ORDER[] =
            { RefStation.FIP_AUTOUR_DE_L_ELECTRO, RefStation.FIP_AUTOUR_DU_ROCK, RefStation.FIP_AUTOUR_DU_JAZZ, RefStation.FIP_AUTOUR_DU_GROOVE, RefStation.FIP_EVENEMENTIEL, RefStation.FIP_AUTOUR_DU_MONDE, RefStation.FIP_TOUT_NOUVEAU_FIP };

    // constantes class pour les préférences utilisateur concernant la liste des webradio Musique
    private static final RefStation ORIGINAL_MUSIQUE_WEBRADIO_ORDER[] =
            { RefStation.MUSIQUE_CLASSIQUE_EASY, RefStation.MUSIQUE_CLASSIQUE_PLUS, RefStation.MUSIQUE_LA_JAZZ, RefStation.MUSIQUE_CONCERTS_RADIO_FRANCE, RefStation.MUSIQUE_OCORA_MUSIQUES_DU_MONDE, RefStation.MUSIQUE_LA_CONTEMPORAINE, RefStation.MUSIQUE_L_EVENEMENTIELLE };

    // constantes class pour les préférences utilisateur concernant la liste des brand
    private static final RefBrand ORIGINAL_BRAND_ORDER[] =
            { RefBrand.INTER, RefBrand.INFO, RefBrand.FIP, RefBrand.CULTURE, RefBrand.BLEU, RefBrand.MUSIQUE, RefBrand.MOUV };

    // constantes class pour la sélection par défaut des streams Fip/Bleu
    private static final RefStation DEFAULT_BLEU_LOCALE_SELECTED = null;
    /**
     * FIP falls back to its main station, whereas the BLEU default just above is null. As a
     * result, only the BLEU getter can return null.
     */
    private static final RefStation DEFAULT_FIP_LOCALE_SELECTED = RefStation.FIP;

    // constantes class pour les preferences recherches
    public static final int RECENT_LISTENED_STATIONS_MAX_COUNT = 6;

    // datastore
    private final EchoesUserProfileDatastore echoesUserProfileDatastore;

    // event bus
    private final EventBus eventBus;

    // brand/station tidylist manager
    private final TidyWeightListManager<RefBrand> brandTidyListManager;
    /**
     * Both station managers write through storeStationWeight, keyed by station. The FIP and
     * Musique default arrays share no station, so their stored weights do not overlap.
     */
    private final TidyWeightListManager<RefStation> fipWebRadioTidyListManager;
    private final TidyWeightListManager<RefStation> musiqueWebRadioTidyListManager;

    // flag to load pref from datastore
    private boolean shouldRestoreTidyList = true;

    /**
     * The managers start from the default orders only. Stored weights are applied later, on the
     * first ordered-list read, not here.
     */
    public UserProfileDomain(EventBus eventBus, EchoesUserProfileDatastore echoesUserProfileDatastore) {
        this.eventBus = eventBus;
        this.echoesUserProfileDatastore = echoesUserProfileDatastore;

        brandTidyListManager = new TidyWeightListManager<>(ORIGINAL_BRAND_ORDER);
        fipWebRadioTidyListManager = new TidyWeightListManager<>(ORIGINAL_FIP_WEBRADIO_ORDER);
        musiqueWebRadioTidyListManager = new TidyWeightListManager<>(ORIGINAL_MUSIQUE_WEBRADIO_ORDER);
    }

    public RefStation getFipLocaleSelected() throws DomainException {
        // Both a missing preference and a DataException produce the FIP default, so this getter
        // never returns null.
        try {
            RefStation localeSelected = echoesUserProfileDatastore.getUserLocalePref(RefBrand.FIP);
            return (localeSelected == null ? DEFAULT_FIP_LOCALE_SELECTED : localeSelected);
        }
        catch (DataException e) {
            Log.w(LOG_TAG, "Error when getting Fip Locale selected. return default.", e);
            return DEFAULT_FIP_LOCALE_SELECTED;
        }
    }

    public RefStation getBleuLocaleSelected() throws DomainException {
        // The BLEU default is null, so this returns null both when nothing is stored and when the
        // read fails.
        try {
            RefStation localeSelected = echoesUserProfileDatastore.getUserLocalePref(RefBrand.BLEU);
            return (localeSelected == null ? DEFAULT_BLEU_LOCALE_SELECTED : localeSelected);
        }
        catch (DataException e) {
            Log.w(LOG_TAG, "Error when getting Bleu Locale selected. return default.", e);
            return DEFAULT_BLEU_LOCALE_SELECTED;
        }
    }

    public void updateFipLocaleSelected(@NonNull RefStation localeStation) throws DomainException {
        try {
            // The old value is read before the store so that the event can carry both values. If
            // that read fails, the getter logs the error and returns the default, so the update
            // still goes ahead.
            RefStation oldLocaleSelection = getFipLocaleSelected();
            echoesUserProfileDatastore.storeUserLocalePref(RefBrand.FIP, localeStation);
            // The event is posted only after a successful store. If the store fails, the event is
            // skipped and the failure is rethrown as a DomainException.
            eventBus.post(new OnUserProfileBrandLocaleChangeEvent(RefBrand.FIP, oldLocaleSelection, localeStation));
        }
        catch (DataException e) {
            throw new DomainException("Error when updating Fip Locale selected.", e);
        }
    }

    public void updateBleuLocaleSelected(@NonNull RefStation localeStation) throws DomainException {
        try {
            // This follows the same order as the FIP update. Here the old value in the event may
            // be null, for example when nothing was stored yet.
            RefStation oldLocaleSelection = getBleuLocaleSelected();
            echoesUserProfileDatastore.storeUserLocalePref(RefBrand.BLEU, localeStation);
            eventBus.post(new OnUserProfileBrandLocaleChangeEvent(RefBrand.BLEU, oldLocaleSelection, localeStation));
        }
        catch (DataException e) {
            throw new DomainException("Error when updating BLEU Locale selected.", e);
        }
    }

    public List<RefBrand> getBrandOrderedList() throws DomainException {
        // Each ordered-list getter runs the one-time restore first, so the order it returns
        // already includes the persisted weights.
        restoreTidyListIfNeeded();
        return brandTidyListManager.getValues();
    }

    public List<RefStation> getFipWebRadioOrderedList() throws DomainException {
        restoreTidyListIfNeeded();
        return fipWebRadioTidyListManager.getValues();
    }

    public List<RefStation> getMusiqueWebRadioOrderedList() throws DomainException {
        restoreTidyListIfNeeded();
        return musiqueWebRadioTidyListManager.getValues();
    }

    public void hitBrand(RefBrand value) {
        // The manager returns the items whose weight changed, and only those are written back, one
        // datastore call per item. A null result writes nothing.
        List<TidyWeightListManager.TidyWeightValueItem<RefBrand>> changedItems = brandTidyListManager.hit(value);
        if (changedItems == null) {
            return;
        }
        for (TidyWeightListManager.TidyWeightValueItem<RefBrand> changedItem: changedItems) {
            try {
                // A failed write is only logged and the loop moves on. The in-memory weight stays
                // updated even when its stored copy does not.
                echoesUserProfileDatastore.storeBrandWeight(changedItem.value, changedItem.getWeight());
            }
            catch (DataException e) {
                Log.w(LOG_TAG, "Error when storing RefBrand weight in datastore.", e);
            }
        }
    }

    public void hitFipWebRadio(RefStation value) {
        // Follows the same write-back pattern as hitBrand, applied to the FIP webradio manager.
        List<TidyWeightListManager.TidyWeightValueItem<RefStation>> changedItems = fipWebRadioTidyListManager.hit(value);
        if (changedItems == null) {
            return;
        }
        for (TidyWeightListManager.TidyWeightValueItem<RefStation> changedItem: changedItems) {
            try {
                echoesUserProfileDatastore.storeStationWeight(changedItem.value, changedItem.getWeight());
            }
            catch (DataException e) {
                Log.w(LOG_TAG, "Error when storing Fip webradio station weight in datastore.", e);
            }
        }
    }

    public void hitMusiqueWebRadio(RefStation value) {
        // Follows the same write-back pattern as hitBrand, applied to the Musique webradio
        // manager.
        List<TidyWeightListManager.TidyWeightValueItem<RefStation>> changedItems = musiqueWebRadioTidyListManager.hit(value);
        if (changedItems == null) {
            return;
        }
        for (TidyWeightListManager.TidyWeightValueItem<RefStation> changedItem: changedItems) {
            try {
                echoesUserProfileDatastore.storeStationWeight(changedItem.value, changedItem.getWeight());
            }
            catch (DataException e) {
                Log.w(LOG_TAG, "Error when storing Musique webradio station weight in datastore.", e);
            }
        }
    }

    /**
     * Synchronization makes concurrent first reads restore only once. The flag is cleared even if
     * some reads failed, so those items keep their default weights for the life of this object.
     */
    private synchronized void restoreTidyListIfNeeded() {
        if (!shouldRestoreTidyList) {
            return;
        }
        restoreWeightFromDatastore();
        shouldRestoreTidyList = false;
    }

    /**
     * Walks each default order and asks the datastore for each item's weight. A value of -1 is
     * skipped, which leaves that item's weight as the manager set it. A DataException on one item
     * is logged, and the walk continues with the next item.
     */
    private synchronized void restoreWeightFromDatastore() {
        for (RefBrand brand: ORIGINAL_BRAND_ORDER) {
            try {
                float weight = echoesUserProfileDatastore.getBrandWeight(brand);
                if (weight != -1) {
                    brandTidyListManager.restoreWeight(brand, weight);
                }
            }
            catch (DataException e) {
                Log.w(LOG_TAG, "Error when restoring Weight in brand tidy list manager.", e);
            }
        }

        for (RefStation refStation: ORIGINAL_FIP_WEBRADIO_ORDER) {
            try {
                float weight = echoesUserProfileDatastore.getStationWeight(refStation);
                if (weight != -1) {
                    fipWebRadioTidyListManager.restoreWeight(refStation, weight);
                }
            }
            catch (DataException e) {
                Log.w(LOG_TAG, "Error when restoring Weight in fip webradio tidy list manager.", e);
            }
        }

        for (RefStation refStation: ORIGINAL_MUSIQUE_WEBRADIO_ORDER) {
            try {
                float weight = echoesUserProfileDatastore.getStationWeight(refStation);
                if (weight != -1) {
                    musiqueWebRadioTidyListManager.restoreWeight(refStation, weight);
                }
            }
            catch (DataException e) {
                Log.w(LOG_TAG, "Error when restoring Weight in musique webradio tidy list manager.", e);
            }
        }
    }

    /**
     * To add the given station to the recently listened station list stored in user profile.
     */
    public void addRecentListenedStation(RefStation refStation) {
        // Example with the cap of 6 and a stored list [A,B,C,D,E,F]. Replaying A finds it at index
        // 0, so nothing is stored and no event is sent. Playing C builds [C], then adds A, B, D, E
        // and F while skipping C, which gives [C,A,B,D,E,F]. Playing a new station G gives
        // [G,A,B,C,D,E], and F drops off because the loop stops at 6.
        try {
            // get current recently listened stations
            List<RefStation> currentRecentListenedStations = echoesUserProfileDatastore.getRecentListenedStations(RECENT_LISTENED_STATIONS_MAX_COUNT);

            // don't change if already the first element of the stored list
            if (currentRecentListenedStations.indexOf(refStation) == 0) {
                return;
            }

            // else: update new station list to store and send event
            List<RefStation> newRecentListenedStations = new ArrayList<>(RECENT_LISTENED_STATIONS_MAX_COUNT);
            newRecentListenedStations.add(refStation); // add given one in head
            // The size condition keeps the result at 6 entries, so the oldest entry is lost
            // whenever a station not already in the list is pushed to the front.
            for (int i=0 ; i<currentRecentListenedStations.size() && newRecentListenedStations.size() < RECENT_LISTENED_STATIONS_MAX_COUNT ; ++i) {
                RefStation currentStation = currentRecentListenedStations.get(i);
                if (currentStation == refStation) {
                    continue; // skip the already in head station
                }
                newRecentListenedStations.add(currentStation);
            }

            // store new recent station list
            echoesUserProfileDatastore.storeRecentListenedStations(newRecentListenedStations);

            // notify listeners
            eventBus.post(new OnUserProfileRecentListenedChangeEvent(currentRecentListenedStations, newRecentListenedStations));
        }
        catch (DataException e) {
            // A read or store failure is only logged. If the store fails, no event is posted.
            Log.w(LOG_TAG, "Error when adding recent listened station: "+refStation.name(), e);
        }
    }

    @NonNull
    public List<RefStation> getRecentListenedStations() {
        // A read failure yields a new empty list instead of null, which keeps the @NonNull
        // contract.
        try {
            return echoesUserProfileDatastore.getRecentListenedStations(RECENT_LISTENED_STATIONS_MAX_COUNT);
        }
        catch (DataException e) {
            Log.w(LOG_TAG, "Error when getting recent listened stations.", e);
            return new ArrayList<>();
        }
    }

}
