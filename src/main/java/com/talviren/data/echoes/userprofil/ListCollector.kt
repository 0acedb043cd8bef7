/*
 * Flow collector that passes each emitted list of profile items straight to the repository's
 * updateProfiles.
 */
package com.talviren.data.echoes.userprofil

import kotlinx.coroutines.flow.FlowCollector

private class ListCollector(
    private val repository: UserProfileDataRepository,
) : FlowCollector<List<UserProfileItem>> {

    override suspend fun emit(value: List<UserProfileItem>) {
        repository.updateProfiles(value)
    }
}
