package com.sydarix.core.arch.repository

/**
 * Any markup interface for all repositories in the project
 */
interface URepository
