/*
 * Adapts a track DAO to FavouriteTrackRepository, converting stored TrackEntity rows to Track
 * models through the injected mapper on reads, and back on insert. Flow reads re-map each DAO
 * emission, while paging wraps the DAO's paging source in a Pager and maps pages on a dispatcher
 * from FavouriteTracksConfig.
 */
package com.talviren.data.echoes.track

import androidx.paging.Pager
import androidx.paging.PagingData
import com.talviren.utils.extension.mapWithContext
import com.talviren.data.echoes.track.TrackDao
import dispatcher.FavouriteTracksConfig
import entity.TrackEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import model.Track
import paging.PagingConstants
import repository.FavouriteTrackRepository

@Singleton
class FavouriteTrackDataRepository @Inject constructor(
    private val trackDao: TrackDao,
    private val trackMapper: TrackEntity.Mapper,
    private val coroutineDispatcherProvider: FavouriteTracksConfig,
) : FavouriteTrackRepository {

    override fun getAllAsFlow(): Flow<List<Track>> =
        trackDao.getAll().map { tracks -> tracks.map { trackMapper.toTrack(it) } }

    override fun getFavouriteTracks(): Flow<PagingData<Track>> {
        // A null initial key makes the paging source load its first page.
        return Pager(
            config = PagingConstants.defaultConfig(),
            initialKey = null,
            pagingSourceFactory = trackDao::getPagingSource,
        ).flow.map { pagingData ->
            // Entities are mapped to tracks on the provided dispatcher
            pagingData.mapWithContext(coroutineDispatcherProvider.dispatcher()) { trackMapper.toTrack(it) }
        }
    }

    override fun getByIdAsFlow(trackId: String?): Flow<Track?> {
        // A null or empty id gives a flow that completes without emitting, whereas a valid id with
        // no stored row emits null.
        return if (trackId.isNullOrEmpty()) {
            emptyFlow()
        } else {
            trackDao.getByIdAsFlow(trackId).map { it?.let { trackMapper.toTrack(it) } }
        }
    }
    /**
     * Synchronous lookup; an absent row or null favourite field yields false.
     */
    override fun isFavourite(trackId: String): Boolean =
        trackDao.getById(trackId)?.favourite?.isFavourite == true

    override fun getAllByStationIdAsFlow(stationId: String): Flow<List<Track>> =
        trackDao.getAllByStationIdAsFlow(stationId)
            .map { tracks -> tracks.map { trackMapper.toTrack(it) } }

    override fun getFavouriteCountAsFlow(): Flow<Int> = trackDao.getCountAsFlow()

    override fun insert(trackDto: Track, stationId: String) =
        trackDao.insert(trackMapper.toEntity(trackDto, stationId))
}
