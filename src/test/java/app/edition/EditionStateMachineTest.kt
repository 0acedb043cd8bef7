/*
 * Folds user and batch events through EditionStateMachine.recomputeState and checks the state
 * after each stage. A toggle adds or removes by equality, so toggling a, b, a leaves only b.
 * ExecuteActions moves Loaded to Loading with the same set, and toggles during Loading are
 * ignored. A failed BatchResult gives back the earlier Loaded set, and a successful one empties
 * it.
 */
package app.edition

import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ActionOrigin
import org.junit.Assert.assertEquals
import org.junit.Test

// Edit mode (N15): taps select and unselect items; deleting them locks the selection while it runs,
// keeps it after a failure so it can be retried, and empties it once done.
class EditionStateMachineTest {

    /**
     * The test relies on two items built from the same id comparing equal, since the toggle of a
     * second a removes the first.
     */
    private fun item(id: String) = Action.Edition.ToggleSelection(
        analytics = null, contentId = id, deferredAction = Action.Share(id, null, ActionOrigin.Unspecified, null),
    )

    @Test
    fun selectedItemsAreDeletedAndKeptOnFailure() {
        val machine = EditionStateMachine()
        val execute = EditionEvent.UserEvent.ExecuteActions(Action.Edition.ExecuteSelection(null))
        // Applies the events left to right, starting from the given state.
        fun List<EditionEvent>.run(from: EditionState) = fold(from, machine::recomputeState)

        val selected = listOf("a", "b", "a").map { EditionEvent.UserEvent.ToggleItem(item(it)) }
            .run(EditionState.Loaded(emptySet()))
        assertEquals(EditionState.Loaded(setOf(item("b"))), selected)

        // c is toggled while the deletion runs and must not join the set.
        val running = listOf(execute, EditionEvent.UserEvent.ToggleItem(item("c"))).run(selected)
        assertEquals(EditionState.Loading(setOf(item("b"))), running)

        val failed = machine.recomputeState(running, EditionEvent.BatchResult(Result.failure(IllegalStateException())))
        assertEquals(selected, failed)

        // A second execute from the restored set, followed by success, ends with an empty
        // selection.
        val done = listOf(execute, EditionEvent.BatchResult(Result.success(Unit))).run(failed)
        assertEquals(EditionState.Loaded(emptySet()), done)
    }
}
