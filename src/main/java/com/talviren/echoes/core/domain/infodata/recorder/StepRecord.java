/*
 * Holds one sample of which step depths, and which parts of them, were present for a station at a
 * moment. It converts that sample to and from a colon-separated string for compact storage. The
 * string has ten fields: station ordinal, timestamp in milliseconds, then the eight flags as 1 or
 * 0 in declaration order.
 */
package com.talviren.echoes.core.domain.infodata.recorder;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.player.utils.TextUtils;

import java.util.regex.Pattern;

public class StepRecord {

	private final static String SEPARATOR = ":";

	/**
	 * All fields are final, so a record never changes after construction.
	 */
	public final RefStation station;
	public final long timestampMs;
    public final boolean hasDepthOne;
    public final boolean hasDepthOneShow;
    public final boolean hasDepthOneDiffusion;
    public final boolean hasDepthTwo;
    public final boolean hasDepthTwoShow;
    public final boolean hasDepthTwoDiffusion;
    public final boolean hasDepthThree;
    public final boolean hasDepthThreeTrack;

	public StepRecord (RefStation station, long timestampMs, boolean hasDepthOne, boolean hasDepthOneShow, boolean hasDepthOneDiffusion, boolean hasDepthTwo,
					   boolean hasDepthTwoShow, boolean hasDepthTwoDiffusion, boolean hasDepthThree, boolean hasDepthThreeTrack) {
		this.station = station;
		this.timestampMs = timestampMs;
		this.hasDepthOne = hasDepthOne;
		this.hasDepthOneShow = hasDepthOneShow;
		this.hasDepthOneDiffusion = hasDepthOneDiffusion;
		this.hasDepthTwo = hasDepthTwo;
		this.hasDepthTwoShow = hasDepthTwoShow;
		this.hasDepthTwoDiffusion = hasDepthTwoDiffusion;
		this.hasDepthThree = hasDepthThree;
		this.hasDepthThreeTrack = hasDepthThreeTrack;
	}

	@Override
	public String toString() {
		// A station with ordinal 3 at 5000 ms with every flag set gives "3:5000:1:1:1:1:1:1:1:1".
		// Storing the ordinal ties saved strings to RefStation's declaration order, so reordering
		// the enum remaps old records.
		return new StringBuffer(String.valueOf(station.ordinal()))
				.append(SEPARATOR).append(timestampMs)
				.append(SEPARATOR).append(hasDepthOne ? 1 : 0)
				.append(SEPARATOR).append(hasDepthOneShow ? 1 : 0)
				.append(SEPARATOR).append(hasDepthOneDiffusion ? 1 : 0)
				.append(SEPARATOR).append(hasDepthTwo ? 1 : 0)
				.append(SEPARATOR).append(hasDepthTwoShow ? 1 : 0)
				.append(SEPARATOR).append(hasDepthTwoDiffusion ? 1 : 0)
				.append(SEPARATOR).append(hasDepthThree ? 1 : 0)
				.append(SEPARATOR).append(hasDepthThreeTrack ? 1 : 0)
				.toString();
	}

	public static StepRecord fromString(String value) {
		// Null or empty input yields null. Any other string needs at least ten numeric fields, or
		// parsing throws.
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		// String.split takes a regular expression, so the separator is quoted to be matched
		// literally.
		String[] split = value.split(Pattern.quote(SEPARATOR));
		// Any flag value other than 1 reads as false.
		return new StepRecord(RefStation.values()[Integer.parseInt(split[0])], Long.parseLong(split[1]),
				Integer.parseInt(split[2]) == 1, Integer.parseInt(split[3]) == 1, Integer.parseInt(split[4]) == 1,
				Integer.parseInt(split[5]) == 1, Integer.parseInt(split[6]) == 1, Integer.parseInt(split[7]) == 1,
				Integer.parseInt(split[8]) == 1, Integer.parseInt(split[9]) == 1);
	}

}
