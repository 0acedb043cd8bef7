/*
 * Loads the library children for a parent id and applies the car state mapper to the use case
 * result through map, with no network wrapper or fallback.
 */
package com.talviren.auto.presentation.viewmodels.library

import com.talviren.auto.presentation.mapper.CarStateUiMapper
import com.talviren.auto.domain.usecase.GetCarLibraryChildrenUseCase
import javax.inject.Inject

class CarLibraryViewModel @Inject constructor(
    private val getCarLibraryChildrenUseCase: GetCarLibraryChildrenUseCase,
    private val carStateUiMapper: CarStateUiMapper,
) {
    suspend fun start(parentId: String) =
        getCarLibraryChildrenUseCase(parentId).map(carStateUiMapper::map)
}
