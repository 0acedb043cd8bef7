/*
 * One shared, stateless instance. Series rows, reference rows and any other subtype return false.
 */
package com.talviren.radio.talviren.android.screen.show

import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto

/**
 * Predicate that selects which DTOs the once-tracker counts: diffusions only.
 */
internal object IsShowDiffusionScreenDto : (DiffusionOrShowScreenDto) -> Boolean {

    override fun invoke(it: DiffusionOrShowScreenDto) = it is DiffusionOrShowScreenDto.ShowDiffusionScreenDto

}
