/*
 * Data-free tracking event for a click on the radio bottom navigation tab.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackBottomNavigationRadioClickEvent
