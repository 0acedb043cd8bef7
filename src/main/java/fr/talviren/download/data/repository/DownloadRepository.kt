package fr.talviren.download.data.repository

import fr.talviren.download.data.datasource.room.DownloadEntity

/**
 * Persistence contract for download entries; lookups return null when nothing matches and batch
 * lookups return an array, which is empty when no id is found. Status-filtered reads go through
 * the numeric status value stored in the entity rather than the enum itself.
 */
interface DownloadRepository {

    /**
     * Insert or update the [DownloadEntity] in persistence
     * If the entity already exists, it will be replaced
     *
     * @param entity the DownloadEntity to be inserted/updated
     */
    fun insertOrUpdate(entity: DownloadEntity)

    /**
     * Get all [DownloadEntity] from persistence
     */
    fun getAll(): Array<DownloadEntity>

    /**
     * Get all [DownloadEntity] from persistence where status is [DownloadStatus.DOWNLOADED]
     */
    fun getAllDownloaded(): Array<DownloadEntity>

    /**
     * Get count of all [DownloadEntity] from persistence where status is [DownloadStatus.DOWNLOADED]
     */
    fun getAllDownloadedCount(): Int

    /**
     * Find a [DownloadEntity] by id from persistence and return it
     *
     * @param id the DownloadEntity to get from persistence
     */
    fun getById(id: String): DownloadEntity?

    /**
     * Search for multiple [DownloadEntity] by ids from persistence and return them
     *
     * @param ids the ids of [DownloadEntity] to find
     */
    fun getByIds(ids: Array<String>): Array<DownloadEntity>

    /**
     * Find a [DownloadEntity] by fetchDownloadId from persistence and return it
     *
     * @param fetchDownloadId the fetchDownloadId of DownloadEntity to get from persistence
     */
    fun getByFetchDownloadId(fetchDownloadId: Int): DownloadEntity?

    /**
     * Delete all [DownloadEntity] entries from persistence
     */
    fun deleteAll()

    /**
     * Delete the [DownloadEntity] entry corresponding to given id from persistence
     *
     * @param id the unique Download id
     */
    fun deleteById(id: String)

    /**
     * Delete each [DownloadEntity] entry corresponding to given ids from persistence
     *
     * @param ids the unique Download ids
     */
    fun deleteByIds(ids: Array<String>)
}
