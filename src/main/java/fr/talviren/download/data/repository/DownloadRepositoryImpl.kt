/*
 * Implements DownloadRepository by forwarding every call to the one DownloadDao it is given,
 * keeping no state or cache of its own. The only logic added is on the write and status paths: a
 * single save is wrapped as a batch, and both DOWNLOADED queries pass that status's integer code
 * as their filter.
 */
package fr.talviren.download.data.repository

import fr.talviren.download.data.datasource.room.DownloadDao
import fr.talviren.download.data.datasource.room.DownloadEntity
import fr.talviren.download.model.DownloadStatus

internal class DownloadRepositoryImpl constructor(
    private val downloadDao: DownloadDao
) : DownloadRepository {

    override fun insertOrUpdate(entity: DownloadEntity) {
        // A one-element array sends single saves down the same DAO saveAll path as batch saves.
        downloadDao.saveAll(arrayOf(entity))
    }

    override fun getAll(): Array<DownloadEntity> {
        return downloadDao.getAll()
    }

    override fun getAllDownloaded(): Array<DownloadEntity> {
        // The status filter compares against the stored integer dbValue, so changing
        // DOWNLOADED.code would make entries saved earlier stop matching.
        return downloadDao.getAllByStatus(DownloadStatus.DOWNLOADED.code)
    }

    override fun getAllDownloadedCount(): Int {
        // This uses the same status code as getAllDownloaded, so both queries filter on one value.
        return downloadDao.getAllByStatusCount(DownloadStatus.DOWNLOADED.code)
    }

    override fun getById(id: String): DownloadEntity? {
        return downloadDao.getById(id)
    }

    override fun getByIds(ids: Array<String>): Array<DownloadEntity> {
        return downloadDao.getByIds(ids)
    }

    override fun getByFetchDownloadId(fetchDownloadId: Int): DownloadEntity? {
        // The lookup key is the fetch library's integer id, not the String download id.
        return downloadDao.getByFetchDownloadId(fetchDownloadId)
    }

    override fun deleteAll() {
        downloadDao.deleteAll()
    }

    override fun deleteById(id: String) {
        downloadDao.deleteById(id)
    }

    override fun deleteByIds(ids: Array<String>) {
        downloadDao.deleteByIds(ids)
    }
}
