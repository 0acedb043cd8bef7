/*
 * Data-free tracking event for a click on the library bottom navigation tab.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackBottomNavigationLibraryClickEvent
