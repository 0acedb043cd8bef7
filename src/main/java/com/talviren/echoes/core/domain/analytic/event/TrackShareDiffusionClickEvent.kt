/*
 * A marker event with no fields, so only its type identifies it.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackShareDiffusionClickEvent
