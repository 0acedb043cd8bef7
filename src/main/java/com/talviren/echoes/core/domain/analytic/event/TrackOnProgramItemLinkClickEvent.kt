/*
 * Data-free tracking event for a click on a program item link.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackOnProgramItemLinkClickEvent
