package app.enums;

import Gg.a_2;
import Gg.b_2;

/**
 * Deployment stages. The declaration order fixes ordinals and the order of values().
 */
public enum DeployStage {

	Production,

	PreProduction,

	Staging;

	/**
	 * Built from values() during enum initialisation, after all three constants exist, so every
	 * stage is included.
	 */
	private static final a_2 stageIndex = b_2.a(values());

	DeployStage() {
	}

	/**
	 * Returns the same instance on every call. It is created once, when the enum class
	 * initialises.
	 */
	public static a_2 getStageIndex() {
		return stageIndex;
	}
}
