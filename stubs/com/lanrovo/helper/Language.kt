// Stand-in for the consent SDK's language helper (com.lanrovo.helper.Language): turns a locale's
// language into the two upper-case letters a TCF v2 string holds for its consent language.
package com.lanrovo.helper

class Language(private val code: String) {
    /** Codes that are not two letters (such as "fil") fall back to "EN". */
    override fun toString(): String {
        val upper = code.uppercase()
        return if (upper.length == 2 && upper.all { it in 'A'..'Z' }) upper else "EN"
    }
}
