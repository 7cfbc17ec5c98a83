/*
 * Holds an operation's outcome as either a success value or a thrown error.
 */
package com.sydarix.core.arch.model

sealed class SydarixResult<out T> {
    data class Success<out T>(
        val value: T
    ): SydarixResult<T>()
    data class Failure<out T>(
        val throwable: Throwable
    ): SydarixResult<T>()
}
