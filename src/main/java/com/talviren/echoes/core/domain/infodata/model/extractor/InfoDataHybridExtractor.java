/*
 * Builds info data for a station whose timeline mixes talk programmes and music. When a
 * third-depth step is present, the data is treated as a track, and its title, artist, image and
 * streaming links are read from that step. Otherwise most calls fall back to the talk behaviour of
 * InfoDataDefaultTalkExtractor. For tracks, description and authors are null. The image id is kept
 * only for the MOUV station, and non-track data gets no image URL.
 */
package com.talviren.echoes.core.domain.infodata.model.extractor;

import com.talviren.android.cruiserapi.model.Step;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.infodata.enums.DataType;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.player.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoDataHybridExtractor extends InfoDataDefaultTalkExtractor {

	//==============================================================================================
	// Constructors
	//==============================================================================================

	public InfoDataHybridExtractor(RefStation refStation) {
		super(refStation);
	}

	//==============================================================================================
	// Getters / Setters
	//==============================================================================================

	@Override
	public DataType getDataTypeFromSteps(Step
												 stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// A non-null third-depth step is the only test for a track; the first two steps play no
		// part in this choice.
		if (stepDepthThree != null) {
			return DataType.TRACK;
		}
		return DataType.TALK;
	}

	@Override
	public String getTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		if (stepDepthThree != null) {
			// Track title and, below, subtitle come from the third-depth step alone, and the
			// subtitle holds the artist.
			return extractTrackTitleFromStep(stepDepthThree);
		}
		return super.getTitleFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
	}

	@Override
	public String getSubtitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree, String... args) {
		if (stepDepthThree != null) {
			return extractTrackArtistFromStep(stepDepthThree);
		}
		return super.getSubtitleFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree, args);
	}

	@Override
	public String getDescriptionFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Tracks carry no description, and returning null here skips the parent lookup entirely.
		if (stepDepthThree != null) {
			return null;
		}
		return super.getDescriptionFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
	}

	@Override
	public List<String> getAuthorsFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Tracks have no authors, so null is returned instead of the parent's author list.
		if (stepDepthThree != null) {
			return null;
		}
		return super.getAuthorsFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
	}

	@Override
	public String getImageIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Only MOUV reuses the parent's image id; every other station gets null whatever the steps
		// hold, track or not.
		switch (refStation) {
			case MOUV:
				return super.getImageIdFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
			default:
				return null;
		}
	}

	@Override
	public String getImageUrlFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree, String imageUrlFromImageId) {
		// The URL comes only from the track step; non-track data gets null rather than anything
		// from the parent.
		if (stepDepthThree != null) {
			return getTrackImageImageUrlFromStep(stepDepthThree);
		}
		return null;
	}

	@Override
	public String buildNextDisplayLabel(String displayLabel, String trackArtist, boolean isLive, boolean isLiveMusic, boolean isTrack) {
		// Shows keep the parent's label format; only tracks are joined below.
		if (!isTrack) { // Show
			return super.buildNextDisplayLabel(displayLabel, trackArtist, isLive, isLiveMusic, isTrack);
		}
		// Track
		String result = displayLabel;
		if (result == null) {
			result = null;
		}
		// Label and artist are joined with " - " only when both are non-empty. Label "Live" and
		// artist "Nina" give "Live - Nina", and a null label gives "Nina". An empty or null artist
		// leaves the label as it was, null included.
		if (!TextUtils.isEmpty(trackArtist)) {
			if (!TextUtils.isEmpty(result)) {
				result += " - ";
			}
			result = (result == null ? "" : result) + trackArtist;
		}
		return result;
	}

	@Override
	public Map<InfoDataDto.InfoLinkType, String> getLinkUrlsFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Non-track data keeps the parent's links.
		if (stepDepthThree == null) {
			return super.getLinkUrlsFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
		}
		// For a track the map always holds these four keys, whatever value each helper returns, so
		// callers should check values rather than keys.
		Map<InfoDataDto.InfoLinkType, String> result = new HashMap<>();
		result.put(InfoDataDto.InfoLinkType.YouTube, getLinkYouTubeFromStep(stepDepthThree));
		result.put(InfoDataDto.InfoLinkType.Deezer, getLinkDeezerFromStep(stepDepthThree));
		result.put(InfoDataDto.InfoLinkType.Spotify, getLinkSpotifyFromStep(stepDepthThree));
		result.put(InfoDataDto.InfoLinkType.ITunes, getLinkITunesFromStep(stepDepthThree));
		return result;
	}

}
