/*
 * Depth levels that the step timeline depth scope returns for each station.
 */
package com.talviren.echoes.core.domain.step.constant;

public abstract class StepDepth { // Avoid instantiation

	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;

}
