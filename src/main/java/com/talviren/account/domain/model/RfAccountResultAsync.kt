package com.talviren.account.domain.model

import com.talviren.account.domain.error.Failure

/**
 * Outcome of an account operation: Completed with data or Failed with a Failure. Nothing in the
 * unused slot, with out variance, lets either case fit any RfAccountResultAsync<T, F>.
 */
sealed class RfAccountResultAsync<out T, out F : Failure> {
    data class Completed<out T>(val data: T) : RfAccountResultAsync<T, Nothing>()
    data class Failed<out F : Failure>(val failure: F) : RfAccountResultAsync<Nothing, F>()
}
