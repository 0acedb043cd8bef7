/*
 * Wraps a LocalBleuRepository in a class that declares no methods.
 */
package app.usecase

import app.repository.LocalBleuRepository

@Suppress("UnusedPrivateProperty")
class LocalBleuUseCase(
    private val localBleuRepository: LocalBleuRepository,
)
