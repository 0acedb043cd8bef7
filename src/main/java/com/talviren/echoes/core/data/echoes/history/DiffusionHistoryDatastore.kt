/*
 * Forwards diffusion-history stores and lookups to DiffusionHistoryDao without extra logic;
 * storing a history replaces any existing row with the same key.
 */
package com.talviren.echoes.core.data.echoes.history

import com.talviren.echoes.core.data.echoes.history.dao.DiffusionHistoryDao
import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory

import javax.inject.Inject

class DiffusionHistoryDatastore @Inject constructor(private val diffusionHistoryDao: DiffusionHistoryDao) {
    fun storeDiffusionHistory(diffusionHistory: DiffusionHistory) {
        diffusionHistoryDao.insertDiffusionHistory(diffusionHistory)
    }

    fun getDiffusionHistory(diffusionId: String): DiffusionHistory? {
        return diffusionHistoryDao.getDiffusionHistory(diffusionId)
    }

    /**
     * Ids that have no stored history are left out of the result, so the list can be shorter than
     * the input.
     */
    fun getDiffusionHistoryList(diffusionIds: List<String>): List<DiffusionHistory> {
        return diffusionHistoryDao.getDiffusionHistoryList(diffusionIds)
    }
}
