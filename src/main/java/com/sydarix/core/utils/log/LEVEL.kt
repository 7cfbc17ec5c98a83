/*
 * Integer thresholds that Logger compares with >= to decide which messages print.
 */
package com.sydarix.core.utils.log

const val NONE: Int = 0x0
const val DEBUG: Int = 0x01
const val ERROR: Int = 0x03
const val INFO: Int = 0x04
const val ALL: Int = 0x04
