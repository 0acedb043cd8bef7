/*
 * Tells which part of the app a data need comes from, and so which slot of tracked stations a
 * register or unregister call changes.
 */
package com.talviren.echoes.core.domain.step.constant;

public enum  DataNeedSource {
	PLAYER,
	SCREEN_HOME,
	SCREEN_STATION;
}
