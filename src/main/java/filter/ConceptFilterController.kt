package filter

import javax.inject.Inject

/**
 * The concept screen's filter holder. The filter in force travels with the concept events
 * (FilterRequested, ExpressionsRequested), so nothing is kept here; the view model only takes it.
 */
class ConceptFilterController @Inject constructor()
