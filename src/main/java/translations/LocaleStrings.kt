package translations

import strings.Strings

/**
 * The app's texts in its one language (French), handed out for every locale.
 */
val LocaleStrings: Strings = Strings()
