/*
 * Passes every favourite-show read, insert and delete straight through to FavouriteShowDao, with
 * no caching, threading or mapping of its own.
 */
package com.talviren.echoes.core.data.echoes.favouriteshow

import com.talviren.echoes.core.data.echoes.favouriteshow.dao.FavouriteShowDao
import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow

import javax.inject.Inject

class FavouriteShowDatastore @Inject constructor(private val favouriteShowDao: FavouriteShowDao) {
    fun getAll(): List<FavouriteShow> {
        return favouriteShowDao.getAll()
    }

    fun getAllShowIds(): List<String> {
        return favouriteShowDao.getAllShowIds()
    }

    fun getById(showId: String): FavouriteShow? {
        return favouriteShowDao.getById(showId)
    }

    fun getFavouriteShows(showIds: List<String>): List<FavouriteShow> {
        return favouriteShowDao.getByIds(showIds)
    }

    /**
     * The DAO insert replaces on conflict, so inserting a show whose id is already stored
     * overwrites that row, including its creation time.
     */
    fun insertFavouriteShow(favouriteShow: FavouriteShow) {
        favouriteShowDao.insert(favouriteShow)
    }

    fun deleteFavouriteShow(showId: String) {
        favouriteShowDao.deleteById(showId)
    }
}
