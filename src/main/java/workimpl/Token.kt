package workimpl

import androidx.work.impl.model.WorkGenerationalId

/**
 * An opaque object that references a unit of work.
 */
class Token(val id: WorkGenerationalId)
