package com.talviren.player.view.binder.model

/**
 * [ViewChangeDto] describes a change to apply on the player view.
 */
sealed class ViewChangeDto {
    object Collapse : ViewChangeDto()
    object Expand : ViewChangeDto()
    object Hide : ViewChangeDto()
    object Show : ViewChangeDto()
    /**
     * The only variant carrying data, so it needs an instance per action instead of a singleton
     * object.
     */
    class CollapseThenExecute(val action: Runnable) : ViewChangeDto()
}
