/*
 * Maps a station id to the step depths its timeline should cover. Ids that don't resolve to a
 * known station yield null. Other stations fall into one of three groups: depth three only, all
 * three depths, or the default of depths one and two.
 */
package com.talviren.echoes.core.domain.step.depthscope;

import androidx.annotation.NonNull;

import com.talviren.android.cruiserapi.livedata.timeline.DepthScopeByStationProvider;
import com.talviren.android.cruiserapi.ws.request.ReqStation;
import com.talviren.echoes.core.domain.step.constant.StepDepth;

public class StepTimelineDepthScopeProvider implements DepthScopeByStationProvider {

	@Override
	public int[] getDepthScopeValuesByStation(@NonNull String stationId) {
		ReqStation station = ReqStation.valueFromId(stationId);
		// An unresolved id gives null, not an empty array.
		if (station == null) {
			return null;
		}
		switch (station) {
			case FIP_AUTOUR_DE_L_ELECTRO:
			case FIP_AUTOUR_DU_GROOVE:
			case FIP_AUTOUR_DU_JAZZ:
			case FIP_AUTOUR_DU_MONDE:
			case FIP_AUTOUR_DU_REGGAE:
			case FIP_AUTOUR_DU_ROCK:
			case FIP_EVENEMENTIEL:
			case FIP_TOUT_NOUVEAU_TOUT_FIP:
			case MOUV_XTRA:
			case MUSIQUE_CLASSIQUE_EASY:
			case MUSIQUE_CLASSIQUE_PLUS:
			case MUSIQUE_CONCERTS_RADIO_FRANCE:
			case MUSIQUE_LA_CONTEMPORAINE:
			case MUSIQUE_LA_JAZZ:
			case MUSIQUE_L_EVENEMENTIELLE:
			case MUSIQUE_OCORA_MUSIQUES_DU_MONDE:
				// These stations get only the deepest level.
				return new int[] { StepDepth.THREE };

			case MOUV:
			case FIP:
			case FIP_A_BORDEAUX:
			case FIP_A_NANTES:
			case FIP_A_STRASBOURG:
				// Main and regional FIP stations and MOUV cover all three levels.
				return new int[] { StepDepth.ONE, StepDepth.TWO, StepDepth.THREE };

			default:
				// Any other resolved station, for example a talk station, gets depths one and two.
				return new int[] { StepDepth.ONE, StepDepth.TWO };
		}
	}
}
