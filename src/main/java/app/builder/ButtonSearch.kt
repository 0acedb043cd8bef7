/*
 * Pairs the placeholder text of a search button with an Action.
 */
package app.builder

import fr.talviren.domain.models.Action

data class ButtonSearch(val placeHolder: String, val action: Action)
