/*
 * Validates login fields: a username is a phone number or an email, and a password has at least
 * seven characters.
 */
package com.sydarix.core.utils

import android.util.Patterns

fun validateUserName(username: String) = (validPhoneNumber(username) || username.isValidEmail())

fun String.isValidEmail(): Boolean {
    return this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun validPhoneNumber(text: String): Boolean {
    val regex = Regex("\\d{10}")
    // Spaces are stripped first, so "300 123 4567" matches as ten digits.
    return regex.matches(text.replace(" ", ""))
}

fun isPasswordValid(password: String): Boolean {
    return password.length >= 7
}
