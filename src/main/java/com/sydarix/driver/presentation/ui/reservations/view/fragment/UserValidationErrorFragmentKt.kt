@file:JvmName("UserValidationErrorFragmentKt")

package com.sydarix.driver.presentation.ui.reservations.view.fragment

/**
 * Compared as a string against the error argument, so it must match that argument exactly.
 */
const val USER_UNKNOWN = "1001"

const val ARG_USER_VALIDATION_ERROR = "validation_error"

const val ARG_ERROR_DESCRIPTION = "error_description"

/**
 * Compared as a string against the error argument, so it must match that argument exactly.
 */
const val USER_INVALID = "invalid"
