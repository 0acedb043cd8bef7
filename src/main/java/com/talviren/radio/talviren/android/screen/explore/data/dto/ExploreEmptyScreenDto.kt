/*
 * An ExploreScreenDto variant that holds no fields and no data.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

class ExploreEmptyScreenDto : ExploreScreenDto
