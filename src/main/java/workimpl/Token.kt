package workimpl

import model.WorkSpecId

/**
 * An opaque object that references a unit of work.
 */
class Token(val id: WorkSpecId)
