package crashreport

import G6.m_2

/**
 * Holds the metadata privately; this class exposes no way to read or change it.
 */
class UserMetadataHolder(private val userMetadata: m_2)
