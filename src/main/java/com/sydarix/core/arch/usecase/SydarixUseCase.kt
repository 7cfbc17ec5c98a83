/*
 * Base for use cases that turn one Params argument into a Result.
 */
package com.sydarix.core.arch.usecase

abstract class SydarixUseCase<Result, Params> : SydarixBaseUseCase() {
    abstract fun execute(params: Params): Result
}
