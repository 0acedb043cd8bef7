/*
 * Data-free tracking event for a click on a program's see-more control.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackOnProgramSeeMoreClickEvent
