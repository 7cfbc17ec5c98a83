package com.sydarix.core.arch.usecase

/**
 * Base use case all use cases must extend from this one
 */
open class SydarixBaseUseCase
