/*
 * Pairs embedded content with a base URL, both as plain strings.
 */
package app.builder

data class Embed(val content: String, val baseUrl: String)
