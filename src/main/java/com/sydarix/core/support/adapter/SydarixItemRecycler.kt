/*
 * Pairs a nullable, reassignable payload with an integer type tag.
 */
package com.sydarix.core.support.adapter

class SydarixItemRecycler<T>(var data: T?, var type: Int)
