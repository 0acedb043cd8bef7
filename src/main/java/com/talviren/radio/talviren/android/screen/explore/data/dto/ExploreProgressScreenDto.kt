/*
 * Progress screen item with no data; two instances are never equal.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

class ExploreProgressScreenDto : ExploreScreenDto
