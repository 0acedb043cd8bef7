/*
 * Maps each value of the authentication flow to a new menu list, so the menu is rebuilt whenever
 * that flow emits.
 */
package com.talviren.domain.menu.usecase

import com.talviren.domain.menu.model.MenuEntity
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetMenuEntriesUseCase @Inject constructor(
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
) {
    operator fun invoke(): Flow<List<MenuEntity>> {
        return isUserAuthenticatedFlowUseCase().map { isUserAuthenticated ->
            buildList {
                // Signed-in users get Profile and others get LogIn in first place; the four
                // entries after it are the same either way, so the list always holds five.
                if (isUserAuthenticated) {
                    add(MenuEntity.Profile)
                } else {
                    add(MenuEntity.LogIn)
                }
                add(MenuEntity.StandBy)
                add(MenuEntity.Alarm)
                add(MenuEntity.Settings)
                add(MenuEntity.Contact)
            }
        }
    }
}
