/*
 * Three deployment stages, with their constants exposed in declaration order as a Kotlin
 * EnumEntries list.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeployStage {

	Production,

	PreProduction,

	Staging;

	private static final EnumEntries stageIndex = EnumEntriesKt.enumEntries(values());

	DeployStage() {
	}

	public static EnumEntries getStageIndex() {
		return stageIndex;
	}
}
