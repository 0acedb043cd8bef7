/*
 * Holds AodDto objects in memory, keyed by id. They are built by AodDto.Mapper either from a
 * Diffusion plus a stream URL or from a DownloadPodcast, and read back by id through getAodDto.
 * Every method synchronizes on the instance, so saves and lookups from different threads do not
 * interleave. Saving an id that is already present replaces its entry. Items that are null or
 * whose id TextUtils.isEmpty rejects are skipped silently.
 */
package com.talviren.echoes.core.data.echoes.aod;

import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.echoes.core.domain.aod.model.AodDto;
import com.talviren.player.utils.TextUtils;

import fr.talviren.download.podcast.model.DownloadPodcast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AodDatastore {

    private static final String LOG_TAG = "AodDatastore";

    //Aod
    private final Map<String, AodDto> aodDtos = new HashMap<>();

    //Mapper
    private final AodDto.Mapper aodDtoMapper = new AodDto.Mapper();

    /**
     * If buildAodDto returns null, whether for a null diffusion, an empty id or a null mapper
     * result, nothing is stored and nothing is reported.
     */
    public void saveAod(
            String streamUrl,
            Diffusion diffusion
    ) {
        synchronized (this) {
            AodDto aodDto = buildAodDto(diffusion, streamUrl);
            if (aodDto == null) {
                return;
            }

            aodDtos.put(diffusion.getId(), aodDto);
        }
    }

    /**
     * Every diffusion in the list gets the same stream URL. A null list throws
     * NullPointerException at size().
     */
    public void saveAods(
            String streamUrl,
            List<Diffusion> diffusions
    ) {
        synchronized (this) {
            for (int i = 0; i < diffusions.size(); i++) {
                Diffusion diffusion = diffusions.get(i);
                AodDto aodDto = buildAodDto(diffusion, streamUrl);
                if (aodDto == null) {
                    continue;
                }
                aodDtos.put(diffusion.getId(), aodDto);
            }
        }
    }

    /**
     * Here each Diffusion carries its own stream URL as the map value.
     */
    public void saveAods(Map<Diffusion, String> diffusions) {
        synchronized (this) {
            for (Map.Entry<Diffusion, String> entry : diffusions.entrySet()) {
                Diffusion diffusion = entry.getKey();
                AodDto aodDto = buildAodDto(diffusion, entry.getValue());
                if (aodDto == null) {
                    continue;
                }
                aodDtos.put(diffusion.getId(), aodDto);
            }
        }
    }

    /**
     * The inner saveAod takes the same monitor again, which Java's reentrant locks allow. Holding
     * the outer lock keeps the whole batch invisible to readers until it is done.
     */
    public void saveAods(List<DownloadPodcast> downloadPodcasts) {
        synchronized (this) {
            for (int i = 0; i < downloadPodcasts.size(); i++) {
                saveAod(downloadPodcasts.get(i));
            }
        }
    }

    public void saveAod(DownloadPodcast downloadPodcast) {
        synchronized (this) {
            AodDto aodDto = buildAodDto(downloadPodcast);
            if (aodDto == null) {
                return;
            }

            aodDtos.put(downloadPodcast.getId(), aodDto);
        }
    }

    /**
     * Gives null for an empty id or an unknown id, so callers must handle null.
     */
    public AodDto getAodDto(String aodId) {
        synchronized (this) {
            if (TextUtils.isEmpty(aodId)) {
                return null;
            } else if (!aodDtos.containsKey(aodId)) {
                return null;
            }
            return aodDtos.get(aodId);
        }
    }

    /**
     * The id check runs before mapping, so an entry without a usable key is never built or stored.
     */
    private AodDto buildAodDto(Diffusion diffusion, String streamUrl) {
        if (diffusion == null || TextUtils.isEmpty(diffusion.getId())) {
            return null;
        }
        return aodDtoMapper.fromDiffusion(diffusion, streamUrl);
    }

    private AodDto buildAodDto(DownloadPodcast downloadPodcast) {
        if (downloadPodcast == null || TextUtils.isEmpty(downloadPodcast.getId())) {
            return null;
        }
        return aodDtoMapper.fromDownloadPodcast(downloadPodcast);
    }

}
