/*
 * Base for use cases whose execute takes no parameters and returns Result.
 */
package com.sydarix.core.arch.usecase

abstract class SydarixSingleUseCase<Result>: SydarixBaseUseCase() {
    abstract fun execute(): Result
}
