/*
 * Suspends for each CarRequest and reports success or failure as a Result whose value is untyped.
 */
package app.car

/**
 * What the app gives the car library: the pages of the browse tree, built from its layouts.
 */
interface CarLibrary {
    suspend fun handleRequest(request: CarRequest): Result<Any>
}
