/*
 * Empty marker type shared by the explore screen's section DTOs.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

interface ExploreScreenDto
