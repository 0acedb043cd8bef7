/*
 * Builds info data for a webradio, which has no show or diffusion. Show, diffusion, description,
 * image id and author values are all null. Title, artist, image and links come from the
 * third-depth track step. The image URL prefers the track's own image and falls back to the one
 * derived from an image id. Deezer and Spotify links are added only for the FIP and MOUV brands.
 */
package com.talviren.echoes.core.domain.infodata.model.extractor;

import com.talviren.android.cruiserapi.model.Step;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.infodata.enums.DataType;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.player.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoDataWebradioExtractor extends InfoDataExtractor {

	//==============================================================================================
	// Getters / Setters
	//==============================================================================================

	@Override
	public DataType getDataTypeFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Returned for every step combination, even when no track step is present.
		return DataType.WEBRADIO;
	}

	@Override
	public String getShowIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Webradios have no show or diffusion, so this and the next four getters return null
		// regardless of the steps.
		return null;
	}
	@Override
	public String getShowTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		return null;
	}
	@Override
	public String getShowTalvirenCategoryFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		return null;
	}
	@Override
	public String getDiffusionIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		return null;
	}
	@Override
	public String getDiffusionTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		return null;
	}
	@Override
	public String getTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Title and, below, artist are read only from the third-depth step; the first two steps
		// are not consulted.
		return extractTrackTitleFromStep(stepDepthThree);
	}
	@Override
	public String getSubtitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree, String... args) {
		return extractTrackArtistFromStep(stepDepthThree);
	}
	@Override
	public String getDescriptionFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		return null;
	}

	@Override
	public String getImageIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		return null;
	}
	@Override
	public String getImageUrlFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree, String imageUrlFromImageId) {
		// A null or empty track image URL makes this return imageUrlFromImageId unchanged, which
		// may itself be null.
		String url = getTrackImageImageUrlFromStep(stepDepthThree);
		if (!TextUtils.isEmpty(url)) {
			return url;
		}
		return imageUrlFromImageId;
	}
	@Override
	public List<String> getAuthorsFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		return null;
	}

	@Override
	public Map<InfoDataDto.InfoLinkType, String> getLinkUrlsFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Without a track step there are no links at all, so callers get null rather than an empty
		// map.
		if (stepDepthThree == null) {
			return null;
		}
		Map<InfoDataDto.InfoLinkType, String> result = new HashMap<>();
		result.put(InfoDataDto.InfoLinkType.YouTube, getLinkYouTubeFromStep(stepDepthThree));
		// The brand, not the station, decides here, so every station of the FIP or MOUV brand gets
		// Deezer and Spotify entries. Other brands get only YouTube and iTunes.
		if (refStation.getBrand() == RefBrand.FIP || refStation.getBrand() == RefBrand.MOUV) {
			result.put(InfoDataDto.InfoLinkType.Deezer, getLinkDeezerFromStep(stepDepthThree));
			result.put(InfoDataDto.InfoLinkType.Spotify, getLinkSpotifyFromStep(stepDepthThree));
		}
		result.put(InfoDataDto.InfoLinkType.ITunes, getLinkITunesFromStep(stepDepthThree));
		return result;
	}

	//==============================================================================================
	// Constructors
	//==============================================================================================

	public InfoDataWebradioExtractor(RefStation refStation) {
		// The station handed to the parent is what the brand check in getLinkUrlsFromSteps reads.
		super(refStation);
	}

}
